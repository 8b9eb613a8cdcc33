/*
 * Sets the Glide RequestManager on a RecordFragment's glideInstance field. Each injectMembers call
 * draws a value from the stored Provider. The static injectGlideInstance lets a caller assign a
 * RequestManager it already holds, without going through the provider.
 */
package com.zalbera.zalbera.activities.insideapp.Studio;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordFragment_MembersInjector implements MembersInjector<RecordFragment> {
  /**
   * Queried once per injectMembers call, so the provider's own scoping decides whether fragments
   * share one RequestManager.
   */
  private final Provider<RequestManager> glideInstanceProvider;

  public RecordFragment_MembersInjector(Provider<RequestManager> glideInstanceProvider) {
    this.glideInstanceProvider = glideInstanceProvider;
  }

  public static MembersInjector<RecordFragment> create(
      Provider<RequestManager> glideInstanceProvider) {
    return new RecordFragment_MembersInjector(glideInstanceProvider);
  }

  @Override
  public void injectMembers(RecordFragment instance) {
    injectGlideInstance(instance, glideInstanceProvider.get());
  }

  public static void injectGlideInstance(RecordFragment instance, RequestManager glideInstance) {
    instance.glideInstance = glideInstance;
  }
}
