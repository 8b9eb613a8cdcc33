/*
 * Reply to deleteaccount, where signOut is the only decoded field.
 */
package com.zalbera.zalbera.services.responses

data class DeleteAccountResponse(
    val signOut: Boolean
)
