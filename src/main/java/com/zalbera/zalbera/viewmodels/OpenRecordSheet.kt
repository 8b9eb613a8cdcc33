/*
 * StudioVMState case that passes a possibly null Song to its base.
 */
package com.zalbera.zalbera.viewmodels

import com.zalbera.zalbera.models.Song

class OpenRecordSheet(song: Song?): StudioVMState(song)
