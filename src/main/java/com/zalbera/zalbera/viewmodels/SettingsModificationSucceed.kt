/*
 * Singleton SettingsState case; success and message keep their null defaults.
 */
package com.zalbera.zalbera.viewmodels

object SettingsModificationSucceed : SettingsState()
