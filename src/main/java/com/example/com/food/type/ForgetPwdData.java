/*
 * Holds message, user, id and phone strings along with integer status, send-time and type values.
 */
package com.example.com.food.type;

public class ForgetPwdData {
	public String msg;
	public int core_msg;
	public String uid;
	public int status;
	public String id;
	public String phone;
	public int snd_time;
	public int type;
}
