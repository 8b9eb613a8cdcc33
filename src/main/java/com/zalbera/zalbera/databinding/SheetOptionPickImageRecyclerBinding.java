/*
 * Wraps an inflated layout with a ConstraintLayout root and gives typed access to its one image
 * view. inflate loads the layout and passes it to bind, which finds the image view under the root.
 * bind then either builds the binding or throws a NullPointerException naming that id, so a
 * returned instance always holds the image view.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbera.zalbera.R;

public final class SheetOptionPickImageRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sheetOptionImageSelector;

  /**
   * Private, so instances come only from bind with a found image view.
   */
  private SheetOptionPickImageRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sheetOptionImageSelector) {
    this.rootView = rootView;
    this.sheetOptionImageSelector = sheetOptionImageSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetOptionPickImageRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params from the root's layout_ attributes are not produced until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetOptionPickImageRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true; the addView below does the attaching.
    // A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.sheet_option_pick_image_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetOptionPickImageRecyclerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.sheet_option_image_selector;
      ImageView sheetOptionImageSelector = ViewBindings.findChildViewById(rootView, id);
      if (sheetOptionImageSelector == null) {
        break missingId;
      }

      // The cast follows the lookup, so a root of another type throws ClassCastException only when
      // the image view is present.
      return new SheetOptionPickImageRecyclerBinding((ConstraintLayout) rootView,
          sheetOptionImageSelector);
    }
    // Only one id is tested, so the message can only name sheet_option_image_selector.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
