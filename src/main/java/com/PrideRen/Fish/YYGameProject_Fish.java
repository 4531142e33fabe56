/*
 * Cocos2d-x activity that loads the native libraries. On creation it starts the analytics and
 * update agents and builds JniHelper, which initialises the payment SDK. It also fills the static
 * device-id and battery fields that native code reads through JniHelper. Brightness requests
 * arrive as messages on BrightnessHandler, which applies them to this window and records the
 * level. Resume and pause are passed to the static SDK instance, which is logged out, destroyed
 * and cleared when the activity is destroyed.
 */
package com.PrideRen.Fish;

import FenvaZo.JniHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.dorrevik.CallbackListener;
import com.dorrevik.DorrevikError;
import com.dorrevik.util.Util;
import com.umeng.mobclickcpp.MobClickCppHelper;
import com.umeng.update.UmengUpdateAgent;

import dorrevik.SDK_dorrevik_Control;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class YYGameProject_Fish extends Cocos2dxActivity {
    /***********************************************************************************************/
	private final static String cryptLibName = "dcn_encypt";
    private static final String editTextUtilName = "edittextutil";
    private static final String editTextExName = "entryex";

	
	static {
		// Loading happens in the static initializer, when the class is first used, so the
		// libraries are present before onCreate or any native call declared in JniHelper.
		System.loadLibrary("cocos2dcpp");
		System.loadLibrary(cryptLibName);
		System.loadLibrary(editTextUtilName);
		System.loadLibrary(editTextExName);
	}
	/**
	 * Only the construction matters: JniHelper's constructor sets its static MainActivity and SDK
	 * wrapper, and other code reaches them through those statics.
	 */
	JniHelper jniHelper;
	BatteryReceiver batteryReceiver;
	
	/***********************************************************************************************/
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        MobClickCppHelper.init(this);         //注册this给数据统计平台
        UmengUpdateAgent.update(this);        //自动更新回调
        
        /* 获取手机识别码 IMEI */
        jniHelper = new JniHelper(this);     
        Context context = this;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null device id falls back to the Wi-Fi MAC address, and then to the literal text
        // "null". After this block m_Mac is never null, so GetMac's log call always has a value.
        JniHelper.m_Mac = tm.getDeviceId();         //读手机的imeiid
        if(JniHelper.m_Mac == null){
      	  WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);//   这是个工具对象，wifi的信息都存放在这里面
      	  WifiInfo info = wifi.getConnectionInfo();      //从管理器里面得到wifi的信息
      	  JniHelper.m_Mac = info.getMacAddress();   //得到mac地址
        }
        if(JniHelper.m_Mac == null){
      	  JniHelper.m_Mac = "null";
        }
        Log.e("imei", JniHelper.m_Mac);
        
        /* 设置Android, 设备永不睡眠 */        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
        
        /* 注册Android 接受电池电量广播*/
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Battery-changed is a sticky broadcast, so the receiver gets the current state at
        // registration and every later change. It is unregistered in onDestroy.
        batteryReceiver = new BatteryReceiver();
        YYGameProject_Fish.this.registerReceiver(batteryReceiver, filter);
    }
    
    /***********************************************************************************************/
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// Requests 5/6/5 bits for red, green and blue, no alpha, a 16-bit depth buffer and an
    	// 8-bit stencil buffer.
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);  //GL_RGB565
    
    	return glSurfaceView;
    }
    
    /***********************************************************************************************/
    
    public Handler BrightnessHandler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		Log.e("亮度设置的值是", msg.what+"___________________________________");

    		WindowManager.LayoutParams params = JniHelper.MainActivity.getWindow().getAttributes();
    		// msg.what is a 0-255 level, and 0 is raised to 1 before use. For example, 128 gives
    		// screenBrightness 128/255 ≈ 0.50, while 0 gives 1/255 ≈ 0.004. m_iluminance stores
    		// the adjusted value, so GetBrightness then returns 1.
    		float value = msg.what;
    		if(msg.what == 0) {
    			value = 1;
    		}
    		JniHelper.m_iluminance = value;
    		params.screenBrightness = value/255;
    		JniHelper.MainActivity.getWindow().setAttributes(params);
    	}
    };
    
    /***********************************************************************************************/
    /* 获取Android 接受电池电量广播*/
    class BatteryReceiver extends BroadcastReceiver {
  	  
          @Override
          public void onReceive(Context context, Intent intent) {
              // The percent uses integer math, multiplying before dividing: level 7 of scale 8
              // gives 700/8 = 87. Missing extras default to level 0 and scale 100, which gives 0.
              if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                  //判断它是否是为电量变化的Broadcast Action
                  //获得当前电量
                  int level = intent.getIntExtra("level", 0);
                  //获得手机总电量
                  int scale = intent.getIntExtra("scale", 100);
                  // 记录当前电量百分比
                  JniHelper.m_curElecValue =level*100 / scale;
              }
          }
    }
    
    
    
    /* dorrevik 生命周期函数 管理 */
    protected void onResume() {
        super.onResume();
        // The SDK instance is null before init and after onDestroy clears it, so both lifecycle
        // calls are guarded.
        if (SDK_dorrevik_Control.dorrevik!=null) {
            SDK_dorrevik_Control.dorrevik.resume(this);
        }
    }
    
    protected void onPause() {
        super.onPause();
        if (SDK_dorrevik_Control.dorrevik!=null) {
            SDK_dorrevik_Control.dorrevik.pause();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        YYGameProject_Fish.this.unregisterReceiver(batteryReceiver);
        
        // The SDK logout reports its outcome only through alerts on the base context. Afterwards
        // the instance is destroyed and the static field set to null, so later resume or pause
        // checks skip it.
        SDK_dorrevik_Control.dorrevik.logout(YYGameProject_Fish.this, new CallbackListener() {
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
                Util.alert(getBaseContext(), "logout ok");
            }

            private void alert(String msg) {
                Util.alert(getBaseContext(), "onLogoutError:" + msg);
            }

            private void alert(Error error) {
                String msg = error.getMessage();
                Util.alert(getBaseContext(), "onError:" + msg);
            }
        });
        if (SDK_dorrevik_Control.dorrevik!=null) {
            SDK_dorrevik_Control.dorrevik.destroy();  //游戏退出时销毁
            SDK_dorrevik_Control.dorrevik = null;

        }
    }

}
