/*
 * Wraps the activity_lauch_screen layout, whose only bound view is its ConstraintLayout root.
 * inflate builds that layout, and bind wraps it without any child lookups.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalbera.zalbera.R;

public final class ActivityLauchScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private ActivityLauchScreenBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLauchScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLauchScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lauch_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLauchScreenBinding bind(View rootView) {
    // With no children to look up, this null check is the only validation. A non-null root of
    // another View type fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityLauchScreenBinding((ConstraintLayout) rootView);
  }
}
