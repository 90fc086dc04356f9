// Stand-in for Facebook's ad network SDK (not served here): an interstitial's listener, with two
// more events (d and e) that the stand-in never sends, since it never shows an ad.
package com.facebook.ads;

public interface j extends AdListener {
    void d(Ad ad);

    void e(Ad ad);
}
