/*
 * Groups an order id, integer status and rating flag, three long time values and a reason string.
 */
package com.example.com.food.type;

public class CancelOrderStatus {
	public String T;
	public String oid;
	public int status;
	public long eat_begin;
	public long eat_end;
	public long done_time;
	public int has_rated;
	public  String reason;
}
