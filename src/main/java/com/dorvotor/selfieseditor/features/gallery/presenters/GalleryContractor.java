package com.dorvotor.selfieseditor.features.gallery.presenters;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.dorvotor.selfieseditor.common.models.Image;
import com.dorvotor.selfieseditor.common.mvp.BaseContractor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Loads the photos the app keeps, the .jpg files in the public DCIM folder, newest first, off the
 * main thread, and reports them to the screen on the main thread: onRequest, then onPhotosLoaded
 * or onFailure, then onCompleted.
 */
public class GalleryContractor extends BaseContractor {

    private final GalleryScreen screen;

    public GalleryContractor(GalleryScreen screen) {
        this.screen = screen;
    }

    public void loadPhotos() {
        screen.onRequest();
        subscription = Observable.fromCallable(GalleryContractor::findPhotos)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                .doAfterTerminate(screen::onCompleted)
                .subscribe(screen::onPhotosLoaded, error -> screen.onFailure(error.getMessage()));
    }

    private static ArrayList<Image> findPhotos() {
        ArrayList<Image> images = new ArrayList<>();
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .listFiles((dir, name) -> name.toLowerCase().endsWith(".jpg"));
        // No folder yet means no photos.
        if (files == null) {
            return images;
        }
        Arrays.sort(files, (first, second) -> Long.compare(second.lastModified(), first.lastModified()));
        for (File file : files) {
            Uri uri = Uri.fromFile(file);
            images.add(new Image(uri, uri));
        }
        return images;
    }
}
