/*
 * Stand-in for the Cocos2d-x engine's activity; the engine is a host and is not rebuilt here. It
 * keeps the running activity for getContext and calls onLoadNativeLibraries from onCreate, which
 * loads nothing since there is no native engine.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	protected static final String TAG = "Cocos2dxActivity";
	private static Context sContext = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		onLoadNativeLibraries();
	}

	protected void onLoadNativeLibraries() {
	}

	public static Context getContext() {
		return sContext;
	}
}
