package com.zalbera.zalbera.activities.insideapp.Playlists;

/**
 * Contract for filling in an existing BottomSheetOptionsPlaylistFragment's injected members.
 */
public interface BottomSheetOptionsPlaylistFragment_GeneratedInjector {
  void injectBottomSheetOptionsPlaylistFragment(
      BottomSheetOptionsPlaylistFragment bottomSheetOptionsPlaylistFragment);
}
