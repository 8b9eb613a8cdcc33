package com.zalbera.zalbera.viewmodels

import com.zalbera.zalbera.services.responses.InitialFetchResponse
import com.zalbera.zalbera.services.responses.PlaylistsManagementResponse

/**
 * The only state built with isASuccess = true. It must carry the session response, the
 * playlist response and the school year.
 */
class InitialFetchStateSucceed(
    stamp: String,
    currentSchoolYear: String,
    sessionData: InitialFetchResponse,
    playlistData: PlaylistsManagementResponse
    ): InitialFetchVMState(
        stamp = stamp,
        isASuccess = true,
        currentSchoolYear = currentSchoolYear,
        sessionData = sessionData,
        playlistData = playlistData
    ) {}
