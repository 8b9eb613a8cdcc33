/*
 * Reply to getkeys: an error flag plus a nullable link and filename.
 */
package com.zalbera.zalbera.services.responses

data class GetKeysResponse(
    val err: Boolean,
    val link: String?,
    val filename: String?
    )
