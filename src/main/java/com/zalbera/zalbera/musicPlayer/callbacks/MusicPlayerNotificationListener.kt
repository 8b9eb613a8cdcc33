/*
 * Ties MusicService's foreground state to the notification from PlayerNotificationManager. An
 * ongoing notification promotes the service to the foreground once, tracked by
 * isForegroundService, and a cancelled notification demotes and stops the service.
 */
package com.zalbera.zalbera.musicPlayer.callbacks

import android.app.Notification
import android.content.Intent

import androidx.core.content.ContextCompat

import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.zalbera.zalbera.musicPlayer.MusicService
import com.zalbera.zalbera.other.Constants.NOTIFICATION_ID

/**
 * Class to handle notification event so the notification dont stay here when we have stopped the music playing
 */

class MusicPlayerNotificationListener(
    private val musicService: MusicService
) : PlayerNotificationManager.NotificationListener{

    override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
        super.onNotificationPosted(notificationId, notification, ongoing)
        // The flag keeps startForeground from being called again on every notification update
        // while playback continues.
        if(ongoing && !musicService.isForegroundService){
            // The service is started as a foreground service first, so that the startForeground
            // call that follows applies to a started service.
            ContextCompat.startForegroundService(musicService, Intent(musicService.applicationContext, musicService.javaClass))
            musicService.startForeground(NOTIFICATION_ID, notification)
            musicService.isForegroundService = true
        }
    }
    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
        super.onNotificationCancelled(notificationId, dismissedByUser)
        musicService.apply {
            // Passing true also removes the notification, then stopSelf ends the service.
            stopForeground(true)
            isForegroundService = false
            stopSelf()
        }
    }

}
