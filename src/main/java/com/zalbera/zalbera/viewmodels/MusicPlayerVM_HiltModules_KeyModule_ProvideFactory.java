/*
 * Exposes the MusicPlayerVM class-name string from KeyModule.provide as a dependency. Both get()
 * and the static provide() call the module method. checkNotNullFromProvides throws if that method
 * ever returns null. create() returns one shared factory that the holder class creates lazily.
 */
package com.zalbera.zalbera.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MusicPlayerVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MusicPlayerVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MusicPlayerVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MusicPlayerVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MusicPlayerVM_HiltModules_KeyModule_ProvideFactory();
  }
}
