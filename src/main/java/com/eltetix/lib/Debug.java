/*
 * Logs under the single tag EltetixApp, which the tests filter on. Messages go to debug level
 * unless flagged as errors, and exceptions go to error level with their stack trace.
 */
package com.eltetix.lib;

import android.util.Log;

public class Debug {
    public static final String TAG = "EltetixApp";

    public static void Log(String Message) {
        Log(Message, false);
    }

    public static void Log(String Message, boolean IsError) {
        if (IsError) {
            Log.e(TAG, Message);
        } else {
            Log.d(TAG, Message);
        }
    }

    public static void Exception(Exception ex) {
        Log.e(TAG, String.valueOf(ex), ex);
    }
}
