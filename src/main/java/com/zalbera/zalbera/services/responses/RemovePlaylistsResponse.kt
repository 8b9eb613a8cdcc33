/*
 * Holds only a read-only Boolean field named remove and nothing else.
 */
package com.zalbera.zalbera.services.responses

data class RemovePlaylistsResponse(val remove: Boolean)
