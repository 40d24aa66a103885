/*
 * Stand-in for the sign-in and billing SDK's entry point (a sign-in and billing service, not
 * rebuilt here). Lifecycle calls log their name. init succeeds unless a run sets failInit; login
 * answers the account that a run signs in with signIn, or fails without one; switchAccount signs
 * out and tells the listener; commitRoleInfo and pay log every field they are handed, and pay
 * answers unpaid; exit calls onExit.
 */
package com.kingcheergame.jqgamesdk.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.kingcheergame.jqgamesdk.bean.cp.LoginInfo;
import com.kingcheergame.jqgamesdk.bean.cp.PaymentInfo;
import com.kingcheergame.jqgamesdk.bean.cp.RoleInfo;
import com.kingcheergame.jqgamesdk.result.IResult;
import com.kingcheergame.jqgamesdk.result.OnExitListener;
import com.kingcheergame.jqgamesdk.result.SwitchAccountListener;

public class JqGame {
	private static final String TAG = "JqGame";
	private static String sUid = null;
	private static String sToken = null;
	private static SwitchAccountListener sSwitchAccountListener = null;
	private static String sInitFailure = null;

	/** Makes init fail with this message; null lets it succeed again. */
	public static void failInit(String message) {
		sInitFailure = message;
	}

	/** Signs an account in on this stand-in; a null uid signs out. */
	public static void signIn(String uid, String token) {
		sUid = uid;
		sToken = token;
	}

	public static void onCreate(Activity activity) { Log.d(TAG, "onCreate"); }
	public static void onStart(Activity activity) { Log.d(TAG, "onStart"); }
	public static void onRestart(Activity activity) { Log.d(TAG, "onRestart"); }
	public static void onResume(Activity activity) { Log.d(TAG, "onResume"); }
	public static void onPause(Activity activity) { Log.d(TAG, "onPause"); }
	public static void onStop(Activity activity) { Log.d(TAG, "onStop"); }
	public static void onDestroy(Activity activity) { Log.d(TAG, "onDestroy"); }
	public static void onNewIntent(Activity activity, Intent intent) { Log.d(TAG, "onNewIntent"); }
	public static void onConfigurationChanged(Configuration newConfig) { Log.d(TAG, "onConfigurationChanged"); }
	public static void onWindowFocusChanged(boolean hasFocus) { Log.d(TAG, "onWindowFocusChanged"); }

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult");
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.d(TAG, "onRequestPermissionsResult");
	}

	public static void init(Activity activity, IResult<String> result) {
		if (sInitFailure != null) {
			result.onFail(sInitFailure);
		} else {
			result.onSuccess("init");
		}
	}

	public static void login(Activity activity, IResult<LoginInfo> result) {
		if (sUid == null) {
			result.onFail("no account signed in");
		} else {
			result.onSuccess(new LoginInfo(sUid, sToken));
		}
	}

	public static void setSwitchAccountListener(SwitchAccountListener listener) {
		sSwitchAccountListener = listener;
	}

	public static void switchAccount() {
		signIn(null, null);
		if (sSwitchAccountListener != null) {
			sSwitchAccountListener.onLogout();
		}
	}

	public static void commitRoleInfo(RoleInfo roleInfo) {
		Log.d(TAG, "commitRoleInfo " + roleInfo);
	}

	public static void pay(Activity activity, PaymentInfo info, IResult<String> result) {
		Log.d(TAG, "pay " + info);
		result.onFail("unpaid");
	}

	public static void exit(Activity activity, OnExitListener listener) {
		Log.d(TAG, "exit");
		listener.onExit();
	}
}
