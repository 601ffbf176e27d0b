/*
 * Shows a live compass: a needle drawable turns with the orientation sensor, and text shows the
 * heading and a direction label, over a background, needle style and opacity the user picks.
 * onCreate reads the saved choices, builds the views and the sensor listener, and may start a
 * timed client update check. onResume registers the listener and onPause unregisters it, so
 * readings arrive only while the screen is in front. Choices made in the settings screen come back
 * through onActivityResult, which saves each changed value and redraws only the affected parts.
 * Preferences keep the time of the last update check between runs.
 */
package com.gallalor.compass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adview.AdViewLayout;
import com.gallalor.compass.util.Helper;
import com.gallalor.compass.util.PreferenceManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class Compass extends Activity implements Constants {
	private static final int REQUEST_CODE_SETTING = 1;
	// preference
	private PreferenceManager mPreferenceManager;

	// views
	private View mBackgroundView;
	private CompassView mCompassView;
	private TextView mDirection;
	private TextView mDegree;

	// values
	private SensorEventListener mListener;
	private SensorManager mSensorManager;
	/**
	 * These hold the current choices, which match what is saved in preferences; onActivityResult
	 * compares returned values against them to skip saves and redraws that would change nothing.
	 */
	private int mBackgroundId;
	private int mCompassId;
	private int mCompassAlpha;

	// prevent the no-compass dialog from showing more than once
	private boolean mShowNoCompass = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setScreenFlags();
		// Set up views.
		setContentView(R.layout.activity_main);
		// This must run before checkClientUpdate and the preference reads below, because all of
		// them use it.
		mPreferenceManager = PreferenceManager.getInstance(getApplicationContext());
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		// check for client update
		checkClientUpdate();

		// adjust the views
		setupViews();

		// get the configuration
		mBackgroundId = mPreferenceManager.getSharedInt(KEY_ST_BACKGROUND_ID,
				ST_VALUE_BACKGROUND_ID_DEFAULT);
		mCompassId = mPreferenceManager.getSharedInt(KEY_ST_STYLE_ID,
				ST_VALUE_STYLE_ID_DEFAULT);
		mCompassAlpha = mPreferenceManager.getSharedInt(KEY_ST_COMPASS_ALPHA,
				ST_VALUE_COMPASS_ALPHA_DEFAULT);

		// init the components
		changeBackgroundDrawable(mBackgroundId);
		// This runs after setupViews and after mCompassAlpha is read, because
		// changeCompassDrawable uses both mCompassView and that field.
		changeCompassDrawable(mCompassId);

		mListener = new SensorEventListener() {

			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}

			@Override
			public void onSensorChanged(SensorEvent event) {
				// For the orientation sensor, values[0] is the azimuth in degrees from 0 to 360.
				// The text drops the fraction, so 359.7 shows as 359°, and 100 falls in the 67–112
				// band and picks directions[2].
				final float value = event.values[0];
				mCompassView.setDegree(value);
				// degree
				mDegree.setText((int) value + "\u00B0");
				// direction
				String direction = mCompassView.getDirection(value);
				// If the matching label is empty, the previous direction text stays on screen.
				if (!TextUtils.isEmpty(direction)) {
					mDirection.setText(direction);
				}
			}
		};

		showAds();
	}

	// =======================
	// START Update
	// =======================
	private void checkClientUpdate() {
		// one_day and seven_day set the interval; not_check or any other value matches neither
		// branch, so no check starts.
		String updateType = mPreferenceManager.getSharedString(KEY_ST_UPDATE_TYPE,
				ST_VALUE_UPDATE_TYPE_DEFAULT);
		if (updateType.equals(ST_VALUE_UPDATE_TYPE_ONE_DAY)) {
			if (isNeedToCheckClientUpdate(DateUtils.DAY_IN_MILLIS)) {
				startClientUpdateCheck();
			}
		} else if (updateType.equals(ST_VALUE_UPDATE_TYPE_SEVEN_DAY)) {
			if (isNeedToCheckClientUpdate(DateUtils.WEEK_IN_MILLIS)) {
				startClientUpdateCheck();
			}
		}
	}

	private void startClientUpdateCheck() {

		UmengUpdateListener updateListener = new UmengUpdateListener() {

			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				// Only statuses 0 and 1 record the check time; any other status leaves it
				// unchanged, so the next launch tries again.
				switch (updateStatus) {
				case 0: // has update
					UmengUpdateAgent.showUpdateDialog(Compass.this, updateInfo);
					mPreferenceManager.putSharedLongAsyn(PREF_UPDATE_CHECKTIME,
							System.currentTimeMillis());
					break;
				case 1: // has no update
					mPreferenceManager.putSharedLongAsyn(PREF_UPDATE_CHECKTIME,
							System.currentTimeMillis());
					break;
				}
			}
		};
		UmengUpdateAgent.setOnDownloadListener(null);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		// Auto popup is off, so the update dialog appears only through the listener's status-0
		// branch; the listener is registered before update() starts the request.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(updateListener);
		UmengUpdateAgent.update(this);
	}

	private boolean isNeedToCheckClientUpdate(long timeInterval) {
		// With no saved time the default -1 makes the test pass, so the first launch always
		// checks. Example: with the one-day interval and a last check at T, this returns true only
		// once the current time exceeds T + 86,400,000 ms.
		long checkTime = mPreferenceManager
				.getSharedLong(PREF_UPDATE_CHECKTIME, -1);
		if (System.currentTimeMillis() > checkTime + timeInterval) {
			return true;
		} else {
			return false;
		}
	}

	// =======================
	// END Update
	// =======================

	// =======================
	// Start ads
	// =======================
	public void showAds() {
		// Both flags are compile-time constants; with either one false, nothing is added to
		// ad_root.
		if (AD_SHOW) {
			LinearLayout ll = findViewById(R.id.ad_root);
			LinearLayout.LayoutParams guoheAdLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			if (AD_ADVIEW_SHOW) {
				AdViewLayout adViewLayout = new AdViewLayout(this, KEY_AD_ADVIEW);
				ll.addView(adViewLayout, guoheAdLayoutParams);
			}
			ll.invalidate();
		}
	}

	// =======================
	// End ads
	// =======================

	// setup views
	private void setupViews() {
		findViewById(R.id.setting_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Compass.this, SettingActivity.class);
				// The request code lets onActivityResult pick out the choices this screen returns.
				startActivityForResult(intent, REQUEST_CODE_SETTING);
				MobclickAgent.onEvent(Compass.this, "menu_setting");
			}
		});
		mBackgroundView = findViewById(R.id.background);
		mCompassView = findViewById(R.id.compass);
		mDirection = findViewById(R.id.direction);
		mDegree = findViewById(R.id.degree);
	}

	private void changeBackgroundDrawable(int backgroundId) {
		mBackgroundView
				.setBackgroundDrawable(Helper.getBackgroundDrawable(this, backgroundId));
	}

	private void changeCompassDrawable(int compassId) {
		Drawable bgDrawable = Helper.getCompassBackgroundDrawable(this, compassId);
		Drawable needleDrawable = Helper
				.getCompassNeedleDrawable(this, compassId);
		int alpha;
		// Maps the saved choice to a drawable alpha from 0 to 255: 1 gives 229, 2 gives 178, 3
		// gives 140, and 0 (the default) or any other value gives fully opaque 255. The dial and
		// the needle get the same alpha.
		if (mCompassAlpha == 1) {// 90%
			alpha = 229;
		} else if (mCompassAlpha == 2) {// 80%
			alpha = 178;
		} else if (mCompassAlpha == 3) {// 70%
			alpha = 140;
		} else {// 100%
			alpha = 255;
		}
		bgDrawable.setAlpha(alpha);
		needleDrawable.setAlpha(alpha);
		mCompassView.setBackgroundDrawable(bgDrawable);
		mCompassView.setArrow(needleDrawable);
	}

	// onActivityResult
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CODE_SETTING:
			if (resultCode == RESULT_OK && data != null) {
				// -1 means the result did not carry that extra, and the matching choice stays as
				// it is.
				int backgroundId = data.getIntExtra("background_id", -1);
				int compassId = data.getIntExtra("compass_id", -1);
				int compassAlpha = data.getIntExtra("compass_alpha", -1);

				// background
				if (backgroundId != -1
						&& (backgroundId != mBackgroundId || backgroundId == CUSTOME_BACKGROUND_INDEX)) {
					// The custom background index is applied again even when it is unchanged, so
					// Helper builds its drawable anew each time the settings screen returns it.
					mBackgroundId = backgroundId;
					mPreferenceManager.putSharedIntAsyn(KEY_ST_BACKGROUND_ID, mBackgroundId);
					changeBackgroundDrawable(mBackgroundId);
				}

				// Alpha and style share one redraw: if both changed, changeCompassDrawable runs
				// once, after mCompassAlpha already holds the new value.
				boolean changeCompass = false;
				// compass alpha
				if (compassAlpha != -1 && compassAlpha != mCompassAlpha) {
					mCompassAlpha = compassAlpha;
					mPreferenceManager.putSharedIntAsyn(KEY_ST_COMPASS_ALPHA, mCompassAlpha);
					changeCompass = true;
				}

				// compass
				if (compassId != -1 && compassId != mCompassId) {
					mCompassId = compassId;
					mPreferenceManager.putSharedIntAsyn(KEY_ST_STYLE_ID, mCompassId);
					changeCompass = true;
				}

				if (changeCompass) {
					changeCompassDrawable(mCompassId);
				}
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// launch the system's orientation service
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// request the orientation
		Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		// SENSOR_DELAY_GAME gives frequent readings, so the needle turns smoothly. Registering
		// here pairs with unregistering in onPause.
		boolean supported = mSensorManager.registerListener(mListener, sensor,
				SensorManager.SENSOR_DELAY_GAME);
		// check for compass
		if (sensor == null || !supported) {
			// onResume runs each time the screen comes back, so the flag in showNoCompassDialog
			// limits the warning to one showing per activity instance.
			showNoCompassDialog();
		}
	}

	// stop the system's orientation service
	@Override
	protected void onPause() {
		super.onPause();
		// Stops sensor callbacks while the activity is not in front.
		mSensorManager.unregisterListener(mListener);
		MobclickAgent.onPause(this);
	}

	protected void showNoCompassDialog() {
		if (!mShowNoCompass) {
			mShowNoCompass = true;
			// create a dialog to tell that no compass is available
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(android.R.string.dialog_alert_title);
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setNeutralButton(R.string.btn_close, null);

			// error message
			builder.setMessage(R.string.error_msg_no_compass);

			builder.create().show();
		}
	}

	private void setScreenFlags() {
		// keep the screen on
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Called before setContentView in onCreate, this keeps the display awake while the compass
		// is shown.
		lp.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		getWindow().setAttributes(lp);
	}
}
