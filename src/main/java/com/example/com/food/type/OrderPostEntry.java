/*
 * Bundles address, user and location strings, a message, integer amount and fees, an area id and
 * the OrderGood lines.
 */
package com.example.com.food.type;

import java.util.List;

public class OrderPostEntry {
	public String add;
	public String uid;
	public String lx;
	public String ly;
	public String leaveMsg;
	public int totalAmount;
	public int coverFee;
	public int deliverFee;
	public int areaId;
	public List<OrderGood> goods;
}
