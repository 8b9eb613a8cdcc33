/*
 * Shows and updates the media notification for a player. The constructor builds
 * PlayerNotificationManager with its channel, the inner DescriptionAdapter and the given listener,
 * and ties it to the session token. showNotification attaches the player, after which the
 * notification follows it. The adapter reads each song from the current media item's tag, the
 * MediaMetadataCompat that MusicSource sets, and a controller on the same session supplies the tap
 * intent.
 */
package com.zalbera.zalbera.musicPlayer

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.zalbera.zalbera.R
import com.zalbera.zalbera.other.Constants.NOTIFICATION_CHANNEL_ID
import com.zalbera.zalbera.other.Constants.NOTIFICATION_ID

/**
 * The player's notification: title, subtitle and image of the song playing, with the player's
 * controls. Each time it asks for the title of a new song, [newSongCallback] runs.
 */
class MusicNotificationManager(
    private val context: Context,
    sessionToken: MediaSessionCompat.Token,
    notificationListener: PlayerNotificationManager.NotificationListener,
    private val newSongCallback: () -> Unit
) {
    private val notificationManager: PlayerNotificationManager
    private val mediaController = MediaControllerCompat(context, sessionToken)

    init {
        notificationManager = PlayerNotificationManager.createWithNotificationChannel(
            context,
            NOTIFICATION_CHANNEL_ID,
            R.string.notification_channel_name,
            R.string.notification_channel_description,
            NOTIFICATION_ID,
            DescriptionAdapter(),
            notificationListener
        ).apply {
            setSmallIcon(R.mipmap.ic_launcher)
            setMediaSessionToken(sessionToken)
        }
    }

    fun showNotification(player: Player) {
        notificationManager.setPlayer(player)
    }

    /**
     * Items with no tag, or a tag of another type, give null, so the title falls back to an empty
     * string and the text to null.
     */
    private fun Player.song(): MediaMetadataCompat? = currentMediaItem?.playbackProperties?.tag as? MediaMetadataCompat

    private inner class DescriptionAdapter : PlayerNotificationManager.MediaDescriptionAdapter {

        override fun getCurrentContentTitle(player: Player): CharSequence {
            // The callback runs on each title request the notification makes, before the title is
            // looked up.
            newSongCallback()
            return player.song()?.description?.title ?: ""
        }

        override fun createCurrentContentIntent(player: Player): PendingIntent? = mediaController.sessionActivity

        override fun getCurrentContentText(player: Player): CharSequence? = player.song()?.description?.subtitle

        /**
         * Returns null at once, so the notification first appears without an image. Glide then
         * loads the song's icon URI, or the note drawable when there is none, and passes the
         * bitmap to callback, which updates the notification when it arrives.
         */
        override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
            Glide.with(context).asBitmap().load(player.song()?.description?.iconUri ?: R.drawable.note)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = callback.onBitmap(resource)
                    override fun onLoadCleared(placeholder: Drawable?) = Unit
                })
            return null
        }
    }
}
