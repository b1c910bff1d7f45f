/*
 * Wraps a list of RemindDetail entries with an error code and message.
 */
package com.example.com.food.type;

import java.util.List;

public class RemindData {

	public int err_no;
    public String err_msg;    
    public List<RemindDetail> data;
}
