/*
 * Tests of the settings screen: each dialog and button, and the results that travel back to the
 * compass screen. A photo background takes a chain of results. Settings starts a chooser around a
 * GET_CONTENT request, and its answer is a content URI. Settings resolves that URI through the
 * fake provider to a file path and then asks for the crop screen. The crop screen's result goes
 * back to settings, and Back hands the settings result to the compass. The pickFromGallery and
 * crop helpers drive this chain in order. photo() writes a plain green PNG, so a pixel check tells
 * the photo apart from any bundled background.
 */
package com.gallalor.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallalor.compass.crop.CropImageActivity;
import com.gallalor.compass.photo.Gallery;
import com.gallalor.compass.util.PreferenceManager;
import com.umeng.fb.UMFeedbackService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/** Jobs 6 to 14: the settings screen. */
public class SettingActivityTest extends AppHarness {

    /** The gallery's provider: it answers the picked photo's file path, or no row. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static because Robolectric makes the provider instance itself; pickFromGallery sets it
         * before each pick, so no value from an earlier call is read.
         */
        static String sPath;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are whatever projection the caller asks for. addRow with one
            // value throws unless exactly one column was requested.
            MatrixCursor cursor = new MatrixCursor(projection);
            // A null path leaves the cursor without rows, which is the case of a photo whose path
            // can't be resolved.
            if (sPath != null) {
                cursor.addRow(new Object[] {sPath});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a PNG image.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Starts settings on its own, without a compass screen behind it, for tests that don't hand a
     * result back.
     */
    static SettingActivity startSettings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Fills the whole bitmap green. PNG ignores the quality argument, so the file decodes to
     * exactly these pixels.
     */
    static File photo(String name, int width, int height) throws Exception {
        File file = new File(app().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.GREEN);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Picks the photo entry of the background dialog and lets the gallery answer with a content
     * URI whose path is the given file's (null: a path that can't be resolved). Returns the crop
     * screen's request, or null when none was made.
     */
    static IntentForResult pickFromGallery(SettingActivity settings, File file) {
        // Registers the provider under the media authority, which is the authority of the URI
        // answered below.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        MediaProvider.sPath = file == null ? null : file.getPath();
        // Item 5 is the photo entry, the last of the six items in the background dialog.
        pick(settings, R.id.set_background_button, 5);
        IntentForResult chooser = shadowOf(settings).getNextStartedActivityForResult();
        // The GET_CONTENT request travels inside the chooser as its EXTRA_INTENT.
        Intent gallery = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        // Settings gets the gallery's answer as if the chooser had returned. It then queries the
        // provider for the path.
        shadowOf(settings).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // This is null when settings made no crop request, as when the provider returns no row.
        return shadowOf(settings).getNextStartedActivityForResult();
    }

    /** Runs the crop screen for the request, presses the button and hands its answer back. */
    static void crop(SettingActivity settings, IntentForResult request, int buttonId) {
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        // The crop screen can finish in onCreate with RESULT_DECODE_FAILED before it sets its
        // layout. Its buttons then don't exist, so nothing is clicked.
        if (!cropScreen.isFinishing()) {
            cropScreen.findViewById(buttonId).performClick();
        }
        assertTrue(cropScreen.isFinishing());
        // The result is keyed to the crop request's intent, as settings expects.
        shadowOf(settings).receiveResult(request.intent, shadowOf(cropScreen).getResultCode(),
                shadowOf(cropScreen).getResultIntent());
    }

    @Test
    public void backgroundDialogPreselectsStoredAndPicksBundled() {
        // Committed before the compass starts, so the dialog can show index 2 as checked.
        prefs().edit().putInt("background", 2).commit();
        Compass compass = startCompass(true).get();
        SettingActivity settings = openSettings(compass);
        settings.findViewById(R.id.set_background_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(6, shadowOf(dialog).getItems().length);
        assertEquals(2, dialog.getListView().getCheckedItemPosition());
        // Item 4 is bg_sky. Clicking an item must also close the dialog.
        shadowOf(dialog).clickOnItem(4);
        assertFalse(dialog.isShowing());
        backToCompass(settings, compass);

        assertEquals(R.drawable.bg_sky, resourceOf(CompassTest.background(compass)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoFromGalleryIsCroppedToScreenAndShown() throws Exception {
        // A photo background chosen before, whose file is gone: the compass starts on bg_universe.
        prefs().edit().putInt("background", 5).commit();
        // Stored index 5 selects the photo background, but no background.png exists yet.
        Compass compass = startCompass(true).get();
        SettingActivity settings = openSettings(compass);
        // A 900x500 photo is wider than it is tall. The crop turns it upright and fits it to the
        // screen size, which the crop request carries as outputX and outputY.
        IntentForResult request = pickFromGallery(settings, photo("wide.png", 900, 500));
        crop(settings, request, R.id.save);
        backToCompass(settings, compass);

        DisplayMetrics screen = app().getResources().getDisplayMetrics();
        // Saving the crop writes background.png to the app's files directory. It must be exactly
        // as wide and as high as the screen in pixels.
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(new File(app().getFilesDir(), "background.png")));
        assertEquals(screen.widthPixels, saved.getWidth());
        assertEquals(screen.heightPixels, saved.getHeight());
        // After Back, the compass shows the saved file as a bitmap. The photo is green all over,
        // so any pixel of it is green.
        Bitmap shown = ((BitmapDrawable) CompassTest.background(compass)).getBitmap();
        assertEquals(screen.widthPixels, shown.getWidth());
        assertEquals(Color.GREEN, shown.getPixel(5, 5));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unreadablePhotoShowsToastAndDiscardedCropKeepsBackground() throws Exception {
        // Index 3 is bg_wood_metallic, and it must survive both failed attempts and the discard.
        prefs().edit().putInt("background", 3).commit();
        Compass compass = startCompass(true).get();
        SettingActivity settings = openSettings(compass);
        String failed = app().getString(R.string.toast_failed_read_photo);

        // No path means no crop request, only the toast.
        assertNull("no path, no crop", pickFromGallery(settings, null));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());

        File notAnImage = new File(app().getCacheDir(), "note.png");
        Files.write(notAnImage.toPath(), "not an image".getBytes());
        // The path resolves, so a crop request is made, but the crop screen can't decode the file.
        // It finishes with RESULT_DECODE_FAILED, and settings shows the same toast a second time.
        crop(settings, pickFromGallery(settings, notAnImage), R.id.save);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        // The photo helper itself returns null for a file that isn't an image.
        assertNull(Gallery.getGalleryCropScaledPhoto(notAnImage.getPath(), 48, 80));

        // The tall photo decodes, but discard returns RESULT_CANCELED, so nothing is saved and the
        // stored background stays.
        crop(settings, pickFromGallery(settings, photo("tall.png", 500, 900)), R.id.discard);
        backToCompass(settings, compass);
        assertEquals(3, prefs().getInt("background", -1));
        assertEquals(R.drawable.bg_wood_metallic, resourceOf(CompassTest.background(compass)));
        // Neither the failed decode nor the discard wrote a file.
        assertFalse(new File(app().getFilesDir(), "background.png").exists());
    }

    @Test
    public void compassStyleDialogPicksDialAndNeedle() {
        Compass compass = startCompass(true).get();
        SettingActivity settings = openSettings(compass);
        // Style item 4 gives the songsailor dial and needle.
        pick(settings, R.id.set_compass_button, 4);
        backToCompass(settings, compass);

        assertEquals(R.drawable.songsailor_compass, resourceOf(CompassTest.dial(compass)));
        assertEquals(R.drawable.songsailor_needle, resourceOf(CompassTest.needle(compass)));
    }

    @Test
    public void alphaDialogSetsDialAndNeedleAlpha() {
        Compass compass = startCompass(true).get();
        SettingActivity settings = openSettings(compass);
        // Alpha item 1 gives 229 on both drawables.
        pick(settings, R.id.set_compass_alpha_button, 1);
        backToCompass(settings, compass);

        assertEquals(229, CompassTest.dial(compass).getAlpha());
        assertEquals(229, CompassTest.needle(compass).getAlpha());
    }

    @Test
    public void calibrationShowsFigureEightAndMessage() {
        SettingActivity settings = startSettings();
        settings.findViewById(R.id.calibration_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app().getString(R.string.invalidate_title), shadowOf(dialog).getTitle().toString());
        // The dialog's view is a LinearLayout with the figure-eight image as child 0 and the
        // message as child 1. Reordering them breaks these casts.
        LinearLayout content = (LinearLayout) shadowOf(dialog).getView();
        assertEquals(R.drawable.figure8, resourceOf(((ImageView) content.getChildAt(0)).getDrawable()));
        assertEquals(app().getString(R.string.invalidate_message),
                ((TextView) content.getChildAt(1)).getText().toString());
    }

    @Test
    public void feedbackFormSendsTextToOutbox() throws Exception {
        SettingActivity settings = startSettings();
        settings.findViewById(R.id.feedback_button).performClick();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(form).getView()).setText("The needle lags");
        // The positive button sends the form and closes it.
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertFalse(form.isShowing());
        File outbox = new File(app().getFilesDir(), UMFeedbackService.OUTBOX);
        // The outbox holds exactly the text followed by one newline.
        assertEquals("The needle lags\n", new String(Files.readAllBytes(outbox.toPath())));
    }

    @Test
    public void shareOffersPlainTextChooser() {
        SettingActivity settings = startSettings();
        settings.findViewById(R.id.share_button).performClick();
        // Share starts the chooser directly, not for a result.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app().getString(R.string.share_title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(app().getString(R.string.text_share_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(app().getString(R.string.text_share), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void updateTypeDialogStoresChoiceAtOnce() {
        SettingActivity settings = startSettings();
        settings.findViewById(R.id.update_type_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With nothing stored, index 0, one_day, is checked.
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(1);

        // Stored as soon as the item is clicked, without Back. The background, style and alpha
        // choices, by contrast, reach preferences through the result.
        assertEquals("seven_day", prefs().getString("setting_update_type", null));
    }

    @Test
    public void updateTypeIndexAndValueMapBothWays() {
        PreferenceManager preferences = PreferenceManager.getInstance(app());
        String[] types = {"one_day", "seven_day", "not_check"};
        for (int i = 0; i < types.length; i++) {
            // Index 0, 1 and 2 map to one_day, seven_day and not_check, and getUpdateTypeIndex
            // maps each value back to its index.
            Settings.setUpdateTypeValue(preferences, i);
            assertEquals(types[i], prefs().getString("setting_update_type", null));
            assertEquals(i, Settings.getUpdateTypeIndex(types[i]));
        }
        // An index past the end, 3, is still stored as not_check.
        Settings.setUpdateTypeValue(preferences, 3);
        assertEquals("not_check", prefs().getString("setting_update_type", null));
        // A null or unknown value gives index 0.
        assertEquals(0, Settings.getUpdateTypeIndex(null));
        assertEquals(0, Settings.getUpdateTypeIndex("weekly"));
    }

    @Test
    public void checkUpdateNowShowsNewerLatestOrFailure() throws Exception {
        SettingActivity settings = startSettings();
        // updateSource writes versionName as the code plus ".0", so version 2 appears as "New
        // version 2.0".
        updateSource(2);
        settings.findViewById(R.id.checkupdate_button).performClick();
        awaitUpdateCheck();
        assertEquals("New version 2.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Version 1 is not newer, so the check shows the latest-version toast instead of a dialog.
        updateSource(1);
        settings.findViewById(R.id.checkupdate_button).performClick();
        awaitUpdateCheck();
        assertEquals(app().getString(R.string.toast_update_latest_version), ShadowToast.getTextOfLatestToast());

        // Without a source, the check fails and shows the failure toast.
        System.clearProperty(com.umeng.update.UmengUpdateAgent.SOURCE_PROPERTY);
        settings.findViewById(R.id.checkupdate_button).performClick();
        awaitUpdateCheck();
        assertEquals(app().getString(R.string.toast_update_failure), ShadowToast.getTextOfLatestToast());
    }
}
