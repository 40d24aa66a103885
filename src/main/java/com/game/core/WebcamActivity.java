/*
 * Takes a photo with the camera or picks one from the gallery, saves it at the path the native
 * side gave, as png or jpg, and tells the Lua callback 1 and the path, or 0 and "" when the user
 * cancels or the picture cannot be read or saved.
 */
package com.game.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class WebcamActivity extends Activity {
	private static final String TAG = "WebcamActivity";
	private static final int REQUEST_CODE = 1;

	/** Starts this activity with the action (TakePhoto or OpenPhotoGallery) and where to save. */
	public static void startService(Activity activity, String action, String path,
			String callback, String format) {
		Intent intent = new Intent(activity, WebcamActivity.class);
		intent.putExtra("action", action);
		intent.putExtra("path", path);
		intent.putExtra("callback", callback);
		intent.putExtra("format", format);
		activity.startActivity(intent);
	}

	private boolean isTakePhoto() {
		return "TakePhoto".equals(getIntent().getStringExtra("action"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = isTakePhoto() ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
				: new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String path = getIntent().getStringExtra("path");
		boolean saved = resultCode == RESULT_OK && data != null && save(data, path);
		GameHelper.callLuaFunction(getIntent().getStringExtra("callback"), saved ? 1 : 0,
				saved ? path : "");
		finish();
	}

	private boolean save(Intent data, String path) {
		try {
			Bitmap bitmap;
			if (isTakePhoto()) {
				bitmap = (Bitmap) data.getParcelableExtra("data");
			} else {
				try (InputStream in = getContentResolver().openInputStream(data.getData())) {
					bitmap = BitmapFactory.decodeStream(in);
				}
			}
			if (bitmap == null) {
				return false;
			}
			Bitmap.CompressFormat format = "jpg".equals(getIntent().getStringExtra("format"))
					? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
			try (OutputStream out = new FileOutputStream(path)) {
				return bitmap.compress(format, 90, out);
			}
		} catch (Exception e) {
			Log.e(TAG, "save " + path, e);
			return false;
		}
	}
}
