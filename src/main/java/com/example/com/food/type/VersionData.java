/*
 * Describes an available version: hasNew and isForce both start at -1, and there are title,
 * message and URL strings.
 */
package com.example.com.food.type;

public class VersionData {
	public String T;
	public int hasNew = -1;
	public int isForce = -1;
	public String title;
	public String msg;
	public String url;
}
