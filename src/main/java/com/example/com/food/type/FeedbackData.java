/*
 * Holds an id string and a long creation time.
 */
package com.example.com.food.type;

public class FeedbackData {
	public String T;
	public String id;
	public long create_time;
}
