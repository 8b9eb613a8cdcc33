/*
 * Holds typed references to the ten required child views of the activity_home_page layout, whose
 * root is a ConstraintLayout. Callers either inflate the layout, optionally adding it to a parent,
 * or pass an existing root to bind. Both paths end in bind, which searches for each child by ID
 * and throws a NullPointerException naming the first missing one. A returned binding therefore
 * never holds a null field.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalbera.zalbera.R;

public final class ActivityHomePageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot typed as ConstraintLayout rather than plain View.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout homeButtonsWrapper;

  public final TextView homeMessageInfo;

  public final Button homeSigninButton;

  public final Button homeSignupGmailButton;

  public final Button homeSignupMailButton;

  public final ProgressBar homeSpinner;

  public final TextView homeToCgv;

  public final ImageView logoZalbera;

  public final TextView mainHomeMessage;

  /**
   * Found like any other child. bind does not set an adapter, so the code that uses this binding
   * must do so.
   */
  public final ViewPager2 onBoardingViewPager;

  private ActivityHomePageBinding(ConstraintLayout rootView,
      LinearLayout homeButtonsWrapper, TextView homeMessageInfo,
      Button homeSigninButton, Button homeSignupGmailButton,
      Button homeSignupMailButton, ProgressBar homeSpinner,
      TextView homeToCgv, ImageView logoZalbera, TextView mainHomeMessage,
      ViewPager2 onBoardingViewPager) {
    this.rootView = rootView;
    this.homeButtonsWrapper = homeButtonsWrapper;
    this.homeMessageInfo = homeMessageInfo;
    this.homeSigninButton = homeSigninButton;
    this.homeSignupGmailButton = homeSignupGmailButton;
    this.homeSignupMailButton = homeSignupMailButton;
    this.homeSpinner = homeSpinner;
    this.homeToCgv = homeToCgv;
    this.logoZalbera = logoZalbera;
    this.mainHomeMessage = mainHomeMessage;
    this.onBoardingViewPager = onBoardingViewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityHomePageBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the caller to place getRoot
    // where it belongs.
    return inflate(inflater, null, false);
  }

  public static ActivityHomePageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps one path into bind whatever
    // attachToParent is. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHomePageBinding bind(View rootView) {
    int id;
    // The labeled block sends every failed lookup to a single error path. The lookup order decides
    // which missing view gets reported: with both home_spinner and logo_zalbera absent, the
    // message names home_spinner because it is checked first.
    missingId: {
      id = R.id.home_buttons_wrapper;
      LinearLayout homeButtonsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (homeButtonsWrapper == null) {
        break missingId;
      }

      id = R.id.home_message_info;
      TextView homeMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (homeMessageInfo == null) {
        break missingId;
      }

      id = R.id.home_signin_button;
      Button homeSigninButton = ViewBindings.findChildViewById(rootView, id);
      if (homeSigninButton == null) {
        break missingId;
      }

      id = R.id.home_signup_gmail_button;
      Button homeSignupGmailButton = ViewBindings.findChildViewById(rootView, id);
      if (homeSignupGmailButton == null) {
        break missingId;
      }

      id = R.id.home_signup_mail_button;
      Button homeSignupMailButton = ViewBindings.findChildViewById(rootView, id);
      if (homeSignupMailButton == null) {
        break missingId;
      }

      id = R.id.home_spinner;
      ProgressBar homeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (homeSpinner == null) {
        break missingId;
      }

      id = R.id.home_to_cgv;
      TextView homeToCgv = ViewBindings.findChildViewById(rootView, id);
      if (homeToCgv == null) {
        break missingId;
      }

      id = R.id.logo_zalbera;
      ImageView logoZalbera = ViewBindings.findChildViewById(rootView, id);
      if (logoZalbera == null) {
        break missingId;
      }

      id = R.id.main_home_message;
      TextView mainHomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeMessage == null) {
        break missingId;
      }

      id = R.id.on_boarding_view_pager;
      ViewPager2 onBoardingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingViewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Binding any other root View throws
      // ClassCastException, even after all ten lookups succeed.
      return new ActivityHomePageBinding((ConstraintLayout) rootView, homeButtonsWrapper,
          homeMessageInfo, homeSigninButton, homeSignupGmailButton, homeSignupMailButton,
          homeSpinner, homeToCgv, logoZalbera, mainHomeMessage, onBoardingViewPager);
    }
    // id holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
