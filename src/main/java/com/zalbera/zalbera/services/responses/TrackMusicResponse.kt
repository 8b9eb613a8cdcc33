/*
 * Wraps a reassignable list of MusicListened entries and nothing else.
 */
package com.zalbera.zalbera.services.responses

import com.zalbera.zalbera.models.MusicListened

data class TrackMusicResponse(
        var musicListened: List<MusicListened>
)
