/*
 * One ordered item line: name, ids, quantity, total and unit prices, an OrderExtend list, and
 * leftNum.
 */
package com.example.com.food.type;

import java.util.List;

public class OrderGood {
	public String name;
	public String gid;
	public int price;
	public int num;
	public String picId;
	public int unitPrice;
	public List<OrderExtend> extend;
	public String cateId;	
	public int leftNum;
}
