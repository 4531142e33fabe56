/*
 * Static bridge between native game code and Android. It holds device values that the activity
 * keeps updated (device id, brightness, battery percent) and returns them on request. It forwards
 * login and payment to the SDK wrapper that the constructor creates and initialises. The
 * constructor must therefore run before login or pay, because both use the static sdk_dorrevik it
 * sets.
 */
package FenvaZo;

import android.os.Build;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;

import com.PrideRen.Fish.YYGameProject_Fish;

import dorrevik.SDK_dorrevik_Control;

public class JniHelper {
    
	public static String m_Mac;
	public static float   m_iluminance = 128.0f;    //记录当前屏幕亮度
	public static int  m_curElecValue   = 99;       //手机电量 
	
	public static YYGameProject_Fish MainActivity;
	public JniHelper(YYGameProject_Fish mainActivity) {
		MainActivity = mainActivity;
		sdk_dorrevik  = new SDK_dorrevik_Control(mainActivity);
		sdk_dorrevik.init();
	}
	
    /* 获取手机序列号 */
	public static String GetMac(int nIndex) {
		Log.e("Landlords_java", "GetMac  被调用_________________________________________________________________");
		Log.e("mac", m_Mac);
		return m_Mac;
	}

    /* 设置当前屏幕亮度 */
	public static void SetBrightness(int value) {
		// The level travels in what and is handled by the activity's BrightnessHandler. The window
		// update and m_iluminance change happen there, not on the calling thread.
		Message msg = new Message();
		msg.what = value;
		MainActivity.BrightnessHandler.sendMessage(msg);
	}
	
    /* 获取当前屏幕亮度 */
	public static int GetBrightness() {
		int value = (int) m_iluminance;
		Log.e("当前亮度是", "-------" + value + "-------");
		return value;
	}
	
    /* 获取当前系统时间小时 */
	public static int GetPhoneHour() {
		Time t = new Time();
		t.setToNow(); // 取得系统时间。
		return t.hour; // 0-23
	}
	
    /* 获取当前系统时间分钟 */
	public static int GetPhoneMinute() {
		Time t = new Time();
		t.setToNow(); // 取得系统时间。
		return t.minute;
	}
	
    /* 获取当前手机电量 */
	public static int GetPhoneElec() {
		return m_curElecValue;
	}
	
    /* 获取设备对应平台ID */
	public static String GetDeviceTypeID() {
		return Build.MODEL;
	}
	
	
	public static SDK_dorrevik_Control sdk_dorrevik;
	
	/*
	 * 登录(dorrevik)
	 */
	public static void login() {
		sdk_dorrevik.login();
	}
	
	/*
	 * 支付 (dorrevik)
	 */
	public static String m_UserID;
	public static String m_Channel;
	public static String m_GameID;
	public static int    m_GoodsID;
	public static int    m_GoodsPrice;
	/**
	 * The order fields are stored before Pay runs because jointString reads them back while the
	 * payment dialog is being opened. A later pay call overwrites them.
	 */
	public static void pay(String userID,String channel,String gameID,int goodsID,int goodsPrice) {
		
		JniHelper.m_UserID    = userID;
		JniHelper.m_Channel   = channel;
		JniHelper.m_GameID    = gameID;
		JniHelper.m_GoodsID   = goodsID;
		JniHelper.m_GoodsPrice= goodsPrice;
		
		sdk_dorrevik.Pay(goodsPrice); 
		
	}
	
	public static native void onLoginResultDorrevik(String metherID);//登录
	
	public static native void onBuyResult(int nSucess);             //支付


}
