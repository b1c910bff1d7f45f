/*
 * Holds only an integer error code and a message string, with no payload field.
 */
package com.example.com.food.type;

public class CommonResponseData {
	public int err_no;  // 错误码
	public String err_msg;  // 错误信息
}
