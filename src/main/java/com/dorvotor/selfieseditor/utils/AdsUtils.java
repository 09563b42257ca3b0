/*
 * Shows interstitial ads through one lazily created shared instance. init stores the debug flag
 * and sets the ad SDK app key, cacheAds prepares interstitials for an activity, and both show
 * methods go through shouldShowAds. Ads are suppressed in debug mode or after setEnabled(false).
 */
package com.dorvotor.selfieseditor.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.bribetra.sdk.BribeTra;

public class AdsUtils {
    private static AdsUtils instance;

    private Context context;
    private boolean isDebug;
    private boolean enabled = true;

    /**
     * Creation has no locking, so this relies on being called from a single thread.
     */
    public static AdsUtils getInstance() {
        if (instance == null) {
            instance = new AdsUtils();
        }
        return instance;
    }

    public void init(Context context, boolean isDebug) {
        this.context = context;
        this.isDebug = isDebug;
        BribeTra.setAppKey("YOUR_BRIBETRA_APP_KEY");
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void showInterstitialAd(Activity activity) {
        if (shouldShowAds()) {
            BribeTra.Interstitial.show(activity);
        }
    }

    public void showInterstitialAdWithDelay(Activity activity, int delay) {
        // Handler() binds to the calling thread's looper, so call this from a looper thread;
        // shouldShowAds is checked when the delay (milliseconds) ends.
        new Handler().postDelayed(() -> showInterstitialAd(activity), delay);
    }

    public void cacheAds(Activity activity) {
        BribeTra.Interstitial.init(activity);
    }

    public boolean shouldShowAds() {
        // Before init runs, isDebug is false, so ads are allowed.
        return !this.isDebug && enabled;
    }
}
