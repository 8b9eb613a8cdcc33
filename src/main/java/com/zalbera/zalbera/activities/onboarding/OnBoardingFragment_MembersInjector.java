/*
 * Injects a Glide RequestManager into an OnBoardingFragment's glideInstance field. injectMembers
 * obtains the value from the Provider held here and passes it to the static injectGlideInstance.
 * Code that already has a RequestManager can also call injectGlideInstance directly.
 */
package com.zalbera.zalbera.activities.onboarding;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingFragment_MembersInjector implements MembersInjector<OnBoardingFragment> {
  /**
   * Called once per injectMembers, so the number of RequestManager instances depends on the
   * provider's scoping.
   */
  private final Provider<RequestManager> glideInstanceProvider;

  public OnBoardingFragment_MembersInjector(Provider<RequestManager> glideInstanceProvider) {
    this.glideInstanceProvider = glideInstanceProvider;
  }

  public static MembersInjector<OnBoardingFragment> create(
      Provider<RequestManager> glideInstanceProvider) {
    return new OnBoardingFragment_MembersInjector(glideInstanceProvider);
  }

  @Override
  public void injectMembers(OnBoardingFragment instance) {
    injectGlideInstance(instance, glideInstanceProvider.get());
  }

  public static void injectGlideInstance(OnBoardingFragment instance, RequestManager glideInstance) {
    instance.glideInstance = glideInstance;
  }
}
