// Stand-in for Google's mobile ads SDK (not served here): an ad request and its builder.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code that the stand-ins report for every load: no ad to fill it with. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
