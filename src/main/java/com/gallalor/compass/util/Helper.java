/*
 * Turns the numeric style choices kept in settings into drawables for the screen background, the
 * compass face and the needle. It also reports the same choices as analytics events through
 * MobclickAgent. The compass face, the needle and compass logging share one numbering: 0 to 3 pick
 * named styles and any other value picks songsailor. Background indexes 0 to 4 pick bundled
 * images. The custom index loads a picture from the app's files directory under the default
 * background name, which is the file ImageUtil.saveImage writes when given no name.
 */
package com.gallalor.compass.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.gallalor.compass.Constants;
import com.gallalor.compass.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;

public final class Helper {

    private Helper() {

    }

    /**
     * Returns a non-null drawable, because unmatched indexes and a custom image that cannot be
     * read or decoded both fall back to the universe background.
     */
    public static Drawable getBackgroundDrawable(Context context, int drawableIndex) {
        Resources res = context.getResources();
        Drawable drawable = null;
        switch (drawableIndex) {
            case 0 :
                drawable = res.getDrawable(R.drawable.bg_universe);
                break;
            case 1:
                drawable = res.getDrawable(R.drawable.bg_wood);
                break;
            case 2:
                drawable = res.getDrawable(R.drawable.bg_wood_pale);
                break;
            case 3:
                drawable = res.getDrawable(R.drawable.bg_wood_metallic);
                break;
            case 4:
                drawable = res.getDrawable(R.drawable.bg_sky);
                break;
            // Constants.CUSTOME_BACKGROUND_INDEX must differ from 0 to 4, since switch labels must
            // be distinct for this to compile.
            case Constants.CUSTOME_BACKGROUND_INDEX:
                Bitmap bitmap = null;
                try {
                    File imageFile = new File(context.getFilesDir(),
                            Constants.DEFAULT_BACKGROUND_IMAGE_NAME);
                    // A missing file throws here and is only logged. decodeStream returns null for
                    // data it cannot read as an image, which leaves drawable null for the fallback
                    // below.
                    try (FileInputStream in = new FileInputStream(imageFile)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    if (bitmap != null) {
                        drawable = new BitmapDrawable(bitmap);
                    }
                } catch (Exception e) {
                    GlobalUtil.logE(context, e.toString(), e);
                }

                break;
            default:
                break;
        }

        if (drawable == null) {
            drawable = res.getDrawable(R.drawable.bg_universe);
        }

        return drawable;
    }

    /**
     * @param compassId compass id to retrieve
     * @return the drawable queried
     */
    public static Drawable getCompassBackgroundDrawable(Context context, int compassId) {

        Resources res = context.getResources();
        Drawable drawable;
        // Ids outside 0 to 3, negative ones included, fall to the songsailor face; the needle
        // lookup below uses the same numbering so that face and needle match.
        switch (compassId) {
            case 0:
                drawable = res.getDrawable(R.drawable.safari_compass);
                break;
            case 1:
                drawable = res.getDrawable(R.drawable.iphone_compass);
                break;
            case 2:
                drawable = res.getDrawable(R.drawable.sinan_compass);
                break;
            case 3:
                drawable = res.getDrawable(R.drawable.antique_compass);
                break;
            default:
                drawable = res.getDrawable(R.drawable.songsailor_compass);
                break;
        }

        return drawable;
    }

    /**
     * @param drawableIndex the index of compass.
     *
     * @return the drawable of queried.
     */
    public static Drawable getCompassNeedleDrawable(Context context, int drawableIndex) {
        Resources res = context.getResources();
        Drawable drawable;
        // This numbering must stay aligned with getCompassBackgroundDrawable and logChangeCompass,
        // which map the same numbers to the same style names.
        switch (drawableIndex) {
            case 0:
                drawable = res.getDrawable(R.drawable.safari_needle);
                break;
            case 1:
                drawable = res.getDrawable(R.drawable.iphone_needle);
                break;
            case 2:
                drawable = res.getDrawable(R.drawable.sinan_needle);
                break;
            case 3:
                drawable = res.getDrawable(R.drawable.antique_needle);
                break;
            default:
                drawable = res.getDrawable(R.drawable.songsailor_needle);
                break;
        }

        return drawable;
    }

    /**
     * 记录用户的事件 选择更换不同的背景图
     */
    public static void logChangeBackground(Context context, int index) {
        // Labels follow the getBackgroundDrawable numbering; an unknown index sends no event here,
        // unlike logChangeCompass.
        switch (index) {
            case 0 : MobclickAgent.onEvent(context, Constants.EVENT_UM_BACKGROUND_STYLE, "universe");break;
            case 1 : MobclickAgent.onEvent(context, Constants.EVENT_UM_BACKGROUND_STYLE, "wood");break;
            case 2 : MobclickAgent.onEvent(context, Constants.EVENT_UM_BACKGROUND_STYLE, "wood_pale"); break;
            case 3 : MobclickAgent.onEvent(context, Constants.EVENT_UM_BACKGROUND_STYLE, "wood_metallic"); break;
            case 4 : MobclickAgent.onEvent(context, Constants.EVENT_UM_BACKGROUND_STYLE, "sky"); break;
            case Constants.CUSTOME_BACKGROUND_INDEX :
                MobclickAgent.onEvent(context, Constants.EVENT_UM_BACKGROUND_STYLE, "custome"); break;
            default:break;
        }
    }

    /**
     * 记录用户的事件 选择更换不同的指南针图形
     */
    public static void logChangeCompass(Context context, int index) {

        switch (index) {
            case 0: MobclickAgent.onEvent(context, Constants.EVENT_UM_COMPASS_STYLE, "safari");break;
            case 1: MobclickAgent.onEvent(context, Constants.EVENT_UM_COMPASS_STYLE, "iphone");break;
            case 2: MobclickAgent.onEvent(context, Constants.EVENT_UM_COMPASS_STYLE, "sinan");break;
            case 3: MobclickAgent.onEvent(context, Constants.EVENT_UM_COMPASS_STYLE, "antique");break;
            // Like the drawable lookups, every unmatched index is reported as songsailor, so the
            // logged style matches the one displayed.
            default:MobclickAgent.onEvent(context, Constants.EVENT_UM_COMPASS_STYLE, "songsailor");break;
        }
    }

    /**
     * 记录用户对指南针背景透明度的修改
     */
    public static void logChangeCompassAlpha(Context context, int index) {
        // Only indexes 0 to 3 send an event, labelled 100, 15, 30 and 40 in that order; any other
        // index is ignored.
        if (index == 0) {
            MobclickAgent.onEvent(context, Constants.EVENT_UM_COMPASS_ALPHA, "100");
        } else if (index == 1) {
            MobclickAgent.onEvent(context, Constants.EVENT_UM_COMPASS_ALPHA, "15");
        } else if (index == 2) {
            MobclickAgent.onEvent(context, Constants.EVENT_UM_COMPASS_ALPHA, "30");
        } else if (index == 3) {
            MobclickAgent.onEvent(context, Constants.EVENT_UM_COMPASS_ALPHA, "40");
        }
    }

}
