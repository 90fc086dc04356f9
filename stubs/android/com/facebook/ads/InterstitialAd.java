// Stand-in for Facebook's ad network SDK (not served here): an interstitial ad that never fills.
// a() loads and reports the failure to the listener, b() (is loaded) answers false, c() (show) does nothing.
package com.facebook.ads;

import android.content.Context;

public class h implements Ad {
    private j listener;

    public h(Context context, String placementId) {
    }

    public void a(j listener) {
        this.listener = listener;
    }

    public void a() {
        if (listener != null) {
            listener.onError(this, AdError.noFill());
        }
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
