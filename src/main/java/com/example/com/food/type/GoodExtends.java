/*
 * Pairs a key with a list of GoodValue choices, each carrying its own price.
 */
package com.example.com.food.type;

import java.util.ArrayList;

public class GoodExtends {
	public String T;
	public String key;
	public ArrayList<GoodValue> values;

}
