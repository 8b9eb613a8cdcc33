/*
 * Puts a Glide RequestManager into a HomeAppFragment's glideInstance field. The constructor keeps
 * the provider, and each injectMembers call takes one instance from it and passes it to the static
 * setter.
 */
package com.zalbera.zalbera.activities.insideapp.HomeApp;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeAppFragment_MembersInjector implements MembersInjector<HomeAppFragment> {
  private final Provider<RequestManager> glideInstanceProvider;

  public HomeAppFragment_MembersInjector(Provider<RequestManager> glideInstanceProvider) {
    this.glideInstanceProvider = glideInstanceProvider;
  }

  public static MembersInjector<HomeAppFragment> create(
      Provider<RequestManager> glideInstanceProvider) {
    return new HomeAppFragment_MembersInjector(glideInstanceProvider);
  }

  @Override
  public void injectMembers(HomeAppFragment instance) {
    // get() runs again on every call, so whether fragments share one RequestManager depends on the
    // provider's scope.
    injectGlideInstance(instance, glideInstanceProvider.get());
  }

  public static void injectGlideInstance(HomeAppFragment instance, RequestManager glideInstance) {
    // The field is written directly, so it cannot be private to HomeAppFragment.
    instance.glideInstance = glideInstance;
  }
}
