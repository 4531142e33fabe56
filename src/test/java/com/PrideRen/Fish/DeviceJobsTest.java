/*
 * Checks device readings the game takes through JniHelper once YYGameProject_Fish is running:
 * screen brightness, clock, battery and model. Each test launches the activity in start, changes
 * the simulated device through a Robolectric shadow or a broadcast, then reads the value back
 * through JniHelper.
 */
package com.PrideRen.Fish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import FenvaZo.JniHelper;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    private YYGameProject_Fish activity;

    @Before
    public void start() {
        activity = StartTest.start("356938035643809").get();
    }

    /**
     * Idling the main looper runs whatever the call queued there, so the window attributes are
     * updated before the caller asserts on them.
     */
    private void setBrightness(int value) {
        JniHelper.SetBrightness(value);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void brightnessSetsTheWindowAndZeroBecomesOne() {
        // Zero is expected to be stored as 1, so the window gets 1/255 rather than 0; 200 gives
        // 200/255, about 0.784.
        setBrightness(0);
        assertEquals(1, JniHelper.GetBrightness());
        assertEquals(1 / 255f, activity.getWindow().getAttributes().screenBrightness, 1e-6);
        setBrightness(200);
        assertEquals(200, JniHelper.GetBrightness());
        assertEquals(200 / 255f, activity.getWindow().getAttributes().screenBrightness, 1e-6);
    }

    @Test
    public void clockGivesThePhonesHourAndMinute() {
        Calendar when = Calendar.getInstance();
        // Calendar fields are set in the default time zone, so 21:07:30 local time should read
        // back as hour 21 and minute 7, seconds dropped.
        when.set(2026, Calendar.DECEMBER, 16, 21, 7, 30);
        SystemClock.setCurrentTimeMillis(when.getTimeInMillis());
        assertEquals(21, JniHelper.GetPhoneHour());
        assertEquals(7, JniHelper.GetPhoneMinute());
    }

    @Test
    public void batteryBroadcastGivesLevelInPercentOfScale() {
        // Level 30 on a scale of 50 should read as 30 * 100 / 50 = 60 percent once the idle
        // delivers the broadcast.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 30).putExtra("scale", 50));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60, JniHelper.GetPhoneElec());
    }

    @Test
    public void deviceTypeIsTheModel() {
        ShadowBuild.setModel("SM-G9910");
        assertEquals("SM-G9910", JniHelper.GetDeviceTypeID());
    }
}
