/*
 * Combines a ControlType, paging values, a list of GoodsList entries and a ShopContent record.
 */
package com.example.com.food.type;

import java.util.ArrayList;

public class GoodData {
	public String serverTag;
	public ControlType control;
	public boolean hasMore;
	public int total;
	public ArrayList<GoodsList> goodsList;
	public ShopContent shop;
}
