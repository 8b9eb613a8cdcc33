/*
 * Checks how long the app has gone unopened, reminds the user when that is too long, and schedules
 * its own next check. Each broadcast stops at once unless the "User" preference "enable" is true.
 * Otherwise it posts the notification when "lastRun" is at least AWAY_MS old, and sets a one-shot
 * alarm that sends this broadcast again AWAY_MS from now. The checks therefore chain on only while
 * reminders stay enabled.
 */
package com.zalbera.zalbera.appservices

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.zalbera.zalbera.R
import com.zalbera.zalbera.activities.loading.LoadingActivity

/**
 * The reminder: sent by LoadingActivity at each start, after it stores "lastRun". While "enable"
 * is set, it checks again [AWAY_MS] later (an alarm) and, when the app has not been opened since
 * for that long, posts a notification that brings the user back.
 */
class CheckRecentRun : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val prefs = context.getSharedPreferences("User", Context.MODE_PRIVATE)
        if (!prefs.getBoolean("enable", false)) return
        val now = System.currentTimeMillis()
        // A missing "lastRun" defaults to now, which is a gap of 0 and no reminder; a last run
        // three days and one minute ago gives a gap over AWAY_MS and does remind.
        if (now - prefs.getLong("lastRun", now) >= AWAY_MS) remind(context)

        // The request code and target are the same on each pass, so the alarm set below replaces
        // any pending one instead of adding a second.
        val check = PendingIntent.getBroadcast(context, 0, Intent(context, CheckRecentRun::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(AlarmManager.RTC, now + AWAY_MS, check)
    }

    private fun remind(context: Context) {
        val open = PendingIntent.getActivity(context, 0, Intent(context, LoadingActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Rappels", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle("Zalbera")
            .setContentText("Ça fait un moment ! Reviens réviser en musique.")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        /**
         * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms; the L keeps the result a Long.
         */
        const val AWAY_MS = 3 * 24 * 60 * 60 * 1000L
        private const val CHANNEL_ID = "reminder"
        private const val NOTIFICATION_ID = 2
    }
}
