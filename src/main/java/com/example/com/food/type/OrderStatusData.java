/*
 * Carries order ids as a single string.
 */
package com.example.com.food.type;

public class OrderStatusData {
	public String oids; // 订单id
}
