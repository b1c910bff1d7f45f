/*
 * Wraps OrderResponseData with an error code and message; err_no defaults to 0.
 */
package com.example.com.food.type;

public class OrderResponseEntry {
	 public int err_no;
	 public String err_msg;
	 public OrderResponseData data;
}
