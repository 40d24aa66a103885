/*
 * Starts the game activity at launch by looking its class up by name, then closes itself so the
 * splash never stays on screen.
 */
package com.game.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		this.onSplashFinish();
	}
	
	public void onSplashFinish()
	{
		// 正常启动流程
		try
		{
			Class<?> GameClass = Class.forName("org.cocos2dx.lua.AppActivity");
			
			Intent intent = new Intent(this, GameClass);
			startActivity(intent);
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		
		// Runs even when the class is missing, so that path ends with no activity started.
		finish();
	}
}
