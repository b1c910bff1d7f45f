/*
 * Groups integer thresholds and fees, a long start and end time, a list of allowed addresses and
 * two URL strings. toString chains the numeric fields and then the addresses into a single string;
 * policyUrl and showUrl are left out of it.
 */
package com.example.com.food.type;

import java.util.ArrayList;

public class ControlData {
	public int goodsNumTh;
	public int coverFee;
	public int coverFeeTh;
	public int deliverFee;
	public int deliverFeeTh;
	public long startTime;
	public long endTime;
	public ArrayList<String> allowAddrList;
	public String policyUrl;
	public String showUrl;
	
	@Override
	public String toString(){
		String str = "goodsNumTh:" + goodsNumTh + "coverFee:" + coverFee + "coverFeeTh:"+ coverFeeTh + "deliverFee:"+ deliverFee +"deliverFeeTh:"+ deliverFeeTh + "startTime:"+startTime + "endTime:"+endTime+"allowAddrList:";
		// Labels and values are joined with no separator, so goodsNumTh 3 and coverFee 2 give
		// "goodsNumTh:3coverFee:2…"; a null list leaves the string ending in "allowAddrList:", and
		// entries in a non-null list are appended back to back.
		if(allowAddrList!=null){
			for(int i=0;i<allowAddrList.size();i++){
				str += allowAddrList.get(i);
			}
		}
		return str;
	}
}
