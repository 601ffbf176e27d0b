/*
 * Tests of the compass screen, built on the harness: the look stored in preferences when the
 * screen starts, a heading from the orientation sensor, the dialog shown when there is no sensor,
 * when an update check runs, and the settings result. Preferences are always committed before
 * startCompass, because the screen reads them as it starts. The needle, dial and background
 * helpers read drawables straight from the views. The tests then compare the resource each
 * drawable was made from, or its alpha.
 */
package com.gallalor.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.adview.AdViewLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 1 to 5: the compass screen. */
public class CompassTest extends AppHarness {

    /**
     * Milliseconds in a day (24 * 60 * 60 * 1000), used to backdate the stored check time.
     */
    private static final long DAY = 86400000L;

    /**
     * Reads a private field named arrow from the compass view by reflection, so renaming that
     * field breaks every needle assertion.
     */
    static Drawable needle(Compass compass) {
        return ReflectionHelpers.getField(compass.findViewById(R.id.compass), "arrow");
    }

    static Drawable dial(Compass compass) {
        return compass.findViewById(R.id.compass).getBackground();
    }

    static Drawable background(Compass compass) {
        return compass.findViewById(R.id.background).getBackground();
    }

    @Test
    public void startShowsStoredLookKeepsScreenOnAndAddsAdSlot() {
        // Stored indexes: background 4, style 2 and alpha 3 must come out as bg_sky, the sinan
        // dial and needle, and alpha 140.
        prefs().edit().putInt("background", 4).putInt("style", 2).putInt("setting_compass_alpha", 3).commit();
        Compass compass = startCompass(true).get();

        assertEquals(R.drawable.bg_sky, resourceOf(background(compass)));
        assertEquals(R.drawable.sinan_compass, resourceOf(dial(compass)));
        assertEquals(R.drawable.sinan_needle, resourceOf(needle(compass)));
        // The stored alpha index is asserted on both the dial and the needle. Across these tests,
        // index 1 gives 229, 2 gives 178 and 3 gives 140.
        assertEquals(140, dial(compass).getAlpha());
        assertEquals(140, needle(compass).getAlpha());
        assertTrue((compass.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        ViewGroup adRoot = compass.findViewById(R.id.ad_root);
        assertTrue(adRoot.getChildAt(0) instanceof AdViewLayout);
    }

    @Test
    public void headingTurnsNeedleAndNamesIt() {
        Compass compass = startCompass(true).get();
        // Values[0] is the heading in degrees; the other two orientation values don't matter here.
        shadowOf(sensorManager(compass)).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[] {100.7f, 0, 0}).build());

        assertEquals(100.7f, ((CompassView) compass.findViewById(R.id.compass)).getDegree(), 0.001f);
        // 100.7 is shown as 100, so the fraction is dropped, not rounded. 100.7 also lies in the
        // 67 to 111.9 sector, which is named E.
        assertEquals("100\u00B0", ((TextView) compass.findViewById(R.id.degree)).getText().toString());
        assertEquals("E", ((TextView) compass.findViewById(R.id.direction)).getText().toString());
        // With a sensor present, no error dialog may appear.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noCompassSensorShowsDialogOncePerScreen() {
        ActivityController<Compass> controller = startCompass(false);
        // Pausing and resuming runs the resume step a second time; the dialog must still be shown
        // only once.
        controller.pause().resume();

        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app().getString(R.string.error_msg_no_compass), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void updateCheckOnStartShowsNewerReleaseAndStoresCheckTime() throws Exception {
        // Taken before the check, so the stored check time must be at or after it.
        long before = System.currentTimeMillis();
        updateSource(2);
        startCompass(true);
        // Joins the check thread and then drains the main looper, where the dialog is shown.
        awaitUpdateCheck();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New version 2.0", shadowOf(dialog).getTitle().toString());
        assertTrue(prefs().getLong("update_checktime", -1) >= before);
    }

    /** Whether a start checks for an update; a newer release shows its dialog when it does. */
    private boolean startChecks() throws Exception {
        // Cleared so that a dialog from an earlier start in this test isn't counted for this one.
        ShadowAlertDialog.reset();
        startCompass(true);
        awaitUpdateCheck();
        return ShadowAlertDialog.getLatestAlertDialog() != null;
    }

    @Test
    public void updateCheckFollowsTypeAndIntervalAndStoresOnlyAnswers() throws Exception {
        // Each step starts a new screen on the same preferences. Version 1 is not newer: no
        // dialog, but the time is stored. With the time just stored and no type set, the check is
        // skipped. Weekly with a check 2 days ago is skipped, and 8 days ago it runs and finds
        // version 2. Not_check never runs. Daily with no stored time runs, but it has no source,
        // so it fails and stores nothing.
        long now = System.currentTimeMillis();
        updateSource(1);
        assertFalse(startChecks());
        assertTrue("a not-newer answer stores the time", prefs().getLong("update_checktime", -1) >= now);

        updateSource(2);
        assertFalse("checked within the day", startChecks());

        // commit, not apply, so the backdated time is on disk before the next start reads it.
        prefs().edit().putString("setting_update_type", "seven_day").putLong("update_checktime", now - 2 * DAY).commit();
        assertFalse("weekly, checked two days ago", startChecks());
        prefs().edit().putLong("update_checktime", now - 8 * DAY).commit();
        assertTrue("weekly, checked eight days ago", startChecks());

        prefs().edit().putString("setting_update_type", "not_check").remove("update_checktime").commit();
        assertFalse("never", startChecks());

        prefs().edit().putString("setting_update_type", "one_day").commit();
        // With no source property, the check fails instead of answering.
        System.clearProperty(com.umeng.update.UmengUpdateAgent.SOURCE_PROPERTY);
        assertFalse(startChecks());
        assertFalse("a failed check stores no time", prefs().contains("update_checktime"));
    }

    @Test
    public void settingsButtonOpensSettingsAndBackAppliesAndStoresChoices() {
        Compass compass = startCompass(true).get();
        SettingActivity settings = openSettings(compass);
        // Items are picked by index: background 1, style 3 and alpha 2. The same indexes must then
        // be stored and applied.
        pick(settings, R.id.set_background_button, 1);
        pick(settings, R.id.set_compass_button, 3);
        pick(settings, R.id.set_compass_alpha_button, 2);
        backToCompass(settings, compass);

        assertEquals(1, prefs().getInt("background", -1));
        assertEquals(3, prefs().getInt("style", -1));
        assertEquals(2, prefs().getInt("setting_compass_alpha", -1));
        assertEquals(R.drawable.bg_wood, resourceOf(background(compass)));
        assertEquals(R.drawable.antique_compass, resourceOf(dial(compass)));
        assertEquals(R.drawable.antique_needle, resourceOf(needle(compass)));
        assertEquals(178, dial(compass).getAlpha());
    }

    @Test
    public void settingsResultKeepsValuesThatComeBackUnset() {
        Compass compass = startCompass(true).get();
        compass.findViewById(R.id.setting_button).performClick();
        IntentForResult request = shadowOf(compass).getNextStartedActivityForResult();
        // The result carries only compass_alpha. The missing background and style keep the
        // defaults shown, bg_universe and the safari dial, and they are not written to
        // preferences.
        shadowOf(compass).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("compass_alpha", 1));

        assertEquals(R.drawable.bg_universe, resourceOf(background(compass)));
        assertEquals(R.drawable.safari_compass, resourceOf(dial(compass)));
        assertEquals(R.drawable.safari_needle, resourceOf(needle(compass)));
        // Alpha index 1 gives 229.
        assertEquals(229, needle(compass).getAlpha());
        assertFalse(prefs().contains("background"));
        assertFalse(prefs().contains("style"));
        assertEquals(1, prefs().getInt("setting_compass_alpha", -1));
    }
}
