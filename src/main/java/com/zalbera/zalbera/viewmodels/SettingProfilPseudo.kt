/*
 * SettingsState case that reports a success flag and an optional message.
 */
package com.zalbera.zalbera.viewmodels

class SettingProfilPseudo(success: Boolean, message: String?) : SettingsState(success, message)
