// Stand-in for Google Cloud Messaging (not served here): topic subscriptions. There is no push
// service here to tell, so a subscription is accepted as it is.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class GcmPubSub {
    public static GcmPubSub getInstance(Context context) {
        return new GcmPubSub();
    }

    public void subscribe(String token, String topic, Bundle extras) throws IOException {
    }
}
