/*
 * MusicPlayerState variant that hands the selected song to its parent.
 */
package com.zalbera.zalbera.viewmodels

import com.zalbera.zalbera.models.Song

class ShowMusicOptions(selectedSong: Song): MusicPlayerState(selectedSong = selectedSong)
