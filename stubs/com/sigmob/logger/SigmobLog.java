// Stand-in for the host ad SDK's logger: hands each message on to android.util.Log.
package com.sigmob.logger;

import android.util.Log;

public final class SigmobLog {
    private static final String TAG = "SigmobLog";

    private SigmobLog() {
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
