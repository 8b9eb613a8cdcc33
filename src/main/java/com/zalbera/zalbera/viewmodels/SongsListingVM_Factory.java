/*
 * Builds SongsListingVM objects with the no-argument constructor, creating a new instance on each
 * get(). create() always returns the one factory held in the lazily initialized holder class.
 */
package com.zalbera.zalbera.viewmodels;

import dagger.internal.Factory;

public final class SongsListingVM_Factory implements Factory<SongsListingVM> {
  @Override
  public SongsListingVM get() {
    return newInstance();
  }

  public static SongsListingVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SongsListingVM newInstance() {
    return new SongsListingVM();
  }

  private static final class InstanceHolder {
    private static final SongsListingVM_Factory INSTANCE = new SongsListingVM_Factory();
  }
}
