/*
 * Shows the page whose URL arrives in the "Load" extra inside a WebView, titled from the "Title"
 * extra, with a native content ad in a placeholder above or beside it. Both the on-screen back
 * arrow and the system back key walk the WebView history first and finish the activity only when
 * no history is left. The inner WebClient shows a progress dialog on the first resource load and
 * dismisses it when a page finishes. It also refuses pages with certificate errors after telling
 * the user why, and keeps tapped links inside the same WebView.
 */
package update.download.adhar.correction.aadharcardseva.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

import update.download.adhar.correction.aadharcardseva.R;

public class LoadActivity extends Activity {
    ImageView backButton;
    WebView webView;
    TextView titleText;
    ProgressDialog progressDialog;

    /**
     * The ad unit id comes from a string resource. A loaded content ad is inflated from
     * ad_content, filled by populateAdView and swapped into the placeholder; a failure is only
     * logged, and the placeholder keeps its current contents.
     */
    private void loadNativeAd() {
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, getString(R.string.admob_native_advance));
        adLoaderBuilder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                FrameLayout frameLayout = (FrameLayout) LoadActivity.this.findViewById(R.id.fl_adplaceholder);
                NativeContentAdView nativeContentAdView = (NativeContentAdView) LoadActivity.this.getLayoutInflater().inflate(R.layout.ad_content, null);
                LoadActivity.this.populateAdView(contentAd, nativeContentAdView);
                // Clearing first means a later ad replaces the earlier one instead of stacking
                // beside it.
                frameLayout.removeAllViews();
                frameLayout.addView(nativeContentAdView);
            }
        });
        // Video in the ad starts with sound on.
        adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(false).build()).build());
        adLoaderBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("ad_debug", "Failed to load native ad:: " + errorCode);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Each asset view is registered with the ad view first, because the getters below return only
     * what was registered. setNativeAd comes last so the ad is tied to a fully filled view.
     */
    private void populateAdView(NativeContentAd contentAd, NativeContentAdView nativeContentAdView) {
        nativeContentAdView.setHeadlineView(nativeContentAdView.findViewById(R.id.contentad_headline));
        nativeContentAdView.setImageView(nativeContentAdView.findViewById(R.id.contentad_image));
        nativeContentAdView.setBodyView(nativeContentAdView.findViewById(R.id.contentad_body));
        nativeContentAdView.setCallToActionView(nativeContentAdView.findViewById(R.id.contentad_call_to_action));
        nativeContentAdView.setLogoView(nativeContentAdView.findViewById(R.id.contentad_logo));
        nativeContentAdView.setAdvertiserView(nativeContentAdView.findViewById(R.id.contentad_advertiser));
        ((TextView) nativeContentAdView.getHeadlineView()).setText(contentAd.getHeadline());
        ((TextView) nativeContentAdView.getBodyView()).setText(contentAd.getBody());
        ((TextView) nativeContentAdView.getCallToActionView()).setText(contentAd.getCallToAction());
        ((TextView) nativeContentAdView.getAdvertiserView()).setText(contentAd.getAdvertiser());
        List<NativeAd.Image> images = contentAd.getImages();
        // Only the first image is shown; with no images the image view keeps whatever the layout
        // put there.
        if (images.size() > 0) {
            ((ImageView) nativeContentAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        NativeAd.Image logo = contentAd.getLogo();
        // INVISIBLE rather than GONE keeps the logo's space, so the layout does not shift.
        if (logo == null) {
            nativeContentAdView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) nativeContentAdView.getLogoView()).setImageDrawable(logo.getDrawable());
            nativeContentAdView.getLogoView().setVisibility(View.VISIBLE);
        }
        nativeContentAdView.setNativeAd(contentAd);
    }

    @Override
    public void onBackPressed() {
        // Uses the same history rule as the back arrow.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_load_data);
        // The screen stays on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The ad request runs independently of the page load, so a slow or failed ad does not hold
        // up the WebView.
        loadNativeAd();
        this.titleText = (TextView) findViewById(R.id.text1);
        // A missing extra gives null, which TextView shows as empty text.
        this.titleText.setText(getIntent().getStringExtra("Title"));
        this.webView = (WebView) findViewById(R.id.webView);
        this.webView.setWebViewClient(new WebClient(this));
        this.webView.getSettings().setLoadsImagesAutomatically(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setGeolocationEnabled(true);
        this.webView.getSettings().setCursiveFontFamily(String.valueOf(true));
        this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // The WebView's own state is not saved, so a recreated activity reloads the URL from the
        // extras.
        this.webView.setSaveEnabled(false);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoadActivity.this.webView.canGoBack()) {
                    LoadActivity.this.webView.goBack();
                } else {
                    LoadActivity.this.finish();
                }
            }
        });
        // The URL is read from the launching intent every time onCreate runs.
        this.webView.loadUrl(getIntent().getStringExtra("Load"));
    }

    class WebClient extends WebViewClient {
        final LoadActivity activity;

        WebClient(LoadActivity loadActivity) {
            this.activity = loadActivity;
        }

        @Override
        public void onLoadResource(WebView webView, String str) {
            super.onLoadResource(webView, str);
            // The dialog is created only while the field is null. After the first dismissal the
            // field keeps the old dialog, so later page loads in this activity show no new one.
            if (LoadActivity.this.progressDialog == null) {
                LoadActivity.this.progressDialog = new ProgressDialog(this.activity);
                LoadActivity.this.progressDialog.setMessage("Please Wait....");
                LoadActivity.this.progressDialog.show();
            }
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            try {
                // The catch also covers a page finishing before any resource was loaded, when the
                // dialog field is still null.
                if (LoadActivity.this.progressDialog.isShowing()) {
                    LoadActivity.this.progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(LoadActivity.this);
            String problem = "SSL Certificate error.";
            // Known primary errors get a specific reason; any other code keeps the generic text.
            switch (sslError.getPrimaryError()) {
                case SslError.SSL_NOTYETVALID:
                    problem = "The certificate is not yet valid.";
                    break;
                case SslError.SSL_EXPIRED:
                    problem = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    problem = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_UNTRUSTED:
                    problem = "The certificate authority is not trusted.";
                    break;
            }
            String message = problem + " The page can't be loaded securely.";
            dialogBuilder.setTitle("SSL Certificate Error");
            dialogBuilder.setMessage(message);
            dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Both buttons cancel the request, so a page with a certificate error never
                    // loads.
                    sslErrorHandler.cancel();
                }
            });
            dialogBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sslErrorHandler.cancel();
                }
            });
            dialogBuilder.create().show();
        }

        // A link tapped inside the page loads in this same WebView.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            // Returning true tells the WebView the navigation was handled here, after loading the
            // URL into this same view.
            webView.loadUrl(webResourceRequest.getUrl().toString());
            return true;
        }
    }
}
