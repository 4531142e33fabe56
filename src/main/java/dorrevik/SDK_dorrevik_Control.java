/*
 * Wraps the login and payment SDK for the game. init obtains the shared Dorrevik instance into a
 * static field. login, memberCenter, LoginOut and Pay each open an SDK dialog whose callbacks show
 * results as alerts. Only a successful login or payment is passed back to native code through
 * JniHelper's native methods, and a login error exits the process. Pay builds its order from the
 * price and from the order fields that JniHelper.pay stores just before calling it.
 */
package dorrevik;

import FenvaZo.JniHelper;

import android.app.Activity;
import android.os.Bundle;

import com.dorrevik.CallbackListener;
import com.dorrevik.Dorrevik;
import com.dorrevik.DorrevikError;
import com.dorrevik.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class SDK_dorrevik_Control {
   /**
    * Static, so the activity given to the latest constructor call is used by every dialog and
    * alert here.
    */
   public static  Activity MainActivity; 
   public static  Dorrevik  dorrevik;
   
   public SDK_dorrevik_Control(Activity mainActivity){
	   MainActivity = mainActivity;
   }
   
   public void init(){
	  // Runs from JniHelper's constructor right after this object is made, so every other method
	  // here depends on it. The activity's lifecycle methods also use the resulting static
	  // instance directly.
	  dorrevik    =	Dorrevik.getInstance(MainActivity, "DORREVIK_MERCHANT_ID", "DORREVIK_APP_ID",  "1", "DORREVIK_APP_KEY");
	  dorrevik.showDorrevikIconAfterLogined(true);
	  dorrevik.setInitLocation(7);
	   
   }
   
	public void login()
	{
 	    // 打开登录悬浮窗口 
        dorrevik.openLoginDialog(MainActivity, new CallbackListener() {
            @Override
            public void onLoginSuccess(Bundle token) {
                //用户ID
                String mid = token.getString("dj_mid");
                //用户登录账号
                String userName = token.getString("dj_username");
                //用户昵称
                String nickName = token.getString("dj_nickname");
                //服务端验证用票据
                String t = token.getString("dj_token");
                
                alert(mid, userName, nickName, t);

                // Only the user id reaches native code. The account name, nickname and token are
                // only shown in the alert.
                JniHelper.onLoginResultDorrevik(mid);
            }

            @Override
            public void onLoginError(DorrevikError error) {
                int code = error.getMErrorCode();
                String msg = error.getMErrorMessage();
                alert(code + "|" + msg);
                // Any login error terminates the process right after the alert is requested.
                System.exit(0);

            }

            @Override
            public void onError(Error error) {
                // Other errors only alert, and native code receives no login result in that case.
                alert(error);
            }

            private void alert(String mid, String userName, String nickName, String t) {
                Util.alert(MainActivity, "mid:" + mid + "\nusername:" + userName
                        + "\nnickname:" + nickName + "\ntoken:" + t);
            }

            private void alert(String msg) {
                Util.alert(MainActivity, "onLoginError:" + msg);
            }

            private void alert(Error error) {
                String msg = error.getMessage();
                Util.alert(MainActivity, "onError:" + msg);
            }

        });
	}
	
	public void memberCenter() {
        // Returning from the member center and switching accounts are both ignored; only errors
        // produce an alert.
        dorrevik.openMemberCenterDialog(MainActivity, new CallbackListener() {

            @Override
            public void onMemberCenterBack() {
            }

            @Override
            public void onError(Error error) {
                alert(error);
            }

            private void alert(Error error) {
                String msg = error.getMessage();
                Util.alert(MainActivity, "onError:" + msg);
            }

			@Override
			public void onSwitchAccountAndRestart() {
				
			}

        });
    }
	
    public void LoginOut(){
    	// Same logout flow as the activity's onDestroy, but the alerts use the stored activity
    	// instead of a base context.
    	dorrevik.logout(MainActivity, new CallbackListener() {
            @Override
            public void onLogoutSuccess() {
                alert();
            }

            @Override
            public void onLogoutError(DorrevikError error) {
                int code = error.getMErrorCode();
                String msg = error.getMErrorMessage();
                alert(code + "|" + msg);
            }

            @Override
            public void onError(Error error) {
                alert(error);
            }

            private void alert() {
                Util.alert(MainActivity, "logout ok");
            }

            private void alert(String msg) {
                Util.alert(MainActivity, "onLogoutError:" + msg);
            }

            private void alert(Error error) {
                String msg = error.getMessage();
                Util.alert(MainActivity, "onError:" + msg);
            }
        });
    }
    
    public void Pay(final int price) {

		// A call that arrives too soon after the previous one is ignored, so no second payment
		// dialog opens. A skipped call produces no callback at all.
		if (!Util.isFastDoubleClick()) {//防止多次点击，弹出多个支付界面
             // The price is passed as a float amount. For example, 10 becomes 10.0 with the name
             // from getGoodsName(10), and the description is the JSON of the stored order fields.
             float aprice = price; // 充值金额
             String goodsName = getGoodsName(price); //商品名称
             String describle = jointString();    //游戏透传信息
            
			 dorrevik.openPaymentDialog(MainActivity, aprice, goodsName,
					describle, new CallbackListener() {
								@Override
								public void onPaymentSuccess(String orderNo) {
									alert(orderNo);

									// Success is reported to native code as 1. Payment errors and
									// other errors only alert, so onBuyResult is never called here
									// with any other value.
									JniHelper.onBuyResult(1); 
								}

								@Override
								public void onPaymentError(DorrevikError error,
										String orderNo) {
									int code = error.getMErrorCode();
									String msg = error.getMErrorMessage();
									alert(code + "|" + msg, orderNo);
								}

								@Override
								public void onError(Error error) {
									alert(error);

								}

								private void alert(String orderNo) {
									Util.alert(MainActivity, "payment success! \n orderNo:" + orderNo);
								}

								private void alert(String msg, String orderNo) {
									Util.alert(MainActivity, "onPaymentError:"
											+ msg + "\n orderNo:" + orderNo);
								}

								private void alert(Error error) {
									String msg = error.getMessage();
									Util.alert(MainActivity, "onError:" + msg);
								}

							});
		}	
       
    }
    
    /**
     * Builds the pass-through description from the static order fields. For pay("u", "c", "g", 3,
     * 10) it yields the keys UserID "u", Channel "c", GameID "g", GoodsID 3 and Price 10. A null
     * string field leaves its key out, because putting null removes the mapping.
     */
    public String jointString()
    {
    	 JSONObject describle=new JSONObject();  
         try {  
             describle.put("UserID",    JniHelper.m_UserID );  
             describle.put("Channel",   JniHelper.m_Channel);  
             describle.put("GameID",    JniHelper.m_GameID );  
             describle.put("GoodsID",   JniHelper.m_GoodsID);  
             describle.put("Price",     JniHelper.m_GoodsPrice); 
         } catch (JSONException e) {  
             e.printStackTrace();  
         }  
         return describle.toString();  
    }
    
    /**
     * Only the six listed prices map to item names. Any other price returns an empty string, which
     * Pay still passes to the payment dialog as the goods name.
     */
    public String getGoodsName(int pricevalue){
    	String value = "";
    	switch(pricevalue)
    	{
    	   case 2:
    		 value = "1级福袋";   
    		 break;
    	   case 6:
     		 value = "2级福袋";   
     		 break;
    	   case 10:
      		 value = "3级福袋";   
      		 break;
    	   case 20:
        	 value = "4级福袋";   
         	 break;
    	   case 50:
           value = "钻石宝箱";   
        	 break;
    	   case 100:
           value = "土豪宝箱";   
        	 break;
    	   default:
    	   break;
    	
    	}
    	return value;
    }
}
