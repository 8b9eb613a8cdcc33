package com.zalbera.zalbera.activities.insideapp.Playlists;

/**
 * Contract for filling in an existing PlaylistsFragment's injected members.
 */
public interface PlaylistsFragment_GeneratedInjector {
  void injectPlaylistsFragment(PlaylistsFragment playlistsFragment);
}
