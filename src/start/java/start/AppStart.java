/*
 * Runs the whole app once inside Robolectric and prints what each screen shows. The test method
 * sets Prefs.serverUrl before any activity exists, so the app's fetches reach the local AppServer.
 * It then alternates advancing the main looper's virtual clock with polling for activities the app
 * has started. launch builds each one, lets it settle and hands its decor view to print, which
 * walks the tree depth first.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import appserver.AppServer;
import update.download.adhar.correction.aadharcardseva.utils.Prefs;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here (see README; not part of the test suite).
 * It does the host's part only: starts the app server stand-in and points Prefs.serverUrl at it,
 * holds the sticky connectivity broadcast, launches the manifest's launcher activity, lets time run,
 * launches each activity that the app starts, and prints each screen with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server take any free port; url() and port() report the one it got.
        AppServer server = new AppServer(new File("stubs/server/apps.json"), 0);
        System.out.println("App server stand-in listening on " + server.url());
        Prefs.serverUrl = server.url();
        // images at the app's fixed image address go to the stand-in too
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));

        Application app = RuntimeEnvironment.getApplication();
        // Sticky, so a connectivity receiver that the app registers later still gets this
        // broadcast at once.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launch);
        // the app's timers run; each activity that it starts comes up, until 5 s pass with none
        for (int quiet = 0; quiet < 5000; quiet += 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                launch(next);
                quiet = 0;
            }
        }
        server.stop();
    }

    private static void launch(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            // a system screen, such as the permission request
            System.out.println("== (system) " + intent.getAction());
            return;
        }
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // let the screen load its content and lay it out
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("== " + type.getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
