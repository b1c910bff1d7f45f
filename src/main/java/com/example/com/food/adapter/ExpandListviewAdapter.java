/*
 * Shows orders grouped by a Long id that is formatted as a date; each group's child rows come from
 * childrenMap under that id. Child rows use one of three layouts, picked by the item's type field.
 * These are a text row with an optional icon, a simple two-text row, and a status row whose button
 * and message follow the order status. Each layout's holder is kept in the view's tag.
 * getChildType together with getChildTypeCount makes the list hand back a reused view of the same
 * layout only.
 */
package com.example.com.food.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.com.food.type.OrderChildItem;
import com.example.com.food.waimai.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class ExpandListviewAdapter extends BaseExpandableListAdapter{
	/**
	 * Holds the children of each group, keyed by the same Long values that are listed in groupIds.
	 */
	private Map<Long, List<OrderChildItem>>childrenMap;
	/**
	 * Sets the group order: positions index this list, and each value is both the map key and the
	 * group's time in epoch milliseconds.
	 */
	private List<Long> groupIds;
	private Context context;
	/**
	 * HH is the hour in 0–23, e.g. 13:05 prints as 13:05.
	 */
	private final String dateFormat = "yyyy-MM-dd HH:mm";
	public ExpandListviewAdapter(Context context,Map<Long, List<OrderChildItem>>childrenMap,List<Long> groupIds) {
		this.context = context;
		this.childrenMap = childrenMap;
		this.groupIds = groupIds;
		
	}
	/**
	 * 释放Handler引用
	 */
	public void cleanHandler() {
		handler = null;
	}
	Handler handler;
	
	public void setHandler(Handler handler){
		this.handler = handler;
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Every id in groupIds must have a list in childrenMap; a missing key makes get return
		// null and this call fail with a NullPointerException.
		return childrenMap.get(groupIds.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		OrderChildItem childItem = childrenMap.get(groupIds.get(groupPosition)).get(childPosition);
		return childItem.type;
	}

	@Override
	public int getChildTypeCount() {
		// The list needs every getChildType result to lie in 0 to 3 for a count of 4, so the
		// OrderChildItem type constants must stay within that range.
		return 4;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildTextHolder textHolder = null;
		ChildSimpleHolder simpleHolder = null;
		ChildButtonHolder buttonHolder = null;
		OrderChildItem childItem = childrenMap.get(groupIds.get(groupPosition)).get(childPosition);
		// Only the holder that matches type gets set and the others stay null, so only one branch
		// of the switch below does any work.
		int type = getChildType(groupPosition, childPosition);
		if (convertView == null) {
			switch (type) {
			case OrderChildItem.ORDER:
				convertView = View.inflate(context, R.layout.order_list_child_item_text, null);
				textHolder = new ChildTextHolder(this);
				textHolder.name = (TextView)convertView.findViewById(R.id.order_list_child_item_name);
				textHolder.des1 = (TextView)convertView.findViewById(R.id.order_list_child_item_des1);
				textHolder.des2 = (TextView)convertView.findViewById(R.id.order_list_child_item_des2);
				textHolder.icon = (ImageView)convertView.findViewById(R.id.order_list_child_item_icon);
				convertView.setTag(textHolder);
				break;
			case OrderChildItem.DES:
				convertView = View.inflate(context, R.layout.order_list_child_item_simple, null);
				simpleHolder = new ChildSimpleHolder(this);
				simpleHolder.des1 = (TextView)convertView.findViewById(R.id.order_list_child_item_simple_des1);
				simpleHolder.name = (TextView)convertView.findViewById(R.id.order_list_child_item_simple_name);
				convertView.setTag(simpleHolder);
				break;
			case OrderChildItem.STATUSBTN:
				convertView = View.inflate(context, R.layout.order_list_child_item_button, null);
				buttonHolder = new ChildButtonHolder(this);
				buttonHolder.button = (Button)convertView.findViewById(R.id.order_list_child_button);
				buttonHolder.statusText = (TextView)convertView.findViewById(R.id.order_statu_text);
				convertView.setTag(buttonHolder);
				break;
			default:
				break;
			}
		}else {
			// The reused view came from a row of the same type, so the tag cast matches that
			// type's holder.
			switch (type) {
			case OrderChildItem.ORDER:
				textHolder = (ChildTextHolder)convertView.getTag();
				break;
			case OrderChildItem.DES:
				simpleHolder = (ChildSimpleHolder)convertView.getTag();
				break;
			case OrderChildItem.STATUSBTN:
				buttonHolder = (ChildButtonHolder)convertView.getTag();
				break;
			default:
				break;
			}
		}
		
		switch (type) {
		case OrderChildItem.ORDER:
			if (textHolder != null&&childItem!=null) {
				if (childItem.showIcon) {
					textHolder.icon.setVisibility(View.VISIBLE);
				}else {
					textHolder.icon.setVisibility(View.GONE);
				}
				textHolder.name.setText(childItem.name);
				textHolder.des1.setText(childItem.des1);
				textHolder.des2.setText(childItem.des2);
			}
			break;
		case OrderChildItem.DES:
			if (simpleHolder!=null&&childItem!=null) {
				simpleHolder.des1.setText(childItem.des1);
				simpleHolder.name.setText(childItem.name);
			}
			break;
		case OrderChildItem.STATUSBTN:
			if (buttonHolder!=null&&childItem!=null) {
				// Status 0 offers a red, clickable cancel button. Statuses 3 and 5 show a grey,
				// unclickable confirm-receipt button. Statuses 7, 8, 2 and 9 hide the button and
				// show completed, cancelled or closed text. Any other code leaves the row's button
				// and text as they were.
				switch (childItem.orderStatus) {
				case 0:
					buttonHolder.button.setText("取消订单");
					buttonHolder.button.setVisibility(View.VISIBLE);
					buttonHolder.button.setClickable(true);
					buttonHolder.button.setBackgroundColor(0xffff0000);//设置按钮红色背景
					// A new listener on each bind ties the click to this row's current item, not
					// to the item a reused view first showed.
					buttonHolder.button.setOnClickListener(new CancelOrderListener(this, childItem));//取消订单监听
					buttonHolder.statusText.setText("商家未响应前可以取消订单");
					break;
				case 3:
				case 5:
					buttonHolder.button.setText("确认收货");
					buttonHolder.button.setVisibility(View.VISIBLE);
					buttonHolder.button.setBackgroundColor(0xff888888);//设置按钮灰色背景
					buttonHolder.button.setClickable(false);//禁用按钮
					buttonHolder.statusText.setText("商家已响应");
					break;
				case 7:
					buttonHolder.button.setText("订单已完成");
					buttonHolder.button.setBackgroundColor(0xff888888);//设置按钮灰色背景
					buttonHolder.button.setVisibility(View.GONE);
					buttonHolder.button.setClickable(false);//禁用按钮
					buttonHolder.statusText.setText("交易成功");
					break;
				case 8:
					// Cases 8, 2 and 9 only hide the button, so its text, color and clickable
					// state stay as the last bind set them.
					buttonHolder.button.setVisibility(View.GONE);
					buttonHolder.statusText.setText("订单已取消");
					break;
				case 2:
				case 9:
					buttonHolder.button.setVisibility(View.GONE);
					buttonHolder.statusText.setText("订单已关闭");
					break;
				default:
					break;
				}
				
			}
			break;

		default:
			break;
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// This fails the same way as getChild when the id has no list in the map.
		return childrenMap.get(groupIds.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupIds.get(groupPosition);
	}
	@Override
	public int getGroupCount() {
		return groupIds.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		Long groupId = groupIds.get(groupPosition);
		GroupHolder groupHolder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.order_list_item_group, null);
			groupHolder = new GroupHolder(this);
			groupHolder.dateText = (TextView)convertView.findViewById(R.id.order_list_group_date);
			convertView.setTag(groupHolder);
		}else {
			groupHolder = (GroupHolder)convertView.getTag();
		}
		// A new formatter is built on each call and uses the default time zone and locale; the
		// Long id is read as epoch milliseconds.
		SimpleDateFormat format = new SimpleDateFormat(dateFormat);
		String date = format.format(groupId);
		groupHolder.dateText.setText(date);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		
		// Ids here are positions rather than values tied to the data, so they are reported as not
		// stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		
		return false;
	}

}
