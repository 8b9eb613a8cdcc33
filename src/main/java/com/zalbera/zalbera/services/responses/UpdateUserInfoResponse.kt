/*
 * Holds one read-only Boolean field named update and nothing else.
 */
package com.zalbera.zalbera.services.responses

data class UpdateUserInfoResponse(
        val update: Boolean
)
