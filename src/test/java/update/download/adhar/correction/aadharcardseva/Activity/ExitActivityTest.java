/*
 * Checks the exit screen: back on the splash opens it, and its featured grid fills from AppServer,
 * or from the cached exit_json when offline. It also checks where the item, No, Yes and
 * privacy-link taps lead. Host.reset before each test restores online state and empty static
 * lists. Host.nextActivity pops started intents in order, so each assertion consumes one.
 */
package update.download.adhar.correction.aadharcardseva.Activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import update.download.adhar.correction.aadharcardseva.Host;
import update.download.adhar.correction.aadharcardseva.R;
import update.download.adhar.correction.aadharcardseva.utils.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    /**
     * Must equal the privacy_link that AppServer serves, since both Prefs.privacyLink and the
     * WebView's last URL are compared with it.
     */
    private static final String PRIVACY = "http://appserver.example/dj/privacy.html";

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    private static ExitActivity launchLoaded() throws Exception {
        final ExitActivity exit = Host.launch(new Intent(Host.app(), ExitActivity.class));
        // The grid fills after an answer from another thread, so this polls; the test expects the
        // server's data to yield three entries.
        Host.waitFor("featured list", () -> exit.gridView.getAdapter() != null && exit.gridView.getAdapter().getCount() == 3);
        return exit;
    }

    @Test
    public void backOnSplashOpensExitWithFeaturedAppsAndItsChoices() throws Exception {
        SplashActivity splash = Host.launch(new Intent(Host.app(), SplashActivity.class));
        splash.onBackPressed();
        Intent exitIntent = Host.nextActivity();
        assertEquals(ExitActivity.class.getName(), exitIntent.getComponent().getClassName());
        // Exactly these two flags, since getFlags is compared for equality.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, exitIntent.getFlags());

        ExitActivity exit = launchLoaded();
        assertTrue(Prefs.loadAppString(exit, "exit_json").contains("Passport Seva"));
        exit.onBackPressed();
        // Back on the exit screen must not finish it.
        assertFalse(exit.isFinishing());

        // Position 1 picks the second entry; its link becomes the data of an ACTION_VIEW intent.
        exit.gridView.performItemClick(null, 1, 1);
        Intent view = Host.nextActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("market://details?id=example.gst.seva"), view.getData());

        exit.findViewById(R.id.btnNo).performClick();
        assertEquals(SplashActivity.class.getName(), Host.nextActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());

        // Reusing the captured intent gives a fresh exit screen for the Yes path.
        ExitActivity again = Host.launch(exitIntent);
        again.findViewById(R.id.btnYes).performClick();
        assertTrue(again.isFinishing());
        // Yes only finishes; null shows that nothing was started.
        assertNull(Host.nextActivity());
    }

    @Test
    public void offlineExitShowsTheCachedList() throws Exception {
        Prefs.saveStringCommitted(Host.app(), "exit_json", "{\"status\": true, \"data\": [{\"application_name\": \"Cached\","
                + " \"application_link\": \"market://details?id=cached\", \"icon_link\": \"\"}]}");
        // Offline is set after the cache is committed, so the grid is expected to fill during
        // launch, with no waitFor.
        Host.offline();
        ExitActivity exit = Host.launch(new Intent(Host.app(), ExitActivity.class));
        assertEquals(1, exit.gridView.getAdapter().getCount());
    }

    @Test
    public void privacyLinkOpensThePolicyOnlineAndToastsOffline() throws Exception {
        ExitActivity exit = launchLoaded();
        assertEquals(PRIVACY, Prefs.privacyLink);
        exit.findViewById(R.id.txtPrivacyPolicy).performClick();
        WebActivity web = Host.launch(Host.nextActivity());
        assertEquals("Privacy Policy", web.getSupportActionBar().getTitle());
        WebView webView = (WebView) web.findViewById(R.id.wvPrivacyPolicy);
        ShadowWebView page = shadowOf(webView);
        assertEquals(PRIVACY, page.getLastLoadedUrl());

        WebViewClient client = page.getWebViewClient();
        // false means the https page stays in the WebView itself, so no intent is started.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://appserver.example/dj/terms.html"));
        assertNull(Host.nextActivity());
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:privacy@appserver.example"));
        Intent mail = Host.nextActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals(Uri.parse("mailto:privacy@appserver.example"), mail.getData());
        // with no app for the scheme the screen stays
        shadowOf(Host.app()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:privacy@appserver.example"));
        assertFalse(web.isFinishing());

        shadowOf(web).clickMenuItem(android.R.id.home);
        assertTrue(web.isFinishing());

        // Once offline, the privacy tap only shows a toast and starts nothing.
        Host.offline();
        exit.findViewById(R.id.txtPrivacyPolicy).performClick();
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextActivity());
    }
}
