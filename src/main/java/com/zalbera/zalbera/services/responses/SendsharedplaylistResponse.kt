/*
 * Pairs a found flag with a nullable playlist name and a nullable list of playlists.
 */
package com.zalbera.zalbera.services.responses

import com.zalbera.zalbera.models.PlaylistNames
import com.zalbera.zalbera.models.UserPlaylist

data class SendsharedplaylistResponse(var found: Boolean, var playlistName: PlaylistNames?, var sharedPlaylist: List<UserPlaylist>?)
