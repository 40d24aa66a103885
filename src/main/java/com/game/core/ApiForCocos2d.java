/*
 * Storage figures for the native side: free and total megabytes of the storage that holds the
 * app's data.
 */
package com.game.core;

import android.os.Environment;
import android.os.StatFs;

public class ApiForCocos2d {
	private static final long MEGABYTE = 1024 * 1024;
	private static ApiForCocos2d sInstance = null;

	public static ApiForCocos2d getInstance() {
		if (sInstance == null) {
			sInstance = new ApiForCocos2d();
		}
		return sInstance;
	}

	public long freeSpace() {
		return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes() / MEGABYTE;
	}

	public long totalSpace() {
		return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes() / MEGABYTE;
	}
}
