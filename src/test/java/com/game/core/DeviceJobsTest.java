/*
 * Drives the device and app queries through GameHelper's two dispatchers on a launched
 * AppActivity. Each test first sets platform state with Robolectric shadows, then checks that the
 * dispatcher returns that state. The tests cover storage, Wi-Fi, signal, battery, device name, IP,
 * app info, permission requests, carrier name, clipboard, notch detection and opening a URL.
 */
package com.game.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Insets;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.DisplayCutout;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.net.InetAddress;

/** Device state, device and app info, permissions, clipboard, notch, links. */
public class DeviceJobsTest extends GameTestBase {

	@Test
	public void deviceStateAnswersFromThePlatform() {
		AppActivity game = launch().get();
		// 4096-byte blocks: 2560 in all, 1280 available.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 2560, 1280, 1280);
		// ApiForCocos2d divides bytes by 1024 × 1024. Free: 1280 × 4096 = 5 242 880 bytes, which
		// gives 5. Total: 2560 × 4096 gives 10.
		assertEquals(5, sdk("freeSpace", "", 0, ""));
		assertEquals(10, sdk("totalSpace", "", 0, ""));

		shadowOf(game.getWifiManager()).setWifiState(WifiManager.WIFI_STATE_ENABLING);
		// An in-between state is used, so a matching answer shows the WifiManager constant is
		// returned as is.
		assertEquals(WifiManager.WIFI_STATE_ENABLING, sdk("wifiState", "", 0, ""));

		SignalStrength signal = SignalStrengthBuilder.newBuilder().build();
		shadowOf(game.getSystemService(TelephonyManager.class)).setSignalStrength(signal);
		// The expected value is read from the built SignalStrength itself, not written as a
		// literal.
		assertEquals(signal.getGsmSignalStrength(), sdk("signalStrength", "", 0, ""));

		game.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57));
		// The battery broadcast is delivered only when the main looper is idled, so the level is
		// read after that.
		ShadowLooper.idleMainLooper();
		assertEquals(57, sdk("batteryLevel", "", 0, ""));
	}

	@Test
	public void deviceAndAppInfo() throws Exception {
		AppActivity game = launch().get();
		ShadowBuild.setBrand("brand");
		ShadowBuild.setDevice("device");
		ShadowBuild.setModel("model");
		// The expected name joins brand and device with an underscore and puts the model in
		// parentheses.
		assertEquals("brand_device(model)", call("getDeviceName", ""));

		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.2"));
		// The IP answer must be the dotted form of the address set on the Wi-Fi connection info.
		shadowOf(game.getWifiManager()).setConnectionInfo(info);
		assertEquals("127.0.0.2", call("ip", ""));

		assertEquals("Game", call("app_name", ""));
		assertEquals("com.game", call("package_name", ""));
		assertEquals("1.0", call("package_version", ""));
		assertEquals("android_15", call("system_version", ""));
	}

	@Test
	public void checkPermissionRequestsTheMissingOnes() {
		AppActivity game = launch().get();
		// Only CAMERA is granted here, so the request must list the other two permissions in
		// declaration order.
		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		sdk("checkPermission", "", 0, "");
		ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
		assertArrayEquals(new String[] { Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO },
				request.requestedPermissions);
		// With permissions still missing, carrier_name answers "none"; once all are granted it
		// answers the other literal, checked below.
		assertEquals("none", call("carrier_name", ""));

		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.RECORD_AUDIO);
		sdk("checkPermission", "", 0, "");
		// assertSame proves that no new request was made once nothing was missing.
		assertSame(request, shadowOf(game).getLastRequestedPermission());
		assertEquals("其它", call("carrier_name", ""));
	}

	@Test
	public void clipboardGivesBackWhatWasWritten() {
		launch();
		assertEquals("", call("GetClipboard", ""));
		// WriteClip answers "0" through callFunc. The text then reads back unchanged.
		assertEquals("0", call("WriteClip", "copied text"));
		assertEquals("copied text", call("GetClipboard", ""));
	}

	@Test
	public void notchFollowsTheDisplayCutout() {
		AppActivity game = launch().get();
		// The default display starts with no cutout, so the answer is "no".
		assertEquals("no", call("hasNotchInScreen", ""));
		Display display = game.getSystemService(DisplayManager.class).getDisplay(Display.DEFAULT_DISPLAY);
		// Any non-null cutout, here an 80-pixel top inset, turns the answer to "yes".
		shadowOf(display).setDisplayCutout(new DisplayCutout(Insets.of(0, 80, 0, 0), null, null, null, null));
		assertEquals("yes", call("hasNotchInScreen", ""));
	}

	@Test
	public void openUrlStartsAViewIntent() {
		AppActivity game = launch().get();
		sdk("openUrl", "https://example.com/news", 0, "");
		Intent started = shadowOf(game).getNextStartedActivity();
		// The URL must reach a VIEW intent unchanged, as its data.
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("https://example.com/news"), started.getData());
	}
}
