/*
 * Builds MusicSource objects with its no-argument constructor. get() returns a new instance on
 * every call. create() always returns the one shared factory kept in the nested holder class,
 * which is initialized on first access.
 */
package com.zalbera.zalbera.musicPlayer;

import dagger.internal.Factory;

public final class MusicSource_Factory implements Factory<MusicSource> {
  @Override
  public MusicSource get() {
    return newInstance();
  }

  public static MusicSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MusicSource newInstance() {
    return new MusicSource();
  }

  private static final class InstanceHolder {
    private static final MusicSource_Factory INSTANCE = new MusicSource_Factory();
  }
}
