// Stand-in for Google's mobile ads SDK (not served here): the callbacks of an ad's load.
// a(int) is a failed load with its error code; a(), b() and c() are events of a shown ad, which the
// stand-ins never send.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void a(int errorCode) {
    }
}
