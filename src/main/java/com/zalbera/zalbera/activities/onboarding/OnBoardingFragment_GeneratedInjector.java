package com.zalbera.zalbera.activities.onboarding;

/**
 * Single entry point that takes an existing OnBoardingFragment and fills its injected fields in
 * place.
 */
public interface OnBoardingFragment_GeneratedInjector {
  void injectOnBoardingFragment(OnBoardingFragment onBoardingFragment);
}
