/*
 * Checks the privacy screen's two paths under Robolectric. On first run it shows the policy page
 * from the app's assets, and once the user agrees it saves the consent flag, opens the gallery and
 * finishes. On a later run the flag is already saved, so it hides its content and goes straight to
 * the gallery.
 */
package com.dorvotor.selfieseditor.features.gallery;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.dorvotor.selfieseditor.R;
import com.dorvotor.selfieseditor.features.gallery.views.activities.GalleryActivity;
import com.dorvotor.selfieseditor.features.gallery.views.activities.PrivacyPolicyReviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyReviewActivityTest {

    @Test
    public void agreeingOnceLeadsToTheGalleryFromThenOn() throws Exception {
        PrivacyPolicyReviewActivity first = Robolectric.buildActivity(PrivacyPolicyReviewActivity.class).setup().get();
        assertEquals(View.VISIBLE, first.findViewById(R.id.container).getVisibility());
        String page = shadowOf((WebView) first.findViewById(R.id.privacy_policy)).getLastLoadedUrl();
        assertEquals("file:///android_asset/static_pages/privacy_policy.html", page);
        try (InputStream html = first.getAssets().open(page.substring("file:///android_asset/".length()))) {
            assertTrue(html.read() > 0);
        }

        first.findViewById(R.id.agree).performClick();
        // Runs work the click posted before the saved flag and the started screen are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("retroselfie", Context.MODE_PRIVATE)
                .getBoolean("key_privacy_policy_state", false));
        assertEquals(GalleryActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        PrivacyPolicyReviewActivity next = Robolectric.buildActivity(PrivacyPolicyReviewActivity.class).setup().get();
        // Checked as not VISIBLE, so either INVISIBLE or GONE passes.
        assertFalse(next.findViewById(R.id.container).getVisibility() == View.VISIBLE);
        assertEquals(GalleryActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }
}
