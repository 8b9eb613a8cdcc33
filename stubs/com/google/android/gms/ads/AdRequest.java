/* Stand-in for AdRequest of Google Mobile Ads (com.google.android.gms:play-services-ads), not the real
 * library, which cannot be served here: an ad request that nothing sends. */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {}

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
