/*
 * Binds the item_music_options_playlist_manager layout, whose root is itself the only view, a
 * TextView. bind does no lookups: it casts the root and stores the same object both as rootView
 * and as musicOptionsPlaylistName.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbera.zalbera.R;

public final class ItemMusicOptionsPlaylistManagerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same TextView as rootView; there are no child views to find.
   */
  @NonNull
  public final TextView musicOptionsPlaylistName;

  private ItemMusicOptionsPlaylistManagerBinding(@NonNull TextView rootView,
      @NonNull TextView musicOptionsPlaylistName) {
    this.rootView = rootView;
    this.musicOptionsPlaylistName = musicOptionsPlaylistName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicOptionsPlaylistManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicOptionsPlaylistManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflated TextView matching layout params; it is added to the parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_music_options_playlist_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicOptionsPlaylistManagerBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check turns a null argument into a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with a ClassCastException.
    TextView musicOptionsPlaylistName = (TextView) rootView;

    return new ItemMusicOptionsPlaylistManagerBinding((TextView) rootView,
        musicOptionsPlaylistName);
  }
}
