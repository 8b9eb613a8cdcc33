/*
 * Fills a StudioFragment's glideInstance field with a RequestManager. injectMembers pulls that
 * value from the Provider given at construction. The static injectGlideInstance does the bare
 * assignment for callers that supply the RequestManager directly.
 */
package com.zalbera.zalbera.activities.insideapp.Studio;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudioFragment_MembersInjector implements MembersInjector<StudioFragment> {
  /**
   * Read on every injectMembers call rather than once at construction, so a new fragment gets
   * whatever the provider returns at that moment.
   */
  private final Provider<RequestManager> glideInstanceProvider;

  public StudioFragment_MembersInjector(Provider<RequestManager> glideInstanceProvider) {
    this.glideInstanceProvider = glideInstanceProvider;
  }

  public static MembersInjector<StudioFragment> create(
      Provider<RequestManager> glideInstanceProvider) {
    return new StudioFragment_MembersInjector(glideInstanceProvider);
  }

  @Override
  public void injectMembers(StudioFragment instance) {
    injectGlideInstance(instance, glideInstanceProvider.get());
  }

  public static void injectGlideInstance(StudioFragment instance, RequestManager glideInstance) {
    instance.glideInstance = glideInstance;
  }
}
