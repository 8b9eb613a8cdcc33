/*
 * Singleton SettingsState with no fields, so consumers identify it by type alone.
 */
package com.zalbera.zalbera.viewmodels

object ToRecordList : SettingsState()
