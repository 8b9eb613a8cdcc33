/*
 * Registers SongsListingVM in two multibindings. BindsModule adds it to a ViewModel map keyed by
 * its fully qualified class name. KeyModule adds that same name to a string set. Because the two
 * literals match, a name taken from the set finds the entry in the map.
 */
package com.zalbera.zalbera.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SongsListingVM_HiltModules {
  private SongsListingVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalbera.zalbera.viewmodels.SongsListingVM")
    public abstract ViewModel binds(SongsListingVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zalbera.zalbera.viewmodels.SongsListingVM";
    }
  }
}
