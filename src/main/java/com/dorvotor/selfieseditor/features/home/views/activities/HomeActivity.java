/*
 * Runs the home screen: it cycles background images, opens the gallery, the camera, an image
 * editor and a social-networks fragment, and sends each action to an analytics tracker. A camera
 * capture writes to imageUri, which survives recreation through the saved state. onActivityResult
 * then hands that image to the editor, and hands the editor's result to the photo preview screen.
 * A Timer started in onCreate shares counter with getBackground and onResume, and onDestroy
 * cancels it. The back button first closes the social fragment; when ads should show, the first
 * other press only sets isAdShown and the next one exits.
 */
package com.dorvotor.selfieseditor.features.home.views.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorvotor.selfieseditor.R;
import com.dorvotor.selfieseditor.RetroSelfieApplication;
import com.dorvotor.selfieseditor.common.Constants;
import com.dorvotor.selfieseditor.features.gallery.views.activities.GalleryActivity;
import com.dorvotor.selfieseditor.features.gallery.views.activities.PhotoPreviewActivity;
import com.dorvotor.selfieseditor.features.home.views.fragments.SocialNetworksFragment;
import com.dorvotor.selfieseditor.utils.AdsUtils;
import com.dorvotor.selfieseditor.utils.HardwareUtils;
import com.squareup.picasso.Picasso;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.io.File;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class HomeActivity extends AppCompatActivity {

    private final static String TAG = HomeActivity.class.getCanonicalName();

    @BindView(R.id.background) ImageView background;
    @BindView(R.id.ads_container) RelativeLayout adsContainer;

    private IInAppBillingService inAppBillingService;
    private Bundle querySkus;
    private String disableAdsPrice;

    /**
     * The order of these drawables is the cycling order; counter and the stored last index are
     * positions in this array.
     */
    private int[] imgResIds = new int[] { R.drawable.image_1, R.drawable.image_2, R.drawable.image_3, R.drawable.image_4 };
    /**
     * Index of the image on screen; getBackground reads it as the fade's start and advances it to
     * the fade's end.
     */
    private int counter = 0;

    private Tracker tracker;

    /**
     * Set by the first back press when ads should show; after that, a back press with no social
     * fragment open finishes normally.
     */
    private boolean isAdShown = false;

    /**
     * Where the camera writes its photo; onActivityResult reads the result from here rather than
     * from the returned intent.
     */
    private Uri imageUri;

    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // Restoring the URI lets a camera result still be found if the activity was recreated
        // while the camera was open.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("image_uri");
        }

        initBackgroundsSwitching();

        tracker = ((RetroSelfieApplication) getApplication()).getDefaultTracker();

        tracker.setScreenName("Home Screen");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Ads are switched on each time this screen is created.
        AdsUtils.getInstance().setEnabled(true);
    }

    /**
     * Shows a random background now, then every 7 seconds cross-fades to the next image. The Timer
     * is cancelled in onDestroy.
     */
    private void initBackgroundsSwitching() {
        // counter starts at the shown image, so the first cross-fade begins from what is already
        // visible.
        counter = getRandomIdx();
        background.setImageResource(imgResIds[counter]);

        timer = new Timer();
        // The TimerTask runs on the Timer's own thread, so the view change is posted to the UI
        // thread; the first run comes 7 seconds after scheduling.
        timer.scheduleAtFixedRate(new TimerTask() {
                                  @Override
                                  public void run() {
                                      runOnUiThread( () -> {
                                          TransitionDrawable transitionDrawable = getBackground();
                                          if (transitionDrawable != null) {
                                              background.setImageDrawable(transitionDrawable);
                                              // The drawable starts on its first layer (the
                                              // current image) and fades to the second over 350
                                              // ms.
                                              transitionDrawable.startTransition(350);
                                          } else {
                                              // If the two-layer drawable could not be built, the
                                              // first image is loaded instead, and counter has
                                              // still advanced.
                                              Picasso.with(HomeActivity.this).load(R.drawable.image_1).into(background);
                                          }
                                      });
                                  }
                              },
                TimeUnit.SECONDS.toMillis(7), // delay
                TimeUnit.SECONDS.toMillis(7)); // period

    }

    /**
     * Builds a two-layer drawable from the current image to the next and advances counter,
     * wrapping at the end. With four images, counter 1 gives layers 1→2 and leaves counter at 2;
     * counter 3 gives layers 3→0 and leaves counter at 0. Returns null if either drawable cannot
     * be loaded.
     */
    final TransitionDrawable getBackground() {
        int position, nextPosition;
        if (counter == imgResIds.length - 1) {
            counter = 0;
            position = imgResIds.length - 1;
            nextPosition = 0;
        } else {
            position = counter;
            counter++;
            nextPosition = counter;
        }
        TransitionDrawable drawable;
        try {
            drawable = new TransitionDrawable(new Drawable[]{
                    ContextCompat.getDrawable(this, imgResIds[position]),
                    ContextCompat.getDrawable(this, imgResIds[nextPosition])});
        } catch ( Exception e) {
            Log.e(TAG, "Cannot create this transitional drawable.");
            drawable = null;
        }
        return drawable;
    }

    /**
     * Picks any index of imgResIds. The pick is retried by recursion until it differs from the
     * stored index.
     */
    private int getRandomIdx() {
        int randIdx = new Random().nextInt(imgResIds.length);
        // -1 means no index has been stored yet.
        int prevIdx = PreferenceManager.getDefaultSharedPreferences(this).getInt(Constants.KEY_LAST_BACKGROUND_IMAGE_IDX, -1);
        // The condition amounts to prevIdx != randIdx. With stored 2, a pick of 2 retries and a
        // pick of 0 is stored and returned, so two calls in a row never give the same image. The
        // recursion needs at least two entries in imgResIds to end.
        if ((prevIdx != -1 && prevIdx != randIdx) || prevIdx==-1) {
            // The next call compares against this pick.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(Constants.KEY_LAST_BACKGROUND_IMAGE_IDX, randIdx).apply();
        } else {
            randIdx = getRandomIdx();
        }
        return randIdx;
    }

    /**
     * Opens the image editor on the given image. REQUEST_CODE_START_EDITOR is handled in
     * onActivityResult, which forwards the edited result to the preview screen.
     */
    private void startEditor(Uri imageUri) {

        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(Constants.CATEGORY_UI)
                .setAction("Open Editor")
                .setLabel("Home Screen")
                .build());

        // The editor receives the image as the intent's data URI.
        Intent imageEditorIntent = new AdobeImageIntent.Builder(this)
                .setData(imageUri)
                .build();
        startActivityForResult(imageEditorIntent, Constants.REQUEST_CODE_START_EDITOR);
    }

    @OnClick(R.id.gallery)
    public void onGalleryButtonClick() {

        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(Constants.CATEGORY_UI)
                .setAction("Open Gallery")
                .build());

        startActivity(new Intent(HomeActivity.this, GalleryActivity.class));
        // The fade pair replaces the default activity switch animation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @OnClick(R.id.camera)
    public void onCameraButtonClick() {
        if (HardwareUtils.hasCamera(this)) {

            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(Constants.CATEGORY_UI)
                    .setAction("Open Camera")
                    .build());

            // The file name carries the current time in milliseconds, so each capture goes to a
            // new file.
            Intent intent = new Intent (MediaStore.ACTION_IMAGE_CAPTURE);
            // The name uses the current time in milliseconds, so a new capture does not overwrite
            // an earlier photo.
            File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Photo_" + System.currentTimeMillis() + ".jpg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(
                        this,
                        getPackageName() + ".provider",
                        photo);
            } else {
                imageUri = Uri.fromFile(photo);
            }
            // With EXTRA_OUTPUT the camera saves the full image at this URI.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // REQUEST_CODE_START_CAMERA marks the camera result in onActivityResult.
            startActivityForResult(intent, Constants.REQUEST_CODE_START_CAMERA);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            // The dialog has no button handler; pressing the button only dismisses it.
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("Not available")
                    .setMessage("Camera is not available on your device")
                    .setPositiveButton("Okay", null)
                    .create();
            dialog.show();
        }
    }

    @OnClick(R.id.social_network)
    public void onSocialNetworkButtonClick() {
        // The fragment is added over container_social and pushed on the back stack under the same
        // tag that onBackPressed searches for.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_social, new SocialNetworksFragment(), Constants.TAG_FRAGMENT_SOCIAL)
                .addToBackStack(Constants.TAG_FRAGMENT_SOCIAL)
                .commit();

        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(Constants.CATEGORY_SOCIAL)
                .setAction("Open Menu")
                .build());
    }

    @OnClick(R.id.ads_close)
    public void onAdsCloseButtonClick() {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(Constants.CATEGORY_UI)
                .setAction("Hide Remove Ads")
                .build());

        hideAdsButton();
    }

    private void hideAdsButton() {
        Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.com_adobe_image_adjust_slide_out_bottom);
        // setFillAfter keeps the container at the animation's end position; only the drawing
        // moves, and visibility is not changed.
        slideDown.setFillAfter(true);
        adsContainer.startAnimation(slideDown);
    }

    private void showAdsButton() {
        Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.com_adobe_image_adjust_slide_in_bottom);
        // Same as hideAdsButton, sliding the container back in from the bottom.
        slideUp.setFillAfter(true);
        adsContainer.startAnimation(slideUp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case Constants.REQUEST_CODE_START_EDITOR:
                // A cancelled or failed edit leaves the user on the home screen.
                if (resultCode != RESULT_OK) { return; }

                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory(Constants.CATEGORY_UI)
                        .setAction("Open Preview")
                        .setLabel("Home Screen")
                        .build());

                Intent intent = new Intent(this, PhotoPreviewActivity.class);
                // The edited image's URI comes back as the result intent's data.
                intent.putExtra("photo_uri", data.getData());
                startActivity(intent);
                break;

            // The camera result is taken from imageUri, which was set before launching the camera
            // and is kept in the saved instance state if the activity is recreated meanwhile.
            case Constants.REQUEST_CODE_START_CAMERA:
                if (resultCode == RESULT_OK) {
                    try {
                        Uri selectedImage = imageUri;
                        // Tells observers of this URI that its content changed; any exception here
                        // or in startEditor shows a toast instead.
                        getContentResolver().notifyChange(selectedImage, null);
                        startEditor(selectedImage);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(),
                                "Cannot save this image...",
                                Toast.LENGTH_LONG).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new random image is chosen on every resume and counter reset to it. Since onResume
        // follows onCreate, the image from initBackgroundsSwitching is replaced at once and the
        // stored index is updated twice.
        counter = getRandomIdx();
        background.setImageResource(imgResIds[counter]);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Branch branch = Branch.getInstance();
        // Starts a Branch session with the launching intent's data; the referring parameters are
        // only logged when there is no error.
        branch.initSession((referringParams, error) -> {
            if (error == null) {
                Log.i("BranchConfigTest", "deep link data: " + referringParams.toString());
            }
        }, this.getIntent().getData(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Storing the new intent makes the next onStart pass its data to Branch instead of the
        // first intent's.
        this.setIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Order matters: an open social fragment is always popped first; otherwise the press exits
        // once isAdShown is set or ads are not due.
        if (isAdShown && getSupportFragmentManager().findFragmentByTag(Constants.TAG_FRAGMENT_SOCIAL) == null) {
            super.onBackPressed();
        } else if (getSupportFragmentManager().findFragmentByTag(Constants.TAG_FRAGMENT_SOCIAL) != null){
            getSupportFragmentManager().popBackStack();
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(Constants.CATEGORY_SOCIAL)
                    .setAction("Close Menu")
                    .build());
        } else {
            if (AdsUtils.getInstance().shouldShowAds()) {
                isAdShown = true;
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // imageUri may be null here if no capture was started.
        outState.putParcelable("image_uri", imageUri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the task from posting background changes to a destroyed activity.
        timer.cancel();
    }
}
