/*
 * Singleton SettingsState with no data, matched by identity or type check.
 */
package com.zalbera.zalbera.viewmodels

object ToSettings : SettingsState()
