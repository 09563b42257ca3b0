/*
 * Robolectric tests that click the home screen's views and check the results: started intents, the
 * not-available dialog, the social fragment, the ads bar's slide and the background fade order.
 * Every click goes through click(), which idles the main looper afterwards. The camera test chains
 * the most steps: it seeds DCIM, registers a camera, recreates the activity mid-flow, then feeds
 * the camera and editor results back in turn.
 */
package com.dorvotor.selfieseditor.features.home.views.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.dorvotor.selfieseditor.R;
import com.dorvotor.selfieseditor.common.Constants;
import com.dorvotor.selfieseditor.features.gallery.views.activities.GalleryActivity;
import com.dorvotor.selfieseditor.features.gallery.views.activities.PhotoPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.dorvotor.selfieseditor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

    /**
     * JUnit makes a new instance for each test, so every test starts from a freshly created,
     * started and resumed activity.
     */
    private final ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
    /**
     * Not final: the camera test replaces it with the instance recreate() builds, so later
     * shadowOf(home) calls reach the new one.
     */
    private HomeActivity home = controller.get();

    /** Butterknife's debouncing listeners take a click again only once the main looper has run. */
    private void click(int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void galleryButtonOpensTheGallery() {
        click(R.id.gallery);
        assertEquals(GalleryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutACameraTheCameraButtonSaysItIsNotAvailable() {
        // No camera is added to the shadow CameraManager in this test, so this checks the
        // no-camera path.
        click(R.id.camera);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Not available", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Java's Timer names unnamed threads Timer- plus a counter; the keys are copied so removeIf
     * edits a private set.
     */
    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>(Thread.getAllStackTraces().keySet());
        timers.removeIf(thread -> !thread.getName().startsWith("Timer-"));
        return timers;
    }

    @Test
    public void cameraShotGoesToTheEditorEvenAfterRecreationAndTheEditedPhotoToThePreview() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        assertTrue(dcim.isDirectory() || dcim.mkdirs());
        // Creates Photo_0 to Photo_999; createNewFile returning true proves none existed, so the
        // check below shows the new name skips all thousand.
        for (int i = 0; i < 1000; i++) {
            assertTrue(new File(dcim, "Photo_" + i + ".jpg").createNewFile());
        }
        // On a device the public DCIM folder lies in the external storage that the provider serves.
        ShadowEnvironment.setExternalStorageDirectory(dcim.getParentFile().toPath());
        // With camera 0 registered, the click sends a capture request instead of showing the
        // dialog.
        shadowOf(home.getSystemService(CameraManager.class))
                .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        click(R.id.camera);
        Intent capture = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.dorvotor.selfieseditor.provider", output.getAuthority());
        // Accepts only the dcim segment, the Photo_ prefix, digits and .jpg.
        assertTrue(output.getPath().matches("/dcim/Photo_\\d+\\.jpg"));
        // Earlier photos are not overwritten.
        assertFalse(new File(dcim, output.getLastPathSegment()).exists());

        // The screen may be recreated while the camera is open; its old background timer stops.
        Set<Thread> timers = timerThreads();
        // The steps below pass only if the recreated instance still knows the capture's output
        // uri.
        home = controller.recreate().get();
        // Passes once any timer from the snapshot has ended; an empty snapshot keeps anyMatch
        // false.
        waitFor(() -> timers.stream().anyMatch(thread -> !thread.isAlive()));

        // The camera writes to the EXTRA_OUTPUT uri and returns no data; the result is matched to
        // its request through the capture intent.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, editor.getAction());
        assertEquals(output, editor.getData());

        shadowOf(home).receiveResult(editor, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());

        Uri edited = Uri.parse("content://editor/edited.jpg");
        // The editor reports its output in the result's data, which must reach the preview as the
        // photo_uri extra.
        shadowOf(home).receiveResult(editor, Activity.RESULT_OK, new Intent().setData(edited));
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(edited, preview.getParcelableExtra("photo_uri"));
    }

    @Test
    public void socialMenuOpensAndBackClosesIt() {
        click(R.id.social_network);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(Constants.TAG_FRAGMENT_SOCIAL));
        assertNotNull(home.findViewById(R.id.container_social).findViewById(R.id.social_network_app));

        home.onBackPressed();
        // Runs any work the back press posted before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag(Constants.TAG_FRAGMENT_SOCIAL));
    }

    @Test
    public void socialEntryOpensTheStorePageWhenTheAppIsMissing() {
        click(R.id.social_network);
        click(R.id.social_network_app);
        // Robolectric has no app with that package installed, so the store page is expected.
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + Constants.SOCIAL_NETWORK_PACKAGE), store.getData());
    }

    @Test
    public void adsCloseSlidesTheBarOutAndKeepsItThere() {
        click(R.id.ads_close);
        View bar = home.findViewById(R.id.ads_container);
        Animation slide = bar.getAnimation();
        assertTrue(slide.getFillAfter());
        // Width 50 against a 500 parent: the end shift must be 50, the bar's own height, not 500.
        slide.initialize(100, 50, 100, 500);
        Transformation end = new Transformation();
        // The first call at time 0 sets the start; 10,000 ms later lies past the end, so end holds
        // the final state.
        slide.getTransformation(0, end);
        slide.getTransformation(10_000, end);
        float[] values = new float[9];
        end.getMatrix().getValues(values);
        assertEquals(50f, values[Matrix.MTRANS_Y], 0.01f);
    }

    @Test
    public void backgroundsCrossFadeInOrderAndWrapFromTheLastToTheFirst() {
        List<Integer> colors = new ArrayList<>();
        for (int image : new int[]{R.drawable.image_1, R.drawable.image_2, R.drawable.image_3, R.drawable.image_4}) {
            // Each image's top-left pixel is its fingerprint, so the four images must differ
            // there.
            colors.add(BitmapFactory.decodeResource(home.getResources(), image).getPixel(0, 0));
        }
        for (int i = 0; i < colors.size(); i++) {
            TransitionDrawable fade = home.getBackground();
            int from = colors.indexOf(((BitmapDrawable) fade.getDrawable(0)).getBitmap().getPixel(0, 0));
            int to = colors.indexOf(((BitmapDrawable) fade.getDrawable(1)).getBitmap().getPixel(0, 0));
            // Layer 1 must be the next image, wrapping: from index 3, (3 + 1) % 4 gives 0.
            assertEquals((from + 1) % colors.size(), to);
        }
    }
}
