/*
 * Wraps an inflated layout with a LinearLayout root and no referenced children, so getRoot is its
 * only accessor. Both inflate overloads end in bind, which checks and casts the root before
 * calling the private constructor.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbera.zalbera.R;

public final class PremiumArgumentPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PremiumArgumentPointBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumArgumentPointBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's own layout_ attributes are not applied until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumArgumentPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.premium_argument_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumArgumentPointBinding bind(@NonNull View rootView) {
    // Stops a null view before it reaches the cast. A root that is not a LinearLayout throws
    // ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PremiumArgumentPointBinding((LinearLayout) rootView);
  }
}
