// Stand-in for Google's mobile ads SDK (not served here): video options of a native ad and their builder.
package com.google.android.gms.ads;

public class j {
    public static class a {
        public a a(boolean startMuted) {
            return this;
        }

        public j a() {
            return new j();
        }
    }
}
