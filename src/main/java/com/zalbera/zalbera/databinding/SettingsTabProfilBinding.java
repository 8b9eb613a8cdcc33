/*
 * Wraps the inflated profile settings tab, which has a LinearLayout root. It gives typed access to
 * eleven children: three buttons, four TextInputLayout fields, two spinners, a progress bar and a
 * text view. The inflate overloads load the layout and pass its root to bind. bind looks up each
 * child in a fixed order and calls the private constructor only when none is missing, so every
 * public field of a returned instance is non-null. A missing child ends bind with a
 * NullPointerException naming that child's id.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zalbera.zalbera.R;

public final class SettingsTabProfilBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button settingsDeleteAccountButton;

  /**
   * This is the Material wrapper, not the text field itself. The typed text is reached through its
   * getEditText, which callers must read rather than this view.
   */
  @NonNull
  public final TextInputLayout settingsEditTextFirstName;

  @NonNull
  public final TextInputLayout settingsEditTextLastName;

  @NonNull
  public final TextInputLayout settingsEditTextMail;

  @NonNull
  public final TextInputLayout settingsEditTextPhone;

  /**
   * Held alongside the form views so callers can show and hide it around work started from this
   * tab.
   */
  @NonNull
  public final ProgressBar settingsLoading;

  @NonNull
  public final Button settingsLogoutButton;

  @NonNull
  public final TextView settingsPremiumInfo;

  /**
   * Its entries are not set here. A Spinner shows nothing until an adapter is attached to it.
   */
  @NonNull
  public final Spinner settingsSpinnerLevel;

  @NonNull
  public final Spinner settingsSpinnerStatut;

  @NonNull
  public final Button settingsValidationButton;

  /**
   * Only bind calls this, after all eleven lookups have succeeded.
   */
  private SettingsTabProfilBinding(@NonNull LinearLayout rootView,
      @NonNull Button settingsDeleteAccountButton,
      @NonNull TextInputLayout settingsEditTextFirstName,
      @NonNull TextInputLayout settingsEditTextLastName,
      @NonNull TextInputLayout settingsEditTextMail,
      @NonNull TextInputLayout settingsEditTextPhone, @NonNull ProgressBar settingsLoading,
      @NonNull Button settingsLogoutButton, @NonNull TextView settingsPremiumInfo,
      @NonNull Spinner settingsSpinnerLevel, @NonNull Spinner settingsSpinnerStatut,
      @NonNull Button settingsValidationButton) {
    this.rootView = rootView;
    this.settingsDeleteAccountButton = settingsDeleteAccountButton;
    this.settingsEditTextFirstName = settingsEditTextFirstName;
    this.settingsEditTextLastName = settingsEditTextLastName;
    this.settingsEditTextMail = settingsEditTextMail;
    this.settingsEditTextPhone = settingsEditTextPhone;
    this.settingsLoading = settingsLoading;
    this.settingsLogoutButton = settingsLogoutButton;
    this.settingsPremiumInfo = settingsPremiumInfo;
    this.settingsSpinnerLevel = settingsSpinnerLevel;
    this.settingsSpinnerStatut = settingsSpinnerStatut;
    this.settingsValidationButton = settingsValidationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsTabProfilBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are unresolved until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTabProfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, addView does it,
    // and a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.settings_tab_profil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsTabProfilBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The eleven lookups run from settings_delete_account_button to settings_validation_button and
    // stop at the first miss. For example, if both spinners are missing, only
    // settings_spinner_level is reported.
    missingId: {
      id = R.id.settings_delete_account_button;
      Button settingsDeleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeleteAccountButton == null) {
        break missingId;
      }

      id = R.id.settings_editText_firstName;
      TextInputLayout settingsEditTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditTextFirstName == null) {
        break missingId;
      }

      id = R.id.settings_editText_lastName;
      TextInputLayout settingsEditTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditTextLastName == null) {
        break missingId;
      }

      id = R.id.settings_editText_mail;
      TextInputLayout settingsEditTextMail = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditTextMail == null) {
        break missingId;
      }

      id = R.id.settings_editText_phone;
      TextInputLayout settingsEditTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditTextPhone == null) {
        break missingId;
      }

      id = R.id.settings_loading;
      ProgressBar settingsLoading = ViewBindings.findChildViewById(rootView, id);
      if (settingsLoading == null) {
        break missingId;
      }

      id = R.id.settings_logout_button;
      Button settingsLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsLogoutButton == null) {
        break missingId;
      }

      id = R.id.settings_premium_info;
      TextView settingsPremiumInfo = ViewBindings.findChildViewById(rootView, id);
      if (settingsPremiumInfo == null) {
        break missingId;
      }

      id = R.id.settings_spinner_level;
      Spinner settingsSpinnerLevel = ViewBindings.findChildViewById(rootView, id);
      if (settingsSpinnerLevel == null) {
        break missingId;
      }

      id = R.id.settings_spinner_statut;
      Spinner settingsSpinnerStatut = ViewBindings.findChildViewById(rootView, id);
      if (settingsSpinnerStatut == null) {
        break missingId;
      }

      id = R.id.settings_validation_button;
      Button settingsValidationButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsValidationButton == null) {
        break missingId;
      }

      // The root is cast after all eleven lookups, so a root that is not a LinearLayout throws
      // ClassCastException only when every child exists.
      return new SettingsTabProfilBinding((LinearLayout) rootView, settingsDeleteAccountButton,
          settingsEditTextFirstName, settingsEditTextLastName, settingsEditTextMail,
          settingsEditTextPhone, settingsLoading, settingsLogoutButton, settingsPremiumInfo,
          settingsSpinnerLevel, settingsSpinnerStatut, settingsValidationButton);
    }
    // Expands the id of the failed lookup into its resource name, so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
