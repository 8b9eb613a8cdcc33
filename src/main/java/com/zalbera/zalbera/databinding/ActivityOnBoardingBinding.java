/*
 * Wraps the onboarding screen's layout. inflate builds the view tree and hands its root to bind,
 * which looks up seven required child views by id and stores them, with the ConstraintLayout root,
 * in final fields. Callers can either inflate a fresh tree or pass an existing root to bind, and
 * both paths end in the private constructor, so an instance exists only once every view has been
 * found. A missing view stops binding with a NullPointerException naming the first absent id.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalbera.zalbera.R;

public final class ActivityOnBoardingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the root already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields are final and set only by the constructor, which bind calls after every
   * lookup succeeded, so none of them is null on a returned instance.
   */
  @NonNull
  public final Button onBoardingGetStarted;

  @NonNull
  public final ImageView onBoardingInitialCircle;

  @NonNull
  public final ImageView onBoardingLastCircle;

  @NonNull
  public final LinearLayout onBoardingMarkerContainer;

  @NonNull
  public final ImageView onBoardingMiddleCircle;

  @NonNull
  public final ImageView onBoardingThirdCircle;

  @NonNull
  public final ViewPager2 onBoardingViewPager;

  private ActivityOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button onBoardingGetStarted, @NonNull ImageView onBoardingInitialCircle,
      @NonNull ImageView onBoardingLastCircle, @NonNull LinearLayout onBoardingMarkerContainer,
      @NonNull ImageView onBoardingMiddleCircle, @NonNull ImageView onBoardingThirdCircle,
      @NonNull ViewPager2 onBoardingViewPager) {
    this.rootView = rootView;
    this.onBoardingGetStarted = onBoardingGetStarted;
    this.onBoardingInitialCircle = onBoardingInitialCircle;
    this.onBoardingLastCircle = onBoardingLastCircle;
    this.onBoardingMarkerContainer = onBoardingMarkerContainer;
    this.onBoardingMiddleCircle = onBoardingMiddleCircle;
    this.onBoardingThirdCircle = onBoardingThirdCircle;
    this.onBoardingViewPager = onBoardingViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no parent-derived layout params and stays detached from
   * any hierarchy.
   */
  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params that suit the parent,
    // while the flag below controls attachment; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.on_boarding_getStarted;
      Button onBoardingGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingGetStarted == null) {
        break missingId;
      }

      id = R.id.on_boarding_initial_circle;
      ImageView onBoardingInitialCircle = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingInitialCircle == null) {
        break missingId;
      }

      id = R.id.on_boarding_last_circle;
      ImageView onBoardingLastCircle = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingLastCircle == null) {
        break missingId;
      }

      id = R.id.on_boarding_marker_container;
      LinearLayout onBoardingMarkerContainer = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingMarkerContainer == null) {
        break missingId;
      }

      id = R.id.on_boarding_middle_circle;
      ImageView onBoardingMiddleCircle = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingMiddleCircle == null) {
        break missingId;
      }

      id = R.id.on_boarding_third_circle;
      ImageView onBoardingThirdCircle = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingThirdCircle == null) {
        break missingId;
      }

      id = R.id.on_boarding_view_pager;
      ViewPager2 onBoardingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingViewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityOnBoardingBinding((ConstraintLayout) rootView, onBoardingGetStarted,
          onBoardingInitialCircle, onBoardingLastCircle, onBoardingMarkerContainer,
          onBoardingMiddleCircle, onBoardingThirdCircle, onBoardingViewPager);
    }
    // Reached only through a break, with id holding the first lookup that failed, so later views
    // are never checked; the name reads like com.zalbera.zalbera:id/on_boarding_getStarted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
