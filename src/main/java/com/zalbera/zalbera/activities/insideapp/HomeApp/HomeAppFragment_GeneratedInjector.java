package com.zalbera.zalbera.activities.insideapp.HomeApp;

/**
 * Contract for filling in an existing HomeAppFragment's injected members.
 */
public interface HomeAppFragment_GeneratedInjector {
  void injectHomeAppFragment(HomeAppFragment homeAppFragment);
}
