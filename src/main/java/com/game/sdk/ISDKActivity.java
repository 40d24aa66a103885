/*
 * What the game activity hands to the SDK side: its lifecycle calls and the account, role and
 * payment calls that GameHelper dispatches by name. SDKActivity implements it.
 */
package com.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface ISDKActivity {
	void onCreate(Activity activity, Bundle saveInstanceState);
	void onStart();
	void onPause();
	void onRestart();
	void onResume();
	void onStop();
	void onDestroy();
	void onNewIntent(Intent intent);
	void onConfigurationChanged(Configuration newConfig);
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	void onWindowFocusChanged(boolean hasFocus);
	void onSaveInstanceState(Bundle outState);
	void attachBaseContext(Context base);
	void onBackPressed();

	boolean enableTrackingIO();
	boolean isSwitchAccount();
	void sdkInit();
	void login();
	void switchAccount();
	String getSubChannel();
	void openMall(String type);
	void submitExtraData(String _json);
	void pay(String _json);
	void sdkexit();
}
