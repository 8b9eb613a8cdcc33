/*
 * Carries calls between Robolectric media sessions and their controllers through two maps keyed by
 * session token. BridgedSession records each session's callback and handler, and pushes new
 * metadata to every controller registered for its token. BridgedController registers each
 * controller as it is built. BridgedControls finds its owning controller and posts the matching
 * callback method on the session's handler. All three shadows share the maps held in this one
 * object.
 */
package com.zalbera.zalbera

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The host's part of media sessions, which Robolectric leaves out: a controller's transport
 * controls reach the session's callback, and the session's metadata reaches its controllers.
 * Used with @Config(shadows = [BridgedSession::class, BridgedController::class, BridgedControls::class]).
 */
object SessionBridge {
    val callbacks = mutableMapOf<MediaSession.Token, Pair<MediaSession.Callback, Handler>>()
    val controllers = mutableMapOf<MediaSession.Token, MutableList<MediaController>>()

    fun send(token: MediaSession.Token, action: MediaSession.Callback.() -> Unit) {
        // Unknown tokens are ignored. The action runs later on the session's handler, so a caller
        // has to let that looper run to see its effect.
        callbacks[token]?.let { (callback, handler) -> handler.post { callback.action() } }
    }
}

@Implements(MediaSession::class)
class BridgedSession {
    @RealObject
    private lateinit var session: MediaSession

    @Implementation
    protected fun setCallback(callback: MediaSession.Callback?, handler: Handler?) {
        // The real setCallback still runs first, so the session keeps its own behaviour as well.
        Shadow.directlyOn<Any?, MediaSession>(session, MediaSession::class.java, "setCallback",
            ClassParameter.from(MediaSession.Callback::class.java, callback), ClassParameter.from(Handler::class.java, handler))
        // A null callback drops the token; a null handler is recorded as the main looper's.
        if (callback == null) SessionBridge.callbacks.remove(session.sessionToken)
        else SessionBridge.callbacks[session.sessionToken] = callback to (handler ?: Handler(Looper.getMainLooper()))
    }

    @Implementation
    protected fun setMetadata(metadata: MediaMetadata?) {
        Shadow.directlyOn<Any?, MediaSession>(session, MediaSession::class.java, "setMetadata", ClassParameter.from(MediaMetadata::class.java, metadata))
        // Each controller's shadow stores the metadata and runs its onMetadataChanged listeners,
        // which is how controllers learn of new metadata in this host.
        SessionBridge.controllers[session.sessionToken]?.forEach {
            val shadow = Shadow.extract<ShadowMediaController>(it)
            shadow.setMetadata(metadata)
            shadow.executeOnMetadataChanged(metadata)
        }
    }
}

@Implements(MediaController::class)
class BridgedController : ShadowMediaController() {
    @RealObject
    private lateinit var controller: MediaController

    @Implementation
    protected override fun __constructor__(context: android.content.Context, token: MediaSession.Token) {
        super.__constructor__(context, token)
        // Each construction appends to the list, so two controllers on one token both receive
        // metadata.
        SessionBridge.controllers.getOrPut(token) { mutableListOf() }.add(controller)
    }
}

@Implements(MediaController.TransportControls::class)
class BridgedControls {
    @RealObject
    private lateinit var controls: MediaController.TransportControls

    private fun send(action: MediaSession.Callback.() -> Unit) {
        // The owning MediaController is read by reflection from the inner class's this$0 field,
        // and its token picks the session.
        val controller = controls.javaClass.getDeclaredField("this$0").apply { isAccessible = true }.get(controls) as MediaController
        SessionBridge.send(controller.sessionToken, action)
    }

    @Implementation protected fun play() = send { onPlay() }
    @Implementation protected fun pause() = send { onPause() }
    @Implementation protected fun skipToNext() = send { onSkipToNext() }
    @Implementation protected fun skipToPrevious() = send { onSkipToPrevious() }
    @Implementation protected fun seekTo(pos: Long) = send { onSeekTo(pos) }
    /**
     * Null extras become an empty Bundle before they reach the callback.
     */
    @Implementation protected fun playFromMediaId(mediaId: String, extras: Bundle?) = send { onPlayFromMediaId(mediaId, extras ?: Bundle()) }
    @Implementation protected fun sendCustomAction(action: String, args: Bundle?) = send { onCustomAction(action, args ?: Bundle()) }
}
