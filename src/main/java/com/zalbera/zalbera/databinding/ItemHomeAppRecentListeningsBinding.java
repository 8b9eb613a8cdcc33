/*
 * Binds the item_home_app_recent_listenings layout to typed view fields. Callers either inflate
 * the layout, which then binds, or bind a view that was already inflated. bind looks up the image
 * and then the title beneath the root, and reuses the root itself as the wrapper, so rootView and
 * itemHomeAppRecentListeningWrapper hold the same ConstraintLayout. If a lookup finds nothing, the
 * resource name of that id goes into a NullPointerException, so no instance is ever built with a
 * missing view.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbera.zalbera.R;

public final class ItemHomeAppRecentListeningsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemHomeAppRecentListeningImage;

  @NonNull
  public final TextView itemHomeAppRecentListeningTitle;

  /**
   * Same object as rootView; bind takes it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout itemHomeAppRecentListeningWrapper;

  private ItemHomeAppRecentListeningsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemHomeAppRecentListeningImage,
      @NonNull TextView itemHomeAppRecentListeningTitle,
      @NonNull ConstraintLayout itemHomeAppRecentListeningWrapper) {
    this.rootView = rootView;
    this.itemHomeAppRecentListeningImage = itemHomeAppRecentListeningImage;
    this.itemHomeAppRecentListeningTitle = itemHomeAppRecentListeningTitle;
    this.itemHomeAppRecentListeningWrapper = itemHomeAppRecentListeningWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAppRecentListeningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAppRecentListeningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it; attaching is
    // left to the next step, so the root is added to the parent at most once.
    View root = inflater.inflate(R.layout.item_home_app_recent_listenings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAppRecentListeningsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the view that was missing;
    // reaching the return means every required view was found.
    missingId: {
      id = R.id.item_home_app_recent_listening_image;
      ImageView itemHomeAppRecentListeningImage = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeAppRecentListeningImage == null) {
        break missingId;
      }

      id = R.id.item_home_app_recent_listening_title;
      TextView itemHomeAppRecentListeningTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeAppRecentListeningTitle == null) {
        break missingId;
      }

      // Cast instead of searched, because findChildViewById looks only among the root's
      // descendants and would never match the root's own id. A root that is not a ConstraintLayout
      // fails here with a ClassCastException.
      ConstraintLayout itemHomeAppRecentListeningWrapper = (ConstraintLayout) rootView;

      return new ItemHomeAppRecentListeningsBinding((ConstraintLayout) rootView,
          itemHomeAppRecentListeningImage, itemHomeAppRecentListeningTitle,
          itemHomeAppRecentListeningWrapper);
    }
    // Reached only through a break; for example, a missing title leaves id at the title's id, and
    // the message then carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
