package com.zalbera.zalbera.activities.insideapp.Profil;

/**
 * Contract for filling in an existing SettingsFragment's injected members.
 */
public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
