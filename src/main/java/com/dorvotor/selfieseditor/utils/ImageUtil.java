/*
 * Turns a view's drawing cache into a bitmap and writes it as a timestamped JPEG in the public
 * DCIM folder, through one lazily created shared instance.
 */
package com.dorvotor.selfieseditor.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ImageUtil {
    private static final String TAG = ImageUtil.class.getSimpleName();
    private static ImageUtil instance = null;

    public static ImageUtil getInstance() {
        if (instance == null) {
            instance = new ImageUtil();
        }
        return instance;
    }

    private ImageUtil() {

    }


    /**
     * Writes the view's drawing cache as a JPEG into the public DCIM directory. Returns null when
     * the file cannot be made or written; otherwise the path is returned.
     */
    public String saveImageFromView(View view) {
        // getDrawingCache then builds a bitmap of the view's current content; the cache is left
        // enabled afterwards.
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap bitmap = view.getDrawingCache();

        File directory = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).getPath());

        // Names have one-second resolution, so two saves in the same second share a file name.
        File file = new File(directory + File.separator +
                "IMG_" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault())
                .format(Calendar.getInstance().getTime()) + ".jpg");

        try {
            // The result is ignored; if the file already exists, the exists check below passes and
            // the old image is overwritten.
            file.createNewFile();
        } catch (IOException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        if (file.exists()) {
            try (FileOutputStream out = new FileOutputStream(file.getPath())) {
                // Quality 100 is the highest JPEG quality; a false return means the image was not
                // written, so null is returned.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    file = null;
                }
            } catch (Exception e) {
                Log.e(TAG, e.getLocalizedMessage());
                file = null;
            }
        } else {
            file = null;
        }

        return file != null ? file.getPath() : null;
    }
}
