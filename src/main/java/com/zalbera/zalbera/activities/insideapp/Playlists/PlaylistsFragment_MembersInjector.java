/*
 * Assigns a RequestManager to PlaylistsFragment.glideInstance. create wraps the provider in a new
 * injector, and injectMembers draws one value from it and passes that value to the static setter.
 */
package com.zalbera.zalbera.activities.insideapp.Playlists;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaylistsFragment_MembersInjector implements MembersInjector<PlaylistsFragment> {
  private final Provider<RequestManager> glideInstanceProvider;

  public PlaylistsFragment_MembersInjector(Provider<RequestManager> glideInstanceProvider) {
    this.glideInstanceProvider = glideInstanceProvider;
  }

  public static MembersInjector<PlaylistsFragment> create(
      Provider<RequestManager> glideInstanceProvider) {
    return new PlaylistsFragment_MembersInjector(glideInstanceProvider);
  }

  @Override
  public void injectMembers(PlaylistsFragment instance) {
    // The provider is called during injection rather than at construction, so any failure from
    // get() happens here.
    injectGlideInstance(instance, glideInstanceProvider.get());
  }

  public static void injectGlideInstance(PlaylistsFragment instance, RequestManager glideInstance) {
    // Overwrites the field with no null check.
    instance.glideInstance = glideInstance;
  }
}
