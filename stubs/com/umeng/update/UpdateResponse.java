/*
 * Part of the replacement for the Umeng update SDK (see UmengUpdateAgent): the newest release
 * that the update source names.
 */
package com.umeng.update;

public class UpdateResponse {

    public final int versionCode;
    public final String versionName;
    public final String notes;

    public UpdateResponse(int versionCode, String versionName, String notes) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.notes = notes;
    }
}
