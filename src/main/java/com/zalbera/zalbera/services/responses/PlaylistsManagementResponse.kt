/*
 * Holds a mutable list of UserPlaylist, so callers can edit it in place.
 */
package com.zalbera.zalbera.services.responses

import com.zalbera.zalbera.models.UserPlaylist

data class PlaylistsManagementResponse(var playlists: MutableList<UserPlaylist>)
