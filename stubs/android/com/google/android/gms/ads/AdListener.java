// Stand-in for Google's mobile ads SDK (not served here): the callbacks of an ad's load.
// onAdFailedToLoad is a failed load with its error code; onAdLoaded, onAdOpened and onAdClosed
// are events of a loaded or shown ad, which the stand-ins never send.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
