/*
 * Wraps an inflated layout with a ConstraintLayout root and gives typed access to its single
 * subscribe button. inflate loads the layout and calls bind. bind looks up the button under the
 * root and either builds the binding or throws with the missing id's name, so a returned instance
 * never holds a null button.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbera.zalbera.R;

public final class PremiumDialogReservedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button premiumDialogBtnReservedToPremiumSubscribe;

  private PremiumDialogReservedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button premiumDialogBtnReservedToPremiumSubscribe) {
    this.rootView = rootView;
    this.premiumDialogBtnReservedToPremiumSubscribe = premiumDialogBtnReservedToPremiumSubscribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumDialogReservedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumDialogReservedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, the explicit addView attaches the
    // view, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.premium_dialog_reserved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumDialogReservedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.premium_dialog_btn_reserved_to_premium_subscribe;
      Button premiumDialogBtnReservedToPremiumSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (premiumDialogBtnReservedToPremiumSubscribe == null) {
        break missingId;
      }

      // The cast runs only after the button is found, so a root of the wrong type throws
      // ClassCastException rather than the missing-view exception.
      return new PremiumDialogReservedBinding((ConstraintLayout) rootView,
          premiumDialogBtnReservedToPremiumSubscribe);
    }
    // Only one id is tested, so the message can only name
    // premium_dialog_btn_reserved_to_premium_subscribe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
