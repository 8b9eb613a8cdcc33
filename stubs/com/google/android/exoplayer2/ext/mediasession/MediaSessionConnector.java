/*
 * Stand-in for MediaSessionConnector of ExoPlayer's extension-mediasession 2.14 (not the real library,
 * which is not served for 2.14): connects a MediaSessionCompat to an ExoPlayer Player.
 *  - The session's transport controls go to the player through a DefaultControlDispatcher: play
 *    (prepares first when the player is idle: the preparer's onPrepare(true), else the player's own
 *    prepare; restarts the window when ended), pause, seekTo, skipToNext, skipToPrevious,
 *    setRepeatMode (NONE/ONE/ALL|GROUP -> REPEAT_MODE_OFF/ONE/ALL). prepare*, playFrom* (media id,
 *    search, uri) and commands go to the PlaybackPreparer, each only when the preparer's
 *    getSupportedPrepareActions() has its ACTION_ bit (prepare* with playWhenReady false, playFrom*
 *    with true).
 *  - The player's state is published as the session's PlaybackStateCompat after each batch of player
 *    events: BUFFERING/READY -> PLAYING when playWhenReady, else PAUSED; ENDED -> STOPPED; IDLE ->
 *    NONE (ERROR with the message after a player error); position, buffered position, speed, the
 *    current window as the active queue item, and the actions (play, pause, play/pause, repeat mode;
 *    seek and skips when the timeline has windows; the preparer's actions). The repeat mode goes to
 *    the session too, and the queue navigator's description of the current window becomes the
 *    session's MediaMetadataCompat (media id, title, display title/subtitle/description, icon and
 *    media uri, duration), published when it changes.
 */
package com.google.android.exoplayer2.ext.mediasession;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import java.util.Arrays;

/**
 * Session callbacks arrive on a Handler for the constructing thread's looper, or the main looper
 * if that thread has none. Player event batches reach onEvents, which republishes the queue only
 * on a timeline change and then always republishes both the playback state and the metadata.
 * publishedMetadata and metadataPublished keep the last published description and duration, so
 * unchanged metadata is not sent again.
 */
public final class MediaSessionConnector {
    /** Prepares the player for the session's prepare and play-from requests, and takes its commands. */
    public interface PlaybackPreparer {
        boolean onCommand(Player player, ControlDispatcher controlDispatcher, String command, Bundle extras, ResultReceiver cb);

        /** The ACTION_PREPARE* and ACTION_PLAY_FROM_* bits of PlaybackStateCompat it supports. */
        long getSupportedPrepareActions();

        void onPrepare(boolean playWhenReady);

        void onPrepareFromMediaId(String mediaId, boolean playWhenReady, Bundle extras);

        void onPrepareFromSearch(String query, boolean playWhenReady, Bundle extras);

        void onPrepareFromUri(Uri uri, boolean playWhenReady, Bundle extras);
    }

    private static final long PREPARE_ACTIONS = PlaybackStateCompat.ACTION_PREPARE
            | PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID | PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH
            | PlaybackStateCompat.ACTION_PREPARE_FROM_URI | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
            | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH | PlaybackStateCompat.ACTION_PLAY_FROM_URI;

    private final MediaSessionCompat mediaSession;
    private final ControlDispatcher controlDispatcher = new DefaultControlDispatcher();
    private final PlayerListener playerListener = new PlayerListener();
    private Player player;
    private PlaybackPreparer playbackPreparer;
    private TimelineQueueNavigator queueNavigator;
    private Object[] publishedMetadata;
    private boolean metadataPublished;

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        mediaSession.setCallback(new SessionCallback(), new Handler(looper));
    }

    /**
     * The library's connector requires the player's application looper to be the connector's
     * looper and throws otherwise; this stub makes no such check.
     */
    public void setPlayer(Player player) {
        if (this.player != null) this.player.removeListener(playerListener);
        this.player = player;
        if (player != null) player.addListener(playerListener);
        publishQueue();
        invalidate();
    }

    public void setPlaybackPreparer(PlaybackPreparer playbackPreparer) {
        this.playbackPreparer = playbackPreparer;
        // Only the actions change. The metadata waits for the player's next events, because a new
        // preparer may come with a new list before the player holds it.
        publishPlaybackState();
    }

    public void setQueueNavigator(TimelineQueueNavigator queueNavigator) {
        this.queueNavigator = queueNavigator;
        publishQueue();
        invalidate();
    }

    private final class PlayerListener implements Player.Listener {
        @Override
        public void onEvents(Player player, Player.Events events) {
            if (events.contains(Player.EVENT_TIMELINE_CHANGED)) publishQueue();
            invalidate();
        }
    }

    private void publishQueue() {
        if (player != null && queueNavigator != null) queueNavigator.publishQueue(player);
    }

    private void invalidate() {
        publishPlaybackState();
        publishMetadata();
    }

    // Player -> session

    private boolean supports(long action) {
        return playbackPreparer != null && (playbackPreparer.getSupportedPrepareActions() & action) != 0;
    }

    /**
     * The library's connector also advertises stop, fast-forward, rewind and set-shuffle-mode, and
     * takes the skip actions from the queue navigator's supported actions. This stub advertises
     * none of those four and its callback does not handle them, so a stop from a controller does
     * nothing. It advertises seek and skips whenever the timeline has windows, even with no queue
     * navigator.
     */
    private long actions() {
        long actions = playbackPreparer == null ? 0 : playbackPreparer.getSupportedPrepareActions() & PREPARE_ACTIONS;
        if (player == null) return actions;
        actions |= PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SET_REPEAT_MODE;
        if (!player.getCurrentTimeline().isEmpty())
            actions |= PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                    | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        return actions;
    }

    private void publishPlaybackState() {
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder().setActions(actions());
        if (player == null) {
            mediaSession.setPlaybackState(builder.setState(PlaybackStateCompat.STATE_NONE, 0, 0, SystemClock.elapsedRealtime()).build());
            mediaSession.setRepeatMode(PlaybackStateCompat.REPEAT_MODE_NONE);
            return;
        }
        int state;
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
            case Player.STATE_READY:
                // For a buffering player that is to play, the library's connector reports
                // STATE_BUFFERING; this stub reports STATE_PLAYING.
                state = player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
                break;
            case Player.STATE_ENDED:
                state = PlaybackStateCompat.STATE_STOPPED;
                break;
            default:
                state = player.getPlayerError() != null ? PlaybackStateCompat.STATE_ERROR : PlaybackStateCompat.STATE_NONE;
        }
        if (state == PlaybackStateCompat.STATE_ERROR)
            builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, String.valueOf(player.getPlayerError().getMessage()));
        float speed = state == PlaybackStateCompat.STATE_PLAYING ? player.getPlaybackParameters().speed : 0f;
        mediaSession.setPlaybackState(builder
                .setState(state, player.getCurrentPosition(), speed, SystemClock.elapsedRealtime())
                .setBufferedPosition(player.getBufferedPosition())
                .setActiveQueueItemId(queueNavigator != null ? player.getCurrentWindowIndex() : MediaSessionCompat.QueueItem.UNKNOWN_ID)
                .build());
        int repeat = player.getRepeatMode();
        mediaSession.setRepeatMode(repeat == Player.REPEAT_MODE_ONE ? PlaybackStateCompat.REPEAT_MODE_ONE
                : repeat == Player.REPEAT_MODE_ALL ? PlaybackStateCompat.REPEAT_MODE_ALL : PlaybackStateCompat.REPEAT_MODE_NONE);
    }

    private void publishMetadata() {
        MediaDescriptionCompat d = null;
        long duration = C.TIME_UNSET;
        if (player != null && queueNavigator != null) {
            Timeline timeline = player.getCurrentTimeline();
            int window = player.getCurrentWindowIndex();
            if (!timeline.isEmpty() && !player.isPlayingAd() && window < timeline.getWindowCount()) {
                d = queueNavigator.getMediaDescription(player, window);
                duration = player.getDuration();
            }
        }
        Object[] key = d == null ? null : new Object[]{d.getMediaId(), str(d.getTitle()), str(d.getSubtitle()),
                str(d.getDescription()), str(d.getIconUri()), str(d.getMediaUri()), duration};
        if (metadataPublished && Arrays.equals(key, publishedMetadata)) return;
        metadataPublished = true;
        publishedMetadata = key;
        if (d == null) {
            // When there is no player or nothing to describe, the library's connector publishes an
            // empty MediaMetadataCompat; this stub clears the metadata with null.
            mediaSession.setMetadata(null);
            return;
        }
        MediaMetadataCompat.Builder b = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, d.getMediaId())
                .putText(MediaMetadataCompat.METADATA_KEY_TITLE, d.getTitle())
                .putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, d.getTitle())
                .putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, d.getSubtitle())
                .putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, d.getDescription());
        if (d.getIconUri() != null) b.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, d.getIconUri().toString());
        if (d.getMediaUri() != null) b.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, d.getMediaUri().toString());
        if (duration != C.TIME_UNSET) b.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration);
        mediaSession.setMetadata(b.build());
    }

    private static String str(Object o) {
        return o == null ? null : o.toString();
    }

    // Session -> player and preparer

    private final class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            if (player == null) return;
            if (player.getPlaybackState() == Player.STATE_IDLE) {
                if (supports(PlaybackStateCompat.ACTION_PREPARE)) playbackPreparer.onPrepare(true);
                else controlDispatcher.dispatchPrepare(player);
            } else if (player.getPlaybackState() == Player.STATE_ENDED) {
                controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), C.TIME_UNSET);
            }
            controlDispatcher.dispatchSetPlayWhenReady(player, true);
        }

        @Override
        public void onPause() {
            if (player != null) controlDispatcher.dispatchSetPlayWhenReady(player, false);
        }

        @Override
        public void onSeekTo(long positionMs) {
            if (player != null) controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), positionMs);
        }

        @Override
        public void onSkipToNext() {
            if (player != null) controlDispatcher.dispatchNext(player);
        }

        @Override
        public void onSkipToPrevious() {
            if (player != null) controlDispatcher.dispatchPrevious(player);
        }

        @Override
        public void onSetRepeatMode(int repeatMode) {
            if (player == null) return;
            int mode = repeatMode == PlaybackStateCompat.REPEAT_MODE_ONE ? Player.REPEAT_MODE_ONE
                    : repeatMode == PlaybackStateCompat.REPEAT_MODE_ALL || repeatMode == PlaybackStateCompat.REPEAT_MODE_GROUP
                    ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF;
            controlDispatcher.dispatchSetRepeatMode(player, mode);
        }

        @Override
        public void onPrepare() {
            if (player != null && supports(PlaybackStateCompat.ACTION_PREPARE)) playbackPreparer.onPrepare(false);
        }

        @Override
        public void onPrepareFromMediaId(String mediaId, Bundle extras) {
            if (player != null && supports(PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID))
                playbackPreparer.onPrepareFromMediaId(mediaId, false, extras);
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            if (player != null && supports(PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID))
                playbackPreparer.onPrepareFromMediaId(mediaId, true, extras);
        }

        @Override
        public void onPrepareFromSearch(String query, Bundle extras) {
            if (player != null && supports(PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH))
                playbackPreparer.onPrepareFromSearch(query, false, extras);
        }

        @Override
        public void onPlayFromSearch(String query, Bundle extras) {
            if (player != null && supports(PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH))
                playbackPreparer.onPrepareFromSearch(query, true, extras);
        }

        @Override
        public void onPrepareFromUri(Uri uri, Bundle extras) {
            if (player != null && supports(PlaybackStateCompat.ACTION_PREPARE_FROM_URI))
                playbackPreparer.onPrepareFromUri(uri, false, extras);
        }

        @Override
        public void onPlayFromUri(Uri uri, Bundle extras) {
            if (player != null && supports(PlaybackStateCompat.ACTION_PLAY_FROM_URI))
                playbackPreparer.onPrepareFromUri(uri, true, extras);
        }

        @Override
        public void onCommand(String command, Bundle extras, ResultReceiver cb) {
            if (player != null && playbackPreparer != null)
                playbackPreparer.onCommand(player, controlDispatcher, command, extras, cb);
        }
    }
}
