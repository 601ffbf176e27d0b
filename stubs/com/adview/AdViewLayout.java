/*
 * Stand-in for the AdView ad SDK, which no registry serves: an empty view group that takes the
 * ad slot. It loads and shows no ad.
 */
package com.adview;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdViewLayout extends LinearLayout {

    public AdViewLayout(Activity activity, String key) {
        super(activity);
    }
}
