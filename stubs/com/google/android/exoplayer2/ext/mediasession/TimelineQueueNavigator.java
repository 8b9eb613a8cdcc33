/*
 * Stand-in for TimelineQueueNavigator of ExoPlayer's extension-mediasession 2.14 (not the real
 * library): describes the player's windows for the session (the subclass gives each window's
 * MediaDescriptionCompat) and publishes up to 10 windows around the current one as the session's
 * queue, each QueueItem's id being its window index, when the player's timeline changes.
 */
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import java.util.ArrayList;
import java.util.List;

public abstract class TimelineQueueNavigator {
    private static final int MAX_QUEUE_SIZE = 10;
    private final MediaSessionCompat mediaSession;

    public TimelineQueueNavigator(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    public abstract MediaDescriptionCompat getMediaDescription(Player player, int windowIndex);

    void publishQueue(Player player) {
        Timeline timeline = player.getCurrentTimeline();
        List<MediaSessionCompat.QueueItem> queue = new ArrayList<>();
        int count = timeline.getWindowCount(), size = Math.min(count, MAX_QUEUE_SIZE);
        int first = Math.max(0, Math.min(player.getCurrentWindowIndex() - size / 2, count - size));
        for (int i = first; i < first + size; i++)
            queue.add(new MediaSessionCompat.QueueItem(getMediaDescription(player, i), i));
        mediaSession.setQueue(queue);
    }
}
