/*
 * Tells whether the screen has a notch: the default display reports a cutout (API 29 and up).
 */
package com.game.core;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;

public class NotchScreenUtils {

	public static boolean hasNotchInScreen(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			return false;
		}
		DisplayManager manager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
		return manager.getDisplay(Display.DEFAULT_DISPLAY).getCutout() != null;
	}
}
