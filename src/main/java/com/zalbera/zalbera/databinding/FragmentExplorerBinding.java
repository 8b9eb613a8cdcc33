/*
 * Binds the explorer layout: either inflate overload inflates R.layout.fragment_explorer and hands
 * the root to bind. bind looks up three RecyclerViews and a SearchView in turn and builds the
 * binding only if all four are found. The first missing ID ends the lookups and is reported
 * through a NullPointerException.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbera.zalbera.R;

public final class FragmentExplorerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView explorerGridCdlr;

  @NonNull
  public final RecyclerView explorerGridLevel;

  @NonNull
  public final RecyclerView explorerGridSubject;

  @NonNull
  public final SearchView explorerSearchView;

  private FragmentExplorerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView explorerGridCdlr, @NonNull RecyclerView explorerGridLevel,
      @NonNull RecyclerView explorerGridSubject, @NonNull SearchView explorerSearchView) {
    this.rootView = rootView;
    this.explorerGridCdlr = explorerGridCdlr;
    this.explorerGridLevel = explorerGridLevel;
    this.explorerGridSubject = explorerGridSubject;
    this.explorerSearchView = explorerSearchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExplorerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller must place getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true; the addView below attaches
    // it and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.fragment_explorer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExplorerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Every break skips the return and lands on the throw below, with id naming the lookup that
    // failed.
    missingId: {
      // The three grids share the RecyclerView type, so only the argument order in the constructor
      // call, not the type, decides which field receives which view.
      id = R.id.explorer_grid_cdlr;
      RecyclerView explorerGridCdlr = ViewBindings.findChildViewById(rootView, id);
      if (explorerGridCdlr == null) {
        break missingId;
      }

      id = R.id.explorer_grid_level;
      RecyclerView explorerGridLevel = ViewBindings.findChildViewById(rootView, id);
      if (explorerGridLevel == null) {
        break missingId;
      }

      id = R.id.explorer_grid_subject;
      RecyclerView explorerGridSubject = ViewBindings.findChildViewById(rootView, id);
      if (explorerGridSubject == null) {
        break missingId;
      }

      id = R.id.explorer_searchView;
      SearchView explorerSearchView = ViewBindings.findChildViewById(rootView, id);
      if (explorerSearchView == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root is another class, after all
      // four lookups have passed.
      return new FragmentExplorerBinding((LinearLayout) rootView, explorerGridCdlr,
          explorerGridLevel, explorerGridSubject, explorerSearchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
