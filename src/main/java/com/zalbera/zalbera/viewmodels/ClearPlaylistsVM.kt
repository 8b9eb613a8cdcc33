/*
 * A single PlaylistsVMState instance built with three null constructor arguments.
 */
package com.zalbera.zalbera.viewmodels

object ClearPlaylistsVM : PlaylistsVMState(null, null, null)
