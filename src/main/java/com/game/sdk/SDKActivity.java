/*
 * Bridges activity lifecycle, login, account switching, role reporting and payment to the JqGame
 * SDK, and reports login and logout results back to the game through CocosPlayerBridge on the UI
 * thread. onCreate must be called before any other method, since every forwarded call uses the
 * activity stored there. login keeps the user id in a static field that later submitExtraData and
 * pay calls attach to the data they send.
 */
package com.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.game.channel.IGameChannel;
import com.game.core.CocosPlayerBridge;
import com.kingcheergame.jqgamesdk.bean.cp.LoginInfo;
import com.kingcheergame.jqgamesdk.bean.cp.PaymentInfo;
import com.kingcheergame.jqgamesdk.bean.cp.RoleInfo;
import com.kingcheergame.jqgamesdk.common.JqGame;
import com.kingcheergame.jqgamesdk.result.IResult;
import com.kingcheergame.jqgamesdk.result.OnExitListener;
import com.kingcheergame.jqgamesdk.result.SwitchAccountListener;

import java.util.UUID;

public class SDKActivity implements ISDKActivity {

    private final String TAG = "SDKActivity";
	/**
	 * Host activity captured in onCreate; null before that, so forwarded calls made earlier pass
	 * null to the SDK.
	 */
	private Activity self;
    private IGameChannel mChannel;
    

    public SDKActivity(){
        // getSubChannel always answers from this GameChannel.
        mChannel = new GameChannel();
    }
    
	public void onCreate(Activity activity, Bundle saveInstanceState) {
		self = activity;

		JqGame.onCreate(activity);
	}

	public void onStart() {
		JqGame.onStart(self);
	}

	public void onPause() {
		JqGame.onPause(self);
	}

	public void onRestart() {
		JqGame.onRestart(self);
	}

	public void onResume() {
		JqGame.onResume(self);
	}

	public void onStop() {
		JqGame.onStop(self);
	}

	public void onDestroy() {
		JqGame.onDestroy(self);
	}

	public void onNewIntent(Intent intent) {
		JqGame.onNewIntent(self, intent);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		// Unlike the other forwards, configuration, permission and focus changes are passed on
		// without the activity.
		JqGame.onConfigurationChanged(newConfig);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		JqGame.onActivityResult(self, requestCode, resultCode, data);
	}
	
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
		JqGame.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		JqGame.onWindowFocusChanged(hasFocus);
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public boolean enableTrackingIO() {
		return false;
	}

	public boolean isSwitchAccount() {
		return true;
	}

	public void sdkInit()  {
		// Registers the logout callback; on logout the result is posted to the UI thread and
		// reported as code 0 with a fixed message.
		JqGame.setSwitchAccountListener(new SwitchAccountListener() {
            @Override
            public void onLogout() {
                self.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosPlayerBridge.sdkBackSwitchAccount(0, "\u5207\u6362\u8d26\u53f7\u6210\u529f");
                    }
                });
            }
            });
    }
	
	/**
	 * User id from the latest successful login; empty until then, and static so every instance
	 * shares it.
	 */
	private static String mUid = "";
	public void login() {
        // Login runs only after JqGame.init succeeds; an init failure is reported like a login
        // failure.
        JqGame.init(self, new IResult<String>() {
            @Override
            public void onSuccess(String status) {
                JqGame.login(self, new IResult<LoginInfo>() {

                    @Override
                    public void onFail(final String info) {
                        self.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A login failure is reported with code 0 and the SDK's message.
                                CocosPlayerBridge.sdkBackLogin(0, info);
                            }
                        });

                    }

                    @Override
                    public void onSuccess(LoginInfo loginInfo) {
                        String uid = loginInfo.getUid();
                        String accessToken = loginInfo.getToken();
                        mUid = uid;
                        String loginTime = String.format("%d", System.currentTimeMillis());
                        String logStr = " nickname:" + uid;
                        logStr = logStr + " unionid:" + uid;
                        Log.d(TAG, logStr);
                        // Fields are joined with #: the uid twice, the token, an empty field, then
                        // loginTime. Example: uid 42 and token t give 42#42#t## followed by
                        // loginTime.
                        final String userInfo = uid+ "#" + uid + "#" + accessToken + "##" + loginTime;
                        self.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // Success is reported with code 1, posted to the UI thread.
                                CocosPlayerBridge.sdkBackLogin(1, userInfo);
                            }
                        });
                    }

                });

            }

            @Override
            public void onFail(final String s) {
                self.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosPlayerBridge.sdkBackLogin(0, s);
                    }
                });
            }
        });

    }

	public void switchAccount(){
        JqGame.switchAccount();
    }
	
	public String getSubChannel(){
		return mChannel.getSubChannel();
	}
	
	public void openMall(String type)
	{
		
	}


	public void submitExtraData(String _json) {
		// Expects at least 15 #-separated fields, or an ArrayIndexOutOfBoundsException is thrown;
		// String.split drops trailing empty fields, so a record that ends in empty values also
		// comes up short.
		String[] arrStr = _json.split("#");
		String customType = arrStr[0];
		String serverid = arrStr[1];
		String servername = arrStr[2];
		String roleid = arrStr[3];
		String roleName = arrStr[4];
		String rolesex = arrStr[5];
		String rolelevel = arrStr[6];
		String customValue = arrStr[7];
		String servercreatetime = arrStr[8];
		String vip = arrStr[9];
		String punglevel = arrStr[10];
		String guildid = arrStr[11];
		String guildname = arrStr[12];
		String battleforce = arrStr[13];
		String serverRoleId = arrStr[14];

		// A non-numeric first field throws NumberFormatException here.
		int type = Integer.parseInt(customType);

		Log.d(TAG, "submitExtraData dataType =>" + customType);

		// Types 2, 3 and 4 each send the same role fields and any other type sends nothing; the
		// creation time is the current Unix time in seconds, not the servercreatetime field.
		if (type == 2) {
			RoleInfo roleInfo = new RoleInfo();
			roleInfo.setUid(mUid);
			roleInfo.setGameServerId(serverid);
			roleInfo.setRoleLev(rolelevel);
			roleInfo.setRoleName(roleName);
			roleInfo.setRoleId(roleid);
			roleInfo.setGameServerName(servername);
			roleInfo.setRoleCreateTime(System.currentTimeMillis()/1000 +"");
			JqGame.commitRoleInfo(roleInfo);
		}else if (type==3 ) {
			RoleInfo roleInfo = new RoleInfo();
			roleInfo.setUid(mUid);
			roleInfo.setGameServerId(serverid);
			roleInfo.setRoleLev(rolelevel);
			roleInfo.setRoleName(roleName);
			roleInfo.setRoleId(roleid);
			roleInfo.setGameServerName(servername);
			roleInfo.setRoleCreateTime(System.currentTimeMillis()/1000 +"");
			JqGame.commitRoleInfo(roleInfo);
		} else if (type==4) {
			RoleInfo roleInfo = new RoleInfo();
			roleInfo.setUid(mUid);
			roleInfo.setGameServerId(serverid);
			roleInfo.setRoleLev(rolelevel);
			roleInfo.setRoleName(roleName);
			roleInfo.setRoleId(roleid);
			roleInfo.setGameServerName(servername);
			roleInfo.setRoleCreateTime(System.currentTimeMillis()/1000 +"");
			JqGame.commitRoleInfo(roleInfo);
		}
	}

	public void pay(String _json)
    {
		// Expects at least 13 #-separated fields; fields 4 and 5 are not read.
		String[] arrStr = _json.split("#");
		String productid= arrStr[0];
		String text= arrStr[1];
		String money= arrStr[2];
		String cpdefine= arrStr[3];
		String serverid= arrStr[6];
		String servername= arrStr[7];
		String roleid= arrStr[8];
		String rolename= arrStr[9];
		String rolelevel= arrStr[10];
		String seqid = arrStr[11];
		String version= arrStr[12];

		// A new bill number from getUUID for each call.
		final String orderId = getUUID();

        PaymentInfo info = new PaymentInfo();
        // cpdefine is sent as the order amount and money as the remark.
        info.setOrderAmount(cpdefine);
        info.setSubject(text);
        info.setRoleName(rolename);
        info.setCpBillNo(orderId);
        info.setUid(mUid);
        info.setServerId(serverid);
        info.setExtraInfo(version);
        info.setRemark(money);
        info.setRoleLevel(rolelevel);
        info.setRoleId(roleid);
        info.setServerName(servername);
        info.setProductId(productid);
        // Both payment callbacks are empty, so this path returns no result to the game.
        JqGame.pay(self, info, new IResult<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFail(String s) {
            }
        });
    }

	public void sdkexit(){
		JqGame.exit(self, new OnExitListener() {
            @Override
            public void onExit() {
            }
        });
	}

	public static String getUUID(){

		// 32 hex characters from a random UUID with its dashes removed, followed by the current
		// epoch milliseconds; with a 13-digit time that gives 45 characters.
		return UUID.randomUUID().toString().replace("-", "")+ String.valueOf(System.currentTimeMillis());

	}

	@Override
	public void attachBaseContext(Context base) {
	}

	@Override
	public void onBackPressed() {

	}
}
