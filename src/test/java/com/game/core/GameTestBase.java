/*
 * Base for the job tests. It runs them under Robolectric, empties the recorded Lua calls before
 * each test, and launches the app the way the launcher does. It also wraps GameHelper's two
 * dispatchers so that tests pass only the arguments they use; the float argument is always 0.
 */
package com.game.core;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.game.sdk.SplashActivity;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lib.ShadowGameHelper;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	@Before
	public void clearLuaCalls() {
		// The calls list is static. Without clearing it, calls from earlier tests would shift the
		// index-based and whole-list assertions.
		ShadowGameHelper.calls.clear();
	}

	/** Starts the app from its launcher, as the platform does, up to the running game activity. */
	protected static ActivityController<AppActivity> launch() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// AppActivity is built from the intent SplashActivity actually started, so every test also
		// exercises that routing.
		Intent next = shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(AppActivity.class, next).setup();
	}

	protected static int sdk(String func, String arg1, int arg2, String arg4) {
		// sdk passes the test's integer argument and returns the int answer.
		return GameHelper.sdkCallFunc(func, arg1, arg2, 0f, arg4);
	}

	protected static String call(String func, String arg1) {
		// call fixes the integer argument to 0 and the last string to "", and returns the string
		// answer.
		return GameHelper.callFunc(func, arg1, 0, 0f, "");
	}

	/** What the SDK stand-in was told, in order. */
	protected static List<String> sdkLog() {
		List<String> messages = new ArrayList<String>();
		// Only messages under the JqGame tag are kept, in the order they were logged.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JqGame")) {
			messages.add(item.msg);
		}
		return messages;
	}
}
