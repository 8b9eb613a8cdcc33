/* Stand-in for InterstitialAd of Google Mobile Ads (com.google.android.gms:play-services-ads), not the
 * real library, which cannot be served here: the app only declares a field of this type. */
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
