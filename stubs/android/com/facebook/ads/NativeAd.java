// Stand-in for Facebook's ad network SDK (not served here): a native ad that never fills.
// loadAd() reports the failure to the listener; having no ad, it has no texts or images.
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

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, AdError.noFill());
        }
    }

    public Image getAdIcon() {
        return null;
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    /**
     * Empty here; the SDK makes these views clickable for the ad and logs its impressions.
     */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    /** An image of the ad. */
    public static class Image {
    }
}
