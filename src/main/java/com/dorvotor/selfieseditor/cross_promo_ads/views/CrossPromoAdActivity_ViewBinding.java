/*
 * Binds CrossPromoAdActivity's view fields and click handlers to views in its layout, and undoes
 * that on unbind. The constructor looks up each required view and casts it where a field needs it.
 * It then wires close and install taps to the activity's handlers through ButterKnife's debouncing
 * listeners, which filter rapid repeat taps. unbind clears the fields and listeners in one pass.
 */
package com.dorvotor.selfieseditor.cross_promo_ads.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotor.selfieseditor.R;

public class CrossPromoAdActivity_ViewBinding implements Unbinder {
  private CrossPromoAdActivity target;

  private View closeView;

  private View installView;

  @UiThread public CrossPromoAdActivity_ViewBinding(CrossPromoAdActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public CrossPromoAdActivity_ViewBinding(final CrossPromoAdActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the affected
    // field and method in that error.
    view =
        Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onCloseButtonClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", Button.class);
    // The close and install views are kept so that unbind can detach their listeners.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onCloseButtonClick();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container_ad, "field 'container'",
        RelativeLayout.class);
    target.screenshotsViewPager = Utils.findRequiredViewAsType(source, R.id.screenshots,
        "field 'screenshotsViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.install, "method 'onInstallButtonClick'");
    installView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onInstallButtonClick();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    CrossPromoAdActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.container = null;
    target.screenshotsViewPager = null;

    closeView.setOnClickListener(null);
    closeView = null;
    installView.setOnClickListener(null);
    installView = null;
  }
}
