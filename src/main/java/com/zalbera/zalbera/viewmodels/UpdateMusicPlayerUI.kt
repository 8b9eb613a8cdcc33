/*
 * Singleton MusicPlayerState with no data, distinguishable only by its type.
 */
package com.zalbera.zalbera.viewmodels

object UpdateMusicPlayerUI : MusicPlayerState()
