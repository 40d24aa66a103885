/*
 * Stand-in for the sign-in SDK's login result: the uid and token of the account signed in.
 */
package com.kingcheergame.jqgamesdk.bean.cp;

public class LoginInfo {
	private final String uid;
	private final String token;

	public LoginInfo(String uid, String token) {
		this.uid = uid;
		this.token = token;
	}

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}
}
