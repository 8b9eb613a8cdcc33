/*
 * Wraps an inflated layout whose root is a FrameLayout and exposes only that root, because no
 * child view is referenced. Both inflate overloads send the view through bind, which is the only
 * path to the private constructor.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbera.zalbera.R;

public final class PremiumArgumentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PremiumArgumentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumArgumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumArgumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.premium_argument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumArgumentBinding bind(@NonNull View rootView) {
    // The null check runs even though the parameter is @NonNull, because the annotation is not
    // enforced at run time. A root that is not a FrameLayout fails in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PremiumArgumentBinding((FrameLayout) rootView);
  }
}
