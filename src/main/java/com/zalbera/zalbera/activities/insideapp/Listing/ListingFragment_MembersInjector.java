/*
 * Fills ListingFragment.glideInstance with a RequestManager obtained from a provider. The provider
 * is taken at construction or through create and is queried only inside injectMembers.
 */
package com.zalbera.zalbera.activities.insideapp.Listing;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListingFragment_MembersInjector implements MembersInjector<ListingFragment> {
  private final Provider<RequestManager> glideInstanceProvider;

  public ListingFragment_MembersInjector(Provider<RequestManager> glideInstanceProvider) {
    this.glideInstanceProvider = glideInstanceProvider;
  }

  public static MembersInjector<ListingFragment> create(
      Provider<RequestManager> glideInstanceProvider) {
    return new ListingFragment_MembersInjector(glideInstanceProvider);
  }

  @Override
  public void injectMembers(ListingFragment instance) {
    // Every call gets a value from get() and assigns it, overwriting any RequestManager the
    // fragment already held.
    injectGlideInstance(instance, glideInstanceProvider.get());
  }

  public static void injectGlideInstance(ListingFragment instance, RequestManager glideInstance) {
    // This is a plain field write with no null check, so a null from the provider is stored as is.
    instance.glideInstance = glideInstance;
  }
}
