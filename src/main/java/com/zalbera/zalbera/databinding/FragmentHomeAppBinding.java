/*
 * Binds the home screen layout so callers get typed access to its premium box, texts, scroll view
 * and two RecyclerViews. Either inflate overload inflates R.layout.fragment_home_app and passes
 * the root to bind. bind resolves eight child views in a fixed order and constructs the binding
 * only when none is null; otherwise it throws a NullPointerException carrying the resource name of
 * the first missing ID. The root must be a FrameLayout.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbera.zalbera.R;

/**
 * Holds only final view references, set once by the constructor, with no other state.
 */
public final class FragmentHomeAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView homeAppPremium;

  @NonNull
  public final RelativeLayout homeAppPremiumBox;

  @NonNull
  public final TextView homeAppPremiumSubmessage;

  @NonNull
  public final TextView homeAppPseudo;

  @NonNull
  public final RecyclerView homeAppRecentListeningRecycler;

  @NonNull
  public final NestedScrollView homeAppScrollview;

  @NonNull
  public final TextView homeAppSeeAllRecent;

  @NonNull
  public final RecyclerView homeRecyclerWall;

  /**
   * Reachable only from bind, which checks each argument against null first. homeAppPremium,
   * homeAppPremiumSubmessage, homeAppPseudo and homeAppSeeAllRecent are all TextViews, so their
   * order here must match the call in bind or the fields would silently point at the wrong views.
   */
  private FragmentHomeAppBinding(@NonNull FrameLayout rootView, @NonNull TextView homeAppPremium,
      @NonNull RelativeLayout homeAppPremiumBox, @NonNull TextView homeAppPremiumSubmessage,
      @NonNull TextView homeAppPseudo, @NonNull RecyclerView homeAppRecentListeningRecycler,
      @NonNull NestedScrollView homeAppScrollview, @NonNull TextView homeAppSeeAllRecent,
      @NonNull RecyclerView homeRecyclerWall) {
    this.rootView = rootView;
    this.homeAppPremium = homeAppPremium;
    this.homeAppPremiumBox = homeAppPremiumBox;
    this.homeAppPremiumSubmessage = homeAppPremiumSubmessage;
    this.homeAppPseudo = homeAppPseudo;
    this.homeAppRecentListeningRecycler = homeAppRecentListeningRecycler;
    this.homeAppScrollview = homeAppScrollview;
    this.homeAppSeeAllRecent = homeAppSeeAllRecent;
    this.homeRecyclerWall = homeRecyclerWall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAppBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither given a parent's layout params nor attached; adding it to a hierarchy is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only shapes the root's layout params, and addView attaches
    // it afterwards, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_home_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAppBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A null lookup breaks out of this block past the return, leaving id set to the ID that was
    // not found.
    missingId: {
      id = R.id.home_app_premium;
      // The assignment casts the generic result, so a view with this ID that is not a TextView
      // throws ClassCastException here rather than being reported as missing.
      TextView homeAppPremium = ViewBindings.findChildViewById(rootView, id);
      if (homeAppPremium == null) {
        break missingId;
      }

      id = R.id.home_app_premium_box;
      RelativeLayout homeAppPremiumBox = ViewBindings.findChildViewById(rootView, id);
      if (homeAppPremiumBox == null) {
        break missingId;
      }

      id = R.id.home_app_premium_submessage;
      TextView homeAppPremiumSubmessage = ViewBindings.findChildViewById(rootView, id);
      if (homeAppPremiumSubmessage == null) {
        break missingId;
      }

      id = R.id.home_app_pseudo;
      TextView homeAppPseudo = ViewBindings.findChildViewById(rootView, id);
      if (homeAppPseudo == null) {
        break missingId;
      }

      // Lookups run in this order, so if both this recycler and home_recycler_wall are absent,
      // only this one is named in the message.
      id = R.id.home_app_recent_listening_recycler;
      RecyclerView homeAppRecentListeningRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeAppRecentListeningRecycler == null) {
        break missingId;
      }

      id = R.id.home_app_scrollview;
      NestedScrollView homeAppScrollview = ViewBindings.findChildViewById(rootView, id);
      if (homeAppScrollview == null) {
        break missingId;
      }

      id = R.id.home_app_see_all_recent;
      TextView homeAppSeeAllRecent = ViewBindings.findChildViewById(rootView, id);
      if (homeAppSeeAllRecent == null) {
        break missingId;
      }

      id = R.id.home_recycler_wall;
      RecyclerView homeRecyclerWall = ViewBindings.findChildViewById(rootView, id);
      if (homeRecyclerWall == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only after all eight lookups succeed; a root of another
      // class throws ClassCastException here.
      return new FragmentHomeAppBinding((FrameLayout) rootView, homeAppPremium, homeAppPremiumBox,
          homeAppPremiumSubmessage, homeAppPseudo, homeAppRecentListeningRecycler,
          homeAppScrollview, homeAppSeeAllRecent, homeRecyclerWall);
    }
    // Example message: "Missing required view with ID: com.zalbera.zalbera:id/home_recycler_wall".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
