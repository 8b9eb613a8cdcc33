package com.zalbera.zalbera.activities.insideapp.MusicPlayer;

/**
 * Contract for filling in an existing MusicPlayerFragment's injected members.
 */
public interface MusicPlayerFragment_GeneratedInjector {
  void injectMusicPlayerFragment(MusicPlayerFragment musicPlayerFragment);
}
