/*
 * Reply to signup, signin and forgotpw: error flag, info text and an optional UserStamp.
 */
package com.zalbera.zalbera.services.responses

data class AuthResponse(
    val err: Boolean,
    val info: String,
    val user: UserStamp?,
)
