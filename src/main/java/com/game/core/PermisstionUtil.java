/*
 * Asks for the manifest's runtime permissions that are not yet granted and records in
 * GameHelper.isPermission whether all of them are.
 */
package com.game.core;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the fixed permission list against the activity and asks only for the ones not yet
 * granted. GameHelper.isPermission is set from the grant state at the moment of the check, before
 * any request dialog is shown.
 */
public class PermisstionUtil {
	/**
	 * The answer to the request arrives with this code in the activity's
	 * onRequestPermissionsResult. AppActivity passes that answer on to the SDK as well.
	 */
	private static final int REQUEST_CODE = 1001;
	private static final String[] PERMISSIONS = {
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.RECORD_AUDIO,
			Manifest.permission.CAMERA };

	public static void checkPermissionByMainThread(final Activity activity) {
		// The check is posted with runOnUiThread, which runs it at once when the caller is already
		// on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				List<String> missing = new ArrayList<String>();
				for (String permission : PERMISSIONS) {
					// Only ungranted permissions are collected, in array order. For example, with
					// CAMERA granted the request holds READ_PHONE_STATE then RECORD_AUDIO.
					if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
						missing.add(permission);
					}
				}
				GameHelper.isPermission = missing.isEmpty();
				if (!missing.isEmpty()) {
					// When all three are granted, nothing is requested and no dialog appears.
					activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
				}
			}
		});
	}
}
