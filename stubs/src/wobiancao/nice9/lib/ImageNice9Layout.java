package wobiancao.nice9.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for ImageNice9Layout, which is not served here: shows the images at the given file paths
 * in a grid of up to nine.
 */
public class ImageNice9Layout extends GridLayout {
    private static final int MAX_IMAGES = 9;
    private static final int MAX_IMAGE_SIDE = 1024;

    public ImageNice9Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(List<String> paths) {
        removeAllViews();
        int count = Math.min(paths.size(), MAX_IMAGES);
        setColumnCount(count <= 1 ? 1 : count <= 4 ? 2 : 3);
        for (int i = 0; i < count; i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageBitmap(decode(paths.get(i)));
            LayoutParams params = new LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f));
            params.width = 0;
            params.height = 0;
            addView(image, params);
        }
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_IMAGE_SIDE);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
