package com.dorvotor.selfieseditor.features.gallery.presenters;

import android.content.Context;

import com.dorvotor.selfieseditor.common.models.Image;

import java.util.ArrayList;

/**
 * Contract for a screen that shows the photos GalleryContractor loads.
 */
public interface GalleryScreen {
    void onRequest();

    void onPhotosLoaded(ArrayList<Image> images);

    void onFailure(String error);

    void onCompleted();

    Context getContext();
}
