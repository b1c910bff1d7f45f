/*
 * Binds order goods to rows of a caller-chosen layout. Each row shows the name, up to two extend
 * texts, the quantity, the price and a stock note, with a pair of image buttons. Rows are recycled
 * through a holder kept in the view's tag. Click listeners are rebuilt on every bind so they act
 * on the row's current good and holder. The stock note compares each good's remaining count with a
 * threshold read from the shared GoodsModel at bind time, so that model's control data must be
 * loaded before rows are drawn.
 */
package com.example.com.food.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talviria.com.food.model.GoodsModel;
import com.example.com.food.Utils.CutString;
import com.example.com.food.type.OrderExtend;
import com.example.com.food.type.OrderGood;
import com.example.com.food.waimai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表适配器
 * 
 */
public class OrderItemAdapter extends BaseAdapter {
	private ArrayList<OrderGood> goods;
	private Context context;
	private LayoutInflater inflater;
	private int itemLayoutId;
	/**
	 * The %d is filled with leftNum, so 5 puts 5 into the remaining-count text.
	 */
	private String remainingFormat = "剩余%d份";
	/**
	 * The %d is filled with num, so 2 gives "2份".
	 */
	String numFormat = "%d份";
	int stockLimit=30;
	public OrderItemAdapter(Context context, int itemLayoutId,ArrayList<OrderGood> goods) {

		this.goods = goods;
		this.context = context;
		this.itemLayoutId = itemLayoutId;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return goods != null ? goods.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		// Unlike getView, this returns null when the list is null or the position is at or past
		// its size.
		return goods != null && position < goods.size() ? goods.get(position) : null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		OrderGood good = goods.get(position);
		OrderItemHolder holder = null;
		if (convertView == null) {

			holder = new OrderItemHolder();
			convertView = inflater.inflate(itemLayoutId, null);
			holder.name = (TextView) convertView.findViewById(R.id.order_list_child_item_name);
			holder.extendText1 = (TextView)convertView.findViewById(R.id.order_list_child_item_des1);
			holder.extendText2 = (TextView)convertView.findViewById(R.id.order_list_child_item_des2);
			holder.stock = (TextView)convertView.findViewById(R.id.order_stock);
			holder.count = (TextView) convertView.findViewById(R.id.cart_item_count);
			holder.divider = (ImageView)convertView.findViewById(R.id.order_list_child_item_icon);
			holder.increaseButton = (ImageButton) convertView.findViewById(R.id.cart_item_increase);
			holder.decreaseButton = (ImageButton) convertView.findViewById(R.id.cart_item_decrease);
			holder.price = (TextView)convertView.findViewById(R.id.order_item_price);
			convertView.setTag(holder);
		}
		else {
			holder = (OrderItemHolder) convertView.getTag();
		}
		
		// A null entry is skipped, which leaves a reused row as it was last bound.
		if (good != null) {
			holder.divider.setVisibility(View.GONE);
			DecreaseClickListener decreaseListener = new DecreaseClickListener(this, holder,good);
			holder.decreaseButton.setOnClickListener(decreaseListener);
			
			IncreaseClickListener increaseListener = new IncreaseClickListener(this, holder,good);
			holder.increaseButton.setOnClickListener(increaseListener);
			
			if (!TextUtils.isEmpty(good.name)) {
				holder.name.setText(good.name);
			}
			
			List<OrderExtend> orderExtends = good.extend;
			// Only the first two extends are shown, each as "key:value". Later entries are
			// ignored, and an entry with an empty key is left blank.
			holder.extendText1.setText("");
			holder.extendText2.setText("");
			if (orderExtends != null ) {
				for (int i = 0; i < orderExtends.size(); i++) {
					OrderExtend orderExtend = orderExtends.get(i);
					switch (i) {
					case 0:
						if (!TextUtils.isEmpty(orderExtend.key)) {
							holder.extendText1.setText(orderExtend.key+":"+orderExtend.value);
						}
						break;
					case 1:
						if (!TextUtils.isEmpty(orderExtend.key)) {
							holder.extendText2.setText(orderExtend.key+":"+orderExtend.value);
						}
						break;

					default:
						break;
					}
				}
			}
			
			if (good.num > 0) {
				holder.count.setText(String.format(numFormat, good.num));
			}
			// num 1 gets the disabled-look drawable and num 2 the normal one; increaseButton stays
			// enabled either way.
			if (good.num <= 1) {
				holder.increaseButton.setImageResource(R.drawable.select_decrease_button_disable);
			}else {
				holder.increaseButton.setImageResource(R.drawable.select_decrease_button);
			}
			holder.price.setText("￥"+CutString.getPriceString(good.price));
			
			// With a threshold of 30, leftNum 5 shows the remaining-count text and 30 or more
			// shows the plenty text. A negative leftNum matches neither branch and keeps the
			// previous text.
			if(good.leftNum<GoodsModel.getInstance().mControlData.goodsNumTh&&good.leftNum>=0)
			{
				holder.stock.setText(String.format(remainingFormat, good.leftNum));
			}
			else if(good.leftNum>=GoodsModel.getInstance().mControlData.goodsNumTh)
			{
				holder.stock.setText("充足");
			}
			

			
			// Only a leftNum of exactly 0 disables decreaseButton; every other value, negatives
			// included, enables it again, which a reused row needs.
			if(good.leftNum==0)
			{
				holder.decreaseButton.setEnabled(false);
				holder.decreaseButton.setImageResource(R.drawable.ic_dec_unable);
			}
			else
			{
				holder.decreaseButton.setEnabled(true);
				holder.decreaseButton.setImageResource(R.drawable.ic_dec_normal);
			}
			
	
		}

		return convertView;
	}
	Handler handler;
	
	/**
	 * A null argument is ignored, so this can replace the stored handler but never clear it.
	 */
	public void setMyHandler(Handler h){
		if(h!=null)
			handler = h;
	}

}
