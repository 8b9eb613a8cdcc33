package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbera.zalbera.R;

public final class ItemExplorerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemExplorerItem;

  @NonNull
  public final TextView itemExplorerTitle;

  private ItemExplorerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemExplorerItem, @NonNull TextView itemExplorerTitle) {
    this.rootView = rootView;
    this.itemExplorerItem = itemExplorerItem;
    this.itemExplorerTitle = itemExplorerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExplorerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it; the
    // inflater itself never attaches.
    View root = inflater.inflate(R.layout.item_explorer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExplorerBinding bind(@NonNull View rootView) {
    // The item field is the root itself, cast without any search, so it and getRoot are the same
    // object. findChildViewById looks only below the root and could not return it.
    ConstraintLayout itemExplorerItem = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.item_explorer_title;
      TextView itemExplorerTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemExplorerTitle == null) {
        break missingId;
      }

      // Both the root and item arguments are the same view, so a root that is not a
      // ConstraintLayout fails the earlier cast first.
      return new ItemExplorerBinding((ConstraintLayout) rootView, itemExplorerItem, itemExplorerTitle
         );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
