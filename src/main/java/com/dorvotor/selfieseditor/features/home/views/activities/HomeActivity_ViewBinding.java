package com.dorvotor.selfieseditor.features.home.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotor.selfieseditor.R;

/**
 * Binds HomeActivity's views and click handlers from the layout. Each clickable view is kept in a
 * field so unbind can detach its listener.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View view2131951788;

  private View view2131951782;

  private View view2131951789;

  private View view2131951792;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // With no source view given, the window's decor view is the root that views are looked up in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.adsContainer = Utils.findRequiredViewAsType(source, R.id.ads_container, "field 'adsContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.gallery, "method 'onGalleryButtonClick'");
    view2131951788 = view;
    // DebouncingOnClickListener ignores extra clicks that arrive before the current click has been
    // handled, across all bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "method 'onCameraButtonClick'");
    view2131951782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.social_network, "method 'onSocialNetworkButtonClick'");
    view2131951789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSocialNetworkButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ads_close, "method 'onAdsCloseButtonClick'");
    view2131951792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdsCloseButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // unbind may run only once. A second call throws instead of dereferencing the views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeat call fail at the check above.
    this.target = null;

    target.background = null;
    target.adsContainer = null;

    // Detaching the listeners lets go of their references to the activity, so the views no longer
    // hold it in memory.
    view2131951788.setOnClickListener(null);
    view2131951788 = null;
    view2131951782.setOnClickListener(null);
    view2131951782 = null;
    view2131951789.setOnClickListener(null);
    view2131951789 = null;
    view2131951792.setOnClickListener(null);
    view2131951792 = null;
  }
}
