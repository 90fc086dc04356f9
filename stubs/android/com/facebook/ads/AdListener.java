// Stand-in for Facebook's ad network SDK (not served here): the callbacks of an ad's load.
// onAdLoaded is a loaded ad, onError a failed load; onAdClicked and onLoggingImpression are further
// events that the stand-ins never send.
package com.facebook.ads;

public interface AdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
