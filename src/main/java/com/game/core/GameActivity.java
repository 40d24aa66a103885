/*
 * Hosts the Cocos2d-x game as an Android activity and exposes device state and account hooks that
 * GameHelper dispatches to by name. onCreate hands the activity to GameHelper, starts tracking
 * battery level from system broadcasts in a static field, and keeps the telephony and wifi
 * managers for later queries. The account, payment and tracking methods here are empty or return
 * fixed values, so the native side gets neutral answers.
 */
package com.game.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivity extends Cocos2dxActivity {
	/**
	 * Written by BatteryBroadcastReceiver and read statically through getBatteryLevel; it stays 0
	 * until the first battery broadcast arrives.
	 */
	private static int m_battery_level = 0;
	/**
	 * Written only by MyPhoneStateListener; getSignalStrength returns 0 until that listener
	 * records a value.
	 */
	private static int m_signal_strength = 0;
	private MyPhoneStateListener m_myListener;
	private TelephonyManager m_tel_mgr;
	private WifiManager m_wifiManager;
	private BatteryBroadcastReceiver m_battery_receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		Log.d(TAG, "===================onCreate()=======start====");
		
		// Runs before super.onCreate so GameHelper already holds this activity when the base
		// activity's own setup runs.
		GameHelper.init(this);
		
		super.onCreate(savedInstanceState);

		AudioRecorder.getInstance().setCurrentActivity(this);

		m_battery_receiver = new BatteryBroadcastReceiver();
		IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level
		// at once and later changes follow; onDestroy unregisters it.
		this.registerReceiver(m_battery_receiver, filter);

		m_myListener = new MyPhoneStateListener();
		m_tel_mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		m_tel_mgr.listen(m_myListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

		// Taken from the application context; GameHelper uses it for the wifi state and IP address
		// queries.
		m_wifiManager = (WifiManager) getApplicationContext().getSystemService(
				Context.WIFI_SERVICE);

		Log.d(TAG, "===================onCreate()=======end====");
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(m_battery_receiver);
		m_tel_mgr.listen(m_myListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

	@Override
	protected void onLoadNativeLibraries() {
		super.onLoadNativeLibraries();
	}
	
	/**
	 * Returns the manifest meta-data bundle, or null when the package lookup throws or the
	 * manifest declares no meta-data.
	 */
	public Bundle getBundle() {
    	try
    	{
    		ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
    		return appInfo.metaData;
    	}
    	catch (Exception e) 
    	{
    		return null;
        }
	}

	public static int getSignalStrength() {
		return m_signal_strength;
	}

	public WifiManager getWifiManager() {
		return m_wifiManager;
	}

	public static int getBatteryLevel() {
		return m_battery_level;
	}

	class BatteryBroadcastReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
				// Stores the raw level extra, or 0 when it is absent; it is not divided by the
				// scale extra, so it reads as a percentage only when that scale is 100.
				m_battery_level = intent.getIntExtra("level", 0);
			}
		}
	}

	private class MyPhoneStateListener extends PhoneStateListener {
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
			super.onSignalStrengthsChanged(signalStrength);
			// Keeps the GSM signal value reported by the platform for GameHelper's signalStrength
			// query.
			m_signal_strength = signalStrength.getGsmSignalStrength();
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================
	public String getApplicationName() {
		// Falls back to an empty string when the package lookup or the cast of the label throws.
		try {
			Context context = getApplicationContext();
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
					getPackageName(), 0);

			return (String) packageManager.getApplicationLabel(applicationInfo);
		} catch (Exception e) {
		}

		return "";
	}
	
	public void login()
	{
		
	}
	
	public void sdkInit()
	{
		
	}
	
	/**
	 * Fixed channel name returned by GameHelper.callFunc for the channel query.
	 */
	public String getChannel()
	{
		return "android";
	}
	
	public String getSubChannel()
	{
		return "_default_";
	}
	
	public boolean isSwitchAccount()
	{
		return false;
	}
	
	public boolean isShowAccountCenter()
	{
		return false;
	}
	
	public void openMall(String type)
	{
	}
	
	public void switchAccount()
    {
		
    }

	public void exit()
    {
		
    }

	public void sdkexit()
    {
		
    }

	public void verified(String _json)
	{
		
	}
	
	public void showAccountCenter()
    {
		
    }
	
	public void privacy()
    {
		
    }
	
	public void bindMobile()
    {
		
    }

    public void sendPhoneCode(String phone)
    {
    	
    }

    public void bindPhone(String phone,String _verifyCode)
    {
    	
    }
    public String getBindPhone()
    {
    	return "";
    }

	public void submitExtraData(String _json)
    {
    	
    }

	public void pay(String _json)
    {
    	
    }
	
	public boolean enableTrackingIO()
	{
		return true;
	}
	
	public void trackingIOEvent(String eventId,String param)
	{
		
	}

	/**
	 * Fallback for names GameHelper.callFunc does not handle itself; only sub_channel is answered
	 * and every other name yields an empty string. Example: func sub_channel returns _default_.
	 */
	public String callFunc(final String func, final String arg1, final int arg2,
			final float arg3, final String arg4) {
		if (func.equals("sub_channel")) {
			return getSubChannel();
		} 
		return "";
	}
}
