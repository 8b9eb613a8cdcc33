/*
 * Answers the session's prepare and play requests by media id only. The id is looked up in
 * MusicSource's current metadata list, and the match, or null when none matches, goes to the
 * callback; nothing else is done here. Only the media id actions are advertised. Search, URI and
 * plain prepare do nothing, and onCommand returning false leaves commands unhandled.
 */
package com.zalbera.zalbera.musicPlayer.callbacks

import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.zalbera.zalbera.musicPlayer.MusicSource

/**
 * Prepares or plays a song of the music source from its media id (the session's
 * playFromMediaId): the song found is handed to [playerPrepared].
 */
class MusicPlaybackPreparer(
    private val musicSource: MusicSource,
    private val playerPrepared: (MediaMetadataCompat?) -> Unit
) : MediaSessionConnector.PlaybackPreparer {

    override fun onCommand(player: Player, controlDispatcher: ControlDispatcher, command: String, extras: Bundle?, cb: ResultReceiver?) = false

    override fun getSupportedPrepareActions(): Long =
        PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID

    override fun onPrepare(playWhenReady: Boolean) = Unit

    override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) {
        // The first metadata with that id wins; playWhenReady and extras are not passed on.
        playerPrepared(musicSource.songs.find { it.description.mediaId == mediaId })
    }

    override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) = Unit

    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) = Unit
}
