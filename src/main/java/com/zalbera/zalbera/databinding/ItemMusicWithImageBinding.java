/*
 * Binds the item_music_with_image layout, whose root is a LinearLayout, to an image and a title.
 * The same root is exposed again as itemMusicImageWrapper. bind finds the image first and then the
 * title among the root's descendants. It throws a NullPointerException naming the first one
 * missing, so callers either get every field set or an exception.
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

public final class ItemMusicWithImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemMusicImageImage;

  @NonNull
  public final TextView itemMusicImageTitle;

  /**
   * Not a separate view: it holds the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout itemMusicImageWrapper;

  private ItemMusicWithImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemMusicImageImage, @NonNull TextView itemMusicImageTitle,
      @NonNull LinearLayout itemMusicImageWrapper) {
    this.rootView = rootView;
    this.itemMusicImageImage = itemMusicImageImage;
    this.itemMusicImageTitle = itemMusicImageTitle;
    this.itemMusicImageWrapper = itemMusicImageWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the layout params match the parent,
    // while the attach decision stays with attachToParent.
    View root = inflater.inflate(R.layout.item_music_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicWithImageBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check skips the return and leaves id pointing at the view that could
    // not be found.
    missingId: {
      id = R.id.item_music_image_image;
      ImageView itemMusicImageImage = ViewBindings.findChildViewById(rootView, id);
      if (itemMusicImageImage == null) {
        break missingId;
      }

      id = R.id.item_music_image_title;
      TextView itemMusicImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMusicImageTitle == null) {
        break missingId;
      }

      // Taken by cast because the child search never examines the root's own id; a root of another
      // type throws ClassCastException here.
      LinearLayout itemMusicImageWrapper = (LinearLayout) rootView;

      return new ItemMusicWithImageBinding((LinearLayout) rootView, itemMusicImageImage,
          itemMusicImageTitle, itemMusicImageWrapper);
    }
    // If the image is absent, id is still the image id here, so the exception names that resource
    // even when the title would have been missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
