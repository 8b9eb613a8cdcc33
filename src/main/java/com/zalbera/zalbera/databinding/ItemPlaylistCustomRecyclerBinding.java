/*
 * Binds the item_playlist_custom_recycler layout, whose root is a LinearLayout, to three text
 * views, two image views and a nested LinearLayout. inflate produces the root and hands it to
 * bind. bind looks up the six views beneath the root in a fixed order: creator, image, infos, song
 * count, options, title. The first lookup that returns null stops binding and throws a
 * NullPointerException whose message is that view's resource name. As a result, a returned
 * instance always has all six fields non-null. The root is exposed only through getRoot, and no
 * field aliases it.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbera.zalbera.R;

public final class ItemPlaylistCustomRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemPlaylistCustomCreator;

  @NonNull
  public final ImageView itemPlaylistCustomImage;

  /**
   * A child container located by id, distinct from rootView.
   */
  @NonNull
  public final LinearLayout itemPlaylistCustomInfos;

  @NonNull
  public final TextView itemPlaylistCustomNbdsongs;

  @NonNull
  public final ImageView itemPlaylistCustomOptions;

  @NonNull
  public final TextView itemPlaylistCustomTitle;

  /**
   * Private, so instances come only from bind after every lookup has passed.
   */
  private ItemPlaylistCustomRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemPlaylistCustomCreator, @NonNull ImageView itemPlaylistCustomImage,
      @NonNull LinearLayout itemPlaylistCustomInfos, @NonNull TextView itemPlaylistCustomNbdsongs,
      @NonNull ImageView itemPlaylistCustomOptions, @NonNull TextView itemPlaylistCustomTitle) {
    this.rootView = rootView;
    this.itemPlaylistCustomCreator = itemPlaylistCustomCreator;
    this.itemPlaylistCustomImage = itemPlaylistCustomImage;
    this.itemPlaylistCustomInfos = itemPlaylistCustomInfos;
    this.itemPlaylistCustomNbdsongs = itemPlaylistCustomNbdsongs;
    this.itemPlaylistCustomOptions = itemPlaylistCustomOptions;
    this.itemPlaylistCustomTitle = itemPlaylistCustomTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistCustomRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistCustomRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater apply the parent's layout params;
    // attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.item_playlist_custom_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistCustomRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Every one of the six null checks exits through this label, and id at that moment is the view
    // that was missing.
    missingId: {
      // Order matters only for the error report: if both the creator and the title are missing,
      // the creator is checked first and is the one named.
      id = R.id.item_playlist_custom_creator;
      TextView itemPlaylistCustomCreator = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistCustomCreator == null) {
        break missingId;
      }

      id = R.id.item_playlist_custom_image;
      ImageView itemPlaylistCustomImage = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistCustomImage == null) {
        break missingId;
      }

      id = R.id.item_playlist_custom_infos;
      // Declared as LinearLayout; the lookup returns the view with this id cast to that type.
      LinearLayout itemPlaylistCustomInfos = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistCustomInfos == null) {
        break missingId;
      }

      id = R.id.item_playlist_custom_nbdsongs;
      TextView itemPlaylistCustomNbdsongs = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistCustomNbdsongs == null) {
        break missingId;
      }

      id = R.id.item_playlist_custom_options;
      ImageView itemPlaylistCustomOptions = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistCustomOptions == null) {
        break missingId;
      }

      id = R.id.item_playlist_custom_title;
      TextView itemPlaylistCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistCustomTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a LinearLayout throws ClassCastException
      // only after all six lookups succeed.
      return new ItemPlaylistCustomRecyclerBinding((LinearLayout) rootView,
          itemPlaylistCustomCreator, itemPlaylistCustomImage, itemPlaylistCustomInfos,
          itemPlaylistCustomNbdsongs, itemPlaylistCustomOptions, itemPlaylistCustomTitle);
    }
    // For example, if only the options icon is missing, the first three lookups pass, id is set to
    // item_playlist_custom_options, and that name is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
