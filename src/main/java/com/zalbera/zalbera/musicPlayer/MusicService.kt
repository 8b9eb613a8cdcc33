/*
 * Runs a bound Android service that owns an ExoPlayer, connects it to a media session through
 * MediaSessionConnector and shows a playback notification. A song starts playing by one of two
 * paths: the session's playback preparer, or a direct setCurrentPlayingList call after binding.
 * Both paths set currentPlayingSong and then call preparePlayer, which builds a media source from
 * musicSource and seeks to the chosen song. A media controller on the service's own session turns
 * state, repeat mode and metadata changes into LiveData fields, and each new media id is logged to
 * analytics. The ad helpers need initializeAds to run before requestAd.
 */
package com.zalbera.zalbera.musicPlayer

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.musicPlayer.callbacks.MusicPlaybackPreparer
import com.zalbera.zalbera.musicPlayer.callbacks.MusicPlayerEventListener
import com.zalbera.zalbera.musicPlayer.callbacks.MusicPlayerNotificationListener
import com.zalbera.zalbera.other.Constants.NETWORK_ERROR
import com.zalbera.zalbera.other.Event
import com.zalbera.zalbera.other.Ressource
import com.zalbera.zalbera.viewmodels.AppData

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint(android.app.Service::class)
class MusicService : Hilt_MusicService() {
    /**
     * Posted from onSessionEvent when the session sends NETWORK_ERROR, carrying an error Ressource
     * with a user-facing message and null data.
     */
    private val _networkError = MutableLiveData<Event<Ressource<Boolean>>>()

    /**
     * Gates preparePlayer: while null, nothing is prepared. Both playback paths set it just before
     * they call preparePlayer.
     */
    private var currentPlayingSong: MediaMetadataCompat? = null
    var isForegroundService = false

    private val _playbackState = MutableLiveData<PlaybackStateCompat>()
    val playbackState: LiveData<PlaybackStateCompat> = _playbackState

    private val _curPlayingSong = MutableLiveData<MediaMetadataCompat>()
    val curPlayingSong: LiveData<MediaMetadataCompat> = _curPlayingSong

    /**
     * Filled only by the notification manager's callback, which reads mExoPlayer.duration at the
     * moment it fires.
     */
    private val _curSongDuration = MutableLiveData<Long>()
    var curSongDuration: LiveData<Long> = _curSongDuration

    /**
     * Holds the raw PlaybackStateCompat repeat-mode int passed to onRepeatModeChanged.
     */
    private val _curRepeatState = MutableLiveData<Int>()
    var curRepeatState: LiveData<Int> = _curRepeatState

    @Inject
    lateinit var defaultDataSource: DefaultDataSourceFactory

    @Inject
    lateinit var dataSourceFactoryHTTP: DefaultHttpDataSourceFactory

    @Inject
    lateinit var mAttrs: AudioAttributes

    @Inject
    lateinit var mExoPlayer: SimpleExoPlayer

    @Inject
    lateinit var musicSource: MusicSource

    lateinit var mediaController: MediaControllerCompat

    private lateinit var mMediaSession: MediaSessionCompat
    private lateinit var mediaSessionConnector: MediaSessionConnector

    private lateinit var musicNotificationManager: MusicNotificationManager

    private lateinit var musicPlayerEventListener: MusicPlayerEventListener

    private val mediaControllerCallback = MediaControllerCallback()


    /**
     * Holds the media id of the last metadata seen, so analytics logs once per song change rather
     * than on every metadata refresh for the same song.
     */
    private var lastPlayingSongId: String? = ""
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private var audioPlayer: VideoAdPlayer? = null

    override fun onCreate() {
        super.onCreate()
        val context: Context = this

        // Session activity opens the app's launch activity
        val pm = packageManager
        // Null when the package has no launch activity; pendingIntent is then null too.
        val launchIntent = pm?.getLaunchIntentForPackage(packageName)

        val pendingIntent = launchIntent?.let {
            // From Android 12 (API 31, S) a PendingIntent must state its mutability, so
            // FLAG_IMMUTABLE is added only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    context,
                    0,
                    it,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getActivity(
                    context,
                    0,
                    it,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        }
        mMediaSession = MediaSessionCompat(context, "MusicService").apply {
            setSessionActivity(pendingIntent)
            isActive = true
        }


        // The lambda runs on the notification manager's schedule and publishes the player's
        // current duration to _curSongDuration.
        musicNotificationManager = MusicNotificationManager(
            context,
            mMediaSession.sessionToken,
            MusicPlayerNotificationListener(this),
            { _curSongDuration.postValue(mExoPlayer.duration) })

        // The callback receives the metadata the preparer resolved (possibly null), records it and
        // starts playback at once.
        val musicPlaybackPreparer = MusicPlaybackPreparer(musicSource) {
            currentPlayingSong = it
            preparePlayer(
                musicSource.songs,
                it,
                true
            )
        }

        // The connector turns session commands from the notification and controllers into calls on
        // mExoPlayer, using the preparer and the queue navigator set here.
        mediaSessionConnector = MediaSessionConnector(mMediaSession)

        mediaSessionConnector.setPlaybackPreparer(musicPlaybackPreparer)
        mediaSessionConnector.setQueueNavigator(MusicQueueNavigator())
        mediaSessionConnector.setPlayer(mExoPlayer)

        musicPlayerEventListener = MusicPlayerEventListener(this)
        mExoPlayer.addListener(musicPlayerEventListener)
        // The notification is attached to the player as soon as the service is created, before any
        // song is prepared.
        musicNotificationManager.showNotification(mExoPlayer)

        // A controller on the service's own session token lets it observe the state the connector
        // publishes, through mediaControllerCallback.
        mediaController = MediaControllerCompat(context, mMediaSession.sessionToken).apply {
            registerCallback(mediaControllerCallback)
        }

        firebaseAnalytics = Firebase.analytics
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Swiping the app away from recents stops the service, which then reaches onDestroy.
        stopSelf()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is detached before release so it receives no events from a player being
        // torn down.
        mExoPlayer.removeListener(musicPlayerEventListener)
        mExoPlayer.release()
        mediaController.unregisterCallback(mediaControllerCallback)
        // The session is deactivated before release so controllers stop treating it as a live
        // player.
        mMediaSession.run {
            isActive = false
            release()
        }
    }

    /**
     * Does nothing while currentPlayingSong is null (a media id not in the list). itemToPlay should
     * be an element of songs, since its index selects the window to start from.
     */
    private fun preparePlayer(
        songs: List<MediaMetadataCompat>,
        itemToPlay: MediaMetadataCompat?,
        playNow: Boolean
    ) {
        // The check uses the field rather than itemToPlay; both callers set them to the same value
        // first.
        if (currentPlayingSong != null) {
            val currentSongIndex = songs.indexOf(itemToPlay)
            // The source always covers all of musicSource, so window indices match positions in
            // musicSource.songs. For example, the third song in a list of five gives index 2 and
            // seekTo(2, 0).
            mExoPlayer.prepare(musicSource.asMediaSource(dataSourceFactoryHTTP, defaultDataSource))
            mExoPlayer.seekTo(currentSongIndex, 0L)
            // When playNow is false, the player stays paused at the start of the chosen song.
            mExoPlayer.playWhenReady = playNow
        }
    }

    private inner class MusicQueueNavigator :
        TimelineQueueNavigator(mMediaSession) {
        /**
         * windowIndex is used directly as a position in musicSource.songs, which holds because the
         * media source is built from that same list.
         */
        override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
            return musicSource.songs[windowIndex].description
        }
    }

    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            // postValue delivers on the main thread, whatever thread the callback ran on.
            _playbackState.postValue(state)
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            _curRepeatState.postValue(repeatMode)
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            if (metadata != null) {
                if (lastPlayingSongId != metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)) {
                    lastPlayingSongId =
                        metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                    firebaseAnalytics.run {
                        logEvent("SongRead") {
                            // The song is looked up by ID in AppData.songs. If it is not found,
                            // the event is still logged, but with no parameters.
                            val song = AppData.songs.value?.find { song ->
                                song.ID == metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                            }
                            if (song != null) {
                                param("songID", song.ID)
                                param("title", song.title)
                                param("subject", song.subject)
                                param("level", song.level)
                            }
                        }
                    }
                }
            }
            // This runs even when metadata is null, so observers of curPlayingSong can receive
            // null.
            _curPlayingSong.postValue(metadata)
        }



        override fun onSessionEvent(event: String?, extras: Bundle?) {
            super.onSessionEvent(event, extras)

            when (event) {
                // NETWORK_ERROR is the only event handled; all other session events are ignored.
                NETWORK_ERROR -> _networkError.postValue(
                    Event(
                        Ressource.error(
                            "Couldn't connect to the server. Please check your internet connection.",
                            null
                        )
                    )
                )
            }
        }

        override fun onSessionDestroyed() {
            Timber.d("onSessionDestroyed")
        }
    }

    /**
     * Sets sdkFactory and adsLoader, which requestAd depends on. The ad container wraps whatever
     * audioPlayer holds at call time.
     */
    fun initializeAds() {
        sdkFactory = ImaSdkFactory.getInstance()
        val settings = ImaSdkFactory.getInstance().createImaSdkSettings()

        // Create the container for the ad.
        val adDisplayContainer = ImaSdkFactory.createAudioAdDisplayContainer(this, audioPlayer)

        // Create our AdsLoader.
        adsLoader = sdkFactory.createAdsLoader(this, settings, adDisplayContainer)
    }

    fun requestAd(adTagUrl: String?) {
        val request = sdkFactory.createAdsRequest()
        request.setAdTagUrl(adTagUrl)
        // Throws if initializeAds has not run yet, because adsLoader is still null.
        adsLoader!!.requestAds(request)
    }
    private var adsLoader: AdsLoader? = null
    private lateinit var sdkFactory: ImaSdkFactory


    private val binder = MusicServiceBinder()
    /**
     * Every bind returns the same binder, so clients in this process can call the service's public
     * methods directly.
     */
    override fun onBind(intent: Intent?): IBinder? = binder

    /**
     * Loads the given playlist and prepares the song at the given position.
     */
    fun setCurrentPlayingList(
        playlist: List<Song>,
        position: Int,
        playNow: Boolean = true
    ) {
        // The code below reads musicSource.songs as the new list, so this call must come first.
        musicSource.asMediaDataCompat(playlist)
        // Reset the MusicPlaybackPreparer so that it works on the current playing list
        mediaSessionConnector.setPlaybackPreparer(MusicPlaybackPreparer(musicSource) {
            currentPlayingSong = it
            preparePlayer(
                musicSource.songs,
                it,
                true
            )
        })
        // An empty playlist prepares nothing. Otherwise position must be a valid index: with three
        // songs, position 1 selects the second song and seeks to window 1.
        if (musicSource.songs.isNotEmpty()) {
            currentPlayingSong = musicSource.songs[position]
            preparePlayer(musicSource.songs, musicSource.songs[position], playNow)
        }

    }

    inner class MusicServiceBinder : Binder() {
        /**
         * Hands back the running service instance itself.
         */
        fun getService() = this@MusicService
    }
}
