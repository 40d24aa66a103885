/*
 * Stand-in for the SDK's exit callback.
 */
package com.kingcheergame.jqgamesdk.result;

public interface OnExitListener {
	void onExit();
}
