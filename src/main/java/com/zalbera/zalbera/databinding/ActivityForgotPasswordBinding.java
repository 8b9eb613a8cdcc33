/*
 * Holds typed references to the views of the activity_forgot_password layout. inflate builds the
 * layout and hands its root to bind. bind looks up each required child by ID in a fixed order. It
 * either builds the binding from all six views or throws, naming the first ID it could not find.
 * The root must be a RelativeLayout because bind casts it.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zalbera.zalbera.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot; once construction succeeds, every child field below is non-null, since
   * bind never passes a missing view.
   */
  private final RelativeLayout rootView;

  public final TextInputLayout fgpwEditTextMail;

  public final TextView fgpwTextViewPageTitle;

  public final Button fgpwToSignInButton;

  public final Button fgpwValidationButton;

  public final TextView forgotpwFlahsMessageText;

  public final ProgressBar forgotpwLoadingSpinner;

  private ActivityForgotPasswordBinding(RelativeLayout rootView,
      TextInputLayout fgpwEditTextMail, TextView fgpwTextViewPageTitle,
      Button fgpwToSignInButton, Button fgpwValidationButton,
      TextView forgotpwFlahsMessageText, ProgressBar forgotpwLoadingSpinner) {
    this.rootView = rootView;
    this.fgpwEditTextMail = fgpwEditTextMail;
    this.fgpwTextViewPageTitle = fgpwTextViewPageTitle;
    this.fgpwToSignInButton = fgpwToSignInButton;
    this.fgpwValidationButton = fgpwValidationButton;
    this.forgotpwFlahsMessageText = forgotpwFlahsMessageText;
    this.forgotpwLoadingSpinner = forgotpwLoadingSpinner;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityForgotPasswordBinding inflate(LayoutInflater inflater) {
    // This form inflates with no parent and never attaches, so layout attributes that depend on a
    // parent are not applied to the root.
    return inflate(inflater, null, false);
  }

  public static ActivityForgotPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind always works on the layout
    // root itself. When attachToParent is true, parent must be non-null or the addView call fails.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityForgotPasswordBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching. When a break leaves this block, id still names the
    // missing view, and the code after the block reports it.
    missingId: {
      id = R.id.fgpw_editText_mail;
      TextInputLayout fgpwEditTextMail = ViewBindings.findChildViewById(rootView, id);
      if (fgpwEditTextMail == null) {
        break missingId;
      }

      id = R.id.fgpw_textView_pageTitle;
      TextView fgpwTextViewPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (fgpwTextViewPageTitle == null) {
        break missingId;
      }

      id = R.id.fgpw_toSignIn_button;
      Button fgpwToSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (fgpwToSignInButton == null) {
        break missingId;
      }

      id = R.id.fgpw_validation_button;
      Button fgpwValidationButton = ViewBindings.findChildViewById(rootView, id);
      if (fgpwValidationButton == null) {
        break missingId;
      }

      id = R.id.forgotpw_flahsMessage_text;
      TextView forgotpwFlahsMessageText = ViewBindings.findChildViewById(rootView, id);
      if (forgotpwFlahsMessageText == null) {
        break missingId;
      }

      id = R.id.forgotpw_loading_spinner;
      ProgressBar forgotpwLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (forgotpwLoadingSpinner == null) {
        break missingId;
      }

      return new ActivityForgotPasswordBinding((RelativeLayout) rootView, fgpwEditTextMail,
          fgpwTextViewPageTitle, fgpwToSignInButton, fgpwValidationButton,
          forgotpwFlahsMessageText, forgotpwLoadingSpinner);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
