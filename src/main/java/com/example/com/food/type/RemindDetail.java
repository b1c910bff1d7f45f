/*
 * Pairs a goods id with an integer count.
 */
package com.example.com.food.type;

public class RemindDetail {
	public String T;
	public String gid;
	public int num;
}
