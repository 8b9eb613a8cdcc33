package com.zalbera.zalbera.activities.onboarding;

/**
 * Single entry point that takes an existing OnBoardingActivity and fills its injected fields in
 * place.
 */
public interface OnBoardingActivity_GeneratedInjector {
  void injectOnBoardingActivity(OnBoardingActivity onBoardingActivity);
}
