package com.adobe.creativesdk.aviary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the Adobe image editor, an outside program: the intent hands the image to an editor
 * on the device.
 */
public class AdobeImageIntent {

    public static class Builder {
        private Uri data;

        public Builder(Context context) {
        }

        public Builder setData(Uri data) {
            this.data = data;
            return this;
        }

        public Intent build() {
            return new Intent(Intent.ACTION_EDIT)
                    .setDataAndType(data, "image/jpeg")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
