/*
 * PlaylistsVMState case that carries the chosen UserPlaylist; the other fields stay null.
 */
package com.zalbera.zalbera.viewmodels

import com.zalbera.zalbera.models.UserPlaylist

class SelectedPlaylist(playlist: UserPlaylist) : PlaylistsVMState(playlist = playlist)
