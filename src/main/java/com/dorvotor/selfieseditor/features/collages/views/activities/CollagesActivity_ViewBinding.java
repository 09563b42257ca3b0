/*
 * Binds CollagesActivity's collage, background and speed-dial fields to views in its layout, and
 * sets them back to null on unbind. It sets no listeners, since the activity wires its own.
 */
package com.dorvotor.selfieseditor.features.collages.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotor.selfieseditor.R;

import io.github.yavski.fabspeeddial.FabSpeedDial;

import wobiancao.nice9.lib.ImageNice9Layout;

public class CollagesActivity_ViewBinding implements Unbinder {
  private CollagesActivity target;

  @UiThread public CollagesActivity_ViewBinding(CollagesActivity target) {
    // Without an explicit root, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public CollagesActivity_ViewBinding(CollagesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type.
    target.collage = Utils.findRequiredViewAsType(source, R.id.collage, "field 'collage'",
        ImageNice9Layout.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.bg, "field 'background'",
        ImageView.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fabMenu'",
        FabSpeedDial.class);
  }

  @Override @CallSuper public void unbind() {
    CollagesActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collage = null;
    target.background = null;
    target.fabMenu = null;
  }
}
