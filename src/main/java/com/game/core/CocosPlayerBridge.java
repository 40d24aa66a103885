/*
 * Reports SDK results to Lua, each under the Lua function of its own name.
 */
package com.game.core;

public class CocosPlayerBridge {

	public static void sdkBackLogin(int code, String msg) {
		GameHelper.callLuaFunction("sdkBackLogin", code, msg);
	}

	public static void sdkBackSwitchAccount(int code, String msg) {
		GameHelper.callLuaFunction("sdkBackSwitchAccount", code, msg);
	}
}
