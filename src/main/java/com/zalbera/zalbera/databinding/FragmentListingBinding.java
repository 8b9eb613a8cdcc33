/*
 * Binds the listing layout: a FrameLayout root with a header wrapper, a search bar wrapper holding
 * a SearchView, a song RecyclerView and a title TextView. Either inflate overload inflates
 * R.layout.fragment_listing and hands the root to bind. bind finds the five children in a fixed
 * order and builds the binding only if all are present; the first missing one is reported by
 * resource name in a NullPointerException.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbera.zalbera.R;

public final class FragmentListingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout listingHeaderWrapper;

  @NonNull
  public final LinearLayout listingSearchBarWrapper;

  @NonNull
  public final SearchView listingSearchView;

  @NonNull
  public final RecyclerView listingSongRecyclerView;

  @NonNull
  public final TextView listingTextviewListTitle;

  private FragmentListingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout listingHeaderWrapper, @NonNull LinearLayout listingSearchBarWrapper,
      @NonNull SearchView listingSearchView, @NonNull RecyclerView listingSongRecyclerView,
      @NonNull TextView listingTextviewListTitle) {
    this.rootView = rootView;
    this.listingHeaderWrapper = listingHeaderWrapper;
    this.listingSearchBarWrapper = listingSearchBarWrapper;
    this.listingSearchView = listingSearchView;
    this.listingSongRecyclerView = listingSongRecyclerView;
    this.listingTextviewListTitle = listingTextviewListTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListingBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and no attach, so the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false; the addView below performs the attach, and a null
    // parent combined with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentListingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each null check breaks out of this labeled block past the return, reaching the throw with id
    // set to the failed lookup.
    missingId: {
      id = R.id.listing_header_wrapper;
      LinearLayout listingHeaderWrapper = ViewBindings.findChildViewById(rootView, id);
      if (listingHeaderWrapper == null) {
        break missingId;
      }

      // Both wrappers are LinearLayouts, so the constructor call must keep listingHeaderWrapper
      // before listingSearchBarWrapper; swapping them would compile and bind each field to the
      // other view.
      id = R.id.listing_searchBar_wrapper;
      LinearLayout listingSearchBarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (listingSearchBarWrapper == null) {
        break missingId;
      }

      id = R.id.listing_searchView;
      SearchView listingSearchView = ViewBindings.findChildViewById(rootView, id);
      if (listingSearchView == null) {
        break missingId;
      }

      id = R.id.listing_songRecyclerView;
      // The typed assignment casts the lookup result, so a view with this ID of another class
      // throws ClassCastException instead of being reported as missing.
      RecyclerView listingSongRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listingSongRecyclerView == null) {
        break missingId;
      }

      id = R.id.listing_textview_listTitle;
      TextView listingTextviewListTitle = ViewBindings.findChildViewById(rootView, id);
      if (listingTextviewListTitle == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only after all five lookups succeed and fails with
      // ClassCastException for a root of another class.
      return new FragmentListingBinding((FrameLayout) rootView, listingHeaderWrapper,
          listingSearchBarWrapper, listingSearchView, listingSongRecyclerView,
          listingTextviewListTitle);
    }
    // For example, an absent search view produces "Missing required view with ID:
    // com.zalbera.zalbera:id/listing_searchView".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order appears in the message, even when several views
    // are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
