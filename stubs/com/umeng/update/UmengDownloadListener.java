/*
 * Part of the replacement for the Umeng update SDK (see UmengUpdateAgent). The replacement
 * downloads nothing, so this listener is never called.
 */
package com.umeng.update;

public interface UmengDownloadListener {
}
