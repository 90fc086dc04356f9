/*
 * Checks the screen that shows one web page in a WebView: the extras it reads, the wait dialog
 * around loading, links kept in the same view, the answer to SSL errors and the back paths. The
 * test calls the real WebViewClient taken from ShadowWebView, since Robolectric's WebView does not
 * load the page itself.
 */
package update.download.adhar.correction.aadharcardseva.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Looper;
import android.net.http.SslError;
import android.support.v7.app.AlertDialog;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

import update.download.adhar.correction.aadharcardseva.Host;
import update.download.adhar.correction.aadharcardseva.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {
    /**
     * Also the expected Load extra, which the screen must pass unchanged to loadUrl.
     */
    private static final String PAGE = "https://resident.uidai.gov.in/aadhaarverification";

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    /** What the WebView hands its client when a link in the page is tapped. */
    private static WebResourceRequest tap(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /**
     * Records which of proceed or cancel the client called, so the loop below can check the
     * answer.
     */
    private static class Handler extends SslErrorHandler {
        String answer;

        public void proceed() {
            answer = "proceed";
        }

        public void cancel() {
            answer = "cancel";
        }
    }

    @Test
    public void showsThePageFollowsLinksGoesBackAndCancelsOnSslErrors() throws Exception {
        LoadActivity activity = Host.launch(new Intent(Host.app(), LoadActivity.class)
                .putExtra("Load", PAGE).putExtra("Title", "Verify Aadhar Number"));
        assertEquals("Verify Aadhar Number", ((TextView) activity.findViewById(R.id.text1)).getText().toString());
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(webView);
        assertEquals(PAGE, page.getLastLoadedUrl());
        WebViewClient client = page.getWebViewClient();

        // Any resource load shows the wait dialog and onPageFinished dismisses it; the same Dialog
        // object is checked both times.
        client.onLoadResource(webView, PAGE);
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        client.onPageFinished(webView, PAGE);
        assertFalse(wait.isShowing());

        // true, with the tapped URL now last loaded, means the client loads links itself instead
        // of handing them to another app.
        assertTrue(client.shouldOverrideUrlLoading(webView, tap("https://resident.uidai.gov.in/next")));
        assertEquals("https://resident.uidai.gov.in/next", page.getLastLoadedUrl());

        // Either dialog button must end in cancel, so the page never proceeds past an expired
        // certificate.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            Handler handler = new Handler();
            client.onReceivedSslError(webView, handler, new SslError(SslError.SSL_EXPIRED, (SslCertificate) null, PAGE));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("The certificate has expired."));
            dialog.getButton(button).performClick();
            // Idling runs whatever the click posted before handler.answer is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("cancel", handler.answer);
        }

        // With history, both the back key and the on-screen back button call goBack, giving 2
        // invocations; without history the button finishes the screen.
        page.setCanGoBack(true);
        activity.onBackPressed();
        activity.findViewById(R.id.back).performClick();
        assertEquals(2, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        page.setCanGoBack(false);
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
