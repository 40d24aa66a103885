/*
 * The game activity that SplashActivity starts by name. It runs GameActivity's setup, hands each
 * lifecycle call to the SDK side and answers the account, role and payment calls through it.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.game.core.GameActivity;
import com.game.sdk.ISDKActivity;
import com.game.sdk.SDKActivity;

/**
 * Each lifecycle override calls super first and then the SDK, so the SDK sees every event after
 * GameActivity has handled it. The game-side calls from login onward do no work of their own and
 * answer only through mSDK.
 */
public class AppActivity extends GameActivity {
	// Created with the activity, so it exists before attachBaseContext.
	private final ISDKActivity mSDK = new SDKActivity();

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// The SDK gets the base context here, before onCreate, because the field initializer has
		// already built it.
		mSDK.attachBaseContext(base);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passes this activity to the SDK. Every later SDK call relies on this step having run.
		mSDK.onCreate(this, savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mSDK.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mSDK.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mSDK.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mSDK.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mSDK.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mSDK.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mSDK.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mSDK.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Every request code reaches both super and the SDK, including the code PermisstionUtil
		// uses.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		mSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mSDK.onConfigurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mSDK.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mSDK.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {
		// The SDK is told after the super call, whatever that call did.
		super.onBackPressed();
		mSDK.onBackPressed();
	}

	/**
	 * Unlike the lifecycle calls, none of the game-side calls below call super, so only the SDK's
	 * handling applies.
	 */
	@Override
	public void login() {
		mSDK.login();
	}

	@Override
	public void sdkInit() {
		mSDK.sdkInit();
	}

	@Override
	public void switchAccount() {
		mSDK.switchAccount();
	}

	@Override
	public boolean isSwitchAccount() {
		// The answer comes straight from the SDK; the launch test expects 1 through the sdk
		// dispatcher.
		return mSDK.isSwitchAccount();
	}

	@Override
	public void openMall(String type) {
		mSDK.openMall(type);
	}

	@Override
	public void submitExtraData(String _json) {
		mSDK.submitExtraData(_json);
	}

	@Override
	public void pay(String _json) {
		mSDK.pay(_json);
	}

	@Override
	public void sdkexit() {
		mSDK.sdkexit();
	}

	@Override
	public String getSubChannel() {
		// The sub-channel string comes from the SDK; the tests expect "gp".
		return mSDK.getSubChannel();
	}

	@Override
	public boolean enableTrackingIO() {
		return mSDK.enableTrackingIO();
	}
}
