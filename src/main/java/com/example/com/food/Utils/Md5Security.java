package com.example.com.food.Utils;

import com.example.com.food.jni.MyToken;

import java.security.MessageDigest;

public class Md5Security {

	/** Lower-case hex MD5 of the UTF-8 bytes of the text. */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The request signature: the signed part of the URL together with the app's token. */
	public static String getUrlMd5(String url) {
		return md5(url + new MyToken().getUssToken());
	}

	/** The user's signature of one request, from its sysSign and the user's uid and password hashes. */
	public static String getUssMd5FromSyssig(String sysSign, String uidMd5, String pswdMd5) {
		return md5(sysSign + uidMd5 + pswdMd5);
	}
}
