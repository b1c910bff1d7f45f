/*
 * Carries a user id plus two password strings, pswd and new_pswd.
 */
package com.example.com.food.type;

public class ForgetPwdPostData {
	public String uid;
	public String new_pswd;
	public String pswd;
}
