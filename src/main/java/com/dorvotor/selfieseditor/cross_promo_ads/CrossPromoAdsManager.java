/*
 * Process-wide singleton that decides when the cross-promotion screen may open, and launches it.
 * init must run first, since it supplies the context and the shared preferences that
 * shouldShowCrossPromoAd reads. A persisted flag, cleared by onAppInstall, turns the ad off for
 * good, while the call counter lives only in memory.
 */
package com.dorvotor.selfieseditor.cross_promo_ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dorvotor.selfieseditor.R;
import com.dorvotor.selfieseditor.common.Constants;
import com.dorvotor.selfieseditor.cross_promo_ads.views.CrossPromoAdActivity;
import com.dorvotor.selfieseditor.utils.PackageUtils;

public class CrossPromoAdsManager {

    private static CrossPromoAdsManager instance;
    private static final String KEY_SHOULD_SHOW = "cross_promo_ad_should_show";
    private static final String CROSS_PROMO_APP = "com.evvabex.bulletjournal";
    private static final String TAG = CrossPromoAdsManager.class.getCanonicalName();

    private Context context;
    private boolean isDebug;
    private SharedPreferences preferences;
    private int requestAdTimes = 0;

    public static CrossPromoAdsManager getInstance() {
        if (instance == null) {
            instance = new CrossPromoAdsManager();
        }

        return instance;
    }

    public void init(final Context context, boolean isDebug) {
        this.context = context;
        this.isDebug = isDebug;
        preferences = context.getSharedPreferences(Constants.KEY_APP_SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }

    public void engage(Activity activity) {
        // Fade animations replace the default transition for the launched screen.
        activity.startActivity(new Intent(activity, CrossPromoAdActivity.class));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Shows the cross promo ad on every second request, while it is still enabled
     * and the promoted app is not installed.
     * @return whether the ad should be shown now
     */
    public boolean shouldShowCrossPromoAd() {
        // The counter rises even when the ad is disabled. The first call gives 1, which is odd, so
        // it returns false. The second gives 2 and returns true only if the ad is enabled, this is
        // not a debug build and the app is absent.
        requestAdTimes++;
        boolean shouldShow = preferences.getBoolean(KEY_SHOULD_SHOW, true) && !isDebug;
        return
                !shouldShow || requestAdTimes % 2 != 0 || PackageUtils.isPackageExists(context, CROSS_PROMO_APP) ?
                        false :
                        true;
    }

    /**
     * The flag is stored in preferences, so the ad stays off after restarts too.
     */
    public void onAppInstall() {
        preferences.edit().putBoolean(KEY_SHOULD_SHOW, false).apply();
    }
}
