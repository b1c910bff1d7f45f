/*
 * Wraps VersionData with an error code and message; err_no stays -1 until assigned.
 */
package com.example.com.food.type;

public class UpdateVersionData {
	public int err_no = -1;
	public String err_msg;
	public VersionData data;
}
