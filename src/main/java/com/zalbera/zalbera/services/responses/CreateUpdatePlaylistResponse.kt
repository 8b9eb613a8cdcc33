/*
 * Shared reply for creating and updating playlists: a success flag and a nullable playlist.
 */
package com.zalbera.zalbera.services.responses

import com.zalbera.zalbera.models.UserPlaylist

data class CreateUpdatePlaylistResponse(val success: Boolean, val playlist: UserPlaylist?)
