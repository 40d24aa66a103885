/*
 * Stand-in for the engine's native Lua side: a Robolectric shadow of GameHelper's native
 * nativeCallLuaFunc, named in robolectric.properties. Each call that reaches Lua is logged and
 * recorded as "func index arg" in calls, so runs and tests see what the game was told.
 */
package org.cocos2dx.lib;

import android.util.Log;

import com.game.core.GameHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(GameHelper.class)
public class ShadowGameHelper {
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static void nativeCallLuaFunc(String func, int index, String arg) {
		String call = func + " " + index + " " + arg;
		Log.d("lua", call);
		calls.add(call);
	}
}
