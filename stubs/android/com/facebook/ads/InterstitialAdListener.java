// Stand-in for Facebook's ad network SDK (not served here): an interstitial's listener, with two
// more events that the stand-in never sends, since it never shows an ad.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
