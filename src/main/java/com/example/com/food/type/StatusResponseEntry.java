/*
 * Holds an integer error code and a list of StatusData entries.
 */
package com.example.com.food.type;

import java.util.List;

public class StatusResponseEntry {
	public int errNo;
	public List<StatusData> list;
}
