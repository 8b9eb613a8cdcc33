/*
 * Holds only a success flag, with no message or other payload.
 */
package com.zalbera.zalbera.services.responses

data class RecordServiceResponse(val success: Boolean)
