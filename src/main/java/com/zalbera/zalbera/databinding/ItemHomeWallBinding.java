/*
 * Binds the item_home_wall layout, whose root is a RelativeLayout, to an image and two text
 * fields. Inflating delegates to bind, and bind finds the image, the subtitle and the title in
 * that order beneath the root. The root doubles as wallItemWrapper. The first view not found stops
 * binding with a NullPointerException that names that view's resource, so a returned binding
 * always has all four views set.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbera.zalbera.R;

public final class ItemHomeWallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView wallItemImage;

  @NonNull
  public final TextView wallItemSongSubtitle;

  @NonNull
  public final TextView wallItemSongTitle;

  /**
   * Refers to the same RelativeLayout as rootView, not to a separate child.
   */
  @NonNull
  public final RelativeLayout wallItemWrapper;

  private ItemHomeWallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView wallItemImage,
      @NonNull TextView wallItemSongSubtitle, @NonNull TextView wallItemSongTitle,
      @NonNull RelativeLayout wallItemWrapper) {
    this.rootView = rootView;
    this.wallItemImage = wallItemImage;
    this.wallItemSongSubtitle = wallItemSongSubtitle;
    this.wallItemSongTitle = wallItemSongTitle;
    this.wallItemWrapper = wallItemWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root with the parent's layout params, while
    // false keeps it detached until the explicit addView below.
    View root = inflater.inflate(R.layout.item_home_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWallBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared exit for all three lookups: each null check breaks here
    // and falls through to the error at the bottom.
    missingId: {
      id = R.id.wall_item_image;
      ImageView wallItemImage = ViewBindings.findChildViewById(rootView, id);
      if (wallItemImage == null) {
        break missingId;
      }

      // Lookups follow field order, so when several views are absent only the first one checked is
      // reported; if both the image and the subtitle are missing, the image is named.
      id = R.id.wall_item_song_subtitle;
      TextView wallItemSongSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (wallItemSongSubtitle == null) {
        break missingId;
      }

      id = R.id.wall_item_song_title;
      TextView wallItemSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (wallItemSongTitle == null) {
        break missingId;
      }

      // The wrapper is the root itself, cast to RelativeLayout; a root of another type throws
      // ClassCastException here instead of the NullPointerException below.
      RelativeLayout wallItemWrapper = (RelativeLayout) rootView;

      return new ItemHomeWallBinding((RelativeLayout) rootView, wallItemImage, wallItemSongSubtitle,
          wallItemSongTitle, wallItemWrapper);
    }
    // id still holds the identifier whose lookup failed, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
