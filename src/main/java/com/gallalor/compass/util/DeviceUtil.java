package com.gallalor.compass.util;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Screen sizes for activities; static only.
 */
public final class DeviceUtil {

    private DeviceUtil() {

    }

    /**
     * The screen from (0, 0) to its width and height in pixels.
     */
    public static Rect getScreenRect(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Starts at (0, 0), so width() and height() equal the screen's size in pixels.
        return new Rect(0, 0, dm.widthPixels, dm.heightPixels);
    }

}
