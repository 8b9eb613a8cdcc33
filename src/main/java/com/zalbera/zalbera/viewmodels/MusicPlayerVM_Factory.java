/*
 * Builds MusicPlayerVM objects with the no-argument constructor, giving a new instance on each
 * get(). create() always returns the single factory that the holder class initializes lazily.
 */
package com.zalbera.zalbera.viewmodels;

import dagger.internal.Factory;

public final class MusicPlayerVM_Factory implements Factory<MusicPlayerVM> {
  @Override
  public MusicPlayerVM get() {
    return newInstance();
  }

  public static MusicPlayerVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MusicPlayerVM newInstance() {
    return new MusicPlayerVM();
  }

  private static final class InstanceHolder {
    private static final MusicPlayerVM_Factory INSTANCE = new MusicPlayerVM_Factory();
  }
}
