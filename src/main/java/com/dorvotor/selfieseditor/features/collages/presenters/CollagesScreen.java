package com.dorvotor.selfieseditor.features.collages.presenters;

import com.dorvotor.selfieseditor.features.gallery.presenters.GalleryScreen;

/**
 * Contract for collages screen.
 */
public interface CollagesScreen extends GalleryScreen {
}
