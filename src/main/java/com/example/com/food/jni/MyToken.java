package com.example.com.food.jni;

/**
 * The app's signing token, mixed into the uid hash and the request signatures.
 * It once came from a native library; the token now lives here.
 */
public class MyToken {
	private static final String USS_TOKEN = "takeout-uss-token";

	public String getUssToken() {
		return USS_TOKEN;
	}
}
