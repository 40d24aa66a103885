package com.game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.game.sdk.SDKApplication;
import com.game.sdk.SplashActivity;
import com.kingcheergame.jqgamesdk.common.JqGame;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.ShadowGameHelper;
import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

/** Launch, the SDK's calls, channel, neutral answers, meta-data and Lua. */
public class SdkJobsTest extends GameTestBase {
	/**
	 * Role data separated by '#'. Each submit prefixes a type number. The expected commit takes
	 * server s1 "Server 1", role r7 "Hero" and level 30 from it.
	 */
	private static final String ROLE = "#s1#Server 1#r7#Hero#1#30#cv#0#2#0#g1#Guild#900#sr7";

	@Test
	public void launchStartsTheGameActivity() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		// The splash screen starts AppActivity by class name and finishes itself.
		assertTrue(splash.isFinishing());

		AppActivity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
		assertTrue(game.getApplication() instanceof SDKApplication);
		// The engine's static context must be this game activity, since ClipUtils and others read
		// it.
		assertEquals(game, Cocos2dxActivity.getContext());
		assertEquals(1, sdk("isSwitchAccount", "", 0, ""));
		// The SDK's first three messages must be the launch lifecycle, in order.
		assertEquals(Arrays.asList("onCreate", "onStart", "onResume"), sdkLog().subList(0, 3));
	}

	@Test
	public void loginTellsLuaTheAccountOrTheFailure() {
		launch();
		JqGame.signIn("42", "tok");
		long before = System.currentTimeMillis();
		sdk("login", "", 0, "");
		String told = ShadowGameHelper.calls.get(0);
		// A successful login tells Lua 1 and "uid#uid#token##" followed by a millisecond
		// timestamp.
		assertTrue(told, told.startsWith("sdkBackLogin 1 42#42#tok##"));
		long time = Long.parseLong(told.substring("sdkBackLogin 1 42#42#tok##".length()));
		// The timestamp must fall inside the call's time window.
		assertTrue(time >= before && time <= System.currentTimeMillis());

		JqGame.signIn(null, null);
		sdk("login", "", 0, "");
		// With no account signed in, Lua gets 0 and a fixed message.
		assertEquals("sdkBackLogin 0 no account signed in", ShadowGameHelper.calls.get(1));

		JqGame.failInit("no network");
		sdk("login", "", 0, "");
		JqGame.failInit(null);
		assertEquals("sdkBackLogin 0 no network", ShadowGameHelper.calls.get(2));
	}

	@Test
	public void switchAccountTellsLua() {
		launch();
		JqGame.signIn("42", "tok");
		sdk("sdkInit", "", 0, "");
		sdk("switchAccount", "", 0, "");
		// A switch tells Lua 0 with a fixed text. The login after it also answers 0, so the
		// account is gone.
		assertEquals(Collections.singletonList("sdkBackSwitchAccount 0 切换账号成功"), ShadowGameHelper.calls);
		sdk("login", "", 0, "");
		assertTrue(ShadowGameHelper.calls.get(1).startsWith("sdkBackLogin 0 "));
	}

	@Test
	public void roleDataOfTypes2To4ReachesTheSdk() {
		launch();
		JqGame.signIn("42", "tok");
		sdk("login", "", 0, "");
		for (int type = 1; type <= 5; type++) {
			sdk("submitExtraData", type + ROLE, 0, "");
		}
		// Data with only two fields answers -1 and commits nothing.
		assertEquals(-1, sdk("submitExtraData", "2#s1#Server 1", 0, ""));
		String handed = "commitRoleInfo {uid=42, gameServerId=s1, roleLev=30, roleName=Hero, roleId=r7, "
				+ "gameServerName=Server 1, roleCreateTime=";
		int commits = 0;
		for (String message : sdkLog()) {
			if (message.startsWith("commitRoleInfo")) {
				assertTrue(message, message.startsWith(handed));
				commits++;
			}
		}
		// Of types 1 to 5, only types 2, 3 and 4 reach commitRoleInfo, each time with the same
		// mapped fields.
		assertEquals(3, commits);
	}

	@Test
	public void payHandsTheSdkTheMappedOrder() {
		launch();
		JqGame.signIn("42", "tok");
		sdk("login", "", 0, "");
		// By position: product, subject, remark, amount, two unmapped fields, server id and name,
		// role id and name, level, an unmapped field, and extraInfo. The uid comes from the login.
		sdk("pay", "gem60#60 gems#6#600#x#y#s1#Server 1#r7#Hero#30#seq9#v2", 0, "");
		String pay = sdkLog().get(sdkLog().size() - 1);
		// The cpBillNo must be 32 hex characters followed by 13 digits.
		assertTrue(pay, pay.matches("pay \\{orderAmount=600, subject=60 gems, roleName=Hero, "
				+ "cpBillNo=[0-9a-f]{32}\\d{13}, uid=42, serverId=s1, extraInfo=v2, remark=6, "
				+ "roleLevel=30, roleId=r7, serverName=Server 1, productId=gem60\\}"));
		// The login's message is the only Lua call, so pay tells Lua nothing.
		assertEquals(1, ShadowGameHelper.calls.size());
	}

	@Test
	public void exitAndLifecycleReachTheSdk() {
		ActivityController<AppActivity> controller = launch();
		AppActivity game = controller.get();
		// The log is reset so that only messages from this point on are compared.
		ShadowLog.reset();
		sdk("sdkexit", "", 0, "");
		controller.newIntent(new Intent());
		game.onConfigurationChanged(new Configuration());
		game.onWindowFocusChanged(true);
		game.onRequestPermissionsResult(1, new String[0], new int[0]);
		shadowOf(game).callOnActivityResult(1, 0, null);
		controller.pause().saveInstanceState(new Bundle()).stop().restart().destroy();
		assertEquals(Arrays.asList("exit", "onNewIntent", "onConfigurationChanged",
				"onWindowFocusChanged", "onRequestPermissionsResult", "onActivityResult", "onPause",
				"onStop", "onRestart", "onStart", "onDestroy"), sdkLog());
	}

	@Test
	public void channelsAndNeutralAnswers() {
		launch();
		assertEquals("android", call("channel", ""));
		assertEquals("gp", call("sub_channel", ""));
		assertEquals(0, sdk("isShowAccountCenter", "", 0, ""));
		for (String func : new String[] { "showAccountCenter", "verified", "privacy", "bindMobile",
				"exit", "openMall", "TrackingIO_event", "sendPhoneCode", "unknown" }) {
			// Each function here, including unknown names, must answer -1.
			assertEquals(func, -1, sdk(func, "", 0, ""));
		}
		assertEquals("", call("bindPhone", "123"));
		assertEquals("", call("getBindPhone", ""));
		assertEquals("", call("unknown", ""));
		// The string queries answer "", except idfa, which answers "none". None of these calls
		// reaches Lua.
		assertEquals("none", call("idfa", ""));
		assertEquals("", call("getuiId", ""));
		assertTrue(ShadowGameHelper.calls.isEmpty());
	}

	@Test
	public void metaDataLuaCallAndSpeechLog() {
		AppActivity game = launch().get();
		// The manifest's lib_name meta-data is read back through getBundle.
		assertEquals("cocos2dlua", game.getBundle().getString("android.app.lib_name"));
		GameHelper.callLuaFunction("onEvent", 3, "data");
		// ShadowGameHelper records each Lua call as the name, code and message separated by
		// spaces.
		assertEquals(Collections.singletonList("onEvent 3 data"), ShadowGameHelper.calls);
		GameHelper.speechRecognize("onSpeech", new byte[4], 2);
		// The speech log joins the callback, the data length 4 and the 2 with "==" and "===".
		assertEquals("onSpeech==4===2", ShadowLog.getLogsForTag("cocos2dx").get(ShadowLog.getLogsForTag("cocos2dx").size() - 1).msg);
	}
}
