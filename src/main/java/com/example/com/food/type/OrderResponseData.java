/*
 * Holds an order id and two long time values.
 */
package com.example.com.food.type;

public class OrderResponseData {
	 public String T;
	 public String id;
	 public long eat_begin;
	 public long eat_end;
	
}
