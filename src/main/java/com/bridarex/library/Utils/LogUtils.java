/*
 * Passes a message straight to Android's error-level log under the given tag.
 */
package com.bridarex.library.Utils;

import android.util.Log;

/**
 * Logging.
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
