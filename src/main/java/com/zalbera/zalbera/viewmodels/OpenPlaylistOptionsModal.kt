/*
 * PlaylistsVMState case that carries one UserPlaylist; action, link and type stay null.
 */
package com.zalbera.zalbera.viewmodels

import com.zalbera.zalbera.models.UserPlaylist

class OpenPlaylistOptionsModal(playlist: UserPlaylist): PlaylistsVMState(playlist = playlist)
