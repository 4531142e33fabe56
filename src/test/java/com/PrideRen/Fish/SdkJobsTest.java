/*
 * Drives the sign-in and payment SDK through JniHelper and SDK_dorrevik_Control, and checks what
 * reaches the player as Toasts. Tests that keep the default Dorrevik see its guest login and
 * unpaid billing. The other tests swap SDK_dorrevik_Control.dorrevik for PaidDorrevik after start
 * has left that field set, so every later call reaches the recorder instead.
 */
package com.PrideRen.Fish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import com.dorrevik.CallbackListener;
import com.dorrevik.Dorrevik;

import FenvaZo.JniHelper;
import dorrevik.SDK_dorrevik_Control;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {
    /** Test-only SDK that records what it is asked and lets a payment succeed. */
    static class PaidDorrevik extends Dorrevik {
        /**
         * Requests are recorded in order: payments as price|goodsName|describe and other calls by
         * name, so tests can split and compare them.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void openPaymentDialog(Activity activity, float price, String goodsName, String describe, CallbackListener listener) {
            calls.add(price + "|" + goodsName + "|" + describe);
            // Order numbers follow the count of recorded calls, so the first payment in a test
            // gets T1 and the second T2.
            listener.onPaymentSuccess("T" + calls.size());
        }

        @Override
        public void openMemberCenterDialog(Activity activity, CallbackListener listener) {
            calls.add("memberCenter");
            // Calling the base class still fires onMemberCenterBack, so the game's callback runs
            // as usual.
            super.openMemberCenterDialog(activity, listener);
        }

        @Override
        public void resume(Activity activity) {
            calls.add("resume");
        }

        @Override
        public void pause() {
            calls.add("pause");
        }

        @Override
        public void destroy() {
            calls.add("destroy");
        }
    }

    private ActivityController<YYGameProject_Fish> controller;

    @Before
    public void start() {
        controller = StartTest.start("356938035643809");
    }

    @Test
    public void loginAlertsTheGuestAndReachesTheGame() {
        JniHelper.login();
        // The nickname is matched with .+ because the default Dorrevik builds it as "Guest " plus
        // the member id, which holds a space; the other fields have none.
        assertTrue(ShadowToast.getTextOfLatestToast(),
                ShadowToast.getTextOfLatestToast().matches("mid:\\d+\nusername:\\S+\nnickname:.+\ntoken:\\S+"));
    }

    @Test
    public void unpaidPaymentAlertsTheErrorAndOrderNumber() {
        // The default Dorrevik answers every payment with error 402 and a random order number,
        // which the game is expected to show as code|message and then the order.
        JniHelper.pay("u1", "ch", "g", 3, 6);
        assertTrue(ShadowToast.getTextOfLatestToast(),
                ShadowToast.getTextOfLatestToast().matches("onPaymentError:\\d+\\|.+\n orderNo:\\S+"));
    }

    @Test
    public void paymentSendsGoodsAndPassThroughAndGuardsDoubleClicks() throws Exception {
        PaidDorrevik sdk = new PaidDorrevik();
        SDK_dorrevik_Control.dorrevik = sdk;

        // Two payments in a row: the second falls inside the double-click guard and must not reach
        // the SDK, so only one call is recorded.
        JniHelper.pay("u1", "ch7", "g9", 3, 50);
        JniHelper.pay("u1", "ch7", "g9", 3, 50);
        assertEquals(1, sdk.calls.size());
        String[] sent = sdk.calls.get(0).split("\\|");
        // The price 50 arrives at the SDK as the float 50.0, and goods 3 is expected to carry the
        // fixed goods name below.
        assertEquals("50.0", sent[0]);
        assertEquals("钻石宝箱", sent[1]);
        // The description is a JSON object that passes user, channel, game, goods and price
        // through unchanged.
        JSONObject json = new JSONObject(sent[2]);
        assertEquals("u1", json.getString("UserID"));
        assertEquals("ch7", json.getString("Channel"));
        assertEquals("g9", json.getString("GameID"));
        assertEquals(3, json.getInt("GoodsID"));
        assertEquals(50, json.getInt("Price"));
        assertEquals("payment success! \n orderNo:T1", ShadowToast.getTextOfLatestToast());

        // Sleeping advances Robolectric's clock by 2000 ms, beyond the double-click window, so the
        // next payment is accepted.
        SystemClock.sleep(2000);
        JniHelper.pay("u1", "ch7", "g9", 4, 7);
        // Goods 4 is expected to have no name, so the second recorded call carries an empty goods
        // name.
        assertEquals("", sdk.calls.get(1).split("\\|")[1]);
    }

    @Test
    public void memberCenterAndLogout() {
        PaidDorrevik sdk = new PaidDorrevik();
        SDK_dorrevik_Control.dorrevik = sdk;
        // JniHelper.sdk_dorrevik must route to the replaced SDK, so memberCenter records exactly
        // one call.
        JniHelper.sdk_dorrevik.memberCenter();
        assertEquals(List.of("memberCenter"), sdk.calls);
        JniHelper.sdk_dorrevik.LoginOut();
        // PaidDorrevik does not override logout, so the base class reports success and the game
        // shows "logout ok".
        assertEquals("logout ok", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifecycleHandsOnToTheSdkAndDestroyLogsOut() {
        PaidDorrevik sdk = new PaidDorrevik();
        SDK_dorrevik_Control.dorrevik = sdk;
        // setup() left the activity resumed, so this pauses, resumes, pauses, stops and destroys
        // it; stop is expected not to reach the SDK, which leaves four calls.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(List.of("pause", "resume", "pause", "destroy"), sdk.calls);
        assertEquals("logout ok", ShadowToast.getTextOfLatestToast());
        // Destroy is expected to log out, clear the shared SDK field and unregister the battery
        // receiver that was receiving broadcasts while the game ran.
        assertNull(SDK_dorrevik_Control.dorrevik);
        assertFalse(shadowOf(controller.get().getApplication()).hasReceiverForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)));
    }
}
