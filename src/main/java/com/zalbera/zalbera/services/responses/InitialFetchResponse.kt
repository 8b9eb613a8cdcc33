/*
 * Bundles everything one fetch returns: the user, songs, subjects, listening history, session
 * string, premium status, school year and records.
 */
package com.zalbera.zalbera.services.responses

import com.zalbera.zalbera.models.Levels
import com.zalbera.zalbera.models.MusicListened
import com.zalbera.zalbera.models.Record
import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.models.User
import com.zalbera.zalbera.models.UserPremiumStatut

/**
 * Only userInfo may be null; every other field must be supplied.
 */
data class InitialFetchResponse(
        var userInfo: User?,
        var songs: List<Song>,
        var subjects: Levels,
        var userListenings: List<MusicListened>,
        var session: String,
        var premiumStatus: UserPremiumStatut,
        var currentSchoolYear: String,
        var records: List<Record>
)
