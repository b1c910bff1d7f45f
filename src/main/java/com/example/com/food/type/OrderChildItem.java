/*
 * Defines two sets of int codes, 0–2 and 10–14, alongside the int type and orderStatus fields. All
 * four string fields except orderId start as empty strings, so they are non-null until reassigned;
 * orderId starts null, and showIcon starts false.
 */
package com.example.com.food.type;

public class OrderChildItem {
	
	public static final int ORDER = 0;
	public static final int DES = 1;
	public static final int STATUSBTN = 2;
	
	public static final int CANCLE = 10;     //取消
	public static final int ACCEPT = 11;     // 接受
	public static final int COMPLETE = 12;	 //完成
	public static final int CUSTOMCANCEL = 13; //待确认取消
	public static final int ORDERCLOSE = 14;  // 订单取消
	
	public int type;
	public String name = "";
	public String id = "";
	public String des1 = "";
	public String des2 = "";
	public int orderStatus;
	public boolean showIcon = false;
	public String orderId;
}
