/*
 * Shows a full-screen splash image while an interstitial ad loads. After WAIT_TIME milliseconds it
 * opens MainActivity, finishes itself and shows the ad if loading finished. One Handler and one
 * Runnable carry the timer: onCreate posts it, onStop cancels any pending run, and onRestart posts
 * it again with the full delay.
 */
package com.LanraNor.iphone5sios7keyboardFree.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.LanraNor.iphone5sios7keyboardFree.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;

public class SplashPage extends AppCompatActivity {


    /**
     * Delay in milliseconds before moving on. Returning after onStop waits the whole 3000 ms
     * again, not just the remainder.
     */
    private static final int WAIT_TIME = 3000;
    ImageView image;
    private InterstitialAd interstitial;
    boolean check = true;
    private Timer waitTimer;
    private boolean interstitialCanceled = false;
    Boolean yourLocked = false;
    private final Handler handler = new Handler();
    /**
     * Kept as a field so the same instance can be both removed and posted again.
     */
    private Runnable startMain;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        image = new ImageView(this);
        image.setImageResource(R.mipmap.splash);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setContentView(image);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.add_intra));

        AdRequest adRequest = new AdRequest.Builder()
                .build();


        interstitial.loadAd(adRequest);

        // Give the interstitial time to load before moving on; the wait stops while the splash
        // is left and starts again when it comes back.
        startMain = new Runnable() {
            @Override
            public void run() {
                startMainActivity();
            }
        };
        handler.postDelayed(startMain, WAIT_TIME);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(startMain, WAIT_TIME);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(startMain);
    }


    /**
     * Start our main activity;
     */
    private void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        supportFinishAfterTransition();
        // The ad appears only if it loaded within the wait; otherwise the user goes straight on to
        // MainActivity.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

}
