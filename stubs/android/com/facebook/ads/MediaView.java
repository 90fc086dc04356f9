// Stand-in for Facebook's ad network SDK (not served here): the view that a native ad's media
// would fill; an empty view, since the stand-in ads never fill.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here; the SDK shows the ad's media in this view.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
