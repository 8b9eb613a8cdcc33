/*
 * Wraps the inflated contact section, which has a LinearLayout root. It exposes three LinearLayout
 * containers, two LottieAnimationView views and four buttons, one Button and three ImageButtons.
 * Either inflate overload passes the new root to bind, which looks up all nine children in a fixed
 * order before calling the private constructor. Callers therefore get either a binding with every
 * field set or a NullPointerException that names the first absent id.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalbera.zalbera.R;

public final class SettingsTabInfosContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name follows the id it is found by, R.id.PremiumContact, so it starts with a capital
   * letter unlike the other fields.
   */
  @NonNull
  public final LinearLayout PremiumContact;

  @NonNull
  public final Button premimPasscultureButton;

  @NonNull
  public final ImageButton premiumInstaButton;

  /**
   * Typed as LottieAnimationView rather than a plain button, so callers can reach its animation
   * methods without casting.
   */
  @NonNull
  public final LottieAnimationView premiumMailBtn;

  @NonNull
  public final LottieAnimationView premiumSmsBtn;

  @NonNull
  public final ImageButton premiumTiktokButton;

  @NonNull
  public final LinearLayout premiumToPassCulture;

  @NonNull
  public final LinearLayout premiumToSocial;

  @NonNull
  public final ImageButton premiumTwitterButton;

  /**
   * Only bind calls this, after all nine lookups have succeeded, so no field can be null.
   */
  private SettingsTabInfosContactBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout PremiumContact, @NonNull Button premimPasscultureButton,
      @NonNull ImageButton premiumInstaButton, @NonNull LottieAnimationView premiumMailBtn,
      @NonNull LottieAnimationView premiumSmsBtn, @NonNull ImageButton premiumTiktokButton,
      @NonNull LinearLayout premiumToPassCulture, @NonNull LinearLayout premiumToSocial,
      @NonNull ImageButton premiumTwitterButton) {
    this.rootView = rootView;
    this.PremiumContact = PremiumContact;
    this.premimPasscultureButton = premimPasscultureButton;
    this.premiumInstaButton = premiumInstaButton;
    this.premiumMailBtn = premiumMailBtn;
    this.premiumSmsBtn = premiumSmsBtn;
    this.premiumTiktokButton = premiumTiktokButton;
    this.premiumToPassCulture = premiumToPassCulture;
    this.premiumToSocial = premiumToSocial;
    this.premiumTwitterButton = premiumTwitterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsTabInfosContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTabInfosContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. When attachToParent is true, the addView
    // below attaches the view, and a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.settings_tab_infos_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsTabInfosContactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The nine lookups run from PremiumContact down to premium_twitterButton and stop at the first
    // miss. If several children are absent, only the earliest one in this order is reported.
    missingId: {
      id = R.id.PremiumContact;
      LinearLayout PremiumContact = ViewBindings.findChildViewById(rootView, id);
      if (PremiumContact == null) {
        break missingId;
      }

      id = R.id.premim_passcultureButton;
      Button premimPasscultureButton = ViewBindings.findChildViewById(rootView, id);
      if (premimPasscultureButton == null) {
        break missingId;
      }

      id = R.id.premium_instaButton;
      ImageButton premiumInstaButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumInstaButton == null) {
        break missingId;
      }

      id = R.id.premium_mail_btn;
      LottieAnimationView premiumMailBtn = ViewBindings.findChildViewById(rootView, id);
      if (premiumMailBtn == null) {
        break missingId;
      }

      id = R.id.premium_sms_btn;
      LottieAnimationView premiumSmsBtn = ViewBindings.findChildViewById(rootView, id);
      if (premiumSmsBtn == null) {
        break missingId;
      }

      id = R.id.premium_tiktokButton;
      ImageButton premiumTiktokButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumTiktokButton == null) {
        break missingId;
      }

      id = R.id.premium_toPassCulture;
      LinearLayout premiumToPassCulture = ViewBindings.findChildViewById(rootView, id);
      if (premiumToPassCulture == null) {
        break missingId;
      }

      id = R.id.premium_toSocial;
      LinearLayout premiumToSocial = ViewBindings.findChildViewById(rootView, id);
      if (premiumToSocial == null) {
        break missingId;
      }

      id = R.id.premium_twitterButton;
      ImageButton premiumTwitterButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumTwitterButton == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found. A root that is not a LinearLayout
      // throws ClassCastException only when the layout is otherwise complete.
      return new SettingsTabInfosContactBinding((LinearLayout) rootView, PremiumContact,
          premimPasscultureButton, premiumInstaButton, premiumMailBtn, premiumSmsBtn,
          premiumTiktokButton, premiumToPassCulture, premiumToSocial, premiumTwitterButton);
    }
    // getResourceName expands the id left in id into its package:id/name form. For example, if
    // premium_sms_btn was the first missing view, the message ends with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
