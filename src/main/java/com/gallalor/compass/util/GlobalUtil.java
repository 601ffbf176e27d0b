/*
 * Static helpers: one writes an error message with its throwable to the Android log under the
 * app's tag, and two show a string resource as a toast, one briefly and one for longer.
 */
package com.gallalor.compass.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.gallalor.compass.Constants;

public final class GlobalUtil {

    private GlobalUtil() {

    }

    public static void logE(Context context, String msg, Throwable tr) {
        Log.e(Constants.TAG, msg, tr);
    }

    public static void shortToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void longToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

}
