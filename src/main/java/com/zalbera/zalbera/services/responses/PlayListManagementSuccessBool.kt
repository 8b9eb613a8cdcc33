/*
 * Pairs a success flag with an optional UserPlaylist that may be null.
 */
package com.zalbera.zalbera.services.responses

import com.zalbera.zalbera.models.UserPlaylist

data class PlayListManagementSuccessBool(val success: Boolean, val playlists: UserPlaylist?)
