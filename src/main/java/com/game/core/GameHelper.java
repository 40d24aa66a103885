/*
 * Dispatches string-named commands from native code to the game activity and to device services,
 * and lets Java call into Lua through a native method. init must run first, since almost every
 * branch goes through the static activity set there. sdkCallFunc answers with an int and callFunc
 * with a string; both log the call, catch any exception a branch throws, and return a sentinel, -1
 * or error, when a branch gives no value.
 */
package com.game.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.format.Formatter;
import android.util.Log;

import com.game.utils.ClipUtils;

/**
 * This class used for C++ call java
 * 
 * invoked from C++ (JNI)
 */
public class GameHelper {
	/**
	 * Public flag read by callFunc for the idfa and carrier_name queries; false until something
	 * sets it.
	 */
	public static boolean isPermission = false;

	/**
	 * Set by init and cast to GameActivity by most branches; if another activity type is passed,
	 * those branches throw ClassCastException, which is caught and turned into the sentinel
	 * result.
	 */
	private static Activity sActivity = null;
	private static GameHelper instance = null;

	/**
	 * Creates the shared instance on the first call and returns that same one afterwards; the
	 * static methods here do not use it.
	 */
	public static GameHelper getInstance() {
		if (instance == null) {
			instance = new GameHelper();
		}
		return instance;
	}

	public static void init(Activity activity) {
		sActivity = activity;
	}

    private static native void nativeCallLuaFunc(String func, int index, String arg);
    
    private static String TAG = "cocos2dx";
    
    /**
     * java call lua function
     */
	public static void callLuaFunction(String func, int index, String arg) {
		// Forwards to the native side; func names the Lua function and index and arg are passed
		// through unchanged.
		nativeCallLuaFunc(func, index, arg);
	}
	
	public static void speechRecognize(String func, byte[] data, int len) {
		// Only logs the name, the array length and len; data must be non-null or reading its
		// length throws.
		Log.v(TAG, func + "==" + data.length + "===" + len);
	}
	
	/**
	 * java function
	 */
	public static int sdkCallFunc(final String func, final String arg1,
			final int arg2, final float arg3, final String arg4) {
		Log.d(TAG, "== sdkCallFunc ==" + func + ",arg1:" + arg1 + ",arg2:"
				+ arg2 + ",arg3:" + arg3 + ",arg4:" + arg4);
		try {
			
			// Each name maps to one action; void actions fall through to the final return, so
			// callers get -1 for finished actions, unknown names and failures alike, while boolean
			// queries map to 1 or 0.
			if (func.equals("login")) {
				((GameActivity) sActivity).login();
			}else if (func.equals("openMall")) {
				((GameActivity) sActivity).openMall(arg1);
			}else if (func.equals("sdkInit")) {
				((GameActivity) sActivity).sdkInit();
			}else if (func.equals("switchAccount")) {
				((GameActivity) sActivity).switchAccount();
			}else if (func.equals("isSwitchAccount")) {
				return ((GameActivity) sActivity).isSwitchAccount() ? 1:0;
			}else if (func.equals("isShowAccountCenter")) {
				return ((GameActivity) sActivity).isShowAccountCenter() ? 1:0;
			}else if (func.equals("showAccountCenter")) {
				((GameActivity) sActivity).showAccountCenter();
			}else if (func.equals("exit")) {
				((GameActivity) sActivity).exit();
			}else if (func.equals("sdkexit")) {
				((GameActivity) sActivity).sdkexit();
			}else if (func.equals("verified")) {
				((GameActivity) sActivity).verified(arg1);
			}else if (func.equals("privacy")) {
				((GameActivity) sActivity).privacy();
			}else if (func.equals("bindMobile")) {
				((GameActivity) sActivity).bindMobile();
			}else if (func.equals("submitExtraData")) {
				((GameActivity) sActivity).submitExtraData(arg1);
			}else if (func.equals("pay")) {
				((GameActivity) sActivity).pay(arg1);
			}else if (func.equals("TrackingIO_event")) {
				((GameActivity)sActivity).trackingIOEvent(arg1,arg4);
			}else if (func.equals("freeSpace")) {
				// The value from ApiForCocos2d is cast to int to fit this method's int result.
				return (int) ApiForCocos2d.getInstance().freeSpace();
			} else if (func.equals("totalSpace")) {
				return (int) ApiForCocos2d.getInstance().totalSpace();
			} else if (func.equals("wifiState")) {
				// Returns the WifiManager state constant as its int value.
				return ((GameActivity) sActivity).getWifiManager().getWifiState();
			} else if (func.equals("signalStrength")) {
				// Static getters; they return the values cached by the listener and receiver in
				// GameActivity.
				return GameActivity.getSignalStrength();
			} else if (func.equals("batteryLevel")) {
				return GameActivity.getBatteryLevel();
			} else if (func.equals("speechInit")) {
			} else if (func.equals("speechRecognize")) {
			} else if (func.equals("audioInit")) {
				// Passes arg2 then arg1 to init and maps the boolean result to 1 or 0.
				return AudioRecorder.getInstance().init(arg2, arg1) ? 1:0;
			} else if (func.equals("audioStart")) {
				return AudioRecorder.getInstance().start() ? 1 : 0;
			} else if (func.equals("audioStop")) {
				AudioRecorder.getInstance().stop();
			} else if (func.equals("audioSetVolume")) {
				AudioRecorder.getInstance().setVolume(arg2);
			} else if (func.equals("audioGetVolume")) {
				return AudioRecorder.getInstance().getVolume();
			} else if (func.equals("audioIsRecording")) {
				return AudioRecorder.getInstance().isRecording() ? 1 : 0;
			} else if (arg2 == 1 && func.equals("webcam")) {// TakePhoto
				WebcamActivity.startService(sActivity, "TakePhoto", arg1, arg4,
						"png");
			} else if (arg2 == 2 && func.equals("webcam")) {// OpenPhotoGallery
				WebcamActivity.startService(sActivity, "OpenPhotoGallery",
						arg1, arg4, "png");
			} else if (arg2 == 3 && func.equals("webcam")) {
				WebcamActivity.startService(sActivity, "TakePhoto", arg1, arg4,
						"jpg");
			} else if (arg2 == 4 && func.equals("webcam")) {
				WebcamActivity.startService(sActivity, "OpenPhotoGallery",
						arg1, arg4, "jpg");
			}  else if (func.equals("openUrl")) {
				// arg1 is parsed as a URI and opened with ACTION_VIEW; if no activity can handle
				// it, startActivity throws and the call returns -1.
				Intent action = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.parse(arg1);
				action.setData(uri);
				sActivity.startActivity(action);
			}else if (func.equals("sendPhoneCode")) {
			}
			else if (func.equals("checkPermission")) {
				PermisstionUtil.checkPermissionByMainThread(sActivity);
			}
			else {
				// Unmatched names are only logged and return -1.
				Log.i(TAG, "sdkCallFunc_todo==" + func);
			}
		} catch (Exception ex) {
			Log.i(TAG, "Exception===" + func);
			ex.printStackTrace();
		}
		return -1;
	}
	
	public static String callFunc(final String func, final String arg1,
			final int arg2, final float arg3, final String arg4) {
		Log.d("gamecore", "== callFunc ==" + func + ",arg1:" + arg1 + ",arg2:"
				+ arg2 + ",arg3:" + arg3 + ",arg4:" + arg4);
		try {
			// Always returns none; isPermission only adds a log line.
			if (func.equals("idfa")) {
				if(isPermission) {
					Log.d(TAG, "callFunc: ");
				}

				return "none";
			} else if (func.equals("getuiId")) {
				return "";
			} else if (func.equals("getDeviceName")) {
				// Example: brand b, device d and model m give b_d(m).
				return Build.BRAND + "_" + Build.DEVICE
						+ "(" + Build.MODEL + ")";
			} else if (func.equals("ip")) {
				// Formats the IPv4 address from the current wifi connection info as dotted text.
				return Formatter.formatIpAddress(((GameActivity) sActivity)
						.getWifiManager().getConnectionInfo().getIpAddress());
			} else if (func.equals("app_name")) {
				return ((GameActivity) sActivity).getApplicationName();
			} else if (func.equals("package_name")) {
				return sActivity.getPackageName();
			} else if (func.equals("package_version")) {
				// Reads versionName for this package; a lookup failure is caught and the call
				// returns error.
				return sActivity.getPackageManager().getPackageInfo(
						sActivity.getPackageName(), 0).versionName;
			} else if (func.equals("system_version")) {
				return "android_" + Build.VERSION.RELEASE;
			} else if (func.equals("carrier_name")) {
				// Returns a fixed label when isPermission is set, none otherwise.
				if(isPermission) {
					Log.d(TAG, "callFunc: ");
					return "其它";
				} else {
					return "none";
				}
			} else if (func.equals("channel")) {
				return ((GameActivity) sActivity).getChannel();
			} else if (func.equals("bindPhone")) {
				((GameActivity) sActivity).bindPhone(arg1, arg4);
				// bindPhone has no result, so an empty string is returned.
				return "";
			} else if (func.equals("getBindPhone")) {
				return ((GameActivity) sActivity).getBindPhone();
			}else if (func.equals("GetClipboard")) {
				return ClipUtils.GetClipboard();
			}else if (func.equals("WriteClip")) {
				ClipUtils.WriteClip(arg1);
				// Writes arg1 to the clipboard and reports 0 as a string.
				return "0";
			}
			else if (func.equals("hasNotchInScreen")) {
				boolean has =  NotchScreenUtils.hasNotchInScreen(sActivity.getApplicationContext());
				return has ? "yes":"no";
			} 
			else {
				// Any other name goes to GameActivity.callFunc, which returns an empty string for
				// names it does not know, so error is reached only through an exception.
				return ((GameActivity) sActivity).callFunc(func, arg1, arg2,
						arg3, arg4);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.i(TAG, "Exception===" + func);
		}

		return "error";
	}

}
