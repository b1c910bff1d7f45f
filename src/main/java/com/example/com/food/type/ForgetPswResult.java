/*
 * Wraps ForgetPwdData with an error code and message in camel-case field names; errNo defaults to
 * 0.
 */
package com.example.com.food.type;

public class ForgetPswResult {
	public int errNo;
	public String errMsg;
	public ForgetPwdData data;
}
