/*
 * Binds the onboarding layout, rooted at a FrameLayout, to fields for its images, its title and
 * subtitle text, and two containers. inflate builds R.layout.fragment_on_boarding and passes the
 * root to bind. bind checks the six ids in order and either returns a binding whose fields are all
 * non-null or throws with the first missing id's name.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbera.zalbera.R;

/**
 * Immutable holder of the root and six required views, created only by bind.
 */
public final class FragmentOnBoardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView onBoardingImages;

  @NonNull
  public final ImageView onBoardingLogo;

  @NonNull
  public final TextView onBoardingSubtitle;

  @NonNull
  public final TextView onBoardingTitle;

  /**
   * Declared as ConstraintLayout, so the view at onboarding_info_background_image must be that
   * class or bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout onboardingInfoBackgroundImage;

  @NonNull
  public final LinearLayout onboardingTextArguement;

  /**
   * Private, so every instance comes from bind with already-checked, non-null views.
   */
  private FragmentOnBoardingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView onBoardingImages, @NonNull ImageView onBoardingLogo,
      @NonNull TextView onBoardingSubtitle, @NonNull TextView onBoardingTitle,
      @NonNull ConstraintLayout onboardingInfoBackgroundImage,
      @NonNull LinearLayout onboardingTextArguement) {
    this.rootView = rootView;
    this.onBoardingImages = onBoardingImages;
    this.onBoardingLogo = onBoardingLogo;
    this.onBoardingSubtitle = onBoardingSubtitle;
    this.onBoardingTitle = onBoardingTitle;
    this.onboardingInfoBackgroundImage = onboardingInfoBackgroundImage;
    this.onboardingTextArguement = onboardingTextArguement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; the optional addView afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The ids mix onBoarding_, on_boarding_ and onboarding_ prefixes, and each field name
    // camel-cases its id exactly. For example, onBoarding_images maps to onBoardingImages and
    // on_boarding_logo maps to onBoardingLogo.
    missingId: {
      id = R.id.onBoarding_images;
      ImageView onBoardingImages = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingImages == null) {
        break missingId;
      }

      id = R.id.on_boarding_logo;
      ImageView onBoardingLogo = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingLogo == null) {
        break missingId;
      }

      id = R.id.on_boarding_subtitle;
      TextView onBoardingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingSubtitle == null) {
        break missingId;
      }

      id = R.id.on_boarding_title;
      TextView onBoardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingTitle == null) {
        break missingId;
      }

      id = R.id.onboarding_info_background_image;
      ConstraintLayout onboardingInfoBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingInfoBackgroundImage == null) {
        break missingId;
      }

      id = R.id.onboarding_text_arguement;
      LinearLayout onboardingTextArguement = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTextArguement == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all six lookups pass, so a root of another class
      // fails here with ClassCastException.
      return new FragmentOnBoardingBinding((FrameLayout) rootView, onBoardingImages, onBoardingLogo,
          onBoardingSubtitle, onBoardingTitle, onboardingInfoBackgroundImage,
          onboardingTextArguement);
    }
    // Names the first missing id, for example "com.zalbera.zalbera:id/on_boarding_logo".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id naming the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
