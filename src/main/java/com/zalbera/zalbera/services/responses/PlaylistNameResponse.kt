/*
 * Wraps one non-null PlaylistNames value under the field playlist.
 */
package com.zalbera.zalbera.services.responses

import com.zalbera.zalbera.models.PlaylistNames

data class PlaylistNameResponse(val playlist: PlaylistNames)
