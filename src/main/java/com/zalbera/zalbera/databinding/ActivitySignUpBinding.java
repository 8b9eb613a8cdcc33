/*
 * Binds the sign-up screen: a RelativeLayout root holding four TextInputLayout fields, an error
 * TextView, a ProgressBar, a title TextView and two Buttons. inflate parses activity_sign_up and
 * hands the root to bind, which looks up the nine ids in order. bind builds the instance through
 * the private constructor only when all of them resolve. A caller that already has an inflated
 * tree can call bind directly, and either way a missing id raises a NullPointerException with that
 * id's resource name.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zalbera.zalbera.R;

public final class ActivitySignUpBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four input fields are bound as their TextInputLayout wrappers rather than the inner edit
   * texts, so entered text is reached through the wrapper, for example with getEditText().
   */
  @NonNull
  public final TextInputLayout signupEditTextEmail1;

  @NonNull
  public final TextInputLayout signupEditTextEmail2;

  @NonNull
  public final TextInputLayout signupEditTextFirstName;

  @NonNull
  public final TextInputLayout signupEditTextLastName;

  @NonNull
  public final TextView signupErrorTextView;

  @NonNull
  public final ProgressBar signupLoadinSpinner;

  @NonNull
  public final TextView signupTextPageTitle;

  @NonNull
  public final Button signupToSignIn;

  @NonNull
  public final Button signupValidationButton;

  private ActivitySignUpBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout signupEditTextEmail1,
      @NonNull TextInputLayout signupEditTextEmail2,
      @NonNull TextInputLayout signupEditTextFirstName,
      @NonNull TextInputLayout signupEditTextLastName, @NonNull TextView signupErrorTextView,
      @NonNull ProgressBar signupLoadinSpinner, @NonNull TextView signupTextPageTitle,
      @NonNull Button signupToSignIn, @NonNull Button signupValidationButton) {
    this.rootView = rootView;
    this.signupEditTextEmail1 = signupEditTextEmail1;
    this.signupEditTextEmail2 = signupEditTextEmail2;
    this.signupEditTextFirstName = signupEditTextFirstName;
    this.signupEditTextLastName = signupEditTextLastName;
    this.signupErrorTextView = signupErrorTextView;
    this.signupLoadinSpinner = signupLoadinSpinner;
    this.signupTextPageTitle = signupTextPageTitle;
    this.signupToSignIn = signupToSignIn;
    this.signupValidationButton = signupValidationButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Standalone overload: null parent and no attachment, so the caller adds getRoot() to a
   * hierarchy or sets it as content.
   */
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides attachment here rather than in the inflater, so bind runs only after
    // addView; a true flag with a null parent throws before any lookup.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The email fields are looked up before the name fields, and that order decides which id is
      // reported when several are absent.
      id = R.id.signup_editText_email1;
      TextInputLayout signupEditTextEmail1 = ViewBindings.findChildViewById(rootView, id);
      if (signupEditTextEmail1 == null) {
        break missingId;
      }

      id = R.id.signup_editText_email2;
      TextInputLayout signupEditTextEmail2 = ViewBindings.findChildViewById(rootView, id);
      if (signupEditTextEmail2 == null) {
        break missingId;
      }

      id = R.id.signup_editText_firstName;
      TextInputLayout signupEditTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (signupEditTextFirstName == null) {
        break missingId;
      }

      id = R.id.signup_editText_lastName;
      TextInputLayout signupEditTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (signupEditTextLastName == null) {
        break missingId;
      }

      id = R.id.signup_error_textView;
      TextView signupErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (signupErrorTextView == null) {
        break missingId;
      }

      id = R.id.signup_loadin_spinner;
      ProgressBar signupLoadinSpinner = ViewBindings.findChildViewById(rootView, id);
      if (signupLoadinSpinner == null) {
        break missingId;
      }

      id = R.id.signup_text_pageTitle;
      TextView signupTextPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (signupTextPageTitle == null) {
        break missingId;
      }

      id = R.id.signup_toSignIn;
      Button signupToSignIn = ViewBindings.findChildViewById(rootView, id);
      if (signupToSignIn == null) {
        break missingId;
      }

      id = R.id.signup_validation_button;
      Button signupValidationButton = ViewBindings.findChildViewById(rootView, id);
      if (signupValidationButton == null) {
        break missingId;
      }

      // The cast requires activity_sign_up's root to be a RelativeLayout, or a ClassCastException
      // is thrown after all lookups passed.
      return new ActivitySignUpBinding((RelativeLayout) rootView, signupEditTextEmail1,
          signupEditTextEmail2, signupEditTextFirstName, signupEditTextLastName, signupErrorTextView,
          signupLoadinSpinner, signupTextPageTitle, signupToSignIn, signupValidationButton);
    }
    // For example, if the spinner is absent, the message ends in
    // com.zalbera.zalbera:id/signup_loadin_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
