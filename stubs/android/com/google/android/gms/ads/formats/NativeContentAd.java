// Stand-in for Google's mobile ads SDK (not served here): a native content ad (headline b, images c,
// body d, logo e, call to action f, advertiser g) and its loaded callback; the stand-ins never make one.
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class h extends c {
    public abstract CharSequence b();

    public abstract List<c.a> c();

    public abstract CharSequence d();

    public abstract c.a e();

    public abstract CharSequence f();

    public abstract CharSequence g();

    public interface a {
        void a(h contentAd);
    }
}
