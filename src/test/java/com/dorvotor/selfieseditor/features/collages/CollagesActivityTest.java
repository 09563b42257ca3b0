/*
 * Drives the collage screen as a user would, under Robolectric with native graphics. Each test
 * opens the speed-dial, picks photos from the picker it opens and creates the collage. Views are
 * found by type and text through a recursive walk rather than by id. Photos come from
 * TestSupport.makePhoto in DCIM. The tests check the dial entries before and after picking, and
 * that creating saves a JPEG to DCIM, named by the time, and opens its preview. They also check
 * that Clear brings back the empty state, where creating only shows a toast.
 */
package com.dorvotor.selfieseditor.features.collages;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.dorvotor.selfieseditor.R;
import com.dorvotor.selfieseditor.features.collages.views.activities.CollagesActivity;
import com.dorvotor.selfieseditor.features.gallery.views.activities.PhotoPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import static com.dorvotor.selfieseditor.TestSupport.makePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollagesActivityTest {

    /**
     * JUnit makes a new test-class instance for each test method, so every test gets a freshly
     * built activity.
     */
    private final CollagesActivity collages = Robolectric.buildActivity(CollagesActivity.class).setup().get();

    /**
     * Walks depth-first in pre-order: the root first, then each child's subtree in child order. So
     * get(0) is the first match in layout order, and an empty list makes get(0) throw.
     */
    private static List<View> find(View root, Predicate<View> wanted) {
        List<View> found = new ArrayList<>();
        if (wanted.test(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), wanted));
            }
        }
        return found;
    }

    /** Opens the speed-dial and gives the titles it offers. */
    private List<String> openDial() {
        View dial = collages.findViewById(R.id.fab_menu);
        // The first FloatingActionButton under the menu is taken as its toggle, and clicking it
        // opens the dial.
        find(dial, view -> view instanceof FloatingActionButton).get(0).performClick();
        List<String> titles = new ArrayList<>();
        // The exact class test keeps plain Buttons only and skips every subclass of Button. The
        // titles come back in layout order, which the list comparisons in the tests depend on.
        for (View item : find(dial, view -> view.getClass() == Button.class)) {
            titles.add(((Button) item).getText().toString());
        }
        return titles;
    }

    private void tap(View root, String text) {
        find(root, view -> view instanceof Button && ((Button) view).getText().toString().equals(text)).get(0).performClick();
        // Running the main looper lets posted work from the click finish, such as a dialog
        // appearing, before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks photos in the picker that "Add photos" opens and completes the pick. */
    private void pickPhotos(int... positions) {
        tap(collages.findViewById(R.id.fab_menu), "Add photos");
        // The picker is taken to be the first fragment the manager holds, which is true only while
        // no other fragment is attached.
        DialogFragment picker = (DialogFragment) collages.getSupportFragmentManager().getFragments().get(0);
        ListView photos = (ListView) find(picker.getView(), view -> view instanceof ListView).get(0);
        for (int position : positions) {
            // Positions follow the picker's list order; 0 and 1 tick both photos makePhoto wrote.
            photos.setItemChecked(position, true);
        }
        tap(picker.getView(), "Done");
    }

    /**
     * The main looper is run after the click so the preview start or the toast is in place for the
     * checks that follow.
     */
    private void createCollage() {
        collages.findViewById(R.id.btn_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedPhotosMakeACollageThatIsSavedAndPreviewed() throws Exception {
        makePhoto("Photo_1.jpg", Color.RED, 1_000_000L);
        makePhoto("Photo_2.jpg", Color.BLUE, 2_000_000L);
        View collage = collages.findViewById(R.id.collage);
        assertEquals(View.INVISIBLE, collage.getVisibility());

        // Before any pick, the dial offers only "Add photos".
        assertEquals(List.of("Add photos"), openDial());
        pickPhotos(0, 1);
        // Picking shows the collage and hides the empty background.
        assertEquals(View.VISIBLE, collage.getVisibility());
        assertEquals(View.INVISIBLE, collages.findViewById(R.id.bg).getVisibility());
        assertEquals(List.of("Add more", "Clear"), openDial());

        // Taken just before creating, so the saved name, stamped at or after this moment, compares
        // no smaller. now.substring(0, 13) keeps yyyyMMdd-HHmm, so in the pattern below only the
        // two seconds digits may differ.
        String now = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault()).format(new Date());
        createCollage();
        Intent preview = shadowOf(collages).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        File saved = new File(((Uri) preview.getParcelableExtra("photo_uri")).getPath());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), saved.getParentFile());
        // Comparing the strings matches comparing the times because every field has a fixed width
        // of digits, largest unit first.
        assertTrue(saved.getName().compareTo("IMG_" + now + ".jpg") >= 0);
        assertTrue(saved.getName().matches("IMG_" + now.substring(0, 13) + "\\d\\d\\.jpg"));
        try (FileInputStream jpeg = new FileInputStream(saved)) {
            // 0xFF followed by 0xD8 is the start-of-image marker every JPEG file opens with.
            assertEquals(0xFF, jpeg.read());
            assertEquals(0xD8, jpeg.read());
        }
    }

    @Test
    public void clearHidesTheCollageAndCreateThenRefuses() throws Exception {
        // One photo is enough to leave the empty state.
        makePhoto("Photo_1.jpg", Color.RED, 1_000_000L);
        // The dial is opened first so that pickPhotos finds its "Add photos" button.
        openDial();
        pickPhotos(0);

        openDial();
        tap(collages.findViewById(R.id.fab_menu), "Clear");
        assertEquals(View.INVISIBLE, collages.findViewById(R.id.collage).getVisibility());
        assertEquals(View.VISIBLE, collages.findViewById(R.id.bg).getVisibility());
        // After Clear the dial is back to its first state.
        assertEquals(List.of("Add photos"), openDial());

        createCollage();
        // With nothing picked, creating only shows this toast and starts no activity.
        assertEquals("Please select some photos first! :)", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(collages).getNextStartedActivity());
    }

    @Test
    public void homeFinishesTheScreen() {
        // Sends the action bar's home item to the activity's menu handling.
        shadowOf(collages).clickMenuItem(android.R.id.home);
        assertTrue(collages.isFinishing());
    }
}
