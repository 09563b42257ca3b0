/*
 * Lets the user pick several photos from a bottom-sheet picker, lays them out in a collage view,
 * and saves that collage as an image to open in the photo preview screen. Picked paths accumulate
 * in imagePaths, which drives both the collage contents and which speed-dial items are shown. The
 * create action in the toolbar saves the collage view to a file and starts PhotoPreviewActivity
 * with a shared-element transition. As a CollagesScreen it also receives photo-loading callbacks,
 * and only onPhotosLoaded acts on them.
 */
package com.dorvotor.selfieseditor.features.collages.views.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.internal.NavigationMenu;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotor.selfieseditor.R;
import com.dorvotor.selfieseditor.common.models.Image;
import com.dorvotor.selfieseditor.features.collages.presenters.CollagesScreen;
import com.dorvotor.selfieseditor.features.gallery.presenters.GalleryContractor;
import com.dorvotor.selfieseditor.features.gallery.views.activities.PhotoPreviewActivity;
import com.dorvotor.selfieseditor.utils.AdsUtils;
import com.dorvotor.selfieseditor.utils.ImageUtil;
import com.squareup.picasso.Picasso;

import gun0912.tedbottompicker.TedBottomPicker;

import io.github.yavski.fabspeeddial.FabSpeedDial;

import java.io.File;
import java.util.ArrayList;

import wobiancao.nice9.lib.ImageNice9Layout;

public class CollagesActivity extends AppCompatActivity implements CollagesScreen, View.OnClickListener
{
	private static final String TAG = CollagesActivity.class.getSimpleName();
	@BindView(R.id.fab_menu)
	FabSpeedDial fabMenu;
	@BindView(R.id.collage)
	ImageNice9Layout collage;
	@BindView(R.id.bg)
	ImageView background;
	private GalleryContractor contractor;
	/**
	 * Holds the path of every photo picked since the last clear. Each pick appends to it, so
	 * adding more keeps the earlier photos.
	 */
	private ArrayList<String> imagePaths = new ArrayList<>(0);
	private TedBottomPicker bottomSheetDialogFragment;

	@Override protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collages);
		ButterKnife.bind(this);
		initUI();
		contractor = new GalleryContractor(this);
	}

	private void initUI()
	{
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayShowCustomEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setCustomView(R.layout.layout_title);
			getSupportActionBar().setShowHideAnimationEnabled(true);
			((TextView) getSupportActionBar().getCustomView().findViewById(R.id.title)).setText(R.string.title_collages);
			getSupportActionBar().show();
		}
		else
		{
			setTitle(getString(R.string.title_collages));
		}

		bottomSheetDialogFragment = new TedBottomPicker.Builder(this)
				.setOnMultiImageSelectedListener(uriList -> {
					// uri.getPath() keeps only the path part of each selected URI. The whole
					// accumulated list, not just this selection, is then rebound to the collage.
					for (Uri uri : uriList)
					{
						imagePaths.add(uri.getPath());
					}
					collage.bindData(imagePaths);
					collage.setVisibility(View.VISIBLE);
					background.setVisibility(View.INVISIBLE);
				}).setPeekHeight(1600)
				.showTitle(true)
				.setCompleteButtonText("Done")
				.setEmptySelectionText("No Select")
				.create();
		Picasso.with(getApplicationContext()).load(R.drawable.bg_collage).into(background);
		collage.setVisibility(View.INVISIBLE);
		fabMenu.setMenuListener(new FabSpeedDial.MenuListener()
		{
			@Override public boolean onPrepareMenu(NavigationMenu navigationMenu)
			{
				// Runs before the menu opens: with no photos only Add is shown, otherwise Add more
				// and Clear are shown.
				boolean filled = imagePaths.size() > 0;
				navigationMenu.findItem(R.id.action_clear).setVisible(filled);
				navigationMenu.findItem(R.id.action_add_more).setVisible(filled);
				navigationMenu.findItem(R.id.action_add).setVisible(!filled);
				return true;
			}

			@Override public boolean onMenuItemSelected(MenuItem menuItem)
			{
				if (menuItem.getItemId() == R.id.action_add)
				{
					bottomSheetDialogFragment.show(getSupportFragmentManager());
				}
				else if (menuItem.getItemId() == R.id.action_add_more)
				{
					bottomSheetDialogFragment.show(getSupportFragmentManager());
				}
				else if (menuItem.getItemId() == R.id.action_clear)
				{
					// Only the list and the visibility change here, so the collage keeps its old
					// images hidden until the next pick rebinds it.
					imagePaths.clear();
					collage.setVisibility(View.INVISIBLE);
					background.setVisibility(View.VISIBLE);
				}
				else
				{
					// Returning false leaves items this listener does not know to other handling.
					return false;
				}
				return true;
			}

			@Override public void onMenuClosed()
			{

			}
		});
	}

	@Override public void onRequest()
	{

	}

	@Override public void onPhotosLoaded(ArrayList<Image> images)
	{
		// An empty list leaves the collage as it was. Loaded photos are bound directly and are not
		// added to imagePaths.
		if (images.size() > 0)
		{
			ArrayList<String> paths = new ArrayList<>(0);
			for (Image image : images)
			{
				paths.add(image.getImageUri().getPath());
			}
			collage.bindData(paths);
		}
	}

	@Override public void onFailure(String error)
	{
	}

	@Override public void onCompleted()
	{

	}

	@Override public Context getContext()
	{
		return this;
	}

	@Override public boolean onCreateOptionsMenu(Menu menu)
	{
		new MenuInflater(this).inflate(R.menu.menu_collages, menu);
		// Taps on the create item's custom action view come to onClick, not to
		// onOptionsItemSelected.
		menu.findItem(R.id.create).getActionView().setOnClickListener(this);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			// Up navigation finishes with a fade, and the item is still passed on to super
			// afterwards.
			case android.R.id.home:
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override public void onClick(View view)
	{
		if (view.getId() == R.id.btn_create)
		{
			// The interstitial is requested on every create tap, before the empty-list check.
			AdsUtils.getInstance().showInterstitialAdWithDelay(this, 1200);
			if (imagePaths.size() == 0)
				Toast.makeText(this, "Please select some photos first! :)", Toast.LENGTH_LONG).show();
			else
			{
				String path = ImageUtil.getInstance().saveImageFromView(collage);
				// A null or empty path from the save skips opening the preview.
				if (!TextUtils.isEmpty(path))
				{
					Intent intent = new Intent(getApplicationContext(), PhotoPreviewActivity.class);
					// The saved file serves as both the thumbnail and the full photo.
					intent.putExtra("thumb_uri", Uri.fromFile(new File(path)));
					intent.putExtra("photo_uri", Uri.fromFile(new File(path)));
					// The collage view is the shared element under the transition name "photo",
					// and overridePendingTransition(0, 0) suppresses the default window animation.
					ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(CollagesActivity.this, collage, "photo");
					startActivity(intent, options.toBundle());
					overridePendingTransition(0, 0);
				}
			}

		}
	}
}
