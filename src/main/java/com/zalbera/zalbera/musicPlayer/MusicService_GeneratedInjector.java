package com.zalbera.zalbera.musicPlayer;

/**
 * The single entry point that fills the injected fields of one MusicService.
 */
public interface MusicService_GeneratedInjector {
  void injectMusicService(MusicService musicService);
}
