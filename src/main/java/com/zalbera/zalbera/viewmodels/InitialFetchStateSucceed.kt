package com.zalbera.zalbera.viewmodels

import com.zalbera.zalbera.services.responses.InitialFetchResponse
import com.zalbera.zalbera.services.responses.PlaylistsManagementResponse

/**
 * The only state built with fetchSuccessful = true. It must carry the session response, the
 * playlist response and the school year.
 */
class InitialFetchStateSucceed(
    stamp: String,
    currentSchoolYear: String,
    sessionData: InitialFetchResponse,
    playlistData: PlaylistsManagementResponse
    ): InitialFetchVMState(
        tStamp = stamp,
        fetchSuccessful = true,
        schoolYear = currentSchoolYear,
        session_data = sessionData,
        playlistsData = playlistData
    ) {}
