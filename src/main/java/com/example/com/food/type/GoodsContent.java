/*
 * Wraps GoodData and a separate ControlData with an error code and message; err_no stays -1 until
 * assigned.
 */
package com.example.com.food.type;

public class GoodsContent {
	public int err_no = -1;
	public String err_msg;
	public GoodData data;
	public ControlData control;
}
