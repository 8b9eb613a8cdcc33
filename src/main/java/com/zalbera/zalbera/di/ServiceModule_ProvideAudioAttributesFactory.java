/*
 * Gives the graph the player's audio attributes. The factory takes no inputs, so create() hands
 * back one shared instance, and each get() asks ServiceModule for freshly built attributes,
 * failing on a null result.
 */
package com.zalbera.zalbera.di;

import com.google.android.exoplayer2.audio.AudioAttributes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the player's audio attributes from ServiceModule.INSTANCE.
 */
public final class ServiceModule_ProvideAudioAttributesFactory implements Factory<AudioAttributes> {
  private static final ServiceModule_ProvideAudioAttributesFactory INSTANCE = new ServiceModule_ProvideAudioAttributesFactory();

  @Override
  public AudioAttributes get() {
    return provideAudioAttributes();
  }

  public static ServiceModule_ProvideAudioAttributesFactory create() {
    return INSTANCE;
  }

  public static AudioAttributes provideAudioAttributes() {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideAudioAttributes());
  }
}
