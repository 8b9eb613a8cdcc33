/*
 * Connects a UI to the music service's media session. getMusicService copies the service's
 * LiveData and transport controls into this ViewModel, then starts a loop that publishes an
 * estimated playback position. Play, pause, skip, seek and repeat calls go through the nullable
 * transport controls, so they do nothing until getMusicService has run. Requests such as launching
 * a list or showing options reach observers as MusicPlayerState values on state.
 */
package com.zalbera.zalbera.viewmodels

import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.ExoPlayer
import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.musicPlayer.MusicService
import com.zalbera.zalbera.other.Constants.UPDATE_PLAYER_POSITION_INTERVAL
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MusicPlayerVM @Inject constructor() : ViewModel() {
    val state = MutableLiveData<MusicPlayerState>()

    /**
     * Null until getMusicService assigns the service's LiveData; after that, readers see the
     * service's live values.
     */
    var playbackState: LiveData<PlaybackStateCompat>? = null
    var player: ExoPlayer? = null
    var curSongDuration: LiveData<Long>? = null
    var curPlayingSong: LiveData<MediaMetadataCompat>? = null
    var curRepeatState: LiveData<Int>? = null

    private val _curPlayerPosition = MutableLiveData<Long>()
    val curPlayerPosition: LiveData<Long> = _curPlayerPosition

    private var transportControls: MediaControllerCompat.TransportControls? = null

    /**
     * Shared by onBack and onNext, and incremented on every call whether it skipped or paused.
     */
    var countPlay = 0

    fun togglePlayPause() {
        // Non-local return: if the state is not playing, paused or buffering (for example
        // stopped), the whole method exits. A null state skips both blocks.
        playbackState?.value?.let { state ->
            if(state.state != PlaybackStateCompat.STATE_PLAYING
               && state.state != PlaybackStateCompat.STATE_PAUSED
               && state.state != PlaybackStateCompat.STATE_BUFFERING) return
        }
        playbackState?.value?.let { state ->
            when {
                state.state == PlaybackStateCompat.STATE_PLAYING -> {
                    transportControls?.pause()
                }
                // Plays when ACTION_PLAY is offered, or when paused with ACTION_PLAY_PAUSE;
                // buffering without ACTION_PLAY matches no branch and does nothing.
                state.actions and PlaybackStateCompat.ACTION_PLAY != 0L || (state.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L && state.state == PlaybackStateCompat.STATE_PAUSED) -> {
                    transportControls?.play()
                }
            }
        }
    }

    fun stopPlayer(){
        playbackState?.value?.let { state ->
            if(state.state != PlaybackStateCompat.STATE_PLAYING
                && state.state != PlaybackStateCompat.STATE_PAUSED
                && state.state != PlaybackStateCompat.STATE_BUFFERING) return
            transportControls?.pause()
        }
    }

    fun onBack(){
        // Counts 0 to 3 skip, 4 pauses, 5 to 7 skip and 8 pauses; the > 1 check keeps count 0 from
        // pausing.
        if (countPlay % 4 == 0 && countPlay > 1){
            transportControls?.pause()
        } else {
            transportControls?.skipToPrevious()
        }
        countPlay++
    }

    fun onNext(){
        if (countPlay % 4 == 0 && countPlay > 1){
            transportControls?.pause()
        } else {
            transportControls?.skipToNext()
        }
        countPlay++
    }

    fun onRepeat(){
        // Flips ONE to ALL; any other value, including null or REPEAT_MODE_NONE, becomes ONE.
        if(curRepeatState?.value == PlaybackStateCompat.REPEAT_MODE_ONE){
            transportControls?.setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ALL)
        }else{
            transportControls?.setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ONE)
        }
    }

    private fun updateCurrentPlayerPosition() {
        // Runs until viewModelScope is cancelled when the ViewModel is cleared; each
        // getMusicService call launches another loop.
        viewModelScope.launch {
            while (true) {
                var pos: Long? = null
                playbackState?.value?.let { state ->
                    playbackState?.value?.apply {
                        pos = when {
                            this.state == PlaybackStateCompat.STATE_PLAYING -> {
                                // Estimates the position from the last report: 10000 ms reported
                                // 500 ms ago at speed 1.0 gives 10500 ms.
                                val timeDelta = SystemClock.elapsedRealtime() - lastPositionUpdateTime
                                (position + timeDelta * playbackSpeed).toLong()
                            }
                            else -> {
                                position
                            }
                        }
                    }

                    // Posts only when the value changes, so observers are not notified on every
                    // tick while paused.
                    if (curPlayerPosition.value != pos) {
                        _curPlayerPosition.postValue(pos!!)
                    }
                }
                delay(UPDATE_PLAYER_POSITION_INTERVAL)
            }
        }
    }

    fun seekTo(pos: Long) {
        transportControls?.seekTo(pos)
    }

    /**
     * Must run before the control methods have any effect, and it resets repeat mode to ALL.
     */
    fun getMusicService(musicService: MusicService) {
        transportControls = musicService.mediaController.transportControls
        transportControls?.setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ALL)
        playbackState = musicService.playbackState
        curSongDuration = musicService.curSongDuration
        curPlayingSong = musicService.curPlayingSong
        curRepeatState = musicService.curRepeatState
        player = musicService.mExoPlayer
        updateCurrentPlayerPosition()
    }

    fun playerSelectedSong(song: Song) {
        // Publishes the song before the session is asked to play it by ID; unlike playSong, it
        // also emits UpdateMusicPlayerUI.
        AppData.playingSong.postValue(song)
        transportControls?.playFromMediaId(song.ID, null)
        state.value = UpdateMusicPlayerUI
    }

    fun launchPlayer(playingList: List<Song>, playingSongPosition: Int) {
        // Copies the list into a new mutable list before handing it to observers.
        state.value = LaunchPlayingList(playingList.toMutableList(), playingSongPosition)
    }

    fun playSong(playingSong: Song) {
        AppData.playingSong.postValue(playingSong)
        transportControls?.playFromMediaId(playingSong.ID, null)
    }

    fun changePlayerViewState(behavior: Int) {
        state.value = ChangePlayerViewState(behavior)
    }

    fun showOptions(song: Song) {
        state.value = ShowMusicOptions(song)
    }
}
