package com.zalbera.zalbera.activities.insideapp.Shared;

/**
 * Contract for filling in an existing FragmentMusicPlayerOptions's injected members.
 */
public interface FragmentMusicPlayerOptions_GeneratedInjector {
  void injectFragmentMusicPlayerOptions(
      FragmentMusicPlayerOptions fragmentMusicPlayerOptions);
}
