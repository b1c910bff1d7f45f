/*
 * Holds in one shared instance the goods catalogue, the cart as a list of OrderGood, and
 * remaining-stock data. Cart entries merge when their gid and option pairs match. Stock counts
 * live in remind.data and are mirrored into each cart item's leftNum. updateAllOrdersRemaindNum
 * subtracts the cart quantities from stock and copies the result into the cart. The one-step
 * helpers adjust either the cart side or the stock side, not both. Only some methods are
 * synchronized.
 */
package com.talviria.com.food.model;

import android.text.TextUtils;

import com.example.com.food.type.ControlData;
import com.example.com.food.type.GoodsContent;
import com.example.com.food.type.GoodsList;
import com.example.com.food.type.OrderExtend;
import com.example.com.food.type.OrderGood;
import com.example.com.food.type.RemindData;
import com.example.com.food.type.RemindDetail;

import java.util.ArrayList;
import java.util.List;

public class GoodsModel {
	
	/**
	 * Created lazily on the first getInstance call and reused afterwards.
	 */
	public static GoodsModel mInstance;
	private GoodsContent goodsContent;
	private String pid;
	private List<OrderGood> orderList;
	private RemindData remind;
    public ControlData mControlData;
	
	private GoodsModel() {
		
	}
	
	public static GoodsModel getInstance() {
		if (mInstance == null) {
			mInstance = new GoodsModel();
		}
		
		return mInstance;
	}
	
	public synchronized void setData(GoodsContent entity) {
		this.goodsContent = entity;
	}


	public void setControlData(ControlData controlData) {
		mControlData = controlData;
	}

	
	public GoodsContent getData() {
		return this.goodsContent;
	}
	
	public synchronized void setPid(String pid) {
		this.pid = pid;
	}
	
	public synchronized String getPid() {
		return this.pid;
	}
	
	/**
	 * Returns null for an empty id, missing content, a missing list or no match. Otherwise it
	 * scans the list in order and returns the first item whose id equals the argument, holding the
	 * goodsContent lock during the scan.
	 */
	public GoodsList getGoodById(String id) {
		GoodsList goodItem = null;
		if (TextUtils.isEmpty(id)) {
			return goodItem;
		}
		if (goodsContent == null) {
			return null;
		}
		synchronized (goodsContent) {
			if (goodsContent == null || goodsContent.data == null ||
					goodsContent.data.goodsList == null) {
				return null;
			}
			
			synchronized (goodsContent) {
				ArrayList<GoodsList> allGoodList = goodsContent.data.goodsList;
				for (int i = 0; i < allGoodList.size(); i++) {
					goodItem = allGoodList.get(i);
					if (goodItem != null && goodItem.id.equals(id)) {
						return goodItem;
					}
				}
			}
		}
		
        goodItem = null;
		
		return goodItem;
	}
	
	/**
	 * An existing entry matches when it has the same gid, the same number of options, and as many
	 * matching (key, value) pairs as options, in any order. For example, [spicy=1, size=L] matches
	 * [size=L, spicy=1] with 2 of 2 pairs, so num and price are added to the old entry. Two
	 * entries with no options and the same gid also match, since 0 == 0. With no match, the item
	 * is appended.
	 */
	public synchronized void addOrderItem(OrderGood orderItem) {
		if (orderList == null) {
			orderList = new ArrayList<OrderGood>();
		}
		
		OrderGood formerOrderItem;
		boolean isExsist = false;
		for(int i=0; i<orderList.size(); i++) {
			formerOrderItem = orderList.get(i);
			
			if (formerOrderItem.gid.equals(orderItem.gid)) {
				List<OrderExtend> formerExtend = formerOrderItem.extend;
				List<OrderExtend> curExtend = orderItem.extend;
				if (formerExtend.size() == curExtend.size()) {
					
					int allNum = formerExtend.size();
					int sameNum = 0;
					
					for (int m=0; m<formerExtend.size(); m++) {
						OrderExtend former= formerExtend.get(m);
						for (int j=0; j<curExtend.size(); j++) {
							OrderExtend curorder = curExtend.get(j);
						    if (former.key.equals(curorder.key) && former.value.equals(curorder.value)) {
						    	sameNum++;
						    }
						}
					}
					
					isExsist = allNum == sameNum;
					
					if (isExsist) {
						formerOrderItem.num+=orderItem.num;
						formerOrderItem.price += orderItem.price;
						return;
					}
					
					
				}
				
				if (isExsist) {
					//order extend the same
					break;
				}
			}
		}
	
		if (!isExsist) {
			orderList.add(orderItem);
		}
			
	}

	/**
	 * Uses the same matching rule as addOrderItem and removes the whole matching entry whatever
	 * its num. Nothing happens when no entry matches.
	 */
	public synchronized void deleteOrderItem(OrderGood orderItem) {
		if (orderList == null) {
			orderList = new ArrayList<OrderGood>();
		}
		
		OrderGood formerOrderItem;
		boolean isExsist = false;
		for(int i=0; i<orderList.size(); i++) {
			formerOrderItem = orderList.get(i);
			
			if (formerOrderItem.gid.equals(orderItem.gid)) {
				List<OrderExtend> formerExtend = formerOrderItem.extend;
				List<OrderExtend> curExtend = orderItem.extend;
				if (formerExtend.size() == curExtend.size()) {
					
					int allNum = formerExtend.size();
					int sameNum = 0;
					
					for (int m=0; m<formerExtend.size(); m++) {
						OrderExtend former= formerExtend.get(m);
						for (int j=0; j<curExtend.size(); j++) {
							OrderExtend curorder = curExtend.get(j);
						    if (former.key.equals(curorder.key) && former.value.equals(curorder.value)) {
						    	sameNum++;
						    }
						}
					}
					
					isExsist = allNum == sameNum;
					
					if (isExsist) {
						orderList.remove(formerOrderItem);
						return;
					}
					
				}
				
				if (isExsist) {
					//order extend the same
					break;
				}
			}
		}
			
	}

	
	public synchronized List<OrderGood> getOrderList() {
		return this.orderList;
	}
	
	/**
	 * For each stock entry, subtracts the total cart quantity for its gid from the stored count in
	 * place. It then writes the result into leftNum of every cart entry with that gid. For
	 * example, stock 10 with cart entries of num 2 and 3 becomes 5 in both places. Because
	 * remind.data is changed, a second call subtracts the cart amounts again.
	 */
	public void updateAllOrdersRemaindNum() {
	   if (remind != null && remind.data != null && remind.data.size() != 0 &&
			   orderList != null) {
		   List<RemindDetail> allRemindList = remind.data;
		   RemindDetail remindDetail;
		   for (int i=0; i<allRemindList.size(); i++) {
			   remindDetail = allRemindList.get(i);
				 final int remainNum = remindDetail.num; 
				 final String gid = remindDetail.gid;
			     final int orderListNum = getCurrentGoodOrderListNum(gid); 
			     remindDetail.num = remainNum - orderListNum;
			     
			     for (int j=0; j<orderList.size(); j++) {
		    	   OrderGood item = orderList.get(j);
		           if (item.gid.equals(remindDetail.gid)) {
		    	      item.leftNum = remindDetail.num;
		           }
		       }
		   }
	    }	   
	}
	
	/**
	 * Adds up num across all cart entries with this gid, since one good can appear several times
	 * with different options. An empty gid or an empty cart gives 0.
	 */
	private int getCurrentGoodOrderListNum(String gid) {
		int remindNum = 0;
		if (TextUtils.isEmpty(gid)) {
			return remindNum;
		}
		
		List<OrderGood> orderList = GoodsModel.getInstance().getOrderList();
		if (orderList == null || orderList.size() == 0) {
			return remindNum;
		}
		
		for (int i=0; i<orderList.size(); i++) {
			if (gid.equals(orderList.get(i).gid)) {
				remindNum += orderList.get(i).num;
			}
		}
		
		return remindNum;
	}

	/**
	 * 购物车中该商品的剩余数量加一
	 * @param gid
	 */
	public void currentGoodListRemindNumAddOne(String gid) {
		// Changes only the cart entries' leftNum, for every entry with this gid. The stock count
		// in remind.data is not touched.
		if (orderList == null || TextUtils.isEmpty(gid)) {
			return;
		}
		for (int i=0; i<orderList.size(); i++) {
			OrderGood item = orderList.get(i);
			if (gid.equals(item.gid)) {
				item.leftNum++;
				
			}
		}
	}

	
	/**
	 * 购物车中该商品的剩余数量减一
	 * @param gid
	 */
	public void currentGoodListRemindNumMinusOne(String gid) {
		
		if (orderList == null || TextUtils.isEmpty(gid)) {
			return;
		}
		for (int i=0; i<orderList.size(); i++) {
			OrderGood item = orderList.get(i);
			if (gid.equals(item.gid)) {
				item.leftNum--;
			}
		}
	}
	
	/**
	 * Sets leftNum to num on every cart entry with this gid.
	 */
	public void updateCurrentOrderItemRemindNum(String gid, int num) {
		if (orderList == null || TextUtils.isEmpty(gid)) {
			return;
		}
		for (int i=0; i<orderList.size(); i++) {
			OrderGood item = orderList.get(i);
			if (gid.equals(item.gid)) {
				item.leftNum = num;
			}
		}
	}
	
	
	/**
	 * 更新剩余数量
	 * @param gid
	 * @param num
	 */
	public void updateRemainNum(String gid, int num) {
		if (remind == null || remind.data == null || remind.data.size() == 0) {
			return;
		}
		
		// Overwrites the stock count of every entry with this gid. Nothing happens when there is
		// no stock data.
		List<RemindDetail> remindList = remind.data;
		RemindDetail remindDetail;
		for (int i=0; i<remindList.size(); i++) {
			remindDetail = remindList.get(i);
			if (remindDetail.gid.equals(gid)) {
				remindDetail.num = num;
			}
		}
		
	}
	
	/**
	 * Changes only the stock count, so cart leftNum values need a separate update.
	 */
	public void remaindNumAddOne(String gid) {
		if (remind == null || remind.data == null || remind.data.size() == 0) {
			return;
		}
		
		List<RemindDetail> remindList = remind.data;
		RemindDetail remindDetail;
		for (int i=0; i<remindList.size(); i++) {
			remindDetail = remindList.get(i);
			if (remindDetail.gid.equals(gid)) {
				remindDetail.num++;
			}
		}
	}
	
	/**
	 * Changes only the stock count, so cart leftNum values need a separate update.
	 */
	public void remaindNumMinusOne(String gid) {
		if (remind == null || remind.data == null || remind.data.size() == 0) {
			return;
		}
		
		List<RemindDetail> remindList = remind.data;
		RemindDetail remindDetail;
		for (int i=0; i<remindList.size(); i++) {
			remindDetail = remindList.get(i);
			if (remindDetail.gid.equals(gid)) {
				remindDetail.num--;
			}
		}
	}
	
	
	/**
	 * 更新剩余数据
	 * @param remind
	 */
	public synchronized void setRemaind(RemindData remind) {
		this.remind = remind;
	}
	
	public synchronized RemindData getRemain() {
		return this.remind;
	}
	
    /**
     * Returns -1 both when there is no stock data and when the gid is absent, which keeps those
     * cases apart from a real count of 0.
     */
    public int getRemainNum(String gid) {
		if (remind == null || remind.data == null || remind.data.size() == 0) {
			return -1;
		}
		
		final List<RemindDetail> remainList = remind.data;
		
		for (int i=0; i<remainList.size(); i++) {
			if (remainList.get(i).gid.equals(gid)) {
				return remainList.get(i).num;
			}
		}
		
		return -1;
	}
    
    /**
     * 购物车是否有食物
     */
    public synchronized boolean isCurOrderListEmpty() {
    	// True when the cart was never created or has no entries.
    	return this.orderList == null || this.orderList != null && this.orderList.size() == 0;
    }
    
    
    /**
     * Empties the list in place, so a list reference returned earlier by getOrderList also becomes
     * empty.
     */
    public synchronized void cleanCurOderList() {
    	if (this.orderList != null) {
            this.orderList.clear();
    	}
    }

}
