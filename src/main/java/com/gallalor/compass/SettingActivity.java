/*
 * Settings screen where the user picks a background, compass style and compass transparency, sets
 * the update type, runs an update check, opens feedback, shares the app and views calibration
 * help. Style choices from single-choice dialogs are held in three fields, seeded from stored
 * preferences in onCreate, and are handed back to the calling activity as result extras only when
 * the back key is pressed; the update type is instead saved to preferences at once. The custom
 * background goes through two activity results: the gallery returns a file path, that file goes to
 * CropImageActivity sized to the screen, and only a successful crop sets the background index.
 * Update checks use the global update agent, whose listener is set on each check and cleared in
 * onDestroy.
 */
package com.gallalor.compass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallalor.compass.crop.CropImageActivity;
import com.gallalor.compass.photo.Gallery;
import com.gallalor.compass.util.DeviceUtil;
import com.gallalor.compass.util.GlobalUtil;
import com.gallalor.compass.util.Helper;
import com.gallalor.compass.util.PreferenceManager;
import com.gallalor.compass.util.StringUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.UMFeedbackService;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;

public class SettingActivity extends Activity {

    /**
     * Set in onCreate from the application context; the update-type dialog and its listener read
     * and write the stored update type through it.
     */
    private PreferenceManager mPreferenceManager;

    /**
     * Request codes that let onActivityResult tell the gallery result apart from the crop result.
     */
    final private int REQUEST_CODE_SELECT_PHOTO = 0x01;
    final private int REQUEST_CODE_CROP_PHOTO = 0x02;

    /**
     * Chosen indexes for background, compass style and alpha, where -1 means no choice; onKeyDown
     * only sends values other than -1. Each also serves as the checked item of its dialog, and -1
     * leaves no item checked.
     */
    private int mBackgroundId = -1, mCompassId = -1, mCompassAlpha = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_setting);
        mPreferenceManager = PreferenceManager.getInstance(getApplicationContext());
        mBackgroundId = mPreferenceManager.getSharedInt(Constants.KEY_ST_BACKGROUND_ID,
                Constants.ST_VALUE_BACKGROUND_ID_DEFAULT);
        mCompassId = mPreferenceManager.getSharedInt(Constants.KEY_ST_STYLE_ID,
                Constants.ST_VALUE_STYLE_ID_DEFAULT);
        mCompassAlpha = mPreferenceManager.getSharedInt(Constants.KEY_ST_COMPASS_ALPHA,
                Constants.ST_VALUE_COMPASS_ALPHA_DEFAULT);
        setupViews();
    }

    private void setupViews() {
        TextView title = findViewById(R.id.title);
        title.setText(R.string.menu_settings);

        findViewById(R.id.calibration_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the calibration help by hand: the figure drawable beside the message text
                // in a horizontal row, shown with a close button that only dismisses.
                LinearLayout ll = new LinearLayout(SettingActivity.this);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                ImageView view = new ImageView(SettingActivity.this);
                view.setImageResource(R.drawable.figure8);
                view.setPadding(10, 5, 10, 5);
                TextView msgTextView = new TextView(SettingActivity.this);
                msgTextView.setText(R.string.invalidate_message);
                msgTextView.setPadding(10, 5, 10, 5);
                msgTextView.setTextSize(17f);
                ll.addView(view);
                ll.addView(msgTextView);
                AlertDialog.Builder bld = new AlertDialog.Builder(SettingActivity.this);
                bld.setTitle(R.string.invalidate_title).setView(ll).setPositiveButton(R.string.btn_close, null).show();
                MobclickAgent.onEvent(SettingActivity.this, "menu_calibration");
            }
        });

        findViewById(R.id.feedback_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UMFeedbackService.openUmengFeedbackSDK(SettingActivity.this);
                MobclickAgent.onEvent(SettingActivity.this, "menu_feedback");
            }
        });

        findViewById(R.id.share_button).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                doShare();
            }

        });

        findViewById(R.id.update_type_button).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The checked entry comes from the stored update type string via
                // Settings.getUpdateTypeIndex; picking an entry saves it at once through
                // mOnUpdateTypeClickListener.
                new AlertDialog.Builder(SettingActivity.this).setTitle(R.string.setting_update_type)
                        .setSingleChoiceItems(
                                R.array.update_type,
                                Settings.getUpdateTypeIndex(mPreferenceManager.getSharedString(
                                        Constants.KEY_ST_UPDATE_TYPE, Constants.ST_VALUE_UPDATE_TYPE_DEFAULT)),
                                mOnUpdateTypeClickListener).setNegativeButton(R.string.btn_cancel, null).show();
            }
        });

        findViewById(R.id.checkupdate_button).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Allows a check on any network and turns off the agent's own popup so
                // mUpdateListener decides what to show; the listener is set before update is
                // called so the result reaches this screen.
                UmengUpdateAgent.setUpdateOnlyWifi(false);
                UmengUpdateAgent.setUpdateAutoPopup(false);
                UmengUpdateAgent.setUpdateListener(mUpdateListener);
                UmengUpdateAgent.update(SettingActivity.this);
            }
        });

        findViewById(R.id.set_background_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens with the current background checked; the custom entry opens the gallery
                // instead of being stored, see mOnBackgroundClickListener.
                new AlertDialog.Builder(SettingActivity.this)
                        .setSingleChoiceItems(R.array.menu_background, mBackgroundId, mOnBackgroundClickListener)
                        .setNegativeButton(R.string.btn_cancel, null)
                        .show();
                MobclickAgent.onEvent(SettingActivity.this, "menu_background_type", "click");
            }
        });

        findViewById(R.id.set_compass_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(SettingActivity.this)
                        .setSingleChoiceItems(R.array.menu_style, mCompassId, mOnCompassClickListener)
                        .setNegativeButton(R.string.btn_cancel, null)
                        .show();
                MobclickAgent.onEvent(SettingActivity.this, "menu_compass_type", "click");
            }
        });

        findViewById(R.id.set_compass_alpha_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(SettingActivity.this).setTitle(R.string.setting_change_compass_alpha)
                        .setSingleChoiceItems(R.array.alphas, mCompassAlpha, mOnCompassAlphaClickListener)
                        .setNegativeButton(R.string.btn_cancel, null)
                        .show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SELECT_PHOTO) {
            if (resultCode == RESULT_OK) {
                String path = Gallery.getImagePath(this, data);
                Rect screenRect = DeviceUtil.getScreenRect(this);
                // The screen's right and bottom edges become both the crop output size and its
                // aspect; for example a rect ending at 480 by 800 asks for a 480x800 image at
                // aspect 480:800, so the crop fills the screen.
                int dx = screenRect.right, dy = screenRect.bottom;
                // An empty or blank path means the picked image could not be turned into a file
                // path, so the user sees a toast and no crop starts.
                if (StringUtil.isEmptyOrWhitespace(path)) {
                    GlobalUtil.longToast(this, R.string.toast_failed_read_photo);
                } else {
                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.setData(Uri.fromFile(new File(path)));
                    intent.putExtra("outputX", dx);
                    intent.putExtra("outputY", dy);
                    intent.putExtra("aspectX", dx);
                    intent.putExtra("aspectY", dy);
                    intent.putExtra("scale", true);
                    startActivityForResult(intent, REQUEST_CODE_CROP_PHOTO);
                }
            }
        } else if (requestCode == REQUEST_CODE_CROP_PHOTO) {
            // Any other crop result, such as a cancel, leaves mBackgroundId unchanged, so the
            // previous background stays chosen.
            if (resultCode == RESULT_OK) {
                // Index of the custom photo background
                mBackgroundId = Constants.CUSTOME_BACKGROUND_INDEX;
            } else if (resultCode == CropImageActivity.RESULT_DECODE_FAILED) {
                // Crop screen could not decode the image
                GlobalUtil.longToast(this, R.string.toast_failed_read_photo);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics session covers the time this screen is
        // visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The update agent is global, so it must not keep this screen's listener once it is gone.
        UmengUpdateAgent.setUpdateListener(null);
    }

    private void doShare() {
        // The same share text goes into sms_body for messaging apps and EXTRA_TEXT for other
        // targets; the chooser makes the user pick a target each time.
        Intent intent = new Intent(Intent.ACTION_SEND);
        String sms_body = getResources().getString(R.string.text_share);
        intent.putExtra("sms_body", sms_body);
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.text_share_subject));
        intent.putExtra(Intent.EXTRA_TEXT, sms_body);
        intent.setType("text/plain");
        intent = Intent.createChooser(intent, getString(R.string.share_title));
        startActivity(intent);
        MobclickAgent.onEvent(this, "menu_share");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted so the choices can be returned before finishing; returning true
        // stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A result is set only if a background or compass value is present, otherwise the
            // screen finishes with no result set. Alpha is checked only inside this block, so it
            // is not sent when both other values are -1.
            if (mBackgroundId != -1 || mCompassId != -1) {
                Intent data = new Intent();
                if (mBackgroundId != -1) {
                    data.putExtra("background_id", mBackgroundId);
                    // Each value sent is also logged through Helper.
                    Helper.logChangeBackground(this, mBackgroundId);
                }
                if (mCompassId != -1) {
                    data.putExtra("compass_id", mCompassId);
                    Helper.logChangeCompass(this, mCompassId);
                }
                if (mCompassAlpha != -1) {
                    data.putExtra("compass_alpha", mCompassAlpha);
                    Helper.logChangeCompassAlpha(this, mCompassAlpha);
                }
                setResult(Activity.RESULT_OK, data);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only keeps the chosen index in the field; nothing is saved here, the value is returned in
     * onKeyDown.
     */
    private DialogInterface.OnClickListener mOnBackgroundClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The last entry picks a photo from the gallery
            if (which == Constants.CUSTOME_BACKGROUND_INDEX) {
                // The custom index is not stored yet; onActivityResult sets it only after the crop
                // succeeds, so a cancelled pick keeps the old background.
                Gallery.startGallery(SettingActivity.this, REQUEST_CODE_SELECT_PHOTO);
            } else {
                mBackgroundId = which;
            }
            dialog.dismiss();
        }

    };

    private DialogInterface.OnClickListener mOnCompassClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Held until back is pressed, like the background choice.
            mCompassId = which;
            dialog.dismiss();
        }
    };

    private DialogInterface.OnClickListener mOnCompassAlphaClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The dialog's position index is stored as the alpha value, not an alpha level itself.
            mCompassAlpha = which;
            dialog.dismiss();
        }
    };

    private DialogInterface.OnClickListener mOnUpdateTypeClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Unlike the style dialogs, this writes the choice to preferences right away, so it
            // holds even if no result is returned.
            Settings.setUpdateTypeValue(mPreferenceManager, which);
            dialog.dismiss();
        }
    };

    /**
     * Receives the outcome of the check started by checkupdate_button.
     */
    private UmengUpdateListener mUpdateListener = new UmengUpdateListener() {
        @Override
        public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
            // Status 0 shows the agent's update dialog with the returned info, 1 reports that the
            // latest version is installed, and any other status is shown as a failure.
            switch (updateStatus) {
                case 0:
                    UmengUpdateAgent.showUpdateDialog(SettingActivity.this, updateInfo);
                    break;
                case 1:
                    GlobalUtil.shortToast(SettingActivity.this, R.string.toast_update_latest_version);
                    break;
                default:
                    GlobalUtil.shortToast(SettingActivity.this, R.string.toast_update_failure);
                    break;
            }
        }
    };
}
