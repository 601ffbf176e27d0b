/*
 * Part of the replacement for the Umeng update SDK (see UmengUpdateAgent).
 */
package com.umeng.update;

public interface UmengUpdateListener {

    /**
     * Called on the main thread with UmengUpdateAgent.STATUS_NEWER and the newest release,
     * STATUS_NOT_NEWER, or STATUS_FAILED when the update source can't be read.
     */
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
