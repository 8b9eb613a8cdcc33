package com.zalbera.zalbera.activities.insideapp.Studio;

/**
 * Single entry point that takes an existing StudioFragment and fills its injected fields in place.
 */
public interface StudioFragment_GeneratedInjector {
  void injectStudioFragment(StudioFragment studioFragment);
}
