/*
 * Shows a logo, its caption and a loading indicator for three seconds, then starts SplashActivity,
 * finishes itself and shows a Google Mobile Ads interstitial if one has loaded in the meantime.
 * onCreate creates the interstitial and starts loading it, binds the views, and posts the delayed
 * hand-off on a shared Handler. onResume animates the logo and onPause hides it. onDestroy clears
 * every runnable still pending on the Handler. Back presses are ignored, so the hand-off is the
 * only way forward.
 */
package update.download.adhar.correction.aadharcardseva.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.wang.avi.AVLoadingIndicatorView;

import update.download.adhar.correction.aadharcardseva.R;

public class StartActivity extends AppCompatActivity {
    private InterstitialAd interstitialAd;

    /**
     * Creates the ad with the admob_inter unit id; only onAdClosed acts, starting a new load so
     * that another ad can be shown later.
     */
    private InterstitialAd createInterstitialAd() {
        InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId(getString(R.string.admob_inter));
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                loadInterstitialAd();

            }

        });
        return ad;
    }

    AVLoadingIndicatorView loadingIndicator;
    ImageView logoImage;
    TextView logoText;
    /**
     * Delay before the hand-off, in milliseconds: 3000 ms, or three seconds.
     */
    private static int splashDelay = 3000;
    Animation textAnimation;
    Animation logoAnimation;
    private final Handler handler = new Handler();

    /**
     * Assumes interstitialAd already exists; onCreate assigns it before the first call.
     */
    private void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void showInterstitialAd() {
        if ((interstitialAd != null) && interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }

    void showLoader() {
        loadingIndicator.show();
    }

    void hideLoader() {
        loadingIndicator.hide();
    }

    /**
     * Empty body with no super call, so the back button does nothing on this screen.
     */
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        interstitialAd = createInterstitialAd();
        loadInterstitialAd();
        logoImage = (ImageView) findViewById(R.id.imgSplashLogo);
        logoText = (TextView) findViewById(R.id.txtSplashLogo);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avLoading);
        showLoader();
        logoImage.setVisibility(View.VISIBLE);
        logoText.setVisibility(View.VISIBLE);
        logoAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_info_popup);
        textAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_info_popup);
        // After splashDelay, SplashActivity is started before this activity finishes; the
        // interstitial show comes last and acts only if the load begun above completed within
        // those 3000 ms.
        handler.postDelayed(new Runnable() {
            public void run() {
                startActivity(new Intent(StartActivity.this, SplashActivity.class));
                hideLoader();
                finish();
                showInterstitialAd();
            }
        }, splashDelay);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        logoImage.setVisibility(View.VISIBLE);
        logoText.setVisibility(View.VISIBLE);
        logoImage.startAnimation(logoAnimation);
        // The caption animation waits 20000 ms and is skipped if the activity is finishing;
        // onDestroy removes it if it is still pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    logoText.startAnimation(textAnimation);
                }
            }
        }, 20000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hidden on pause and made visible again in onResume before the logo animation restarts.
        logoImage.setVisibility(View.INVISIBLE);
        logoText.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // a recreated screen posts its own hand-off
        handler.removeCallbacksAndMessages(null);
    }
}
