/*
 * Wraps the inflated premium tab, which has a LinearLayout root, and gives typed access to a
 * container, a subscribe button and a text view. inflate loads the layout and hands it to bind.
 * bind finds the three children in order and builds the binding only if all are present; otherwise
 * it throws with the name of the first absent id.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbera.zalbera.R;

public final class SettingsTabPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout PremiumGetPremium;

  @NonNull
  public final Button premiumSubscribeButton;

  @NonNull
  public final TextView premiumToCgv;

  /**
   * Reached only from bind, once the three children have been found.
   */
  private SettingsTabPremiumBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout PremiumGetPremium, @NonNull Button premiumSubscribeButton,
      @NonNull TextView premiumToCgv) {
    this.rootView = rootView;
    this.PremiumGetPremium = PremiumGetPremium;
    this.premiumSubscribeButton = premiumSubscribeButton;
    this.premiumToCgv = premiumToCgv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsTabPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until it is added to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTabPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false. If attachToParent is true, the view is added below, and a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.settings_tab_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsTabPremiumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups check PremiumGetPremium, then premium_subscribeButton, then premium_to_cgv. If
    // both the button and the text view are missing, only the button's id is reported.
    missingId: {
      id = R.id.PremiumGetPremium;
      LinearLayout PremiumGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (PremiumGetPremium == null) {
        break missingId;
      }

      id = R.id.premium_subscribeButton;
      Button premiumSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumSubscribeButton == null) {
        break missingId;
      }

      id = R.id.premium_to_cgv;
      TextView premiumToCgv = ViewBindings.findChildViewById(rootView, id);
      if (premiumToCgv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, but only after all three
      // lookups succeed.
      return new SettingsTabPremiumBinding((LinearLayout) rootView, PremiumGetPremium,
          premiumSubscribeButton, premiumToCgv);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
