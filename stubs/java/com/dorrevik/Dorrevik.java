// Stand-in for the sign-in and payment SDK: login signs the player in as a guest with a new member id and
// token, logout succeeds, the member centre closes at once, and billing answers unpaid.
package com.dorrevik;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dorrevik.util.Util;

import java.util.UUID;

public class Dorrevik {
    private static final int ERROR_UNPAID = 402;

    public static Dorrevik getInstance(Activity activity, String merchantId, String appId, String serverId, String appKey) {
        Util.resetClicks();
        return new Dorrevik();
    }

    public void showDorrevikIconAfterLogined(boolean show) {}

    public void setInitLocation(int location) {}

    public void openLoginDialog(Activity activity, CallbackListener listener) {
        String mid = Long.toString(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
        Bundle token = new Bundle();
        token.putString("dj_mid", mid);
        token.putString("dj_username", "guest" + mid);
        token.putString("dj_nickname", "Guest " + mid);
        token.putString("dj_token", UUID.randomUUID().toString());
        listener.onLoginSuccess(token);
    }

    public void openMemberCenterDialog(Activity activity, CallbackListener listener) {
        listener.onMemberCenterBack();
    }

    public void logout(Context context, CallbackListener listener) {
        listener.onLogoutSuccess();
    }

    public void openPaymentDialog(Activity activity, float price, String goodsName, String describe, CallbackListener listener) {
        String orderNo = UUID.randomUUID().toString();
        listener.onPaymentError(new DorrevikError(ERROR_UNPAID, "unpaid: no billing service here"), orderNo);
    }

    public void resume(Activity activity) {}

    public void pause() {}

    public void destroy() {}
}
