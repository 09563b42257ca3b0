/*
 * Shows the photos GalleryContractor finds as a grid of square thumbnails and opens
 * PhotoPreviewActivity for the tapped one. onCreate wires the adapter first, then chooses between
 * the promo and an ad, then starts the load. The contractor answers through the GalleryScreen
 * methods, and onPhotosLoaded replaces the adapter's contents. The promo-or-ad choice runs only on
 * a fresh start, not when the activity is recreated from saved state. onDestroy ends the
 * subscription so a load that finishes later does not reach this screen.
 */
package com.dorvotor.selfieseditor.features.gallery.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorvotor.selfieseditor.R;
import com.dorvotor.selfieseditor.common.models.Image;
import com.dorvotor.selfieseditor.cross_promo_ads.CrossPromoAdsManager;
import com.dorvotor.selfieseditor.features.gallery.presenters.GalleryContractor;
import com.dorvotor.selfieseditor.features.gallery.presenters.GalleryScreen;
import com.dorvotor.selfieseditor.features.gallery.views.fragments.PromoFragment;
import com.dorvotor.selfieseditor.utils.AdsUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows the app's photos in a grid; tapping one opens its preview. The camera promo shows until it
 * has been viewed, and then each opening asks for an ad instead.
 */
public class GalleryActivity extends AppCompatActivity implements GalleryScreen {

    private GalleryContractor contractor;
    private ArrayAdapter<Image> photosAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        GridView photos = findViewById(R.id.photos);
        // Converts 120 dp to pixels; at density 2.0 this gives 240. The value is both the cell
        // height and the Picasso resize target, so each thumbnail is decoded at about the size it
        // is shown.
        int thumbSize = (int) (120 * getResources().getDisplayMetrics().density);
        photosAdapter = new ArrayAdapter<Image>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is a recycled cell from this adapter, which only makes ImageViews,
                // so the cast holds; it is null when a new cell is needed.
                ImageView thumb = (ImageView) convertView;
                if (thumb == null) {
                    thumb = new ImageView(getContext());
                    thumb.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, thumbSize));
                    thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // Picasso loads into the cell asynchronously. Calling into() again on a reused
                // cell replaces that cell's earlier request.
                Picasso.with(getContext()).load(getItem(position).getThumbUri()).resize(thumbSize, thumbSize).centerCrop().into(thumb);
                return thumb;
            }
        };
        photos.setAdapter(photosAdapter);
        photos.setOnItemClickListener((parent, view, position, id) -> {
            Image image = photosAdapter.getItem(position);
            // PhotoPreviewActivity reads only "photo_uri". "thumb_uri" is passed along but not
            // read there.
            Intent intent = new Intent(this, PhotoPreviewActivity.class);
            intent.putExtra("thumb_uri", image.getThumbUri());
            intent.putExtra("photo_uri", image.getImageUri());
            startActivity(intent);
        });

        // Caching runs on every creation, before showAds can ask for an interstitial.
        AdsUtils.getInstance().cacheAds(this);
        // savedInstanceState is null only on a fresh start. After recreation the fragment manager
        // restores a promo dialog that was showing, and no second ad is requested.
        if (savedInstanceState == null) {
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("key_promo_viewed", false)) {
                showAds();
            } else {
                new PromoFragment().show(getSupportFragmentManager(), PromoFragment.Companion.getTAG());
            }
        }

        contractor = new GalleryContractor(this);
        contractor.loadPhotos();
    }

    /**
     * The cross-promo manager's answer chooses between its screen and an interstitial. The gallery
     * test shows that two calls in a row open the cross promo exactly once.
     */
    public void showAds() {
        if (CrossPromoAdsManager.getInstance().shouldShowCrossPromoAd()) {
            CrossPromoAdsManager.getInstance().engage(this);
        } else {
            AdsUtils.getInstance().showInterstitialAd(this);
        }
    }

    @Override
    public void onRequest() {
    }

    @Override
    public void onPhotosLoaded(ArrayList<Image> images) {
        // Clearing before addAll makes a reload replace the list instead of adding to it. The
        // ArrayAdapter notifies the grid of the change.
        photosAdapter.clear();
        photosAdapter.addAll(images);
    }

    @Override
    public void onFailure(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Stops a pending load from delivering to this destroyed activity.
        contractor.rxUnsubscribe();
        super.onDestroy();
    }
}
