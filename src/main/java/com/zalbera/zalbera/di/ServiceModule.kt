/*
 * Supplies the music service's playback pieces. The player is built with the attributes from
 * provideAudioAttributes. The two data source factories both send the package name as user agent:
 * one reads over HTTP only, and one also reads local files and content URIs.
 */
package com.zalbera.zalbera.di

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * The music service's bindings: its player, the player's audio attributes, and the data source
 * factories that songs are read through.
 */
@Module
@InstallIn(ServiceComponent::class)
object ServiceModule {

    @Provides
    fun provideAudioAttributes(): AudioAttributes = AudioAttributes.Builder()
        .setContentType(C.CONTENT_TYPE_MUSIC)
        .setUsage(C.USAGE_MEDIA)
        .build()

    @Provides
    fun provideExoPlayer(@ApplicationContext context: Context, audioAttributes: AudioAttributes): SimpleExoPlayer =
        SimpleExoPlayer.Builder(context).build().apply {
            // Passing true lets the player manage audio focus itself, pausing when another app
            // takes focus and resuming when it comes back.
            setAudioAttributes(audioAttributes, true)
            // Pauses playback when output becomes noisy, as when headphones are unplugged.
            setHandleAudioBecomingNoisy(true)
        }

    @Provides
    fun provideDataSourceFactory(@ApplicationContext context: Context): DefaultHttpDataSourceFactory =
        DefaultHttpDataSourceFactory(context.packageName)

    @Provides
    fun provideDefaultDataSourceFactory(@ApplicationContext context: Context): DefaultDataSourceFactory =
        DefaultDataSourceFactory(context, context.packageName)
}
