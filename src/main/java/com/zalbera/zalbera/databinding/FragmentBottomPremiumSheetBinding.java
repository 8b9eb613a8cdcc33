/*
 * Binds the premium bottom sheet: a RelativeLayout root with an action LinearLayout, close and
 * logo ImageViews, a subscribe Button and an included section that gets its own
 * PremiumArgumentBinding. bind looks up each id in order. For the included section it finds a
 * plain View, delegates to PremiumArgumentBinding.bind and stores the nested binding instead of
 * the view. An instance is built only after all five lookups succeed; otherwise a
 * NullPointerException names the first missing id.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbera.zalbera.R;

public final class FragmentBottomPremiumSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout premiumDialogAction;

  @NonNull
  public final ImageView premiumDialogClose;

  @NonNull
  public final ImageView premiumDialogLogo;

  /**
   * Holds a nested binding rather than a view, so the included section's children are reached
   * through this field instead of being looked up again.
   */
  @NonNull
  public final PremiumArgumentBinding premiumDialogPoints;

  @NonNull
  public final Button premiumDialogSubscribeButton;

  private FragmentBottomPremiumSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout premiumDialogAction, @NonNull ImageView premiumDialogClose,
      @NonNull ImageView premiumDialogLogo, @NonNull PremiumArgumentBinding premiumDialogPoints,
      @NonNull Button premiumDialogSubscribeButton) {
    this.rootView = rootView;
    this.premiumDialogAction = premiumDialogAction;
    this.premiumDialogClose = premiumDialogClose;
    this.premiumDialogLogo = premiumDialogLogo;
    this.premiumDialogPoints = premiumDialogPoints;
    this.premiumDialogSubscribeButton = premiumDialogSubscribeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomPremiumSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other inflate overloads, a true attachToParent needs a non-null parent, and the tree
   * is attached before binding.
   */
  @NonNull
  public static FragmentBottomPremiumSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_premium_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomPremiumSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.premium_dialog_action;
      LinearLayout premiumDialogAction = ViewBindings.findChildViewById(rootView, id);
      if (premiumDialogAction == null) {
        break missingId;
      }

      id = R.id.premium_dialog_close;
      ImageView premiumDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (premiumDialogClose == null) {
        break missingId;
      }

      id = R.id.premium_dialog_logo;
      ImageView premiumDialogLogo = ViewBindings.findChildViewById(rootView, id);
      if (premiumDialogLogo == null) {
        break missingId;
      }

      id = R.id.premium_dialog_points;
      // Typed as plain View because it is only handed to the nested bind below and never stored
      // itself.
      View premiumDialogPoints = ViewBindings.findChildViewById(rootView, id);
      if (premiumDialogPoints == null) {
        break missingId;
      }
      // Runs before the subscribe button lookup, so anything this nested bind throws surfaces
      // before a missing subscribe button would be reported.
      PremiumArgumentBinding binding_premiumDialogPoints =
          PremiumArgumentBinding.bind(premiumDialogPoints);

      id = R.id.premium_dialog_subscribe_button;
      Button premiumDialogSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumDialogSubscribeButton == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; the nested binding, not the raw view, is passed
      // for premiumDialogPoints.
      return new FragmentBottomPremiumSheetBinding((RelativeLayout) rootView, premiumDialogAction,
          premiumDialogClose, premiumDialogLogo, binding_premiumDialogPoints,
          premiumDialogSubscribeButton);
    }
    // For example, a missing close icon gives a message ending in
    // com.zalbera.zalbera:id/premium_dialog_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
