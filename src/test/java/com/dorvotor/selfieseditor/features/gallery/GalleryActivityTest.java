/*
 * Runs GalleryActivity under Robolectric with photos that TestSupport writes to DCIM. The tests
 * check that the grid lists them newest first and that a tap opens a preview showing the right
 * image. They check that the camera promo shows on first opening and not again once dismissed.
 * They check that two ad requests in a row open the cross-promo screen exactly once. Loading and
 * Picasso decoding happen off the main thread, so those checks poll with waitFor, which also runs
 * the main looper where results are delivered.
 */
package com.dorvotor.selfieseditor.features.gallery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorvotor.selfieseditor.R;
import com.dorvotor.selfieseditor.common.models.Image;
import com.dorvotor.selfieseditor.cross_promo_ads.views.CrossPromoAdActivity;
import com.dorvotor.selfieseditor.features.gallery.views.activities.GalleryActivity;
import com.dorvotor.selfieseditor.features.gallery.views.activities.PhotoPreviewActivity;
import com.dorvotor.selfieseditor.features.gallery.views.fragments.PromoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import static com.dorvotor.selfieseditor.TestSupport.makePhoto;
import static com.dorvotor.selfieseditor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

    @Test
    public void showsThePhotosNewestFirstAndPreviewsTheTappedOne() throws Exception {
        // The order comes from the modification times, not the file names: red is older and blue
        // is newer.
        File older = makePhoto("Photo_1.jpg", Color.RED, 1_000_000L);
        File newer = makePhoto("Photo_2.jpg", Color.BLUE, 2_000_000L);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        GridView photos = gallery.findViewById(R.id.photos);
        // Polls because findPhotos runs on an io thread and its result reaches the adapter through
        // a post to the main looper.
        waitFor(() -> photos.getAdapter().getCount() == 2);
        assertEquals(Uri.fromFile(newer), ((Image) photos.getAdapter().getItem(0)).getImageUri());
        assertEquals(Uri.fromFile(older), ((Image) photos.getAdapter().getItem(1)).getImageUri());

        // Position 1 holds the older, red photo.
        photos.performItemClick(null, 1, 1);
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(older), intent.getParcelableExtra("photo_uri"));

        // The preview is built from the intent the gallery started, so it gets the tapped photo's
        // extras.
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();
        ImageView photo = preview.findViewById(R.id.photo);
        assertEquals("photo", photo.getTransitionName());
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // Takes the centre pixel of a single-colour red JPEG. Red should be near 255 and blue near
        // 0; the thresholds leave room for compression.
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Color.red(pixel) > 200 && Color.blue(pixel) < 50);
    }

    @Test
    public void thePromoShowsUntilDismissed() {
        // Robolectric starts each test with empty preferences, so key_promo_viewed is false and
        // onCreate shows the promo.
        GalleryActivity first = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        Fragment promo = first.getSupportFragmentManager().findFragmentByTag(PromoFragment.Companion.getTAG());
        assertNotNull(promo);

        promo.getView().findViewById(R.id.dismiss).performClick();
        // Two seconds of looper time are given for the dismissal to save the flag and remove the
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(first).getBoolean("key_promo_viewed", false));
        assertNull(first.getSupportFragmentManager().findFragmentByTag(PromoFragment.Companion.getTAG()));

        // A new activity reads the saved flag and calls showAds instead of showing the promo.
        GalleryActivity next = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        assertNull(next.getSupportFragmentManager().findFragmentByTag(PromoFragment.Companion.getTAG()));
    }

    @Test
    public void ofTwoAdRequestsInARowExactlyOneOpensTheCrossPromo() {
        // No promo flag is saved, so onCreate showed the promo rather than asking for an ad. The
        // only ad requests are therefore the two calls below.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        gallery.showAds();
        gallery.showAds();
        int crossPromos = 0;
        // Drains every started intent and counts only starts of CrossPromoAdActivity.
        for (Intent started; (started = shadowOf(gallery).getNextStartedActivity()) != null; ) {
            if (started.getComponent().getClassName().equals(CrossPromoAdActivity.class.getName())) {
                crossPromos++;
            }
        }
        assertEquals(1, crossPromos);
    }
}
