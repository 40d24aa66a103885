/*
 * Tests AudioRecorder and WebcamActivity through the sdk dispatcher. A fake microphone source
 * feeds bytes that must end up in the recording file, and a failed init must block start. Photos
 * from the camera or the gallery must be saved in the requested format, with the Lua callback
 * checked through ShadowGameHelper.calls.
 */
package com.game.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.cocos2dx.lib.ShadowGameHelper;
import org.cocos2dx.lua.AppActivity;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Voice recording and photos. */
public class MediaJobsTest extends GameTestBase {

	@After
	public void clearMicrophone() {
		// The microphone source is held statically by ShadowAudioRecord, so it is removed after
		// each test.
		ShadowAudioRecord.clearSource();
	}

	@Test
	public void recordingWritesTheMicrophoneToTheFile() throws Exception {
		AppActivity game = launch().get();
		final byte[] samples = { 1, 2, 3, 4, 5, 6 };
		final CountDownLatch heard = new CountDownLatch(1);
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			private boolean given = false;

			@Override
			public int readInByteArray(byte[] audioData, int offset, int size, boolean isBlocking) {
				// After the first read, each read returns 0. The writer loop then keeps reading
				// without writing until stop clears mRecording.
				if (given) {
					return 0;
				}
				given = true;
				System.arraycopy(samples, 0, audioData, offset, samples.length);
				// The latch opens after the first read, so the test stops only once the samples
				// have been handed over.
				heard.countDown();
				return samples.length;
			}
		});
		File file = new File(game.getCacheDir(), "voice.pcm");
		assertEquals(1, sdk("audioInit", file.getPath(), 8000, ""));
		assertEquals(1, sdk("audioStart", "", 0, ""));
		assertEquals(1, sdk("audioIsRecording", "", 0, ""));
		assertTrue(heard.await(5, TimeUnit.SECONDS));
		// stop joins the writer thread, so the file is complete before it is read below.
		sdk("audioStop", "", 0, "");
		assertEquals(0, sdk("audioIsRecording", "", 0, ""));
		// The file holds exactly the six samples, because writeFile skips reads that return 0.
		assertArrayEquals(samples, Files.readAllBytes(file.toPath()));

		sdk("audioSetVolume", "", 5, "");
		// The volume is set on the media stream and read back from the same stream.
		assertEquals(5, sdk("audioGetVolume", "", 0, ""));
	}

	@Test
	public void startIsRefusedWithoutASuccessfulInit() {
		launch();
		// With a sample rate of 0, init fails and answers 0. start then refuses because no
		// AudioRecord was kept.
		assertEquals(0, sdk("audioInit", "unused.pcm", 0, ""));
		assertEquals(0, sdk("audioStart", "", 0, ""));
	}

	/** webcam with arg2 from the game, answered by the camera or gallery with result and data. */
	private static void photo(int arg2, String path, String expectedAction, int result, Intent data) {
		AppActivity game = launch().get();
		// The tests expect arg2 1 to open the camera and 2 or 4 to open the gallery. With 4 the
		// picture is saved as JPEG.
		sdk("webcam", path, arg2, "onPhoto");
		Intent started = shadowOf(game).getNextStartedActivity();
		WebcamActivity webcam = Robolectric.buildActivity(WebcamActivity.class, started).setup().get();
		// WebcamActivity's onCreate has already started the camera or the picker for a result.
		Intent picker = shadowOf(webcam).getNextStartedActivityForResult().intent;
		assertEquals(expectedAction, picker.getAction());
		// Delivering the result runs onActivityResult, which saves the picture, tells Lua and
		// finishes the activity.
		shadowOf(webcam).receiveResult(picker, result, data);
		assertTrue(webcam.isFinishing());
	}

	@Test
	public void cameraPhotoIsSavedAsPng() throws Exception {
		File file = new File(System.getProperty("java.io.tmpdir"), "camera.png");
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		photo(1, file.getPath(), MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK,
				new Intent().putExtra("data", bitmap));
		byte[] png = Files.readAllBytes(file.toPath());
		// A PNG file begins with these four signature bytes.
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(png, 4));
		// Lua is told the callback name, then 1, then the saved path, each separated by a space.
		assertEquals(Collections.singletonList("onPhoto 1 " + file.getPath()), ShadowGameHelper.calls);
	}

	@Test
	public void galleryPictureIsSavedAsJpeg() throws Exception {
		File picked = File.createTempFile("picked", ".png");
		try (FileOutputStream out = new FileOutputStream(picked)) {
			// A real PNG is written so that BitmapFactory can decode it through the content
			// resolver from the file URI.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		File file = new File(picked.getParent(), "gallery.jpg");
		photo(4, file.getPath(), Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		byte[] jpeg = Files.readAllBytes(file.toPath());
		// A JPEG file begins with these two bytes, so the "jpg" format was applied.
		assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xD8 }, Arrays.copyOf(jpeg, 2));
		assertEquals(Collections.singletonList("onPhoto 1 " + file.getPath()), ShadowGameHelper.calls);
	}

	@Test
	public void cancelledPhotoTellsLuaZero() {
		photo(2, "unused.png", Intent.ACTION_PICK, Activity.RESULT_CANCELED, null);
		// A cancel with null data skips save entirely. Lua gets 0 and an empty path, which leaves
		// the trailing space.
		assertEquals(Collections.singletonList("onPhoto 0 "), ShadowGameHelper.calls);
	}
}
