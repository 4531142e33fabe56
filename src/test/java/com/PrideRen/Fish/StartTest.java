/*
 * Launches YYGameProject_Fish as a device would and checks what start-up sets up: the game view as
 * content, the keep-screen-on flag, the SDK instance and the device id given to the game. The
 * other test classes share the static start helper, so each of them begins from the same running
 * activity.
 */
package com.PrideRen.Fish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.view.WindowManager;

import FenvaZo.JniHelper;
import dorrevik.SDK_dorrevik_Control;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** Launches the activity as an install and launch would, granting what the manifest asks. */
    static ActivityController<YYGameProject_Fish> start(String imei) {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions and the IMEI must be in place before setup, because setup runs the activity
        // from onCreate through onResume.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        // Passing null leaves the telephony service with no IMEI for the activity to read.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
        // setup() runs create, start, post-create, resume and visible, so the returned controller
        // holds a running activity.
        return Robolectric.buildActivity(YYGameProject_Fish.class).setup();
    }

    @Test
    public void startShowsTheGameViewKeepsTheScreenOnAndReadsTheImei() {
        YYGameProject_Fish activity = start("356938035643809").get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The engine's GL view is expected to be the content's first child directly, with no
        // wrapping layout.
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertNotNull(SDK_dorrevik_Control.dorrevik);
        assertEquals("com.PrideRen.Fish", activity.getPackageName());
        assertEquals("356938035643809", JniHelper.GetMac(0));
    }

    @Test
    public void withoutImeiTheDeviceIdIsTheWifiMac() {
        start(null);
        // With no IMEI, the id is expected to fall back to the wifi MAC, read here with argument
        // 1.
        assertEquals("02:00:00:00:00:00", JniHelper.GetMac(1));
    }
}
