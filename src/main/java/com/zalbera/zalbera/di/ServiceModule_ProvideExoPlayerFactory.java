/*
 * Gives the graph the service's player. get() reads both providers, a Context and the audio
 * attributes, and the static provideExoPlayer passes them to ServiceModule. Because ServiceModule
 * builds a new player on each call, each get() yields a new player.
 */
package com.zalbera.zalbera.di;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the service's player from ServiceModule.INSTANCE, built with the audio attributes.
 */
public final class ServiceModule_ProvideExoPlayerFactory implements Factory<SimpleExoPlayer> {
  private final Provider<Context> contextProvider;

  private final Provider<AudioAttributes> audioAttributesProvider;

  public ServiceModule_ProvideExoPlayerFactory(Provider<Context> contextProvider,
      Provider<AudioAttributes> audioAttributesProvider) {
    this.contextProvider = contextProvider;
    this.audioAttributesProvider = audioAttributesProvider;
  }

  @Override
  public SimpleExoPlayer get() {
    // Both providers are read at each call, not at construction, so their values are taken only
    // when a player is wanted.
    return provideExoPlayer(contextProvider.get(), audioAttributesProvider.get());
  }

  public static ServiceModule_ProvideExoPlayerFactory create(Provider<Context> contextProvider,
      Provider<AudioAttributes> audioAttributesProvider) {
    return new ServiceModule_ProvideExoPlayerFactory(contextProvider, audioAttributesProvider);
  }

  public static SimpleExoPlayer provideExoPlayer(Context context, AudioAttributes audioAttributes) {
    // A null player from the module throws here instead of reaching the service.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideExoPlayer(context, audioAttributes));
  }
}
