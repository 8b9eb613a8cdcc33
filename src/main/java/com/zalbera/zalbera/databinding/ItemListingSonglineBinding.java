/*
 * Binds the item_listing_songline layout, whose root is a LinearLayout, to two image views, a
 * nested LinearLayout and two text views. Unlike bindings that reuse the root as a wrapper, every
 * exposed view except the root comes from a lookup beneath it. The lookups run in a fixed order:
 * more icon, image, song info, subject level, title. The first that returns null aborts with a
 * NullPointerException carrying that view's resource name. inflate is just a way to produce the
 * root before the same bind step.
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

public final class ItemListingSonglineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listingItemIcMore;

  @NonNull
  public final ImageView listingItemImage;

  /**
   * A child container found by id, not the root; it is distinct from rootView.
   */
  @NonNull
  public final LinearLayout listingItemSongInfo;

  @NonNull
  public final TextView listingItemSongSubjectLevel;

  @NonNull
  public final TextView listingItemSongTitle;

  private ItemListingSonglineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView listingItemIcMore, @NonNull ImageView listingItemImage,
      @NonNull LinearLayout listingItemSongInfo, @NonNull TextView listingItemSongSubjectLevel,
      @NonNull TextView listingItemSongTitle) {
    this.rootView = rootView;
    this.listingItemIcMore = listingItemIcMore;
    this.listingItemImage = listingItemImage;
    this.listingItemSongInfo = listingItemSongInfo;
    this.listingItemSongSubjectLevel = listingItemSongSubjectLevel;
    this.listingItemSongTitle = listingItemSongTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListingSonglineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListingSonglineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so attaching happens only through the explicit addView,
    // while the parent still shapes the layout params.
    View root = inflater.inflate(R.layout.item_listing_songline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListingSonglineBinding bind(@NonNull View rootView) {
    int id;
    // All five null checks share this block as their exit; the variable id records which lookup
    // ran last, and after a break that is the one that failed.
    missingId: {
      id = R.id.listing_item_ic_more;
      ImageView listingItemIcMore = ViewBindings.findChildViewById(rootView, id);
      if (listingItemIcMore == null) {
        break missingId;
      }

      id = R.id.listing_item_image;
      ImageView listingItemImage = ViewBindings.findChildViewById(rootView, id);
      if (listingItemImage == null) {
        break missingId;
      }

      id = R.id.listing_item_song_info;
      // Typed as LinearLayout on the assumption that the view with this id is one;
      // findChildViewById returns it cast to the declared type.
      LinearLayout listingItemSongInfo = ViewBindings.findChildViewById(rootView, id);
      if (listingItemSongInfo == null) {
        break missingId;
      }

      id = R.id.listing_item_songSubjectLevel;
      TextView listingItemSongSubjectLevel = ViewBindings.findChildViewById(rootView, id);
      if (listingItemSongSubjectLevel == null) {
        break missingId;
      }

      id = R.id.listing_item_songTitle;
      TextView listingItemSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (listingItemSongTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // after all five lookups have already succeeded.
      return new ItemListingSonglineBinding((LinearLayout) rootView, listingItemIcMore,
          listingItemImage, listingItemSongInfo, listingItemSongSubjectLevel, listingItemSongTitle);
    }
    // Only a break reaches this point; for instance, if the title alone is missing, the four
    // earlier checks pass and the message names the title's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
