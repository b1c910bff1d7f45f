/*
 * Holds an order id with integer status and aat values.
 */
package com.example.com.food.type;

public class StatusData {
	public String T;
	public String oid;
	public int status;
	public int aat;

}
