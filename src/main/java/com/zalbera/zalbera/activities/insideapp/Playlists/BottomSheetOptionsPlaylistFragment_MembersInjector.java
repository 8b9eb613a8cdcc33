/*
 * Gives BottomSheetOptionsPlaylistFragment its Glide RequestManager. The provider passed to create
 * or to the constructor is stored unchanged, and injectMembers asks it for an instance on each
 * call before assigning that instance through injectGlideInstance.
 */
package com.zalbera.zalbera.activities.insideapp.Playlists;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomSheetOptionsPlaylistFragment_MembersInjector implements
    MembersInjector<BottomSheetOptionsPlaylistFragment> {
  private final Provider<RequestManager> glideInstanceProvider;

  public BottomSheetOptionsPlaylistFragment_MembersInjector(
      Provider<RequestManager> glideInstanceProvider) {
    this.glideInstanceProvider = glideInstanceProvider;
  }

  public static MembersInjector<BottomSheetOptionsPlaylistFragment> create(
      Provider<RequestManager> glideInstanceProvider) {
    return new BottomSheetOptionsPlaylistFragment_MembersInjector(glideInstanceProvider);
  }

  @Override
  public void injectMembers(BottomSheetOptionsPlaylistFragment instance) {
    // Nothing is cached between calls, so two injections may give different instances if the
    // provider is unscoped.
    injectGlideInstance(instance, glideInstanceProvider.get());
  }

  public static void injectGlideInstance(BottomSheetOptionsPlaylistFragment instance,
      RequestManager glideInstance) {
    // Direct assignment requires glideInstance to be accessible from this package.
    instance.glideInstance = glideInstance;
  }
}
