/*
 * Converts the stored update-type setting between its three string constants and the list
 * positions 0, 1 and 2, in both directions. A chooser can then show the saved value, and the
 * picked position is written back through the preference manager under KEY_ST_UPDATE_TYPE.
 */
package com.gallalor.compass;

import com.gallalor.compass.util.PreferenceManager;
import com.gallalor.compass.util.StringUtil;

public final class Settings {

    private Settings() {

    }

    public static int getUpdateTypeIndex(String updateType) {
        // A value that matches none of the three constants falls through to 0, the same position
        // as the one-day value.
        int index = 0;
        if (!StringUtil.equals(Constants.ST_VALUE_UPDATE_TYPE_ONE_DAY, updateType)) {
            if (StringUtil.equals(Constants.ST_VALUE_UPDATE_TYPE_SEVEN_DAY, updateType)) {
                index = 1;
            } else if (StringUtil.equals(Constants.ST_VALUE_UPDATE_TYPE_NOT, updateType)) {
                index = 2;
            }
        }

        return index;

    }

    public static void setUpdateTypeValue(PreferenceManager preferenceManager, int index) {
        // An index outside 0 to 2 writes nothing and leaves the stored value as it was.
        if (index == 0) {
            preferenceManager.putSharedStringAsyn(Constants.KEY_ST_UPDATE_TYPE,
                    Constants.ST_VALUE_UPDATE_TYPE_ONE_DAY);
        } else if (index == 1) {
            preferenceManager.putSharedStringAsyn(Constants.KEY_ST_UPDATE_TYPE,
                    Constants.ST_VALUE_UPDATE_TYPE_SEVEN_DAY);
        } else if (index == 2) {
            preferenceManager.putSharedStringAsyn(Constants.KEY_ST_UPDATE_TYPE,
                    Constants.ST_VALUE_UPDATE_TYPE_NOT);
        }
    }

}
