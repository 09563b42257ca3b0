/*
 * Wires the privacy policy activity's container, web view and agree button to the views in its
 * layout, and routes agree clicks to onAgreeButtonClick. The constructor fills the fields, and
 * unbind clears them and detaches the click listener.
 */
package com.dorvotor.selfieseditor.features.gallery.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotor.selfieseditor.R;

public class PrivacyPolicyReviewActivity_ViewBinding implements Unbinder {
    private PrivacyPolicyReviewActivity target;

    private View agreeView;

    @UiThread
    public PrivacyPolicyReviewActivity_ViewBinding(PrivacyPolicyReviewActivity target) {
        // The window's decor view is the search root, so ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacyPolicyReviewActivity_ViewBinding(final PrivacyPolicyReviewActivity target,
                                                   View source) {
        this.target = target;

        View view;
        target.container = Utils.findRequiredViewAsType(source, R.id.container,
                "field 'container'", RelativeLayout.class);
        target.privacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy,
                "field 'privacyPolicy'", WebView.class);
        view = Utils.findRequiredView(source, R.id.agree, "method 'onAgreeButtonClick'");
        // The agree view is kept so unbind can remove its listener later.
        agreeView = view;
        // Repeated rapid taps are debounced, so one tap calls onAgreeButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAgreeButtonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacyPolicyReviewActivity target = this.target;
        // Unbinding twice throws, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.privacyPolicy = null;

        // Dropping the listener releases the view's reference to the activity.
        agreeView.setOnClickListener(null);
        agreeView = null;
    }
}
