/*
 * Base of the states StudioVM posts, each optionally carrying a song.
 */
package com.zalbera.zalbera.viewmodels

import com.zalbera.zalbera.models.Song

sealed class StudioVMState(var song: Song? = null)
