/*
 * Describes one goods entry: ids, names, an int price beside a display string, a special price
 * pair, and a picture list. The recommendation and special-offer flags are strings, not booleans.
 * extend_list holds GoodExtends groups of priced GoodValue options, and oldPrice is a separate int
 * field.
 */
package com.example.com.food.type;

import java.util.ArrayList;

public class GoodsList {
	public String T;
	public String id;
	public String shop_id;
	public String name;
	public String eng_name;// 英文名
	public int price;
	public String display_price;// 展示价格
	public int special_price;
	public String special_display_price;
	public String cate_id;
	public ArrayList<PictureContent> pictures;
	public String material;// 菜材料
	public String calorie;// 热量
	public String is_recommend;// 是否推荐
	public String recom_reason;// 理由
	public String is_special_offer; // 是否特价菜
	public String desc;
	public String reason;
	public ArrayList<GoodExtends> extend_list;
	public int oldPrice; // 原来的单价
	
}
