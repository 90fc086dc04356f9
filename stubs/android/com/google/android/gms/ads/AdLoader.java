// Stand-in for Google's mobile ads SDK (not served here): a native ad loader and its builder.
// a(request) loads and reports the failure to the listener; the content ad callback is never called.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.d;
import com.google.android.gms.ads.formats.h;

public class b_2 {
    private final AdListener listener;

    b_2(AdListener listener) {
        this.listener = listener;
    }

    public void a(AdRequest request) {
        if (listener != null) {
            listener.a(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public static class a {
        private AdListener listener;

        public a(Context context, String adUnitId) {
        }

        public a a(h.a contentAdListener) {
            return this;
        }

        public a a(d options) {
            return this;
        }

        public a a(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public b_2 a() {
            return new b_2(listener);
        }
    }
}
