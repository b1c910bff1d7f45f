/*
 * Holds a shop id, name and address.
 */
package com.example.com.food.type;

public class ShopContent {
	public String T;
	public String id;
	public String name;
	public String address;

}
