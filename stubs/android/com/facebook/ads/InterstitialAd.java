// Stand-in for Facebook's ad network SDK (not served here): an interstitial ad that never fills.
// loadAd() reports the failure to the listener, isAdLoaded() answers false, show() does nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, AdError.noFill());
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
