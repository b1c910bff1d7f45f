package com.example.com.food.type;

public class ControlType {
	public String T;
	public int goodsNumTh;//宝贝总件数达标规则
	public int coverFee;//订餐打包费
	public int coverFeeTh;//打包费达标
	public int deliverFee;//  配送费
	public int deliverFeeTh;//配送费达标
	/**
	 * startTime and endTime are int here but long in ControlData.
	 */
	public int startTime; //  订餐开始时间
	public int endTime;// 订餐截止时间
}
