/*
 * Small working replacement for the Umeng update SDK and its server, which can't be had here.
 * The update source is a properties file (versionCode, versionName, notes) whose URL, a file: or
 * http://localhost address, is the system property "umeng.update.source". update() reads it off
 * the main thread, compares its versionCode with the installed app's and answers the listener on
 * the main thread. Nothing is downloaded.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

public class UmengUpdateAgent {

    public static final String SOURCE_PROPERTY = "umeng.update.source";

    public static final int STATUS_NEWER = 0;
    public static final int STATUS_NOT_NEWER = 1;
    public static final int STATUS_FAILED = 2;

    public static final String THREAD_NAME = "umeng-update";

    private static final String TAG = "UmengUpdateAgent";

    private static UmengUpdateListener sListener;
    private static boolean sAutoPopup = true;

    /**
     * The source is a local file or localhost, so there is no network to choose.
     */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
        sAutoPopup = autoPopup;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        sListener = listener;
    }

    public static void setOnDownloadListener(UmengDownloadListener listener) {
    }

    public static void update(final Context context) {
        final UmengUpdateListener listener = sListener;
        final boolean autoPopup = sAutoPopup;
        // If the property is unset, new URL(null) throws, so the listener gets STATUS_FAILED and
        // null info.
        final String source = System.getProperty(SOURCE_PROPERTY);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = STATUS_FAILED;
                UpdateResponse response = null;
                try {
                    Properties release = new Properties();
                    try (InputStream in = new URL(source).openStream()) {
                        release.load(in);
                    }
                    // A missing or non-numeric versionCode also ends in STATUS_FAILED.
                    response = new UpdateResponse(
                            Integer.parseInt(release.getProperty("versionCode").trim()),
                            release.getProperty("versionName"), release.getProperty("notes"));
                    int installed = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).versionCode;
                    status = response.versionCode > installed ? STATUS_NEWER : STATUS_NOT_NEWER;
                } catch (Exception e) {
                    Log.w(TAG, "update source " + source + " can't be read", e);
                }
                final int updateStatus = status;
                final UpdateResponse updateInfo = response;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (autoPopup && updateStatus == STATUS_NEWER) {
                            showUpdateDialog(context, updateInfo);
                        }
                        if (listener != null) {
                            listener.onUpdateReturned(updateStatus, updateInfo);
                        }
                    }
                });
            }
        }, THREAD_NAME).start();
    }

    /**
     * This only dismisses; Umeng's own dialog also offers to download the update.
     */
    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
        new AlertDialog.Builder(context)
                .setTitle("New version " + updateInfo.versionName)
                .setMessage(updateInfo.notes)
                .setPositiveButton("Not now", null)
                .show();
    }
}
