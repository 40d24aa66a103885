/*
 * Stand-in for the sign-in and billing SDK's Application (the SDK is not rebuilt here): a plain
 * Application for SDKApplication to extend.
 */
package com.kingcheergame.jqgamesdk.app;

import android.app.Application;

public class JqApplication extends Application {
}
