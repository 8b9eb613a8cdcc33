/*
 * Injects a Glide RequestManager into an ExplorerFragment. create and the constructor both keep
 * the Provider. injectMembers asks it for a value and routes it through the static
 * injectGlideInstance, which writes the fragment's glideInstance field.
 */
package com.zalbera.zalbera.activities.insideapp.explorer;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExplorerFragment_MembersInjector implements MembersInjector<ExplorerFragment> {
  /**
   * Each injectMembers call invokes get on this provider, so whether every fragment shares one
   * RequestManager depends on how the provider is scoped.
   */
  private final Provider<RequestManager> glideInstanceProvider;

  public ExplorerFragment_MembersInjector(Provider<RequestManager> glideInstanceProvider) {
    this.glideInstanceProvider = glideInstanceProvider;
  }

  public static MembersInjector<ExplorerFragment> create(
      Provider<RequestManager> glideInstanceProvider) {
    return new ExplorerFragment_MembersInjector(glideInstanceProvider);
  }

  @Override
  public void injectMembers(ExplorerFragment instance) {
    injectGlideInstance(instance, glideInstanceProvider.get());
  }

  public static void injectGlideInstance(ExplorerFragment instance, RequestManager glideInstance) {
    instance.glideInstance = glideInstance;
  }
}
