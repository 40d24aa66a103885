/*
 * Application class that only runs JqApplication's own onCreate.
 */
package com.game.sdk;

import com.kingcheergame.jqgamesdk.app.JqApplication;

public class SDKApplication extends JqApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
