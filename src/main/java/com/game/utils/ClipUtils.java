/*
 * Reads and writes the clipboard's text for the native side, through the engine's context.
 */
package com.game.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ClipUtils {

	private static ClipboardManager getManager() {
		return (ClipboardManager) Cocos2dxActivity.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
	}

	/** The primary clip's text, or "" when there is none. */
	public static String GetClipboard() {
		ClipData clip = getManager().getPrimaryClip();
		if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
			return "";
		}
		return clip.getItemAt(0).getText().toString();
	}

	public static void WriteClip(String text) {
		getManager().setPrimaryClip(ClipData.newPlainText("text", text));
	}
}
