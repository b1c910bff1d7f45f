/*
 * Holds an error code, message and CancelOrderStatus payload; err_no stays -1 until assigned.
 */
package com.example.com.food.type;

public class CancelOrderData {
	public int err_no = -1;
	public String err_msg;
	public CancelOrderStatus data;
	
}
