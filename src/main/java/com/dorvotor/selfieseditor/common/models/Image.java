/*
 * Immutable pair of URIs, a full image and its thumbnail, set once in the constructor.
 */
package com.dorvotor.selfieseditor.common.models;

import android.net.Uri;

public class Image {

    private Uri imageUri;
    private Uri thumbUri;

    public Image(Uri imageUri, Uri thumbUri) {
        this.imageUri = imageUri;
        this.thumbUri = thumbUri;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public Uri getThumbUri() {
        return thumbUri;
    }

    /**
     * Readable form showing both URIs, useful in logs.
     */
    @Override
    public String toString() {
        return "Image{" +
                "imageUri=" + imageUri +
                ", thumbUri=" + thumbUri +
                '}';
    }
}
