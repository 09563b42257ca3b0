/*
 * Application subclass that sets up crash reporting, the Creative SDK, Branch, cross-promotion and
 * ads once per process in onCreate. It also gives the Creative SDK its client credentials, scopes
 * and redirect URI through the interface getters. attachBaseContext installs MultiDex before
 * onCreate runs, so classes outside the primary dex are available to that setup. The analytics
 * tracker is built lazily on its first request and then reused.
 */
package com.dorvotor.selfieseditor;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.adobe.creativesdk.foundation.AdobeCSDKFoundation;
import com.adobe.creativesdk.foundation.auth.IAdobeAuthClientCredentials;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.dorvotor.selfieseditor.cross_promo_ads.CrossPromoAdsManager;
import com.dorvotor.selfieseditor.utils.AdsUtils;
import com.squareup.leakcanary.LeakCanary;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;

public class RetroSelfieApplication extends Application implements IAdobeAuthClientCredentials {

    private static final String CREATIVE_SDK_CLIENT_ID = "YOUR_CREATIVE_SDK_CLIENT_ID";
    private static final String CREATIVE_SDK_CLIENT_SECRET = "YOUR_CREATIVE_SDK_CLIENT_SECRET";

    private static final String CREATIVE_SDK_REDIRECT_URI = "YOUR_CREATIVE_SDK_REDIRECT_URI";

    private static final String[] CREATIVE_SDK_SCOPES = {"email", "profile", "address"};

    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();

        // Crashlytics is registered through Fabric only when the build flag enables it.
        if(BuildConfig.enableCrashlytics)
            Fabric.with(this, new Crashlytics());

        AdobeCSDKFoundation.initializeCSDKFoundation(getApplicationContext());

        Branch.getAutoInstance(this);

        // The cross-promo is off (isDebug) only in builds without ads.
        CrossPromoAdsManager.getInstance().init(getApplicationContext(), !BuildConfig.enableAds);

        AdsUtils.getInstance().init(getApplicationContext(), false);

        // Everything above runs in every process, and only the LeakCanary install below is skipped
        // in the heap-analysis process.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);
    }

    @Override
    public String getClientID() {
        return CREATIVE_SDK_CLIENT_ID;
    }

    @Override
    public String getClientSecret() {
        return CREATIVE_SDK_CLIENT_SECRET;
    }

    //This function is used to return scopes for different Authentication services
    @Override
    public String[] getAdditionalScopesList() {
        return CREATIVE_SDK_SCOPES;
    }

    @Override
    public String getRedirectURI() {
        return CREATIVE_SDK_REDIRECT_URI;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The framework calls this before onCreate, so installing MultiDex here lets later code
        // load classes from secondary dex files.
        super.attachBaseContext(base);

        MultiDex.install(this);
    }

    /**
     * Synchronized so that concurrent first calls create a single tracker, and later calls return
     * that same instance.
     */
    synchronized public Tracker getDefaultTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker("YOUR_ANALYTICS_TRACKING_ID");
        }
        return tracker;
    }
}
