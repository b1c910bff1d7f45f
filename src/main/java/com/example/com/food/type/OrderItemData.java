/*
 * One item row with an int id, name, prices, counts and a riceNum string.
 */
package com.example.com.food.type;

public class OrderItemData {
	public int id;
	public String name;
	public String kouwei;
	public int price;
	public int specialtype;
	public int leftnumber;
	public int number;
	public String riceNum;
	
}
