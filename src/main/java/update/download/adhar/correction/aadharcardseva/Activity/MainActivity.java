/*
 * Builds a menu screen of twelve buttons, each of which opens LoadActivity with a fixed web
 * address in the "Load" extra and a heading in the "Title" extra, then tries to show a full-screen
 * ad. onCreate sets the layout, creates and starts loading one Facebook and one AdMob
 * interstitial, and requests a native AdMob content ad for the placeholder frame. It then styles
 * the buttons and wires their click handlers. The two interstitial fields are shared by creation,
 * loading and the click handlers. Each show method does nothing unless its ad has finished
 * loading, and each ad is reloaded from its own listener once the user closes it.
 */
package update.download.adhar.correction.aadharcardseva.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.util.List;

import update.download.adhar.correction.aadharcardseva.R;

public class MainActivity extends AppCompatActivity{
    /**
     * onCreate looks up each of these twelve buttons and gives it the same font and a click
     * handler; they stay null until onCreate runs.
     */
    Button link1Button, link2Button, findButton, mobileButton, updateButton, statusButton, verifyButton, enrollmentButton, localEnrollmentButton, addressButton, emailButton, lockButton;
    TextView topTextView;
    ImageButton backButton;

    /**
     * Set once by initFacebookInterstitial and null before that, which both
     * loadFacebookInterstitial and showFacebookInterstitial check for.
     */
    private InterstitialAd facebookInterstitial;
    /**
     * Set by createAdMobInterstitial in onCreate; loadAdMobInterstitial has no null check, so it
     * may only run after this field is assigned.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    /**
     * Builds the Facebook interstitial from the placement id in the string resources and attaches
     * a listener whose only action is to request a fresh ad after one is dismissed. Calling it
     * again would replace the field with a new ad that has not been loaded.
     */
    private void initFacebookInterstitial(Context con){
        facebookInterstitial = new InterstitialAd(MainActivity.this, con.getResources().getString(R.string.fb_inter));
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {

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

            // Nothing else in this class calls loadFacebookInterstitial after onCreate, so without
            // this reload no newer ad would be requested after the first showing.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reload the interstitial
                loadFacebookInterstitial();
            }
        });
    }

    /**
     * Binds a loaded content ad to the inflated ad layout. It first registers which child view
     * holds each asset, then fills the text views and the optional image and logo, and only then
     * hands the ad object to the view. The casts assume the headline, body, call-to-action and
     * advertiser views are TextViews and the image and logo views are ImageViews.
     */
    private void populateNativeAdView(com.google.android.gms.ads.formats.NativeContentAd nativeAd, NativeContentAdView adView) {
        // Map the NativeContentAdView's assets.
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());

        // The image and the logo may be missing, so check before displaying them.
        List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAd.getImages();
        // Only the first image is used; with an empty list the image view keeps whatever the
        // layout gave it.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        com.google.android.gms.ads.formats.NativeAd.Image logoImage = nativeAd.getLogo();
        // INVISIBLE rather than GONE keeps the logo's space, so the other assets do not shift when
        // an ad has no logo.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Returns a new AdMob interstitial with its ad unit id and listener attached but does not load
     * it; loadAdMobInterstitial does that separately, so both calls are needed.
     */
    private com.google.android.gms.ads.InterstitialAd createAdMobInterstitial(){
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(MainActivity.this);

        // set the ad unit ID
        interstitialAd.setAdUnitId(getString(R.string.admob_inter));

        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener(){

                              @Override
                              public void onAdLoaded() {

                              }

                              @Override
                              public void onAdOpened() {

                              }

                              // Requests a fresh ad after closing so later AdMob clicks have one
                              // ready; onAdLoaded and onAdOpened take no action.
                              @Override
                              public void onAdClosed() {
                                  // Reload the interstitial
                                  loadAdMobInterstitial();
                              }
                          }
        );
        return interstitialAd;
    }

    /**
     * Requests a new AdMob ad with default request settings. The result arrives later, so isLoaded
     * stays false until loading completes.
     */
    private void loadAdMobInterstitial(){
        // Create ad request.
        AdRequest.Builder builder = new AdRequest.Builder();

        adMobInterstitial.loadAd(builder.build());
    }

    /**
     * Skipped silently when the ad is missing or still loading, so a click never waits for an ad.
     */
    private void showAdMobInterstitial(){
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        }
    }

    /**
     * The null check means a call made before initFacebookInterstitial requests nothing rather
     * than failing.
     */
    private void loadFacebookInterstitial(){
        if(facebookInterstitial != null){
            facebookInterstitial.loadAd();
        }
    }

    /**
     * Requests one native content ad and, when it arrives, places it in the placeholder frame of
     * the main layout. Video in the ad is set to start with sound on. A failure is only logged
     * with the SDK's error code, and the placeholder then keeps its layout contents.
     */
    private void loadNativeAd(){
        // Instantiate an ad loader builder, and supply ad unit ID and a
        // content ad callback.
        AdLoader.Builder adLoaderBuilder =
                new AdLoader.Builder(MainActivity.this, getString(R.string.admob_native_advance));

        // Set up options for native ads.
        com.google.android.gms.ads.VideoOptions videoOptions = new com.google.android.gms.ads.VideoOptions.Builder().setStartMuted(false).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        adLoaderBuilder.forContentAd(new com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(com.google.android.gms.ads.formats.NativeContentAd contentAd) {
                // This lookup relies on setContentView having run in onCreate, because the
                // callback fires only after loading finishes.
                FrameLayout frameLayout =
                        (FrameLayout) findViewById(R.id.fl_adplaceholder);
                // Inflated without a parent; the frame becomes its parent through addView below.
                NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                        .inflate(R.layout.ad_content, null);
                populateNativeAdView(contentAd, adView);
                // Clearing the frame first leaves exactly one ad view in it, even if this callback
                // runs more than once.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        adLoaderBuilder.withNativeAdOptions(adOptions);

        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("jorin", "Failed to load native ad:: " + errorCode);
            }
        };

        com.google.android.gms.ads.AdLoader nativeAdLoader = adLoaderBuilder.withAdListener(adListener).build();
        nativeAdLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * Unlike its private AdMob counterpart this method is public; it shows the Facebook ad only
     * once the ad reports itself loaded.
     */
    public void showFacebookInterstitial() {
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below and before the native ad
        // callback looks up its placeholder.
        setContentView(R.layout.activity_main);

        // Init must come before load, because loadFacebookInterstitial skips a null ad and no ad
        // would ever be requested.
        initFacebookInterstitial(this);
        loadFacebookInterstitial();

        loadNativeAd();

        // Creation must precede the load call on the next line, which would otherwise dereference
        // a null field.
        adMobInterstitial = createAdMobInterstitial();
        loadAdMobInterstitial();

        link1Button = (Button) findViewById(R.id.link1);
        link2Button = (Button) findViewById(R.id.link2);
        findButton = (Button) findViewById(R.id.find);
        mobileButton = (Button) findViewById(R.id.mobile);
        updateButton = (Button) findViewById(R.id.update);
        statusButton = (Button) findViewById(R.id.status);
        verifyButton = (Button) findViewById(R.id.verify);
        enrollmentButton = (Button) findViewById(R.id.enrollment);
        localEnrollmentButton = (Button) findViewById(R.id.lenrollment);
        addressButton = (Button) findViewById(R.id.address);
        emailButton = (Button) findViewById(R.id.email);
        lockButton = (Button) findViewById(R.id.lock);
        topTextView = (TextView) findViewById(R.id.top);
        backButton = (ImageButton) findViewById(R.id.img_back);


        // Applying font
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/CenturyGothic.ttf");
        // Every text view receives the same font loaded from the app's assets before the bold pass
        // below.
        link1Button.setTypeface(myTypeface);
        link2Button.setTypeface(myTypeface);
        findButton.setTypeface(myTypeface);
        mobileButton.setTypeface(myTypeface);
        updateButton.setTypeface(myTypeface);
        statusButton.setTypeface(myTypeface);
        verifyButton.setTypeface(myTypeface);
        enrollmentButton.setTypeface(myTypeface);
        localEnrollmentButton.setTypeface(myTypeface);
        addressButton.setTypeface(myTypeface);
        emailButton.setTypeface(myTypeface);
        lockButton.setTypeface(myTypeface);
        topTextView.setTypeface(myTypeface);

        // The bold pass must follow the font pass: setTypeface with BOLD derives a bold style from
        // the asset font now set, while setting the plain font afterwards would drop the bold.
        topTextView.setTypeface(topTextView.getTypeface(), Typeface.BOLD);
        link1Button.setTypeface(link1Button.getTypeface(), Typeface.BOLD);
        link2Button.setTypeface(link2Button.getTypeface(), Typeface.BOLD);
        findButton.setTypeface(findButton.getTypeface(), Typeface.BOLD);
        mobileButton.setTypeface(mobileButton.getTypeface(), Typeface.BOLD);
        updateButton.setTypeface(updateButton.getTypeface(), Typeface.BOLD);
        statusButton.setTypeface(statusButton.getTypeface(), Typeface.BOLD);
        verifyButton.setTypeface(verifyButton.getTypeface(), Typeface.BOLD);
        enrollmentButton.setTypeface(enrollmentButton.getTypeface(), Typeface.BOLD);
        localEnrollmentButton.setTypeface(localEnrollmentButton.getTypeface(), Typeface.BOLD);
        addressButton.setTypeface(addressButton.getTypeface(), Typeface.BOLD);
        emailButton.setTypeface(emailButton.getTypeface(), Typeface.BOLD);
        lockButton.setTypeface(lockButton.getTypeface(), Typeface.BOLD);


        // Each handler follows the same steps: start LoadActivity with the page address and
        // heading as extras, then try an interstitial. Seven buttons use the Facebook ad and five
        // use the AdMob one, so each network's single ad serves several buttons.
        link1Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent mainIntent = new Intent(MainActivity.this, update.download.adhar.correction.aadharcardseva.Activity.LoadActivity.class);
                mainIntent.putExtra("Load", "https://eaadhaar.uidai.gov.in");
                mainIntent.putExtra("Title", "Aadhar Download");
                MainActivity.this.startActivity(mainIntent);
                // Called after startActivity, so navigation happens whether or not an ad is ready.
                showFacebookInterstitial();
            }
        });

        // Opens the same address as the first link under a different title, so only the heading
        // passed to LoadActivity differs.
        link2Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent mainIntent = new Intent(MainActivity.this, update.download.adhar.correction.aadharcardseva.Activity.LoadActivity.class);
                mainIntent.putExtra("Load", "https://eaadhaar.uidai.gov.in");
                mainIntent.putExtra("Title", "Aadhar Download [Link 2]");
                MainActivity.this.startActivity(mainIntent);
                showFacebookInterstitial();
            }
        });

        // Uses the Facebook ad, like both link buttons before it.
        findButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent mainIntent = new Intent(MainActivity.this, update.download.adhar.correction.aadharcardseva.Activity.LoadActivity.class);
                mainIntent.putExtra("Load", "https://resident.uidai.gov.in/web/resident/find-uid-eid");
                mainIntent.putExtra("Title", "Find Lost Aadhar Number");
                MainActivity.this.startActivity(mainIntent);
                showFacebookInterstitial();
            }
        });

        mobileButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent mainIntent = new Intent(MainActivity.this, update.download.adhar.correction.aadharcardseva.Activity.LoadActivity.class);
                mainIntent.putExtra("Load", "https://resident.uidai.gov.in/get-aadhaar-no");
                mainIntent.putExtra("Title", "Get Aadhar on Mobile");
                MainActivity.this.startActivity(mainIntent);
                showFacebookInterstitial();
            }
        });

        // The first of the five buttons that show the AdMob interstitial instead of the Facebook
        // one.
        updateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent mainIntent = new Intent(MainActivity.this, update.download.adhar.correction.aadharcardseva.Activity.LoadActivity.class);
                mainIntent.putExtra("Load", "https://ssup.uidai.gov.in/web/guest/ssup-home#/");
                mainIntent.putExtra("Title", "Update Aadhar Details");
                MainActivity.this.startActivity(mainIntent);
                // As with the Facebook handlers, the ad is tried only after the activity has been
                // started.
                showAdMobInterstitial();
            }

        });

        // Back to the Facebook ad; the network choice alternates between buttons without a pattern
        // tied to their order.
        statusButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent mainIntent = new Intent(MainActivity.this, update.download.adhar.correction.aadharcardseva.Activity.LoadActivity.class);
                mainIntent.putExtra("Load", "https://resident.uidai.gov.in/web/resident/check-aadhaar-status");
                mainIntent.putExtra("Title", "Check Aadhar Status");
                MainActivity.this.startActivity(mainIntent);
                showFacebookInterstitial();
            }
        });

        // Uses AdMob; this and the update button share that single interstitial, so after one is
        // shown the other finds none until the reload completes.
        verifyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent mainIntent = new Intent(MainActivity.this, update.download.adhar.correction.aadharcardseva.Activity.LoadActivity.class);
                mainIntent.putExtra("Load", "https://resident.uidai.gov.in/aadhaarverification");
                mainIntent.putExtra("Title", "Verify Aadhar Number");
                MainActivity.this.startActivity(mainIntent);
                showAdMobInterstitial();
            }
        });

        enrollmentButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent mainIntent = new Intent(MainActivity.this, update.download.adhar.correction.aadharcardseva.Activity.LoadActivity.class);
                mainIntent.putExtra("Load", "https://appointments.uidai.gov.in/easearch.aspx");
                mainIntent.putExtra("Title", "Enrollment Update");
                MainActivity.this.startActivity(mainIntent);
                showAdMobInterstitial();
            }
        });

        // Differs from the enrollment handler only in its address and title; both use the AdMob
        // ad.
        localEnrollmentButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent mainIntent = new Intent(MainActivity.this, update.download.adhar.correction.aadharcardseva.Activity.LoadActivity.class);
                mainIntent.putExtra("Load", "https://appointments.uidai.gov.in/centersearch.aspx");
                mainIntent.putExtra("Title", "Local Enrollment Update");
                MainActivity.this.startActivity(mainIntent);
                showAdMobInterstitial();
            }

        });

        // Uses the Facebook ad, like the status and lost-number buttons.
        addressButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent mainIntent = new Intent(MainActivity.this, update.download.adhar.correction.aadharcardseva.Activity.LoadActivity.class);
                mainIntent.putExtra("Load", "https://ssup.uidai.gov.in/web/guest/update");
                mainIntent.putExtra("Title", "Address Update Request");
                MainActivity.this.startActivity(mainIntent);
                showFacebookInterstitial();
            }
        });

        // The last of the five AdMob buttons.
        emailButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent mainIntent = new Intent(MainActivity.this, update.download.adhar.correction.aadharcardseva.Activity.LoadActivity.class);
                mainIntent.putExtra("Load", "https://resident.uidai.gov.in/web/resident/verify-email-mobile");
                mainIntent.putExtra("Title", "Verify Mobile No. / Email");
                MainActivity.this.startActivity(mainIntent);
                showAdMobInterstitial();
            }
        });

        // Like every other handler here it builds a fresh Intent on each click, so extras from one
        // button never carry over to another.
        lockButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent mainIntent = new Intent(MainActivity.this, update.download.adhar.correction.aadharcardseva.Activity.LoadActivity.class);
                mainIntent.putExtra("Load", "https://resident.uidai.gov.in/biometric-lock");
                mainIntent.putExtra("Title", "Lock / Unlock Biometrics");
                MainActivity.this.startActivity(mainIntent);
                showFacebookInterstitial();
            }

        });
    }
}
