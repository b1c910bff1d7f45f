/*
 * Shows the shared cart held by the GoodsModel singleton as a list, framed by a header with the
 * phone number and address and a footer with delivery-fee information. It keeps two copies of that
 * cart in sync: orderGoods for pricing and displayGoods for the adapter. Totals are kept in
 * hundredths, and the delivery fee is added whenever the sum is under the free-delivery threshold.
 * The static helpers take the activity as an argument: one saves a successful order to the local
 * database, clears the cart and opens the order list, and one reports a failed order.
 */
package com.example.com.food.waimai;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talviria.com.food.db.TakeoutDBHelper;
import com.talviria.com.food.db.TakeoutDBProvider;
import com.talviria.com.food.model.GoodsModel;
import com.example.com.food.Utils.CutString;
import com.example.com.food.Utils.Preference;
import com.example.com.food.adapter.OrderItemAdapter;
import com.example.com.food.type.OrderGood;
import com.example.com.food.type.OrderResponseEntry;

import java.util.ArrayList;

/**
 * 商品付款界面。
 */
public class PaymentActivity extends Activity
{
	//打开订单列表界面的Action
	public static String ORDERLIST_ACTION = "android.intent.takout.ORDERLIST";
	public static String MODIFY_ACTION = "android.intent.takout.MODIFYADDRESS";
	//从SharedPreference获取配送地址的key名字
	public static String DELIVER_ADDRESS_KEY = "deliver_address";
	//订单商品列表。
	ArrayList<OrderGood> orderGoods;
	//列表中显示的商品
	ArrayList<OrderGood> displayGoods;
	//计划结算的总价。
	private String totalPrice = null;
	//显示总价的控件。-->"总价￥23"
	private TextView priceView; 
	//付款按钮。
	private Button payButton;
	//返回按钮。
	private ImageButton backButton;
	//显示商品清单的ListView
	private ListView orderListView;
	/**
	 * Footer row under the goods list, holding the delivery fee, the free-delivery threshold text
	 * and an empty-state note.
	 */
	private RelativeLayout footerLayout;
	//ListView的适配器对象。
	OrderItemAdapter orderAdapter;
	//接收订单提交请求的返回信息
	PaymentHandler myHandler;
	/**
	 * Built lazily from this context; every reader here, including the static helpers, checks it
	 * for null first.
	 */
	Preference preference;
	//保存到订单表的订单内容。
	String orderContent;
	//配送地址
	String deliverAddress;
	ProgressDialog progressDialog;
	private TextView phoneView;
	private Button modifyAddressButton;
	private TextView addressView;
	private TextView headerAddressView;
	private TextView deliverFeeView;
	private TextView deliverFeeTipView;
	private TextView emptyDesView;
	/**
	 * 付款按钮的点击监听器。
	 */
	public View.OnClickListener payListen = new PaymentSubmitClickListener(this);
	/**
	 * 计算当前所有商品的总价。
	 * @return 总价，未达到免配送费金额时包含配送费
	 */
	final int computeTotal(){
		// Sums item prices and adds deliverFee only when the sum is below deliverFeeTh. For
		// example, items of 1000 and 500 with a threshold of 2000 and a fee of 250 give 1750. A
		// null or empty list returns 0 with no fee.
		int total;
		if (orderGoods != null)
		{
			total = 0;
			if (orderGoods.size() > 0)
			{
				for (int i = 0; i < orderGoods.size(); i++)
				{
					total += orderGoods.get(i).price;
				}
				if(total < GoodsModel.getInstance().mControlData.deliverFeeTh){
					total += GoodsModel.getInstance().mControlData.deliverFee;
				}
				return total;
			}
		}
		return 0;
	}
	
	/**
	 * 下单成功：保存订单到数据库，清空购物车并跳转到订单列表。
	 */
	static void saveOrderAndShowList(PaymentActivity activity, OrderResponseEntry entry)
	{
		try
		{
			// The row records creation time, the server order id, the supply window from the
			// response, status 0 and the total recomputed from the activity's own copy of the
			// cart.
			TakeoutDBProvider provider = TakeoutDBProvider.getInstance(activity);
			ContentValues values = new ContentValues();
			values.put(TakeoutDBHelper.CREATETIME, Long.valueOf(System.currentTimeMillis()));
			values.put(TakeoutDBHelper.ORDER_ID, entry.data.id);
			values.put(TakeoutDBHelper.SUPPLYBEGINTIME, Long.valueOf(entry.data.eat_begin));
			values.put(TakeoutDBHelper.SUPPLYENDTIME, Long.valueOf(entry.data.eat_end));
			values.put(TakeoutDBHelper.ORDER_STATUS, Integer.valueOf(0));
			values.put(TakeoutDBHelper.PRICE, Integer.valueOf(activity.computeTotal()));
			values.put(TakeoutDBHelper.CONTENT, activity.orderContent);
			if(activity.preference == null){
				activity.preference = Preference.build(activity);
			}
			String phone = activity.preference.getString(LoginActivity.PHONENUM, "");
			values.put(TakeoutDBHelper.PHONENUMBER, phone);
			// The shared cart is emptied and the order list opened only after the insert. An
			// exception skips the remaining steps and only dismisses the progress dialog.
			provider.insert("OrderTB", values);
			GoodsModel.getInstance().cleanCurOderList();
			activity.dismissProgress();
			activity.startActivity(new Intent(ORDERLIST_ACTION));
			activity.finish();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			activity.dismissProgress();
		}
	}
	
	/**
	 * 关闭进度对话框
	 */
	final void dismissProgress()
	{
		if (progressDialog != null)
		{
			progressDialog.dismiss();
		}
	}
	
	/**
	 * 下单失败：关闭进度对话框并提示错误信息。
	 */
	static void showOrderFailed(PaymentActivity activity, OrderResponseEntry entry)
	{
		activity.dismissProgress();
		// A null entry and a missing err_msg both fall back to the generic failure text.
		if (entry == null || entry.err_msg == null)
		{
			Toast.makeText(activity, "下单失败", Toast.LENGTH_LONG).show();
		}
		else if (entry != null && entry.err_msg != null)
		{
			Toast.makeText(activity, "下单失败," + entry.err_msg, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 重新计算并且刷新显示的订单总价。
	 */
	final void updatePriceText()
	{
		String total;
		int totalInt;
		// Applies the same fee rule as computeTotal and formats the result as a price string. With
		// no items, totalPrice becomes null and priceView keeps whatever text it had before.
		if (orderGoods != null)
		{
			totalInt = 0;
			if (orderGoods.size() > 0)
			{
				for (int i = 0; i < orderGoods.size(); i++)
				{
					totalInt += orderGoods.get(i).price;
				}
				if(totalInt < GoodsModel.getInstance().mControlData.deliverFeeTh){
					totalInt += GoodsModel.getInstance().mControlData.deliverFee;
				}
				total = CutString.getPriceString((totalInt));
			}else{
				total = null;
			}
		}else{
			total = null;
		}
		totalPrice = total;
		if (!TextUtils.isEmpty(totalPrice))
		{
			priceView.setText("￥" + totalPrice);
		}
	}
	
	/**
	 * 重新读取购物车并刷新列表，购物车为空时关闭界面。
	 */
	static void refreshOrderList(PaymentActivity activity)
	{
		// Expects onCreate to have run, since displayGoods and orderAdapter are used without null
		// checks. The list is cleared even when the model returns null, so a null cart counts as
		// empty and closes the screen.
		if(activity.orderGoods == null){
			activity.orderGoods = new ArrayList<OrderGood>();
		}
		activity.orderGoods.clear();
		if(GoodsModel.getInstance().getOrderList() != null){
			activity.orderGoods.addAll(GoodsModel.getInstance().getOrderList());
		}
		activity.displayGoods.clear();
		activity.displayGoods.addAll(activity.orderGoods);
		activity.orderAdapter.notifyDataSetChanged();
		if(activity.displayGoods.size() == 0){
			activity.finish();
		}
		// Still runs after finish(), because finish only schedules the close.
		activity.updatePriceText();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.payment_layout);
		//绑定Handler。
		myHandler = new PaymentHandler(this);

		if(preference == null){
			preference = Preference.build(this);
		}
		String phone = preference.getString(LoginActivity.PHONENUM, "");
		if(TextUtils.isEmpty(phone)){//没登录过
			Toast.makeText(this, "您还没有登录，请先登录", Toast.LENGTH_LONG).show();
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
		// Read here under ModifyAddressActivity's key; onResume reads the address again under
		// DELIVER_ADDRESS_KEY and writes it to the header.
		deliverAddress = preference.getString(ModifyAddressActivity.DELIVER_ADDRESS, "");
      
		//初始化订单列表对象。
		updateOrderData();
		
		//返回按钮。
		backButton = (ImageButton) this.findViewById(R.id.back_btn);
		backButton.setOnClickListener(new PaymentCloseClickListener(this));
		
		// Header inflated without a parent, then attached above the goods rows; its button opens
		// address editing through its own listener.
		LinearLayout headerView = (LinearLayout) View.inflate(this, R.layout.payment_headview_layout, null);
		phoneView = (TextView) headerView.findViewById(R.id.phonenum);
		headerAddressView = (TextView) headerView.findViewById(R.id.address);
		modifyAddressButton = (Button) headerView.findViewById(R.id.modifyaddresbtn);
		modifyAddressButton.setOnClickListener(new PaymentModifyAddressClickListener(this));
		addressView = (TextView)headerView.findViewById(R.id.address);
		if(!TextUtils.isEmpty(deliverAddress)){
			addressView.setText(deliverAddress);
		}
		
		
		//付款按钮初始化。
		payButton = (Button) this.findViewById(R.id.jiesunbtn);
		payButton.setOnClickListener(payListen);
		
		priceView = (TextView) this.findViewById(R.id.priceTx);
		footerLayout = (RelativeLayout) View.inflate(this, R.layout.order_list_footer, null);
		deliverFeeView = (TextView) footerLayout.findViewById(R.id.deliverFee);
		deliverFeeTipView = (TextView) footerLayout.findViewById(R.id.deliverDes);
		// Fees are in hundredths, so a fee of 250 shows as 2.5.
		String deliverFee = getString(R.string.deliverfee_tip, CutString.getPriceString(GoodsModel.getInstance().mControlData.deliverFee));
		deliverFeeView.setText(deliverFee);
		String deliverFeeTip = getString(R.string.deliverfee_free_tip, CutString.getPriceString(GoodsModel.getInstance().mControlData.deliverFeeTh));
		deliverFeeTipView.setText(deliverFeeTip);
		emptyDesView = (TextView) footerLayout.findViewById(R.id.emptyDes);
		emptyDesView.setVisibility(View.VISIBLE);
		
		//订单列表初始化绑定。
		orderListView = (ListView)this.findViewById(R.id.orderlist);
		// Header and footer are attached before setAdapter, which older platform versions require
		// for ListView.
		orderListView.addFooterView(footerLayout);
		orderListView.addHeaderView(headerView);
		// displayGoods is handed to the adapter, and every later change to that list is followed
		// by notifyDataSetChanged. The adapter also receives myHandler.
		orderAdapter = new OrderItemAdapter(this, R.layout.order_item_layout, displayGoods);
		orderAdapter.setMyHandler(myHandler);
		orderListView.setAdapter(orderAdapter);
		
		//调用方法重新计算订单总价。
		updatePriceText();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		//重新获取订单列表。
		updateOrderData();

		if(preference == null){
			preference = Preference.build(this);
		}
		// Re-read on every resume, so the header shows the stored address and phone after the user
		// returns from another screen.
		deliverAddress = preference.getString(DELIVER_ADDRESS_KEY, "");
		headerAddressView.setText(deliverAddress);
		String phoneNumber = getString(R.string.deliverphone_tip, preference.getString(LoginActivity.PHONENUM, ""));
		phoneView.setText(phoneNumber);
	}
	
	/**
	 * Copies the model's cart into both lists, replacing their contents only when the model list
	 * is non-null; otherwise the previous items stay. The adapter null check covers the call from
	 * onCreate, which happens before the adapter exists.
	 */
	public void updateOrderData(){
		if(orderGoods == null)orderGoods = new ArrayList<OrderGood>();
		if(displayGoods == null)displayGoods = new ArrayList<OrderGood>();
		if(GoodsModel.getInstance().getOrderList() != null ){
			orderGoods.clear();
			displayGoods.clear();
			orderGoods.addAll(GoodsModel.getInstance().getOrderList());
			displayGoods.addAll(GoodsModel.getInstance().getOrderList());
			if(orderAdapter != null){
				orderAdapter.notifyDataSetChanged();
			}
		}
	} 
}
