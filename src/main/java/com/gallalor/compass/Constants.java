package com.gallalor.compass;

/**
 * Holds preference keys, default values, update-check choices and ad switches as constants;
 * Compass implements this interface so it can use them by bare name.
 */
public interface Constants {
	static final boolean LOGD = BuildConfig.DEBUG;
	static final String TAG = "AdvancedCompass";
	
	static final String KEY_ST_BACKGROUND_ID = "background";
	static final String KEY_ST_STYLE_ID = "style";
	static final String KEY_ST_UPDATE_TYPE = "setting_update_type";
	static final String KEY_ST_COMPASS_ALPHA = "setting_compass_alpha";
	
	/**
	 * Used when no preference is saved; an alpha choice of 0 gives a fully opaque compass.
	 */
	static final int ST_VALUE_BACKGROUND_ID_DEFAULT = 0;
	static final int ST_VALUE_STYLE_ID_DEFAULT = 0;
	static final int ST_VALUE_COMPASS_ALPHA_DEFAULT = 0;
	

	
	// index of the custom background
	public static final int CUSTOME_BACKGROUND_INDEX = 5;
	public static final String DEFAULT_BACKGROUND_IMAGE_NAME = "background.png";
	// EVENT
	static final String EVENT_UM_BACKGROUND_STYLE = "background_style";
	static final String EVENT_UM_COMPASS_STYLE = "compass_style";
	static final String EVENT_UM_COMPASS_ALPHA = "compass_alpha";
	// Check for update
	public static final String PREF_UPDATE_CHECKTIME = "update_checktime";
	public static final String ST_VALUE_UPDATE_TYPE_NOT = "not_check";
	public static final String ST_VALUE_UPDATE_TYPE_ONE_DAY = "one_day";
	public static final String ST_VALUE_UPDATE_TYPE_SEVEN_DAY = "seven_day";
	/**
	 * With this default, a fresh install checks for updates once a day.
	 */
	public static final String ST_VALUE_UPDATE_TYPE_DEFAULT = ST_VALUE_UPDATE_TYPE_ONE_DAY;
	//AD
	static final boolean AD_SHOW = true;
	static final boolean AD_ADVIEW_SHOW = true;

	static final String KEY_AD_ADVIEW = "YOUR_ADVIEW_KEY";


	
}
