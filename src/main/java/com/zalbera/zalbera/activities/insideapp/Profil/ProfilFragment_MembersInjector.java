/*
 * Sets ProfilFragment.glideInstance from a stored RequestManager provider. injectMembers is the
 * only path that reads the provider, and injectGlideInstance does the field write.
 */
package com.zalbera.zalbera.activities.insideapp.Profil;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfilFragment_MembersInjector implements MembersInjector<ProfilFragment> {
  private final Provider<RequestManager> glideInstanceProvider;

  public ProfilFragment_MembersInjector(Provider<RequestManager> glideInstanceProvider) {
    this.glideInstanceProvider = glideInstanceProvider;
  }

  public static MembersInjector<ProfilFragment> create(
      Provider<RequestManager> glideInstanceProvider) {
    return new ProfilFragment_MembersInjector(glideInstanceProvider);
  }

  @Override
  public void injectMembers(ProfilFragment instance) {
    // Each injection triggers its own get(), so how RequestManager instances are shared depends on
    // the provider, not on this class.
    injectGlideInstance(instance, glideInstanceProvider.get());
  }

  public static void injectGlideInstance(ProfilFragment instance, RequestManager glideInstance) {
    // A null value is written unchanged.
    instance.glideInstance = glideInstance;
  }
}
