package com.zalbera.zalbera.viewmodels

import com.zalbera.zalbera.models.Song

/**
 * Studio state that carries the chosen song through the songId parameter.
 */
class GoToRecordAndEdit(song: Song) : StudioVMState(songId = song)
