/*
 * Reacts to ExoPlayer events for MusicService. Pausing a loaded player takes the service out of
 * the foreground, playback errors are logged and toasted, and an automatic move to the next track
 * records a listen for the current song. Recording a listen finds the song in AppData.songs by the
 * media ID of musicService.curPlayingSong. It then sends the song with the session through the
 * Retrofit SongServices on an IO coroutine, publishes the returned counts to
 * AppData.musicListened, and posts a local notification at some counts. Nothing is sent while
 * AppData.session is null.
 */
package com.zalbera.zalbera.musicPlayer.callbacks

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.widget.Toast

import androidx.core.app.NotificationCompat

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.zalbera.zalbera.R
import com.zalbera.zalbera.activities.loading.LoadingActivity
import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.musicPlayer.MusicService
import com.zalbera.zalbera.services.RetroInstance
import com.zalbera.zalbera.services.SongServices
import com.zalbera.zalbera.viewmodels.AppData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Class to handle all player event listening
 *  onPlayerStateChanged leaves the foreground state when the playback is paused
 *  onPlayerError logs the error and shows a message to the user
 *  onPositionDiscontinuity counts a listening when a track is finished
 */

class MusicPlayerEventListener(
    private val musicService: MusicService
) : Player.EventListener{

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        // STATE_READY with playWhenReady false means the media is loaded but paused; passing false
        // to stopForeground leaves the notification showing.
        if(playbackState == Player.STATE_READY && !playWhenReady){
            musicService.stopForeground(false)
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        Timber.d(error.message)
        Toast.makeText(musicService, "Petite erreur lors du chargement de la musique", Toast.LENGTH_SHORT ).show()
    }

    override fun onPositionDiscontinuity(reason: Int) {
        super.onPositionDiscontinuity(reason)
        // Only automatic transitions count, so seeks and user skips, which report other reasons,
        // do not record a listen.
        if(reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION){
            val id = musicService.curPlayingSong.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
            // A song is counted only if both the current media ID and the song list are present
            // and an entry has that ID.
            val song = AppData.songs.value?.find { it.ID == id }
            if (song != null) {
                countListening(song)
            }
        }
    }

    private fun countListening (song: Song) {
        val session = AppData.session

        if (session != null) {
            // A new service instance is created for every counted listen.
            val songsServices = RetroInstance.getRetroInstance().create(SongServices::class.java)
            // The request runs on an IO thread and is not tied to the listener's lifetime.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val response = songsServices.trackmusic(
                        song.ID,
                        song.level,
                        song.subject,
                        session
                    )
                    // postValue is used because this runs off the main thread.
                    AppData.musicListened.postValue(response.musicListened)
                    // The counts are read from the response: the value posted above reaches
                    // AppData later.
                    // first throws when no entry has this song ID. The catch below then drops the
                    // milestone message.
                    val newListened = response.musicListened.first { it.songID == song.ID }
                    if(newListened != null) {
                        // Each milestone message names one more listen than the stored count, so a
                        // count of 2 shows the message for 3 listens. Only the exact counts 2, 5
                        // and 11 notify.
                        if(newListened.nbdOfListening == 2) {
                            enhancementMessage("Yeah ! tu as écouté " + song.title + " 3 fois !")
                        }
                        if(newListened.nbdOfListening == 5) {
                            enhancementMessage("Déjà 6 écoutes pour " + song.title + ", ça commence à rentrer")
                        }
                        if(newListened.nbdOfListening == 11) {
                            enhancementMessage("Féliciations après 12 écoutes pour " + song.title + " tu l'as dans le sang")
                        }
                    }
                } catch (e: Exception) {
                    // Tracking failures are silently ignored
                }
            }
        }
    }

    /**
     * Builds and posts a notification that opens LoadingActivity when tapped.
     */
    internal fun enhancementMessage(message : String) {

        val intent = Intent(musicService, LoadingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Request code 0 with FLAG_ONE_SHOT means the pending intent can be sent only once.
        val pendingIntent = PendingIntent.getActivity(musicService, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The channel id must match the channel created below, or the notification is not shown on
        // Android 8.0 and later.
        val notificationBuilder = NotificationCompat.Builder(musicService, "fcm_default_channel")
            .setContentTitle("Zalbera")
            .setContentText(message)
            .setAutoCancel(true)
            .setSound(defaultSoundUri).setContentIntent(pendingIntent)
            .setColor(musicService.resources.getColor(R.color.colorize))
            .setSmallIcon(R.mipmap.ic_launcher)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)

        val notificationManager =
            musicService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with this id does nothing, so running this on
            // every message is harmless.
            val channel = NotificationChannel(
                "fcm_default_channel",
                "Channel Zalbera",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        // A fixed id makes each milestone replace the previous one.
        // The player's notification has id 1 and the reminder's 2.
        notificationManager.notify(3, notificationBuilder.build())
    }
}
