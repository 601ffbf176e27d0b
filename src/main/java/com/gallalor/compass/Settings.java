package com.gallalor.compass;

import com.gallalor.compass.util.PreferenceManager;
import com.gallalor.compass.util.StringUtil;

public final class Settings {

    private Settings() {

    }

    /**
     * A null or unrecognised value maps to 0, the same index as "one_day", so the caller always
     * gets a selectable position.
     */
    public static int getUpdateTypeIndex(String updateType) {
        int index = 0;
        if (!StringUtil.equals("one_day", updateType)) {
            if (StringUtil.equals("seven_day", updateType)) {
                index = 1;
            } else if (StringUtil.equals("not_check", updateType)) {
                index = 2;
            }
        }

        return index;

    }

    /**
     * Indices outside 0..2 write nothing. This mapping must stay the inverse of
     * getUpdateTypeIndex.
     */
    public static void setUpdateTypeValue(PreferenceManager preferenceManager, int index) {
        if (index == 0) {
            preferenceManager.putSharedStringAsyn("setting_update_type", "one_day");
        } else if (index == 1) {
            preferenceManager.putSharedStringAsyn("setting_update_type", "seven_day");
        } else if (index == 2) {
            preferenceManager.putSharedStringAsyn("setting_update_type", "not_check");
        }
    }

}
