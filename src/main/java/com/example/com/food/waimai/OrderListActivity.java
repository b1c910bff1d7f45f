/*
 * An activity that lists the signed-in user's saved orders in an expandable list, one group per
 * order keyed by creation time, and lets the user cancel orders. onCreate calls initData, which
 * reads the phone from Preference and calls loadOrders. loadOrders turns each database row into
 * goods rows, a delivery/total row and a status-button row, and collects the order ids. onCreate
 * then sends those ids in a status request, and updateOrderStatus writes the returned statuses
 * into the rows and the database. cancelOrder shows a blocking progress dialog that
 * onCancelSuccess or onCancelFailed closes, both called with statusCallback's results.
 */
package com.example.com.food.waimai;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.talviria.com.food.db.TakeoutDBHelper;
import com.talviria.com.food.db.TakeoutDBProvider;
import com.example.com.food.Utils.CutString;
import com.example.com.food.Utils.Preference;
import com.example.com.food.Utils.TakeoutBussinessTask;
import com.example.com.food.adapter.ExpandListviewAdapter;
import com.example.com.food.type.CancelOrderData;
import com.example.com.food.type.OrderChildItem;
import com.example.com.food.type.OrderExtend;
import com.example.com.food.type.OrderGood;
import com.example.com.food.type.OrderPostEntry;
import com.example.com.food.type.StatusData;
import com.example.com.food.type.StatusResponseEntry;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderListActivity extends Activity {
	private Context context;
	private List<OrderChildItem> childItems;
	/**
	 * Insertion order follows the cursor. An order with the same creation time as an earlier one
	 * replaces that entry, while groupDates receives the time twice.
	 */
	Map<Long, List<OrderChildItem>> groupItems;
	private List<Long> groupDates;
	ExpandableListView expandableList;
	private ImageButton backButton;

	ProgressDialog progressDialog;
	ExpandListviewAdapter adapter;
	// 记录tableView点击到第几行
	int selectedGroup = -1;
	/**
	 * Set when loadOrders finds no rows; onCreate then skips initView.
	 */
	private boolean emptyFlag = false;
	OrderListHandler statusCallback;

	Preference preference;

	/**
	 * Grows by "id," per row in loadOrders; onCreate strips the final comma before sending it.
	 */
	private String orderIds = "";
	
	/**
	 * date is in seconds and is multiplied by 1000 for Date. The result is formatted in the
	 * device's default time zone.
	 */
	private static String formatTime(long date) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return mSimpleDateFormat.format(new Date(date*1000));
    }

	final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	void onCancelFailed() {
		dismissProgress();
		Toast.makeText(OrderListActivity.this, "取消订单失败", Toast.LENGTH_LONG).show();
	}

	/**
	 * Stores the returned status as a one-element list so it goes through the same database update
	 * path as a status refresh, then returns to the main screen.
	 */
	void onCancelSuccess(CancelOrderData data) {
		StatusData statusData = new StatusData();
		statusData.oid = data.data.oid;
		statusData.status = data.data.status;
		ArrayList<StatusData> statusList = new ArrayList<StatusData>();
		statusList.add(statusData);
		TakeoutDBProvider.getInstance(OrderListActivity.this).updateOrderStatus(statusList);
		dismissProgress();
		Toast.makeText(OrderListActivity.this, "取消订单成功", Toast.LENGTH_LONG).show();
		goToMain();
	}

	/**
	 * For each status-button row, the first entry whose oid equals the row's orderId sets its
	 * status, and unmatched rows keep their status. The adapter is then refreshed and the whole
	 * list is written to the database. A null or empty list changes nothing.
	 */
	void updateOrderStatus(StatusResponseEntry entry) {
		if (entry != null && entry.list != null && entry.list.size() != 0) {
			for (Map.Entry<Long, List<OrderChildItem>> group : groupItems.entrySet()) {
				List<OrderChildItem> items = group.getValue();
				if (items != null && items.size() > 0) {
					for (int i = 0; i < items.size(); i++) {
						OrderChildItem item = items.get(i);
						if (item != null && item.type == OrderChildItem.STATUSBTN) {
							for (int k = 0; k < entry.list.size(); k++) {
								StatusData statusData = entry.list.get(k);
								if (item.orderId != null && item.orderId.equals(statusData.oid)) {
									item.orderStatus = statusData.status;
									break;
								}
							}
						}
					}
				}
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			TakeoutDBProvider.getInstance(OrderListActivity.this).updateOrderStatus(entry.list);
		}
	}

	/**
	 * Needs both the stored phone and the md5 of the password. The progress dialog cannot be cancelled
	 * and is closed by onCancelSuccess or onCancelFailed.
	 */
	void cancelOrder(String orderId) {
		if (preference == null) {
			preference = Preference.build(OrderListActivity.this);
		}
		String phone = preference.getString(LoginActivity.PHONENUM, "");
		String password = preference.getString(LoginActivity.PASSWORD, "");
		if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
			// Indeterminate and not cancelable, so the dialog stays until a cancel callback
			// dismisses it.
			progressDialog = ProgressDialog.show(OrderListActivity.this, "取消订单中...", "请稍后...", true, false);
			TakeoutBussinessTask.executeCancelOrderTask(orderId, phone, password, OrderListActivity.this, statusCallback);
		} else {
			Toast.makeText(OrderListActivity.this, "您还未登陆，请先登陆", Toast.LENGTH_LONG).show();
		}
	}

	private void collapseAllGroups() {
		// Refreshes first so getGroupCount reflects current data before collapsing each group.
		adapter.notifyDataSetChanged();
		int groupCount = adapter.getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			expandableList.collapseGroup(i);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_expand_list);
		context = this;
		statusCallback = new OrderListHandler(this);
		// Must run before the status request because loadOrders fills orderIds.
		initData();

		if (preference == null) {
			preference = Preference.build(OrderListActivity.this);
		}
		
		if (!TextUtils.isEmpty(orderIds)) {
			int len = orderIds.length();
			// Drops the trailing comma, e.g. "a,b," becomes "a,b".
			orderIds = orderIds.substring(0, len-1);
			
			// The status request reads USERNAME, while cancelOrder reads PHONENUM; both use the
			// stored PASSWORD.
			String un = preference.getString(LoginActivity.USERNAME, "");
			String pwd = preference.getString(LoginActivity.PASSWORD, "");
			TakeoutBussinessTask.executeStatusRequestTask(orderIds, un, pwd, context, statusCallback);
		}

		if (!emptyFlag) {
			// loadOrders may already have called finish, in which case the list view is not built.
			initView();
		}
	}

	private void loadOrders(String phoneNum) {
		TakeoutDBProvider provider = TakeoutDBProvider.getInstance(this);
		Cursor cursor = provider.queryOrderTableAllElement(phoneNum);
		int num = 0;
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				if (cursor != null) {
					List<OrderChildItem> tempChildItems = new ArrayList<OrderChildItem>();
					long longTime = cursor.getLong(cursor.getColumnIndex(TakeoutDBHelper.CREATETIME));
					String orderId = cursor.getString(cursor.getColumnIndex(TakeoutDBHelper.ORDER_ID));
					orderIds += orderId;
					orderIds += ",";
					groupDates.add(longTime);
					// content中的购买的商品名称等内容
					String contentStr = cursor.getString(cursor.getColumnIndex(TakeoutDBHelper.CONTENT));
					Gson gson = new Gson();
					// A null content string gives null here, and that row then gets no goods rows
					// and no total.
					OrderPostEntry content = gson.fromJson(contentStr, OrderPostEntry.class);
					if (content != null && content.goods != null) 
					{
						for (int j=0;j<content.goods.size();j++) 
						{
							OrderGood od = content.goods.get(j);
							OrderChildItem goodItem = null;
							// A null entry in goods still adds a null child to the group.
							if (od != null) {
								goodItem = new OrderChildItem();
								goodItem.id = od.gid;
								goodItem.name = od.name;
								goodItem.type = OrderChildItem.ORDER;
								goodItem.orderId = orderId;
								List<OrderExtend> eList = od.extend;
								if (eList != null) {
									// Descriptions are set only when there are at least two extend
									// entries, each formatted "key:value". Entries past the second
									// are ignored.
									if (eList != null && eList.size() >= 2) {
										if (eList.get(0) != null) {
											goodItem.des1 = eList.get(0).key + ":" + eList.get(0).value;
										}
										if (eList.get(1) != null) {
											goodItem.des2 = eList.get(1).key + ":" + eList.get(1).value;
										}
									}
								}
							}
							tempChildItems.add(goodItem);
						}
					}

					// 获取配送时间
					long deliverBeginTime = cursor.getLong(cursor.getColumnIndex(TakeoutDBHelper.SUPPLYBEGINTIME));
					long deliverEndTime = cursor.getLong(cursor.getColumnIndex(TakeoutDBHelper.SUPPLYENDTIME));
					// Each group ends with this description row followed by the status-button row;
					// updateOrderStatus finds the latter by its type.
					OrderChildItem timeItem = new OrderChildItem();
					String beginTimeT = formatTime(deliverBeginTime);
					String endTimeT = formatTime(deliverEndTime);
					int statusType = cursor.getInt(cursor.getColumnIndex(TakeoutDBHelper.ORDER_STATUS));
					timeItem.des1 = "商家配送时间" + beginTimeT + "~" + endTimeT;
					timeItem.des2 = "商家未响应前可以取消订单";
					// Content that does not parse leaves the total unset.
					if (content != null) {
						timeItem.name = "总价：￥"+CutString.getPriceString(content.totalAmount);
					}
					timeItem.type = OrderChildItem.DES;
					timeItem.orderId = orderId;
					tempChildItems.add(timeItem);
					// 处理状态流转
					OrderChildItem statusItem = new OrderChildItem();
					statusItem.type = OrderChildItem.STATUSBTN;
					statusItem.orderStatus = statusType;
					statusItem.orderId = orderId;
					tempChildItems.add(statusItem);
					groupItems.put(longTime, tempChildItems);
					
					num++;
				}
				cursor.moveToNext();
			}
			cursor.close();
		} else {
			// A null cursor finishes the activity, and the num check below then runs as well.
			showEmptyAndFinish();
		}
		if (num <= 0) {
			emptyFlag = true;
			showEmptyAndFinish();
		}
		
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	void showEmptyAndFinish() {
		Toast.makeText(OrderListActivity.this, "您的订单为空，下单以后才能查看", Toast.LENGTH_LONG).show();
		finish();
	}

	final void goToMain() {
		Intent intent = new Intent(OrderListActivity.this, MainActivity.class);
		intent.setAction(Intent.ACTION_MAIN);
		startActivity(intent);
		finish();
	}
	
	public void initData() {
		if (preference == null) {
			preference = Preference.build(OrderListActivity.this);
		}
		
		final String phone = preference.getString(LoginActivity.PHONENUM, "");
		// finish does not end this method, so with no phone the orders are still queried with an
		// empty phone.
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(OrderListActivity.this, "您还未登陆，请先登陆", Toast.LENGTH_LONG).show();
			finish();
		}
		
		childItems = new ArrayList<OrderChildItem>();
		groupDates = new ArrayList<Long>();
		groupItems = new LinkedHashMap<Long, List<OrderChildItem>>();
		childItems.clear();
		groupDates.clear();
		groupItems.clear();
		loadOrders(phone);
	}

	public void initView() {
		backButton = (ImageButton) findViewById(R.id.night_cafe_info_back_btn);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		expandableList = (ExpandableListView) findViewById(R.id.data_list);
		adapter = new ExpandListviewAdapter(context, groupItems, groupDates);
		adapter.setHandler(statusCallback);
		expandableList.setAdapter(adapter);
		// Opens the first group; this is reached only when at least one order loaded.
		expandableList.expandGroup(0);
	}

	// 设置子列表响应监听器
	public void setListViewOnChildClickListener() {
		// Returning true consumes child clicks, so they trigger nothing.
		expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			// Child Item 的点击事件
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				return true;
			}
		});

		expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Only records the tapped group; returning false lets the list expand or collapse
				// it as usual.
				if (selectedGroup != groupPosition) {
					selectedGroup = groupPosition;
				}
				return false;
			}
		});
	}

}
