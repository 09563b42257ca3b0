/*
 * Robolectric tests of the cross-promo manager, the ads switch and the cross-promo screen. The
 * manager is a singleton whose state carries from one test to the next, so answers are always read
 * in pairs, which makes them independent of test order. The screen tests press close, back and
 * install. They check that the screen finishes only once the exit delay has run, and that install
 * opens its link and saves the opt-out.
 */
package com.dorvotor.selfieseditor.cross_promo_ads;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.dorvotor.selfieseditor.R;
import com.dorvotor.selfieseditor.cross_promo_ads.views.CrossPromoAdActivity;
import com.dorvotor.selfieseditor.utils.AdsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CrossPromoAdsTest {

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * This is the same instance in every test and across init calls, which is why earlier calls
     * affect later answers.
     */
    private final CrossPromoAdsManager manager = CrossPromoAdsManager.getInstance();

    /** Two requests in a row: the manager counts across tests, so either may be the even one. */
    private boolean eitherOfTwoRequestsShows() {
        boolean first = manager.shouldShowCrossPromoAd();
        // The second call sits left of ||, so it runs even when first is true and both requests
        // always count. Of any two requests in a row, one is the even one that may show the promo.
        return manager.shouldShowCrossPromoAd() || first;
    }

    @Test
    public void crossPromoStaysOffInDebugWhileInstalledAndAfterTheOptOut() {
        assertTrue(eitherOfTwoRequestsShows());

        // true is the debug case, which keeps the promo off.
        manager.init(application, true);
        assertFalse(eitherOfTwoRequestsShows());

        // Leaves debug. Installing the promoted package then keeps the promo off, and removing the
        // package brings it back.
        manager.init(application, false);
        PackageInfo promoted = new PackageInfo();
        promoted.packageName = "com.evvabex.bulletjournal";
        shadowOf(application.getPackageManager()).installPackage(promoted);
        assertFalse(eitherOfTwoRequestsShows());
        shadowOf(application.getPackageManager()).removePackage(promoted.packageName);
        assertTrue(eitherOfTwoRequestsShows());

        // The opt-out from onAppInstall outlasts a fresh init, so it is kept beyond the manager's
        // memory. The install test reads it from preferences.
        manager.onAppInstall();
        assertFalse(eitherOfTwoRequestsShows());
        manager.init(application, false);
        assertFalse(eitherOfTwoRequestsShows());
    }

    @Test
    public void adsShowOnlyOutsideDebugWhileEnabled() {
        AdsUtils ads = AdsUtils.getInstance();
        assertTrue(ads.shouldShowAds());
        ads.setEnabled(false);
        assertFalse(ads.shouldShowAds());
        // Ads are re-enabled first so that the false below comes from debug alone.
        ads.setEnabled(true);
        ads.init(application, true);
        assertFalse(ads.shouldShowAds());
    }

    @Test
    public void closeAndBackFinishOnlyAfterTheExitSlides() {
        CrossPromoAdActivity closed = Robolectric.buildActivity(CrossPromoAdActivity.class).setup().get();
        closed.findViewById(R.id.close).performClick();
        assertFinishesAfterTheExitDelay(closed);

        CrossPromoAdActivity backed = Robolectric.buildActivity(CrossPromoAdActivity.class).setup().get();
        backed.onBackPressed();
        assertFinishesAfterTheExitDelay(backed);
    }

    private static void assertFinishesAfterTheExitDelay(CrossPromoAdActivity activity) {
        // After 600 ms of looper time the activity is still open, and 100 ms more finishes it. So
        // finish runs with a delay of more than 600 and at most 700 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void installOpensTheInstallLinkAndOptsOut() {
        CrossPromoAdActivity activity = Robolectric.buildActivity(CrossPromoAdActivity.class).setup().get();
        // Three pages, one for each screenshot in ScreenshotsAdapter.
        assertEquals(3, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.screenshots)).getAdapter().getCount());
        activity.findViewById(R.id.install).performClick();
        // Runs work the click posted before reading the started intent and the preference.
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://promo.example/install"), browser.getData());
        // The default is true, so reading false proves the install click wrote the opt-out.
        assertFalse(application.getSharedPreferences("retroselfie", Context.MODE_PRIVATE)
                .getBoolean("cross_promo_ad_should_show", true));
    }
}
