/*
 * Compile-time constants for an error tag, notification identifiers, media root ID and the player
 * position update interval.
 */
package com.zalbera.zalbera.other

object Constants {
    const val NETWORK_ERROR = "NETWORK_ERROR"

    const val NOTIFICATION_CHANNEL_ID = "music"
    const val NOTIFICATION_ID = 1

    const val MEDIA_ROOT_ID = "root_id"
    const val UPDATE_PLAYER_POSITION_INTERVAL = 100L //100ms

}
