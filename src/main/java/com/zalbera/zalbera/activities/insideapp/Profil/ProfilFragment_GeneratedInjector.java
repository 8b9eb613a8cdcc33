package com.zalbera.zalbera.activities.insideapp.Profil;

/**
 * Contract for filling in an existing ProfilFragment's injected members.
 */
public interface ProfilFragment_GeneratedInjector {
  void injectProfilFragment(ProfilFragment profilFragment);
}
