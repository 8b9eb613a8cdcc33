/*
 * Binds the activity_inside_app layout. Its RelativeLayout root must contain a FrameLayout
 * wrapper, a CoordinatorLayout, a BottomNavigationView and a second FrameLayout. inflate creates
 * the view tree and defers to bind, which resolves the four IDs in order and throws on the first
 * one not found.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalbera.zalbera.R;

public final class ActivityInsideAppBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout flWrapper;

  public final CoordinatorLayout insideAppCoordinator;

  public final BottomNavigationView navBar;

  /**
   * Unlike the other IDs in this file, this one is written in camel case, so the layout XML must
   * keep the spelling R.id.playerFragment.
   */
  public final FrameLayout playerFragment;

  private ActivityInsideAppBinding(RelativeLayout rootView,
      FrameLayout flWrapper, CoordinatorLayout insideAppCoordinator,
      BottomNavigationView navBar, FrameLayout playerFragment) {
    this.rootView = rootView;
    this.flWrapper = flWrapper;
    this.insideAppCoordinator = insideAppCoordinator;
    this.navBar = navBar;
    this.playerFragment = playerFragment;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityInsideAppBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityInsideAppBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the same root can be bound whether or not a parent is given.
    // addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_inside_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityInsideAppBinding bind(View rootView) {
    int id;
    // On success, the return inside this block skips the error path below. Any null lookup breaks
    // out with id set to that view's ID.
    missingId: {
      id = R.id.fl_wrapper;
      FrameLayout flWrapper = ViewBindings.findChildViewById(rootView, id);
      if (flWrapper == null) {
        break missingId;
      }

      id = R.id.inside_app_coordinator;
      CoordinatorLayout insideAppCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (insideAppCoordinator == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      BottomNavigationView navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.playerFragment;
      FrameLayout playerFragment = ViewBindings.findChildViewById(rootView, id);
      if (playerFragment == null) {
        break missingId;
      }

      return new ActivityInsideAppBinding((RelativeLayout) rootView, flWrapper,
          insideAppCoordinator, navBar, playerFragment);
    }
    // The message carries the resource name rather than the raw integer, so the missing view can
    // be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
