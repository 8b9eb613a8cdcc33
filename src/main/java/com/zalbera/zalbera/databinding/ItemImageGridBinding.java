/*
 * Binds the item_image_grid layout to one image, one text view and the ConstraintLayout root,
 * which is exposed a second time as itemWrapperGrid. inflate always ends in bind, which searches
 * for the image and then the text beneath the root and throws a NullPointerException naming the
 * first one it cannot find.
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

public final class ItemImageGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemImageGrid;

  @NonNull
  public final TextView itemTextGrid;

  /**
   * Same instance as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout itemWrapperGrid;

  private ItemImageGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemImageGrid, @NonNull TextView itemTextGrid,
      @NonNull ConstraintLayout itemWrapperGrid) {
    this.rootView = rootView;
    this.itemImageGrid = itemImageGrid;
    this.itemTextGrid = itemTextGrid;
    this.itemWrapperGrid = itemWrapperGrid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; whether the view is attached is decided by
    // attachToParent just after.
    View root = inflater.inflate(R.layout.item_image_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageGridBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps out of this block, leaving id set to the view that was not found, for
    // the error message below.
    missingId: {
      id = R.id.item_image_grid;
      ImageView itemImageGrid = ViewBindings.findChildViewById(rootView, id);
      if (itemImageGrid == null) {
        break missingId;
      }

      id = R.id.item_text_grid;
      TextView itemTextGrid = ViewBindings.findChildViewById(rootView, id);
      if (itemTextGrid == null) {
        break missingId;
      }

      // The root is reused rather than searched for, since the child search skips the root; this
      // cast and the one in the constructor call are of the same object.
      ConstraintLayout itemWrapperGrid = (ConstraintLayout) rootView;

      return new ItemImageGridBinding((ConstraintLayout) rootView, itemImageGrid, itemTextGrid,
          itemWrapperGrid);
    }
    // For example, if the text view is missing, id is the text view's id when control arrives
    // here, and its resource name is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
