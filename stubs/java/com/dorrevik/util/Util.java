// Stand-in for the sign-in and payment SDK's helpers: alerts as a Toast, and a guard against double clicks.
package com.dorrevik.util;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

public class Util {
    private static final long DOUBLE_CLICK_MILLIS = 1000;
    private static Long lastClick;

    public static void alert(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = lastClick != null && now - lastClick < DOUBLE_CLICK_MILLIS;
        lastClick = now;
        return fast;
    }

    public static void resetClicks() {
        lastClick = null;
    }
}
