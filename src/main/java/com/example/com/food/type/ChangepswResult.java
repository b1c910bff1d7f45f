/*
 * Holds an error code, message and a list of strings; err_no stays -1 until assigned.
 */
package com.example.com.food.type;

import java.util.ArrayList;

public class ChangepswResult {
	public int err_no = -1;
	public String err_msg;
	public ArrayList<String> data;
}
