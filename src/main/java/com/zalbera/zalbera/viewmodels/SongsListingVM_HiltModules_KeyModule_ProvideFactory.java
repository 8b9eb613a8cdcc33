/*
 * Exposes the SongsListingVM class-name string from KeyModule.provide as a dependency. get() and
 * the static provide() both go through the module method, and checkNotNullFromProvides throws if
 * it returns null. create() returns the single factory built lazily by the holder class.
 */
package com.zalbera.zalbera.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SongsListingVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SongsListingVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SongsListingVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SongsListingVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new SongsListingVM_HiltModules_KeyModule_ProvideFactory();
  }
}
