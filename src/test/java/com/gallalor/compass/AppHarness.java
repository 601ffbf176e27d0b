package com.gallalor.compass;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.gallalor.compass.util.PreferenceManager;
import com.umeng.update.UmengUpdateAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * What the phone does for the tests: starts the screens, presses their buttons and Back, hands
 * results back and plays the update source.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    /** The orientation sensor of the last compass screen started with one. */
    Sensor orientation;
    /**
     * Set by openSettings and read by backToCompass to route the result to the same request.
     */
    private IntentForResult mSettingsRequest;

    @Before
    public void newApp() {
        // A new application per test: the preference singleton must not keep the last one's.
        ReflectionHelpers.setStaticField(PreferenceManager.class, "sInstance", null);
        // With no source set, an update check fails; tests that want an answer call updateSource.
        System.clearProperty(UmengUpdateAgent.SOURCE_PROPERTY);
    }

    @After
    public void endUpdateChecks() throws InterruptedException {
        // A check still running would answer in the next test.
        joinUpdateChecks();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(app());
    }

    /** Starts the compass screen, with an orientation sensor or without one. */
    ActivityController<Compass> startCompass(boolean withCompassSensor) {
        ActivityController<Compass> controller = Robolectric.buildActivity(Compass.class);
        if (withCompassSensor) {
            // Added before setup(), so the screen finds the sensor while it starts.
            orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
            shadowOf(sensorManager(controller.get())).addSensor(orientation);
        }
        return controller.setup();
    }

    static SensorManager sensorManager(Activity activity) {
        return (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
    }

    /** Presses the compass screen's settings button and opens the screen it asks for. */
    SettingActivity openSettings(Compass compass) {
        compass.findViewById(R.id.setting_button).performClick();
        mSettingsRequest = shadowOf(compass).getNextStartedActivityForResult();
        return Robolectric.buildActivity(SettingActivity.class, mSettingsRequest.intent).setup().get();
    }

    /** Back on the settings screen, and its result handed to the compass screen. */
    void backToCompass(SettingActivity settings, Compass compass) {
        // Only a key down is sent; the screen must already be finishing after it.
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(settings.isFinishing());
        // Delivers the settings screen's result code and data as the compass screen's activity
        // result.
        shadowOf(compass).receiveResult(mSettingsRequest.intent,
                shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
    }

    /** Presses a button that opens a list dialog and picks one of its items. */
    static void pick(Activity activity, int buttonId, int item) {
        activity.findViewById(buttonId).performClick();
        // The dialog the click just opened is the latest one shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
    }

    static int resourceOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** Makes a release with this version code the update source. */
    static void updateSource(int versionCode) throws IOException {
        File release = new File(app().getCacheDir(), "release.properties");
        try (Writer out = new FileWriter(release)) {
            // versionName is the code plus ".0": 2 gives "2.0", read back in the title "New
            // version 2.0".
            out.write("versionCode=" + versionCode + "\nversionName=" + versionCode + ".0\nnotes=Faster needle\n");
        }
        // A file URI, so the check reads this local file.
        System.setProperty(UmengUpdateAgent.SOURCE_PROPERTY, release.toURI().toString());
    }

    /** Waits until the update check has read its source and answered on the main thread. */
    static void awaitUpdateCheck() throws InterruptedException {
        joinUpdateChecks();
        // Runs what the check posted to the main thread, such as its dialog or toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void joinUpdateChecks() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals(UmengUpdateAgent.THREAD_NAME)) {
                // At most 10 seconds per thread; a check still running after that is left to go
                // on.
                thread.join(10000);
            }
        }
    }
}
