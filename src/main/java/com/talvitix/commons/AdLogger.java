package com.talvitix.commons;

import android.util.Log;

/**
 * Writes the library's messages to Android's log. Levels: 0 debug, 1 information, 2 warning,
 * 3 error.
 */
public class AdLogger {
    public static void log(int level, String tag, String message) {
        // Log.DEBUG, INFO, WARN and ERROR are 3 to 6, in the same order as the levels.
        Log.println(Log.DEBUG + level, tag, message);
    }
}
