/*
 * Binds the item_onboardingform_grid layout to its ConstraintLayout root and one text view. bind
 * performs a single lookup for the text beneath the root. It throws a NullPointerException with
 * that id's resource name when the text view is absent.
 */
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

public final class ItemOnboardingformGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found beneath the root by id; it is never the root itself.
   */
  @NonNull
  public final TextView onBoardingItemText;

  private ItemOnboardingformGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView onBoardingItemText) {
    this.rootView = rootView;
    this.onBoardingItemText = onBoardingItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingformGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingformGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attaching is done by hand below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_onboardingform_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingformGridBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break can only mean the text view is missing, so id at the throw is
    // always on_boarding_item_text.
    missingId: {
      id = R.id.on_boarding_item_text;
      TextView onBoardingItemText = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingItemText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after the lookup has succeeded; another
      // root type throws ClassCastException.
      return new ItemOnboardingformGridBinding((ConstraintLayout) rootView, onBoardingItemText);
    }
    // getResourceName converts the numeric id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
