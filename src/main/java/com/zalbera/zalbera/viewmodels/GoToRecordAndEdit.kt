package com.zalbera.zalbera.viewmodels

import com.zalbera.zalbera.models.Song

/**
 * Studio state that carries the chosen song through the song parameter.
 */
class GoToRecordAndEdit(song: Song) : StudioVMState(song = song)
