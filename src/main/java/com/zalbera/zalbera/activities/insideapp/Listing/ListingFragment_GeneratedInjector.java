package com.zalbera.zalbera.activities.insideapp.Listing;

/**
 * Contract for filling in an existing ListingFragment's injected members.
 */
public interface ListingFragment_GeneratedInjector {
  void injectListingFragment(ListingFragment listingFragment);
}
