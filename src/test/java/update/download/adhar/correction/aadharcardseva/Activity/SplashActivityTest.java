/*
 * Covers the splash screen: its grid of apps, fetched from AppServer or read from the cached
 * splash_json, and the banner shown only offline. It also covers reloads on connectivity
 * broadcasts, failed or refused fetches, the storage permission request and the one-time
 * auto-start prompt. The tests read and set the app's static Prefs fields, which Host.reset
 * restores before each test. The one test that rewrites Build.MANUFACTURER relies on tearDown to
 * put the captured value back. The counts the tests wait for, four splash apps and three featured
 * ones, assume the server's data file.
 */
package update.download.adhar.correction.aadharcardseva.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;

import update.download.adhar.correction.aadharcardseva.Host;
import update.download.adhar.correction.aadharcardseva.R;
import update.download.adhar.correction.aadharcardseva.parser.AppListLoader;
import update.download.adhar.correction.aadharcardseva.utils.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * A cached answer with one app and its own privacy_link, so the offline test can tell cache
     * values from server values.
     */
    private static final String CACHED = "{\"status\": true, \"privacy_link\": \"http://cached.example/privacy\", \"data\": "
            + "[{\"application_name\": \"Cached App\", \"application_link\": \"market://details?id=cached\", \"icon_link\": \"\"}]}";
    /**
     * Captured per test instance before any test changes it.
     */
    private final String manufacturer = Build.MANUFACTURER;

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
    }

    private static SplashActivity launch() throws Exception {
        return Host.launch(new Intent(Host.app(), SplashActivity.class));
    }

    private static RecyclerView grid(SplashActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.rvApplist);
    }

    @Test
    public void onlineShowsServerAppsInThreeColumnsCachesThemAndOpensATappedOne() throws Exception {
        final SplashActivity activity = launch();
        // Both lists are awaited, since either may still be loading when the grid first has an
        // adapter.
        Host.waitFor("splash and featured lists", () -> grid(activity).getAdapter() != null
                && grid(activity).getAdapter().getItemCount() == 4 && Prefs.featuredApps.size() == 3);
        // Online, the banner is gone and the grid uses three columns.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_banner).getVisibility());
        assertEquals(3, ((GridLayoutManager) grid(activity).getLayoutManager()).getSpanCount());
        assertTrue(Prefs.loadAppString(activity, "splash_json").contains("PAN Card Seva"));
        assertEquals("http://appserver.example/dj/privacy.html", Prefs.privacyLink);

        RecyclerView.ViewHolder first = grid(activity).findViewHolderForAdapterPosition(0);
        assertEquals("PAN Card Seva", ((TextView) first.itemView.findViewById(R.id.txtName)).getText().toString());
        // Tapping the first item starts ACTION_VIEW on its application_link.
        first.itemView.performClick();
        Intent view = Host.nextActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("market://details?id=example.pan.card.seva"), view.getData());
    }

    @Test
    public void offlineShowsBannerAndCachedApps() throws Exception {
        Prefs.saveStringCommitted(Host.app(), "splash_json", CACHED);
        Host.offline();
        SplashActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_banner).getVisibility());
        // One item, from CACHED; offline, the privacy link also comes from the cache.
        assertEquals(1, grid(activity).getAdapter().getItemCount());
        assertEquals("http://cached.example/privacy", Prefs.privacyLink);
    }

    @Test
    public void networkChangeReloadsSplashAndExitLists() throws Exception {
        final SplashActivity splash = launch();
        Host.waitFor("splash list", () -> Prefs.moreApps.size() == 4 && Prefs.featuredApps.size() == 3);
        RecyclerView.Adapter shown = grid(splash).getAdapter();
        // Kept only for the identity check after the reload.
        Object featured = Prefs.featuredApps;
        // A connectivity broadcast makes the splash replace its grid adapter, which the wait
        // detects by reference.
        Host.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.waitFor("splash reload", () -> grid(splash).getAdapter() != shown);
        // the featured list is fetched only while it is empty
        assertSame(featured, Prefs.featuredApps);

        final ExitActivity exit = Host.launch(new Intent(Host.app(), ExitActivity.class));
        final Object exitShown = exit.gridView.getAdapter();
        // The exit screen also refetches on the broadcast and swaps its adapter.
        Host.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.waitFor("exit reload", () -> exit.gridView.getAdapter() != exitShown);
    }

    @Test
    public void serverUnreachableOrAnsweringFalseGivesAnEmptyGrid() throws Exception {
        // Binding port 0 and then closing the socket yields a local port that very likely has no
        // listener, so the fetch fails with a refused connection.
        try (ServerSocket closed = new ServerSocket(0)) {
            Prefs.serverUrl = "http://127.0.0.1:" + closed.getLocalPort();
        }
        final SplashActivity unreachable = launch();
        Host.waitFor("failed fetch", () -> grid(unreachable).getAdapter() != null);
        assertEquals(0, grid(unreachable).getAdapter().getItemCount());
        // A failed fetch still sets an empty adapter and keeps the grid visible.
        assertEquals(View.VISIBLE, grid(unreachable).getVisibility());

        Host.reset();
        // AppServer answers status false for an appId it does not know. The app stores that answer
        // as splash_json unchanged and shows an empty grid.
        Prefs.appId = "UNKNOWN_APP";
        final SplashActivity refused = launch();
        Host.waitFor("refused fetch", () -> grid(refused).getAdapter() != null);
        assertEquals(0, grid(refused).getAdapter().getItemCount());
        assertEquals("{\"status\":false}", Prefs.loadAppString(refused, "splash_json"));
    }

    @Test
    public void cachedJsonWithoutDataLeavesTheGridAndAppWithoutAKeyFailsTheList() throws Exception {
        Prefs.saveStringCommitted(Host.app(), "splash_json", "{\"status\": true}");
        Host.offline();
        // Cached JSON with a status but no data leaves the grid without any adapter.
        assertNull(grid(launch()).getAdapter());

        // One entry that lacks icon_link makes parseApps return null for the whole array, not a
        // shorter list.
        assertNull(new AppListLoader().parseApps(new JSONArray(
                "[{\"application_name\": \"A\", \"application_link\": \"market://a\", \"icon_link\": \"\"},"
                        + " {\"application_name\": \"B\", \"application_link\": \"market://b\"}]")));
    }

    @Test
    public void storagePermissionIsRequestedAndAskedAgainAfterADenialUnlessNeverAskAgain() throws Exception {
        shadowOf(Host.app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // offline, so no answer of the app server reaches the next test
        Host.offline();
        SplashActivity activity = launch();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Code 1 is the one onRequestPermissionsResult is then called with.
        assertEquals(1, asked.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);

        // a plain denial: the system shows the rationale from then on
        shadowOf(Host.app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        // A denial while the rationale flag is true makes the activity request again with the same
        // code.
        activity.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity.PermissionsRequest askedAgain = shadowOf(activity).getLastRequestedPermission();
        // assertNotSame checks that a new request object was recorded, not just an equal one.
        assertNotSame(asked, askedAgain);
        assertEquals(1, askedAgain.requestCode);

        // denied with "don't ask again": the system answers every request at once, so none is sent
        shadowOf(Host.app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        activity.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // assertSame shows that no request was recorded since askedAgain.
        assertSame(askedAgain, shadowOf(activity).getLastRequestedPermission());

        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A grant likewise requests nothing more.
        activity.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertSame(askedAgain, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void autoStartPromptShowsOnceOnListedMakersOnly() throws Exception {
        // A maker outside the list gets no dialog at all.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Google");
        launch();
        assertNull(ShadowDialog.getLatestDialog());

        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        ComponentName autoStart = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        // The auto-start component must resolve, so it is registered with the shadow package
        // manager before launch.
        shadowOf(Host.app().getPackageManager()).addActivityIfNotPresent(autoStart);
        launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(((TextView) prompt.findViewById(R.id.txtDescription2)).getText().toString().contains("Aadhar Card Seva"));
        // OK starts exactly that component and dismisses the prompt.
        prompt.findViewById(R.id.txtOk).performClick();
        assertEquals(autoStart, Host.nextActivity().getComponent());
        assertTrue(!prompt.isShowing());

        // A later launch on the same maker shows no new dialog, so the latest dialog is still the
        // first prompt.
        launch();
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }
}
