/*
 * Base for settings states; read-only success and message fields both default to null.
 */
package com.zalbera.zalbera.viewmodels

abstract class SettingsState (val success: Boolean? = null, val message: String? = null)
