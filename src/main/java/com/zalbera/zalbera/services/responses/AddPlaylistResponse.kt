/*
 * Gson-decoded reply that carries a single non-null UserPlaylist.
 */
package com.zalbera.zalbera.services.responses

import com.zalbera.zalbera.models.UserPlaylist

data class AddPlaylistResponse(
    val playlist: UserPlaylist
)
