package com.zalbera.zalbera.viewmodels

import android.net.Uri
import com.zalbera.zalbera.models.UserPlaylist

//Playlist fragment states
abstract class PlaylistsVMState(var action: String? = null, var playlist: UserPlaylist? = null, var link: Uri? = null, var type: String? = null)
