package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.zalbera.zalbera.R;

public final class FragmentSettingsScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding; the section's views are reached through this object's own fields.
   */
  @NonNull
  public final SettingsTabInfosContactBinding settingsInfoContactTab;

  @NonNull
  public final SettingsTabPremiumBinding settingsPremiumTab;

  @NonNull
  public final SettingsTabProfilBinding settingsProfilTab;

  @NonNull
  public final TabLayout settingsTabLayout;

  private FragmentSettingsScreenBinding(@NonNull FrameLayout rootView,
      @NonNull SettingsTabInfosContactBinding settingsInfoContactTab,
      @NonNull SettingsTabPremiumBinding settingsPremiumTab,
      @NonNull SettingsTabProfilBinding settingsProfilTab,
      @NonNull TabLayout settingsTabLayout) {
    this.rootView = rootView;
    this.settingsInfoContactTab = settingsInfoContactTab;
    this.settingsPremiumTab = settingsPremiumTab;
    this.settingsProfilTab = settingsProfilTab;
    this.settingsTabLayout = settingsTabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_screen, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it; the
    // inflater itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.settings_info_contact_tab;
      // Looked up as a plain View, because only the section's binding class knows its real type
      // and children.
      View settingsInfoContactTab = ViewBindings.findChildViewById(rootView, id);
      if (settingsInfoContactTab == null) {
        break missingId;
      }
      // May throw for a view missing inside this section; in that case the ids after it in this
      // method are never checked.
      SettingsTabInfosContactBinding binding_settingsInfoContactTab = SettingsTabInfosContactBinding.bind(settingsInfoContactTab);

      id = R.id.settings_premium_tab;
      View settingsPremiumTab = ViewBindings.findChildViewById(rootView, id);
      if (settingsPremiumTab == null) {
        break missingId;
      }
      SettingsTabPremiumBinding binding_settingsPremiumTab = SettingsTabPremiumBinding.bind(settingsPremiumTab);

      id = R.id.settings_profil_tab;
      View settingsProfilTab = ViewBindings.findChildViewById(rootView, id);
      if (settingsProfilTab == null) {
        break missingId;
      }
      SettingsTabProfilBinding binding_settingsProfilTab = SettingsTabProfilBinding.bind(settingsProfilTab);

      id = R.id.settings_tabLayout;
      TabLayout settingsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsTabLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups and the three nested binds succeeded; the cast requires
      // a FrameLayout root.
      return new FragmentSettingsScreenBinding((FrameLayout) rootView, binding_settingsInfoContactTab,
          binding_settingsPremiumTab, binding_settingsProfilTab, settingsTabLayout);
    }
    // Reports only ids searched directly here; failures inside a section come from that section's
    // own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
