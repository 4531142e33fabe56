// Stand-in for the analytics service: there is no server here, so it only logs.
package com.umeng.mobclickcpp;

import android.content.Context;
import android.util.Log;

public class MobClickCppHelper {
    public static void init(Context context) {
        Log.i("MobClickCppHelper", "analytics init for " + context.getPackageName());
    }
}
