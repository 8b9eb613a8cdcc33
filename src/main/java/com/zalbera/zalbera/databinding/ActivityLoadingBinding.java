/*
 * Binds the activity_loading layout: an ImageView logo and an included spinner layout. The spinner
 * is exposed as its own SpinnerBinding rather than a plain view. bind finds both by ID, passes the
 * spinner's root to SpinnerBinding.bind, and throws naming the first ID that is missing.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbera.zalbera.R;

public final class ActivityLoadingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the included layout's root, so the spinner's inner views are
   * reached through this field rather than through ActivityLoadingBinding.
   */
  public final SpinnerBinding loadinSpinner;

  public final ImageView loadingLogo;

  private ActivityLoadingBinding(ConstraintLayout rootView,
      SpinnerBinding loadinSpinner, ImageView loadingLogo) {
    this.rootView = rootView;
    this.loadinSpinner = loadinSpinner;
    this.loadingLogo = loadingLogo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoadingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.loadin_spinner;
      // Looked up as a plain View because the include is found by its root's ID.
      // SpinnerBinding.bind then resolves the children of that included layout.
      View loadinSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadinSpinner == null) {
        break missingId;
      }
      // This runs before loading_logo is checked, so a problem inside the spinner layout surfaces
      // before a missing logo does.
      SpinnerBinding binding_loadinSpinner = SpinnerBinding.bind(loadinSpinner);

      id = R.id.loading_logo;
      ImageView loadingLogo = ViewBindings.findChildViewById(rootView, id);
      if (loadingLogo == null) {
        break missingId;
      }

      return new ActivityLoadingBinding((ConstraintLayout) rootView, binding_loadinSpinner,
          loadingLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
