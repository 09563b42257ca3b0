package com.bribetra.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the BribeTra ad SDK, which is not served here: caching and showing an interstitial
 * only log the request; no ad is fetched.
 */
public class BribeTra {
    private static final String TAG = "BribeTra";
    private static String appKey;

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static class Interstitial {
        public static void init(Activity activity) {
            Log.i(TAG, "Caching an interstitial for " + appKey);
        }

        public static void show(Activity activity) {
            Log.i(TAG, "Showing an interstitial on " + activity.getClass().getSimpleName());
        }
    }
}
