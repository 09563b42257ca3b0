/*
 * Checks whether a package is installed: getPackageInfo throws NameNotFoundException for an
 * unknown name, giving false, and any successful lookup gives true.
 */
package com.dorvotor.selfieseditor.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    public static boolean isPackageExists(Context context, String targetPackage){
        PackageManager pm=context.getPackageManager();

        try {
            pm.getPackageInfo(targetPackage,PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return true;
    }

}
