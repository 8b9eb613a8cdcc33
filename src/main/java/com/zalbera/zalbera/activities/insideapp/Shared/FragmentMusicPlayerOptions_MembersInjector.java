/*
 * Supplies FragmentMusicPlayerOptions with a Glide RequestManager. The injector holds a provider
 * set at construction, and injectMembers obtains one instance per call and passes it to
 * injectGlideInstance, which assigns it to the fragment's field.
 */
package com.zalbera.zalbera.activities.insideapp.Shared;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMusicPlayerOptions_MembersInjector implements
    MembersInjector<FragmentMusicPlayerOptions> {
  private final Provider<RequestManager> glideInstanceProvider;

  public FragmentMusicPlayerOptions_MembersInjector(Provider<RequestManager> glideInstanceProvider) {
    this.glideInstanceProvider = glideInstanceProvider;
  }

  public static MembersInjector<FragmentMusicPlayerOptions> create(
      Provider<RequestManager> glideInstanceProvider) {
    return new FragmentMusicPlayerOptions_MembersInjector(glideInstanceProvider);
  }

  @Override
  public void injectMembers(FragmentMusicPlayerOptions instance) {
    // Calling this twice on one fragment replaces the first RequestManager with whatever the
    // provider returns the second time.
    injectGlideInstance(instance, glideInstanceProvider.get());
  }

  public static void injectGlideInstance(FragmentMusicPlayerOptions instance,
      RequestManager glideInstance) {
    // The field must not be private, because this class writes it from outside the fragment.
    instance.glideInstance = glideInstance;
  }
}
