// Stand-in for Facebook's ad network SDK (not served here): a native ad that never fills.
// b() loads and reports the failure to the listener; having no ad, it has no texts or images.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void b() {
        if (listener != null) {
            listener.onError(this, AdError.noFill());
        }
    }

    public String d() {
        return null;
    }

    public String f() {
        return null;
    }

    public String g() {
        return null;
    }

    public String h() {
        return null;
    }

    public String i() {
        return null;
    }

    public static void downloadAndDisplayImage(String imageUrl, ImageView imageView) {
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }
}
