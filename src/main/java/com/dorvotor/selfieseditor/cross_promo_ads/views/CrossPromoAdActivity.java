/*
 * Shows a full-screen cross-promotion ad with a swipeable screenshot pager, a close button and an
 * install button, and reports the screen view and each tap to the analytics tracker. Entry and
 * exit both use translateView. On create the ad container slides up from 1000 px below, and after
 * 500 ms the close button drops in from 100 px above. Close, install and the back key all run
 * finishActivity, which plays the reverse slides and finishes only after they have run.
 */
package com.dorvotor.selfieseditor.cross_promo_ads.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorvotor.selfieseditor.R;
import com.dorvotor.selfieseditor.RetroSelfieApplication;
import com.dorvotor.selfieseditor.common.Constants;
import com.dorvotor.selfieseditor.cross_promo_ads.CrossPromoAdsManager;
import com.dorvotor.selfieseditor.cross_promo_ads.adapters.ScreenshotsAdapter;

public class CrossPromoAdActivity extends AppCompatActivity {

  private Tracker tracker;
  @BindView(R.id.close) Button close;
  @BindView(R.id.container_ad) RelativeLayout container;
  @BindView(R.id.screenshots) ViewPager screenshotsViewPager;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cross_promo_ad);
    ButterKnife.bind(this);
    initUI();

    tracker = ((RetroSelfieApplication) getApplication()).getDefaultTracker();
    tracker.setScreenName("Ads Screen");
    tracker.send(new HitBuilders.ScreenViewBuilder().build());
  }

  private void initUI() {
    screenshotsViewPager.setAdapter(new ScreenshotsAdapter(getSupportFragmentManager()));

    // The delay makes the close button arrive after the container has started moving. Handler()
    // posts to the looper of the thread that creates it, here the main thread.
    new Handler().postDelayed(() -> translateView(close, 1, 1, -100, 1), 500);

    translateView(container, 1, 1, 1000, 1);
  }

  private void translateView(View view, float xFrom, float xTo, float yFrom, float yTo) {
    TranslateAnimation animate = new TranslateAnimation(xFrom, xTo, yFrom, yTo);
    // Fill-after keeps the view at its end offset once the 600 ms run is over. Without it, the
    // exit slides would snap the views back on screen before the delayed finish.
    animate.setFillAfter(true);
    animate.setDuration(600);
    view.startAnimation(animate);
  }

  private void finishActivity() {
    translateView(close, 1, 1, 1, -100);
    translateView(container, 1, 1, 1, 1000);
    // 650 ms is 50 ms past the 600 ms slide, so the close event is sent and the activity finishes
    // only after both views are off screen.
    new Handler().postDelayed(() -> {
      tracker.send(
          new HitBuilders.EventBuilder().setCategory(Constants.CATEGORY_ADS).setAction("Closed Ads Sceen")
              .build());
      finish();
      overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }, 650);
  }

  @OnClick(R.id.close) public void onCloseButtonClick() {
    tracker.send(new HitBuilders.EventBuilder().setCategory(Constants.CATEGORY_ADS)
        .setAction("Click On Close Ad Button")
        .build());
    finishActivity();
  }

  @OnClick(R.id.install) public void onInstallButtonClick() {
    tracker.send(new HitBuilders.EventBuilder().setCategory(Constants.CATEGORY_ADS)
        .setAction("Click On Install Ad Button")
        .build());
    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://promo.example/install"));
    startActivity(browserIntent);

    finishActivity();
    CrossPromoAdsManager.getInstance().onAppInstall();
  }

  /**
   * super is not called, so the back key goes through the animated close instead of finishing at
   * once.
   */
  @Override public void onBackPressed() {
    finishActivity();
  }
}
