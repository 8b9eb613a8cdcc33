/*
 * Turns a playlist of Song into what the player consumes, through two calls made in order.
 * asMediaDataCompat stores the playlist and builds the metadata list. asMediaSource then builds
 * one progressive source per stored song, picks where each is read from, and tags each item with
 * the metadata at its index. If asMediaSource is called first, it returns an empty source.
 */
package com.zalbera.zalbera.musicPlayer

import android.support.v4.media.MediaMetadataCompat
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.other.EncryptedDataSourceFactory
import com.zalbera.zalbera.services.RetroInstance
import javax.inject.Inject

/**
 * The list the player plays: each song as media metadata whose media id is Song.ID, and as one
 * window of the player's media source, in the same order.
 */
class MusicSource @Inject constructor() {

    var songs = emptyList<MediaMetadataCompat>()
        private set

    private var playlist = emptyList<Song>()

    fun asMediaDataCompat(playlist: List<Song>): List<MediaMetadataCompat> {
        this.playlist = playlist
        // The subtitle joins subject and level with one space, so "Maths" and "3ème" give "Maths
        // 3ème"; the media URI comes from uriOf, as for the player items.
        songs = playlist.map { song ->
            MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, song.ID)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.title)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, song.title)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, "${song.subject} ${song.level}")
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, song.imageUrl)
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, uriOf(song))
                .build()
        }
        return songs
    }

    /**
     * A record plays from its file, a downloaded song from its encrypted file, any other song is
     * streamed from the server.
     */
    fun asMediaSource(http: DefaultHttpDataSourceFactory, local: DefaultDataSourceFactory): MediaSource {
        val concatenatingMediaSource = ConcatenatingMediaSource()
        playlist.forEachIndexed { i, song ->
            val factory: DataSource.Factory = when {
                // A record uses the local factory whatever its download flag; a downloaded song
                // with no file location falls through to the HTTP factory.
                song.type == "record" -> local
                song.download.isDownloaded && song.download.fileLocation != null -> EncryptedDataSourceFactory(song.download.fileLocation!!)
                else -> http
            }
            // songs[i] matches playlist[i] only because asMediaDataCompat sets both lists
            // together; the tag is where the notification reads the song from.
            val item = MediaItem.Builder().setUri(uriOf(song)).setMediaId(song.ID).setTag(songs[i]).build()
            concatenatingMediaSource.addMediaSource(ProgressiveMediaSource.Factory(factory).createMediaSource(item))
        }
        return concatenatingMediaSource
    }

    /**
     * Records and downloaded songs use their stored file location, or an empty string when it is
     * null; other songs get BaseURL + "audio/" + ID, so ID "42" ends in audio/42.
     */
    private fun uriOf(song: Song): String =
        if (song.type == "record" || song.download.isDownloaded) song.download.fileLocation ?: ""
        else RetroInstance.BaseURL + "audio/" + song.ID
}
