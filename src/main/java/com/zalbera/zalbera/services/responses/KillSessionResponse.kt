/*
 * Wraps a single string field named ok and holds nothing else.
 */
package com.zalbera.zalbera.services.responses

data class KillSessionResponse(val ok: String)
