/*
 * Holds typed references to the seven required views of the activity_login layout under a
 * RelativeLayout root. They are two TextInputLayout fields, a message text, a page title, two
 * buttons and a progress bar. inflate creates the layout without attaching, optionally adds it to
 * the parent, and calls bind. bind finds each child by ID in a fixed sequence and returns a
 * binding only if all are present; otherwise it throws a NullPointerException naming the first
 * missing ID.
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

public final class ActivityLoginBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * TextInputLayout is the outer container. The typed text lives in the EditText inside it, which
   * callers reach through this layout rather than through a field here.
   */
  public final TextInputLayout loginEditTextMail;

  public final TextInputLayout loginEditTextPassword;

  public final TextView loginFlahsMessageText;

  public final Button loginForgotPasswordButton;

  public final ProgressBar loginLoadingSpinner;

  public final TextView loginTextViewPageTitle;

  public final Button loginValidationButton;

  private ActivityLoginBinding(RelativeLayout rootView,
      TextInputLayout loginEditTextMail, TextInputLayout loginEditTextPassword,
      TextView loginFlahsMessageText, Button loginForgotPasswordButton,
      ProgressBar loginLoadingSpinner, TextView loginTextViewPageTitle,
      Button loginValidationButton) {
    this.rootView = rootView;
    this.loginEditTextMail = loginEditTextMail;
    this.loginEditTextPassword = loginEditTextPassword;
    this.loginFlahsMessageText = loginFlahsMessageText;
    this.loginForgotPasswordButton = loginForgotPasswordButton;
    this.loginLoadingSpinner = loginLoadingSpinner;
    this.loginTextViewPageTitle = loginTextViewPageTitle;
    this.loginValidationButton = loginValidationButton;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    // This overload passes a null parent and false, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate because inflate would then return the parent instead
    // of the layout root. Adding the view afterwards keeps bind working on the root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginBinding bind(View rootView) {
    int id;
    // Each id assignment precedes its lookup, so after a break, id identifies exactly the view
    // that was absent. For example, if only login_loading_spinner is missing, the first four
    // lookups pass and the message names that ID.
    missingId: {
      id = R.id.login_editText_mail;
      TextInputLayout loginEditTextMail = ViewBindings.findChildViewById(rootView, id);
      if (loginEditTextMail == null) {
        break missingId;
      }

      id = R.id.login_editText_password;
      TextInputLayout loginEditTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginEditTextPassword == null) {
        break missingId;
      }

      id = R.id.login_flahsMessage_text;
      TextView loginFlahsMessageText = ViewBindings.findChildViewById(rootView, id);
      if (loginFlahsMessageText == null) {
        break missingId;
      }

      id = R.id.login_forgotPassword_button;
      Button loginForgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (loginForgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.login_loading_spinner;
      ProgressBar loginLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loginLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.login_textView_pageTitle;
      TextView loginTextViewPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTextViewPageTitle == null) {
        break missingId;
      }

      id = R.id.login_validation_button;
      Button loginValidationButton = ViewBindings.findChildViewById(rootView, id);
      if (loginValidationButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast requires the root to be a
      // RelativeLayout.
      return new ActivityLoginBinding((RelativeLayout) rootView, loginEditTextMail,
          loginEditTextPassword, loginFlahsMessageText, loginForgotPasswordButton,
          loginLoadingSpinner, loginTextViewPageTitle, loginValidationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
