/*
 * Stands in for the system and the server in the tests. reset brings static app state back to a
 * fresh online process, and launch and start build components as the system would. waitFor bridges
 * the main looper with answers from worker threads. The AppServer is created once and shared by
 * every later test in the same JVM, while reset repoints Prefs at it each time.
 */
package update.download.adhar.correction.aadharcardseva;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import update.download.adhar.correction.aadharcardseva.gcm.MyGcmListenerService;
import update.download.adhar.correction.aadharcardseva.utils.Prefs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The system's and the server's part for the tests: the server stand-in, the network, started components. */
public final class Host {
    private static AppServer server;

    public static AppServer server() {
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app's static state as a new process has it, online, with Prefs.serverUrl at the stand-in. */
    public static void reset() throws IOException {
        // Port 0 takes a free port; the server is never stopped here, so it outlives each test.
        if (server == null) {
            server = new AppServer(new File("stubs/server/apps.json"), 0);
        }
        Prefs.serverUrl = server.url();
        Prefs.appId = "APP_ID";
        Prefs.moreApps = new ArrayList<>();
        Prefs.featuredApps = new ArrayList<>();
        Prefs.privacyLink = "";
        MyGcmListenerService.pendingApps = new ArrayList<>();
        // Counting restarts at 1, as in a new process.
        MyGcmListenerService.notificationCount = 1;
        // the banner images' fixed address reaches the stand-in, not the outside
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // Sticky, so the app's connectivity receivers get it as soon as they register.
        app().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Granted up front so the splash screen does not stop to request storage access unless a
        // test denies it.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void offline() {
        // A null active network is what the app sees as offline; only the shadow's answer changes.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Launches the activity that an intent names, as the system would, and lets it settle. */
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        // Unchecked: a caller that assigns the result to the wrong activity type gets a
        // ClassCastException at the call site.
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static Intent nextActivity() {
        // Pops the oldest started intent, or returns null when none is left.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Starts the service that an intent names, as the system would, until it stops itself. */
    public static <T extends Service> T start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        final T service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
        waitFor(type.getSimpleName(), () -> shadowOf(service).isStoppedBySelf());
        return service;
    }

    /** Idles the main looper until done, while answers arrive on other threads. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // A wall-clock deadline of 10 s, checked every 20 ms, because fetches finish on real
        // threads that virtual looper time does not advance.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
        }
        fail("timed out waiting for " + what);
    }
}
