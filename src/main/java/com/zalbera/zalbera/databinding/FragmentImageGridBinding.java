/*
 * Binds the image grid layout, a FrameLayout root holding a title TextView and a RecyclerView. The
 * inflate overloads inflate R.layout.fragment_image_grid and pass the root to bind, which finds
 * both children in turn and throws a NullPointerException naming the first one missing.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbera.zalbera.R;

public final class FragmentImageGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView imageGridListTitle;

  @NonNull
  public final RecyclerView imageGridRecycler;

  private FragmentImageGridBinding(@NonNull FrameLayout rootView,
      @NonNull TextView imageGridListTitle, @NonNull RecyclerView imageGridRecycler) {
    this.rootView = rootView;
    this.imageGridListTitle = imageGridListTitle;
    this.imageGridRecycler = imageGridRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true, the addView below attaches it and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_image_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageGridBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A failed lookup breaks past the return to the throw, where id is still the ID of the missing
    // view; if both views are absent, only image_grid_list_title is reported because it is looked
    // up first.
    missingId: {
      id = R.id.image_grid_list_title;
      TextView imageGridListTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageGridListTitle == null) {
        break missingId;
      }

      id = R.id.image_grid_recycler;
      RecyclerView imageGridRecycler = ViewBindings.findChildViewById(rootView, id);
      if (imageGridRecycler == null) {
        break missingId;
      }

      // The FrameLayout cast runs after both lookups pass and throws ClassCastException for a root
      // of another class.
      return new FragmentImageGridBinding((FrameLayout) rootView, imageGridListTitle,
          imageGridRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
