/*
 * Stand-in for the SDK's account-switch callback, called when the account signs out.
 */
package com.kingcheergame.jqgamesdk.result;

public interface SwitchAccountListener {
	void onLogout();
}
