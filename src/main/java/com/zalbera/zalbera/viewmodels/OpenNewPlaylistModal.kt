/*
 * Singleton PlaylistsVMState case with all four base fields left null.
 */
package com.zalbera.zalbera.viewmodels

object OpenNewPlaylistModal: PlaylistsVMState()
