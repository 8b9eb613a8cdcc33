/*
 * Binds the item_playlist_record_recycler layout, whose root is a LinearLayout, to three image
 * views, a title and a RelativeLayout title wrapper. Unlike bindings that reuse the root as their
 * wrapper, here the wrapper is a separate child found by lookup like the other views. bind checks
 * image, options, play/pause, title and then the wrapper in that order. A null result from any of
 * them throws a NullPointerException naming that view's resource. inflate only produces the root
 * before the same bind step.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbera.zalbera.R;

public final class ItemPlaylistRecordRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemPlaylistRecordImage;

  @NonNull
  public final ImageView itemPlaylistRecordOptions;

  @NonNull
  public final ImageView itemPlaylistRecordPlayPause;

  @NonNull
  public final TextView itemPlaylistRecordTitle;

  /**
   * A child RelativeLayout found by id, not the root; rootView is a LinearLayout.
   */
  @NonNull
  public final RelativeLayout itemPlaylistTitleWrapper;

  /**
   * Reachable only from bind, which calls it once every lookup has returned a view.
   */
  private ItemPlaylistRecordRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemPlaylistRecordImage, @NonNull ImageView itemPlaylistRecordOptions,
      @NonNull ImageView itemPlaylistRecordPlayPause, @NonNull TextView itemPlaylistRecordTitle,
      @NonNull RelativeLayout itemPlaylistTitleWrapper) {
    this.rootView = rootView;
    this.itemPlaylistRecordImage = itemPlaylistRecordImage;
    this.itemPlaylistRecordOptions = itemPlaylistRecordOptions;
    this.itemPlaylistRecordPlayPause = itemPlaylistRecordPlayPause;
    this.itemPlaylistRecordTitle = itemPlaylistRecordTitle;
    this.itemPlaylistTitleWrapper = itemPlaylistTitleWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistRecordRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistRecordRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the inflated root, and attachToParent alone decides
    // whether it is added to the parent.
    View root = inflater.inflate(R.layout.item_playlist_record_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistRecordRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id holding the view just searched for; falling off
    // the end of the block never happens, because the block ends in a return.
    missingId: {
      id = R.id.item_playlist_record_image;
      ImageView itemPlaylistRecordImage = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistRecordImage == null) {
        break missingId;
      }

      id = R.id.item_playlist_record_options;
      ImageView itemPlaylistRecordOptions = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistRecordOptions == null) {
        break missingId;
      }

      // Checks run in field order, so a missing play/pause icon is reported only if the image and
      // options icons were both found first.
      id = R.id.item_playlist_record_play_pause;
      ImageView itemPlaylistRecordPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistRecordPlayPause == null) {
        break missingId;
      }

      id = R.id.item_playlist_record_title;
      TextView itemPlaylistRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistRecordTitle == null) {
        break missingId;
      }

      id = R.id.item_playlist_title_wrapper;
      // Found through findChildViewById like the leaf views, since this wrapper is not the root.
      RelativeLayout itemPlaylistTitleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistTitleWrapper == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, so another root type throws
      // ClassCastException after all lookups pass.
      return new ItemPlaylistRecordRecyclerBinding((LinearLayout) rootView,
          itemPlaylistRecordImage, itemPlaylistRecordOptions, itemPlaylistRecordPlayPause,
          itemPlaylistRecordTitle, itemPlaylistTitleWrapper);
    }
    // If, say, the title wrapper is the only view absent, id is item_playlist_title_wrapper here,
    // and its resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
