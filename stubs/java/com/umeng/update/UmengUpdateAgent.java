// Stand-in for the self-update service: there is no server here, so it only logs.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
    public static void update(Context context) {
        Log.i("UmengUpdateAgent", "no update server; " + context.getPackageName() + " stays as it is");
    }
}
