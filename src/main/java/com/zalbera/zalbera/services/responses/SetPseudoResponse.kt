/*
 * Pairs a success flag with an optional message that may be null.
 */
package com.zalbera.zalbera.services.responses

data class SetPseudoResponse(val success: Boolean, val message: String?)
