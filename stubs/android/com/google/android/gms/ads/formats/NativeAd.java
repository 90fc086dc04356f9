// Stand-in for Google's mobile ads SDK (not served here): a native ad, with a() the drawable of one of its images.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class c {
    public abstract static class a {
        public abstract Drawable a();
    }
}
