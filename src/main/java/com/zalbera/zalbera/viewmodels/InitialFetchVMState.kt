/*
 * Sealed base for the fetch view model's states, where every field has a default, so subclasses
 * pass only what applies.
 */
package com.zalbera.zalbera.viewmodels

import com.zalbera.zalbera.services.responses.InitialFetchResponse
import com.zalbera.zalbera.services.responses.PlaylistsManagementResponse

sealed class InitialFetchVMState(
        val stamp: String = "",
        val isASuccess: Boolean = false,
        val currentSchoolYear: String = "",
        val sessionData: InitialFetchResponse? = null,
        val playlistData: PlaylistsManagementResponse? = null
)
