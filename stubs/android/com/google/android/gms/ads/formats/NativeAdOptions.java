// Stand-in for Google's mobile ads SDK (not served here): native ad options and their builder.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.j;

public class d {
    public static class a {
        public a a(j videoOptions) {
            return this;
        }

        public d a() {
            return new d();
        }
    }
}
