package com.dorvotor.selfieseditor.features.gallery.views.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotor.selfieseditor.R;
import com.dorvotor.selfieseditor.common.Constants;

/*
** This is an activity which is used to display Privacy Policy agreement at the first
** application launch
** It checks for privacy policy agree state at startup and leads user either to this
** activity or to the gallery activity depending on the result
*/
public class PrivacyPolicyReviewActivity extends AppCompatActivity {
    @BindView(R.id.privacy_policy) WebView privacyPolicy;
    @BindView(R.id.container) RelativeLayout container;

    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_policy_review);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // call has just set.
        ButterKnife.bind(this);

        // Get app settings
        sharedPreferences = getSharedPreferences(Constants.KEY_APP_SHARED_PREFERENCES, MODE_PRIVATE);

        // Check agree state. If not agreed - show privacy policy
        if (!sharedPreferences.getBoolean("key_privacy_policy_state", false)) {
            // Only the not-yet-agreed path shows the container and loads the bundled policy page.
            container.setVisibility(View.VISIBLE);
            privacyPolicy.loadUrl("file:///android_asset/static_pages/privacy_policy.html");
        } else {
            startGalleryActivity();
        }
    }

    @OnClick(R.id.agree)
    public void onAgreeButtonClick() {
        // Save to the settings that agreed
        sharedPreferences.edit().putBoolean("key_privacy_policy_state", true)
                .apply();

        // apply() writes to disk asynchronously, but the in-memory value is already true, so the
        // flag is set before the gallery opens.
        startGalleryActivity();
    }

    private void startGalleryActivity() {
        // Start gallery activity
        Intent intent = new Intent(this, GalleryActivity.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the gallery does not
        // return here.
        finish();
    }
}
