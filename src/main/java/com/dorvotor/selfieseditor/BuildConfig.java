package com.dorvotor.selfieseditor;

/**
 * Build flags of the released app: it reports crashes and shows ads.
 */
public final class BuildConfig {
    public static final boolean enableCrashlytics = true;
    public static final boolean enableAds = true;
}
