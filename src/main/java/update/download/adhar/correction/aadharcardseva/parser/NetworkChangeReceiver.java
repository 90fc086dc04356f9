/*
 * Forwards every broadcast it receives to the activity given at construction: an ExitActivity
 * reruns checkConnectionAndLoad, and a SplashActivity reruns initContent.
 */
package update.download.adhar.correction.aadharcardseva.parser;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import update.download.adhar.correction.aadharcardseva.Activity.ExitActivity;
import update.download.adhar.correction.aadharcardseva.Activity.SplashActivity;

public class NetworkChangeReceiver extends WakefulBroadcastReceiver {

    Context activity;

    /**
     * With this constructor, activity stays null, so onReceive does nothing.
     */
    public NetworkChangeReceiver() {
    }

    public NetworkChangeReceiver(Context context) {
        this.activity = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other Context type is ignored.
        if (activity instanceof ExitActivity) {
            ((ExitActivity) activity).checkConnectionAndLoad();
        } else if (activity instanceof SplashActivity) {
            ((SplashActivity) activity).initContent();
        }
    }
}
