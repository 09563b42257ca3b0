/*
 * Connects HomeActivity's layout views to its fields and its click handlers, and later takes them
 * apart again. The constructor finds the background image and the ads container for the target's
 * fields, then gives each of four buttons a listener that calls the matching handler method. It
 * keeps the button views so unbind can clear their listeners and release the target, and unbind
 * may be called only once.
 */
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

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View galleryView;

  private View cameraView;

  private View socialNetworkView;

  private View adsCloseView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view holds the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is what the error names if the view is missing or of the wrong type.
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.adsContainer = Utils.findRequiredViewAsType(source, R.id.ads_container, "field 'adsContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.gallery, "method 'onGalleryButtonClick'");
    galleryView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGalleryButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "method 'onCameraButtonClick'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCameraButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.social_network, "method 'onSocialNetworkButtonClick'");
    socialNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSocialNetworkButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ads_close, "method 'onAdsCloseButtonClick'");
    adsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAdsCloseButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.adsContainer = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    galleryView.setOnClickListener(null);
    galleryView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    socialNetworkView.setOnClickListener(null);
    socialNetworkView = null;
    adsCloseView.setOnClickListener(null);
    adsCloseView = null;
  }
}
