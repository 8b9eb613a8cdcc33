/*
 * Injects a RequestManager into MusicPlayerFragment. The instance keeps its provider, and
 * injectMembers gets a value and hands it to the static injectGlideInstance, which writes the
 * fragment's field.
 */
package com.zalbera.zalbera.activities.insideapp.MusicPlayer;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicPlayerFragment_MembersInjector implements
    MembersInjector<MusicPlayerFragment> {
  private final Provider<RequestManager> glideInstanceProvider;

  public MusicPlayerFragment_MembersInjector(Provider<RequestManager> glideInstanceProvider) {
    this.glideInstanceProvider = glideInstanceProvider;
  }

  public static MembersInjector<MusicPlayerFragment> create(
      Provider<RequestManager> glideInstanceProvider) {
    return new MusicPlayerFragment_MembersInjector(glideInstanceProvider);
  }

  @Override
  public void injectMembers(MusicPlayerFragment instance) {
    // The fragment must be created before this runs, and its glideInstance is unset until then.
    injectGlideInstance(instance, glideInstanceProvider.get());
  }

  public static void injectGlideInstance(MusicPlayerFragment instance,
      RequestManager glideInstance) {
    // The setter can also be called on its own with a RequestManager, skipping the provider.
    instance.glideInstance = glideInstance;
  }
}
