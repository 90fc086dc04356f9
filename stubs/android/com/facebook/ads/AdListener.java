// Stand-in for Facebook's ad network SDK (not served here): the callbacks of an ad's load.
// a is loaded, onError a failed load; b and c are further events that the stand-ins never send.
package com.facebook.ads;

public interface AdListener {
    void a(Ad ad);

    void onError(Ad ad, AdError adError);

    void b(Ad ad);

    void c(Ad ad);
}
