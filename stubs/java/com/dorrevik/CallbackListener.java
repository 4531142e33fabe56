// Stand-in for the sign-in and payment SDK's callback: each callback does nothing until overridden.
package com.dorrevik;

import android.os.Bundle;

public class CallbackListener {
    public void onLoginSuccess(Bundle token) {}
    public void onLoginError(DorrevikError error) {}
    public void onError(Error error) {}
    public void onMemberCenterBack() {}
    public void onSwitchAccountAndRestart() {}
    public void onLogoutSuccess() {}
    public void onLogoutError(DorrevikError error) {}
    public void onPaymentSuccess(String orderNo) {}
    public void onPaymentError(DorrevikError error, String orderNo) {}
}
