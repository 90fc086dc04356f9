/*
 * Serves as the app's hub screen: it shows a grid of promoted apps, a native ad, and a start card
 * that opens MainActivity and then shows a preloaded interstitial. onCreate sets up the
 * interstitial, the views and the grid, and asks for storage read access. Once per install it also
 * prompts for the auto-start settings of some manufacturers. What initContent shows depends on
 * connectivity. Online, it loads the native ad and fetches app lists through AppListLoader, whose
 * results come back in onAppsLoaded and are cached in Prefs. Offline, it rebuilds the list from a
 * stored splash_json string. A connectivity receiver is registered on resume and removed on pause.
 */
package update.download.adhar.correction.aadharcardseva.Activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import update.download.adhar.correction.aadharcardseva.R;
import update.download.adhar.correction.aadharcardseva.adapter.AppListAdapter;
import update.download.adhar.correction.aadharcardseva.gcm.RegistrationIntentService;
import update.download.adhar.correction.aadharcardseva.model.AppItem;
import update.download.adhar.correction.aadharcardseva.parser.AppListLoader;
import update.download.adhar.correction.aadharcardseva.parser.NetworkChangeReceiver;
import update.download.adhar.correction.aadharcardseva.utils.Prefs;

public class SplashActivity extends AppCompatActivity implements AppListLoader.AppListListener {
    /**
     * Public and static, so it outlives this activity; in this file it is only ever reset to 0, by
     * the two storage-permission helpers.
     */
    public static int permissionRequestCount = 0;
    private CardView startCard;
    private LinearLayout nativeAdContainer;
    private LinearLayout nativeAdView;
    private NetworkChangeReceiver networkReceiver;
    private NativeAd nativeAd;
    private RecyclerView appList;
    private AppListLoader appLoader;
    private AppListAdapter appAdapter;
    private LinearLayout bannerContainer;
    private InterstitialAd interstitialAd;
    private Animation zoomInAnimation;
    private Animation zoomOutAnimation;
    private TextView dialogTextView;
    /**
     * The component of the vendor auto-start screen; onCreate sets both fields before calling
     * showAutoStartDialog, and the dialog's OK handler reads them, so they must be set before the
     * dialog is shown.
     */
    String autoStartPackage;
    String autoStartActivity;

    private void showAutoStartDialog(final Context context) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_permission);
        // Not cancelable, so back presses and outside taps do nothing; only the txtOk handler
        // dismisses it.
        dialog.setCancelable(false);
        zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomout);
        dialogTextView = (TextView) dialog.findViewById(R.id.textView);
        dialogTextView.startAnimation(zoomInAnimation);
        // Chains the two animations: when the zoom-in ends the text zooms out once, and because
        // the zoom-out listener is empty the cycle does not repeat.
        zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialogTextView.startAnimation(zoomOutAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ((TextView) dialog.findViewById(R.id.txtDescription2))
                .setText(String.format(getString(R.string.description2), getString(R.string.app_name)));

        TextView textView = (TextView) dialog.findViewById(R.id.txtOk);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    // An explicit component, so only that vendor settings activity can match;
                    // extra_pkgname passes this app's own package name to it.
                    intent.setComponent(new ComponentName(autoStartPackage, autoStartActivity));
                    intent.putExtra("extra_pkgname", getPackageName());
                    // Checks that the intent resolves before starting it, so on a device without
                    // that component nothing opens instead of an exception being thrown.
                    if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0)
                        startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e(" ", "Failed to launch AutoStart Screen ", e);
                } catch (Exception e) {
                    Log.e(" ", "Failed to launch AutoStart Screen ", e);
                } finally {
                    // Runs whether or not the screen opened, so the dialog always closes and
                    // isPermission becomes true even after a failed launch; onCreate then never
                    // shows the dialog again.
                    dialog.dismiss();
                    Prefs.saveAppBoolean(SplashActivity.this, "isPermission", true);
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds a fresh adapter on each call instead of updating the old one, so showing the cached
     * list and then the fetched one simply replaces the grid's content.
     */
    private void showApps(ArrayList<AppItem> apps) {
        appList.setVisibility(View.VISIBLE);
        appAdapter = new AppListAdapter(this, apps);
        appList.setAdapter(appAdapter);
    }

    /**
     * Of the listener's callbacks, only onInterstitialDismissed has a body, and it forwards to
     * loadInterstitialAd.
     */
    private void initInterstitialAd(Context context) {
        // The placement id comes from the fb_inter string resource; the ad is only created here,
        // and loading happens in loadInterstitialAd.
        interstitialAd = new InterstitialAd(this, context.getResources().getString(R.string.fb_inter));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloading right after dismissal keeps a fresh ad ready for the next tap on the
                // start card.
                loadInterstitialAd();
            }
        });
    }

    private void bindViews() {
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        appList = (RecyclerView) findViewById(R.id.rvApplist);
        bannerContainer = (LinearLayout) findViewById(R.id.ll_banner);
        startCard = (CardView) findViewById(R.id.startbtn);
        startCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity is started first and the interstitial is shown after it; if no ad
                // has finished loading, the tap just opens MainActivity.
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                showInterstitialIfLoaded();
            }
        });
    }

    private void setupRecyclerView() {
        appList.setHasFixedSize(true);
        // Three columns scrolling vertically; with setHasFixedSize set, adapter changes do not
        // resize the RecyclerView itself.
        GridLayoutManager manager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        appList.setLayoutManager(manager);
    }

    private void fetchAppsOnline() {
        // Requests the list from splashLinkPath with the featured flag false; nothing is returned
        // here, since results reach this activity through its onAppsLoaded listener callback.
        appLoader.fetchApps(this, Prefs.splashLinkPath, false);
    }

    private void startTokenRegistration() {
        // The registration service is started only while the package-level token flag reads false.
        if (!Prefs.loadPackageBoolean(this, "token")) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }
    }

    private void fetchFeaturedApps() {
        // Same loader call as fetchAppsOnline, but against exitLinkPath with the featured flag set
        // to true.
        appLoader.fetchApps(this, Prefs.exitLinkPath, true);
    }

    /**
     * Offline path: rebuilds the app grid from the JSON cached under splash_json without any
     * network call; an empty or absent string does nothing.
     */
    private void parseSplashJson() {
        String response = Prefs.loadAppString(this, "splash_json");
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject rootObject = new JSONObject(response);
                // A missing status or data key throws JSONException, which is caught below, so
                // malformed JSON leaves the grid as it was; a status of false skips everything.
                if (rootObject.getBoolean("status")) {
                    // optString returns an empty string for an absent key, so a missing or empty
                    // ac_link leaves the current Prefs.acLink untouched, and the same holds for
                    // privacy_link.
                    if (rootObject.optString("ac_link") != null && !TextUtils.isEmpty(rootObject.optString("ac_link"))) {
                        Prefs.acLink = rootObject.optString("ac_link");
                    }
                    if (rootObject.optString("privacy_link") != null && !TextUtils.isEmpty(rootObject.optString("privacy_link"))) {
                        // WebActivity loads privacyLink.
                        Prefs.privacyLink = rootObject.optString("privacy_link");
                    }
                    JSONArray array = rootObject.getJSONArray("data");
                    // An empty data array leaves the grid untouched, whereas onAppsLoaded shows an
                    // empty grid in the same case.
                    if (array.length() != 0) {
                        ArrayList<AppItem> apps = appLoader.parseApps(array);
                        showApps(apps);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both storage-permission helpers do nothing but reset the static request counter to 0.
     */
    private void onStoragePermissionGranted() {
        permissionRequestCount = 0;
    }

    private void onStoragePermissionDenied() {
        permissionRequestCount = 0;
    }

    private void loadInterstitialAd() {
        // Does nothing until initInterstitialAd has created the ad.
        if (this.interstitialAd != null) {
            this.interstitialAd.loadAd();
        }
    }

    @Override
    public void onAppsLoaded(ArrayList<AppItem> appItems, boolean isFeatured) {
        // Non-featured lists are cached and shown; a null or empty result becomes a new empty
        // list, so this method never leaves Prefs.moreApps null for initContent's size() check.
        if (!isFeatured) {
            if ((appItems != null) && (appItems.size() > 0)) {
                Prefs.moreApps = appItems;
                showApps(Prefs.moreApps);
            } else {
                Prefs.moreApps = new ArrayList<>();
                showApps(Prefs.moreApps);
            }
        } else {
            // Featured lists are only cached, never displayed here, and a null or empty result
            // becomes an empty list; initContent fetches them again only while this cache is
            // empty.
            if ((appItems != null) && (appItems.size() > 0)) {
                Prefs.featuredApps = appItems;
            } else {
                Prefs.featuredApps = new ArrayList<>();
            }
        }
    }

    public void initContent() {
        // Online branch: the banner container is hidden, then the native ad load and token
        // registration start.
        if (Prefs.isNetworkAvailable(this)) {
            bannerContainer.setVisibility(View.GONE);
            loadNativeAd();
            startTokenRegistration();
            // The cached list appears at once and is then refreshed; for example, 6 cached apps
            // show immediately and are replaced when the new result reaches showApps.
            if (Prefs.moreApps.size() > 0) {
                showApps(Prefs.moreApps);
            }
            fetchAppsOnline();
            if (Prefs.featuredApps.size() <= 0) {
                fetchFeaturedApps();
            }
        } else {
            // Offline branch: the banner container is shown and the grid is rebuilt from the
            // cached splash_json.
            bannerContainer.setVisibility(View.VISIBLE);
            parseSplashJson();
        }
    }

    public void loadNativeAd() {
        // Creates a new NativeAd on each call, with its placement taken from native_fb; the
        // listener fills the layout only after the loadAd call at the end succeeds.
        nativeAd = new NativeAd(this, getString(R.string.native_fb));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                LayoutInflater inflater = LayoutInflater.from(SplashActivity.this);
                // Inflated without attaching so that it can be added after the container is
                // cleared; repeated loads then show one ad unit, not a stack of them.
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
                if (nativeAdContainer != null)
                    nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(nativeAdView);
                ImageView adIcon = (ImageView) nativeAdView.findViewById(R.id.native_ad_icon);
                TextView adTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
                MediaView adMedia = (MediaView) nativeAdView.findViewById(R.id.native_ad_media);
                TextView adSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView adBody = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
                Button adCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);
                adTitle.setText(nativeAd.getAdTitle());
                adSocialContext.setText(nativeAd.getAdSocialContext());
                adBody.setText(nativeAd.getAdBody());
                adCallToAction.setText(nativeAd.getAdCallToAction());
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIcon);
                adMedia.setNativeAd(nativeAd);
                LinearLayout adChoicesContainer = (LinearLayout) nativeAdView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(SplashActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                // Only the title and the call-to-action are registered as clickable, so other
                // parts of the unit such as the body and media do not take ad clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adTitle);
                clickableViews.add(adCallToAction);
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Failures are only logged with their code and message; the container keeps
                // whatever it showed before.
                Log.i("jj", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    public void showInterstitialIfLoaded() {
        // Shows only an ad that has finished loading; otherwise nothing happens, and no load is
        // started here.
        if (this.interstitialAd != null && this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent newIntent) {
        super.onActivityResult(requestCode, resultCode, newIntent);
        // Only request code 3231 with RESULT_OK closes this activity; every other result is
        // ignored.
        if (requestCode == 3231 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        Intent myIntent = new Intent(SplashActivity.this, ExitActivity.class);
        // NEW_TASK combined with CLEAR_TASK clears the whole task, this activity included, so
        // ExitActivity becomes its only screen; super is not called, so back never simply finishes
        // this activity.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(myIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why title removal and
        // fullscreen come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // The interstitial is created and its load started before the views are bound, giving it
        // the most time to be ready by the first tap on the start card.
        initInterstitialAd(this);
        loadInterstitialAd();
        appLoader = new AppListLoader();
        bindViews();
        setupRecyclerView();
        // Requests storage access only when it is missing and no rationale is due, which covers
        // the first request and the case where the user blocked further prompts; the answer comes
        // back under request code 1.
        if ((android.support.v4.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
            }, 1);
        }
        // Vendor ROMs that block background start get a one-time prompt for their auto-start settings
        if (!Prefs.loadAppBoolean(this, "isPermission")) {
            // Only four manufacturers get the prompt, and each branch sets the component the
            // dialog will launch before showing it; on other devices no dialog appears and
            // isPermission stays false.
            if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
                autoStartPackage = "com.miui.securitycenter";
                autoStartActivity = "com.miui.permcenter.autostart.AutoStartManagementActivity";
                showAutoStartDialog(this);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
                autoStartPackage = "com.coloros.safecenter";
                autoStartActivity = "com.coloros.safecenter.permission.startup.StartupAppListActivity";
                showAutoStartDialog(this);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                autoStartPackage = "com.vivo.permissionmanager";
                autoStartActivity = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";
                showAutoStartDialog(this);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
                autoStartPackage = "com.huawei.systemmanager";
                autoStartActivity = "com.huawei.systemmanager.optimize.process.ProtectActivity";
                showAutoStartDialog(this);
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only logs the event; nothing is released.
        Log.e("Low_Memory", "SplashActivity low memory alex");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(networkReceiver);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // A denial of request 1 sends request 1 again while the permission is still
                // missing, unless the user chose not to be asked again.
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED
                        && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
                break;
            // Codes 10 and 12 both call a helper that resets permissionRequestCount when the first
            // result is a grant; otherwise, while the permission is still missing, they request it
            // again under code 1.
            case 10:
                if ((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    onStoragePermissionGranted();
                } else if ((checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                            , 1);
                break;
            case 12:
                if ((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    onStoragePermissionDenied();
                } else if ((checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                            , 1);
                break;
            default:
                // Any other request code goes to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is created on each resume, constructed with this activity and registered
        // for connectivity-change broadcasts; onPause removes it.
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
}
