/*
 * Reports whether the device has any camera. On Lollipop and later it asks the camera2
 * CameraManager for its camera ids. Below Lollipop it checks the older Camera count and the
 * package manager's camera feature flag.
 */
package com.dorvotor.selfieseditor.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

public class HardwareUtils {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean hasCamera(Context context) {
        boolean returnValue = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

            try {
                // Any listed camera id counts; an empty list gives false.
                if (manager.getCameraIdList().length > 0) {
                    returnValue = true;
                } else {
                    returnValue = false;
                }
            } catch (CameraAccessException e) {
                // If the camera service cannot be reached, the device is treated as having no
                // camera.
                returnValue = false;
            }
        } else {
            int numberOfCameras = Camera.getNumberOfCameras();
            // The feature flag and a non-zero count must both hold; if either fails the result is
            // false, otherwise the initial true stands.
            if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)
                    || numberOfCameras == 0) {
                returnValue = false;
            }
        }

        return returnValue;
    }
}
