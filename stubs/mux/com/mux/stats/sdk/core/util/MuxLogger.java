// Stand-in for Mux's QoS analytics SDK: its debug log, written to the Android log.
package com.mux.stats.sdk.core.util;

import android.util.Log;

public final class MuxLogger {
    private MuxLogger() {}

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
