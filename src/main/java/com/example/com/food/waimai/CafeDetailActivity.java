/*
 * Shows one goods item for a takeout order (picture, names, price, delivery-fee note, spec option
 * buttons and stock left) and lets the user add a chosen quantity with the selected specs to a
 * cart held by the GoodsModel singleton. onCreate resolves the goods id from the intent or the
 * model, builds the views and starts a remaining-stock task. The shared CafeDetailHandler is
 * passed to that task, the quantity widget and the order adapter. The activity keeps two lists:
 * orderGoods, a local copy of the model's cart, and displayGoods, which backs the list adapter. So
 * each cart change refills both lists from the model before the adapter is notified. Static
 * helpers take the activity as an argument and read and write its package-visible fields directly.
 */
package com.example.com.food.waimai;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talviria.com.food.model.GoodsModel;
import com.example.com.food.Utils.CutString;
import com.example.com.food.Utils.ImageLoaderFactory;
import com.example.com.food.Utils.ScreenUtils;
import com.example.com.food.Utils.TakeoutBussinessTask;
import com.example.com.food.Utils.os.SysOSInfo;
import com.example.com.food.adapter.OrderItemAdapter;
import com.example.com.food.type.GoodExtends;
import com.example.com.food.type.GoodValue;
import com.example.com.food.type.GoodsList;
import com.example.com.food.type.OrderExtend;
import com.example.com.food.type.OrderGood;
import com.example.com.food.type.PictureContent;
import com.example.com.food.type.RemindData;
import com.example.com.food.type.RemindDetail;
import com.example.com.food.widget.AddandMinusWdiget;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class CafeDetailActivity extends Activity {
	
	// 画面遷移先のアクション
	public static final String PAYMENTACTIVITY = "android.intent.takout.PAYMENT";
	public static final String ORDERLISTACTIVITY = "android.intent.takout.ORDERLIST";
	public static final String ORDERACTIVITY = "android.intent.takout.CURRENTORDER";
	
	private String goodId = null;
	GoodsList goods = null;
	
	private ImageView backView;
	private LinearLayout checkoutLayout;// 结算按钮
	private Button payButton;
	private LinearLayout cartLayout;
	// 商品项的自定义按钮点击监听器
	private View.OnClickListener valueClickListener = new CafeDetailTagClickListener(this);
	/**
	 * Each click listener is built with this activity so it can reach its fields; they are created
	 * as fields are initialized, before onCreate runs.
	 */
	private View.OnClickListener submitClickListener = new CafeDetailToggleSpecClickListener(this);
	private View.OnClickListener checkoutClickListener = new CafeDetailAddToOrderClickListener(this);
	private View.OnClickListener hideSpecClickListener = new CafeDetailHideSpecClickListener(this);

	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
		
	/**
	 * Recomputed by updateTotalPrice: true while the cart total is under deliverFeeTh, and
	 * updateDeliverFee only rewrites the footer fee texts while it is true.
	 */
	private boolean needDeliverFee = true;
	/**
	 * Guards showOrderList so the footer is inflated and added to orderListView once; without it
	 * every call would add another footer to the ListView.
	 */
	private boolean footerAdded = false;
	/**
	 * Id of the goods' first picture, copied into each OrderGood built by addToOrder; stays empty
	 * when there is no usable picture.
	 */
	String picId = "";
	/**
	 * All spec value buttons of both spec groups, in creation order, so a button's position here
	 * equals the valueIndex it was given.
	 */
	ArrayList<Button> extendButtons;
	/**
	 * Positions in extendButtons of buttons in SELECT_STATUS; unselectSameKeyButton removes at
	 * most one entry per call.
	 */
	ArrayList<Integer> selectedButtonIndexes;
	/**
	 * Running counter across both addExtendButtons calls, so the second group continues after the
	 * first, e.g. 3 values then 2 give positions 0-2 and 3-4.
	 */
	private int valueIndex = 0;

	/* 商品规格相关的控件和参数 */	
	// 购物车列表layout
	RelativeLayout orderListLayout;
	// 配送费用注意字显示控制
	private TextView footerNoticeText;
	// 配送费相关footer文本
	private TextView footerDeliverFeeText = null;
	private TextView footerDeliverFeeThText = null;
	private RelativeLayout footerView = null;
	// 总价格&配送费用
	private TextView totalText;
	private RelativeLayout totalLayout;			
	// 配送费显示TextView
	private TextView deliverFeeText;
	// 关闭按钮
	private ImageButton closeButton;
	// 剩余数量显示
	TextView remainNumText;
	
	// 已选规格列表
	ArrayList<OrderExtend> selectedExtends;
	/**
	 * Set by updateTotalPrice when the cart is non-empty; refreshOrders does nothing while it is
	 * false.
	 */
	boolean hasOrders = false;
	
	// 规格按钮的状态
	public static final int SELECT_STATUS = 1;
	/**
	 * These three values go into the count field of each spec button's tag item: 1 selected, 2
	 * selectable but not selected, 3 not selectable.
	 */
	public static final int UNSELECT_STATUS = 2;
	public static final int NOSELECT_STATUS = 3;
	/**
	 * Low-stock label format, filled with the count, so 3 gives 剩余3份.
	 */
	public static String leftPre = "剩余%d份";
	/**
	 * Stays -1 until refreshOrders or updateRemain supplies a stock figure; decreaseRemain and
	 * increaseRemain step it by one.
	 */
	int remainNum = -1; // 剩余数量
	/**
	 * Stock figure used as the quantity widget maximum and as the base for the remaining count in
	 * addToOrder.
	 */
	int leftNum = 0; // 库存数量
	private boolean sufficientStock = false;
	private boolean pendingUpdate = false;
	int lastNum = 0;
	/**
	 * Mirrors the label text so decreaseRemain and increaseRemain can tell whether it currently
	 * reads 充足.
	 */
	String remainText = "充足"; // 当前显示的剩余文字
			
	/**
	 * Formatted cart total, or null for an empty cart; null hides totalLayout.
	 */
	private String totalPrice = null;// 总价格
	
	// 购物车列表
	private ListView orderListView;
	/**
	 * orderGoods is refilled from GoodsModel's order list; displayGoods is the list handed to
	 * OrderItemAdapter and is refilled from orderGoods before each notifyDataSetChanged.
	 */
	ArrayList<OrderGood> orderGoods;
	ArrayList<OrderGood> displayGoods;
	OrderItemAdapter orderAdapter;
	
	// 提交按钮
	Button submitButton;
	private Button orderButton;
	
	/**
	 * Tag values for submitButton; onCreate starts it at BUTTON_NORMAL.
	 */
	public static final String BUTTON_PRESS = "press";
	public static final String BUTTON_NORMAL = "normal";
	
	// 商品数量选择控件
	AddandMinusWdiget quantityWidget;
	
	/**
	 * Created first in onCreate and shared with the stock task, the quantity widget and the order
	 * adapter.
	 */
	private CafeDetailHandler handler;
	
	// 更新配送费注意字显示
	final void updateDeliverFee() {
		// Fees are in hundredths, so 550 shows as 5.5.
		if(this.needDeliverFee) {
			// The footer TextViews stay null until showOrderList inflates the footer, so before
			// that the null checks make this a no-op apart from the notice.
			String delivefee = getResources().getString(
					R.string.shop_detail_deliver_fee, CutString.getPriceString(GoodsModel.getInstance().mControlData.deliverFee));
			if( footerDeliverFeeText != null ){
			    footerDeliverFeeText.setText( delivefee );
			}
			String feeth = getResources().getString(
					R.string.shop_detail_deliver_feeth, CutString.getPriceString(GoodsModel.getInstance().mControlData.deliverFeeTh));
			if( footerDeliverFeeThText != null ){
				footerDeliverFeeThText.setText( feeth );
			}
		}
        // The notice is made visible whether or not a fee currently applies.
        if( this.footerNoticeText != null ){
        	this.footerNoticeText.setVisibility( View.VISIBLE );
        }
	}
	
	// 更新结算按钮
	void updateCheckoutState(int remainCount) {
		// Zero or negative stock gives the disabled drawable, grey text and a non-clickable
		// checkout row; e.g. 0 disables, 1 enables with orange text. Bounds are set because
		// setCompoundDrawables draws nothing without them.
		if (remainCount <= 0) {
			Drawable drawable=getResources().getDrawable(R.drawable.goods_checkout_bg);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			payButton.setCompoundDrawables(drawable, null, null, null);
			payButton.setTextColor(0xFF333333);
			checkoutLayout.setClickable(false);
		} else {
			Drawable drawable=getResources().getDrawable(R.drawable.goods_checkout_enable_bg);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			payButton.setCompoundDrawables(drawable, null, null, null);
			payButton.setTextColor(0xFFFF8523);
			checkoutLayout.setClickable(true);
		}
	}
		
	/**
	 * Adds one 38dp-high button per value of a spec group to the given layout, tagging each with a
	 * CafeDetailGoodsItem holding the value, its status, the group key and its global index. The
	 * lists are created lazily so both groups share them.
	 */
	private void addExtendButtons(GoodExtends goodExtends, LinearLayout layout) {
		if (goodExtends != null) {
			if(extendButtons == null) {
				extendButtons = new ArrayList<Button>();
			}
			if (selectedButtonIndexes == null) {
				selectedButtonIndexes = new ArrayList<Integer>();
			}
			// 每个item按钮的大小设定 
			layout.setOrientation(LinearLayout.HORIZONTAL);
			ArrayList<GoodValue> itemList = goodExtends.values;
			
			final int buttonHeight = ScreenUtils.dip2px(38, this);
			
			// 循环把item加入到按钮
			for (int i = 0; i < itemList.size(); i++) {
				GoodValue item = itemList.get(i);    

				// 设置替换按钮的大小　
				LinearLayout.LayoutParams itemParames = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, buttonHeight);

				final Button valueButton = new Button(this);

				valueButton.setBackgroundResource(R.drawable.goods_button_bg);

				valueButton.setText(item.value);

				valueButton.setTextColor(0xFF333333);
                valueButton.setTextSize(13);

                this.extendButtons.add(valueButton);
                
                CafeDetailGoodsItem extendItem = new CafeDetailGoodsItem(this);	
				
				// is_selected 0 means unavailable, 1 available and 2 preselected; each case sets
				// the matching background and status.
				switch(item.is_selected){
				case 0:
					// 不可选的按钮
					valueButton.setBackgroundResource(R.drawable.goods_button_nouse_bg);
					valueButton.setClickable(false);
					
					extendItem.goodValue = item;
					extendItem.count = CafeDetailActivity.NOSELECT_STATUS;	
					extendItem.label = goodExtends.key;
					extendItem.position = this.valueIndex;
					valueButton.setTag(extendItem);							
					break;
					
				case 1:
					// 通常ボタン
					valueButton.setBackgroundResource(R.drawable.goods_button_enable_bg);
					
					extendItem.goodValue = item;
					extendItem.count = CafeDetailActivity.UNSELECT_STATUS;
					extendItem.label = goodExtends.key;
					extendItem.position = this.valueIndex;
					valueButton.setTag(extendItem);
					
					valueButton.setClickable(true);
					break;
					
				case 2:
					// 已经选择了的按钮
					valueButton.setBackgroundResource(R.drawable.goods_button_pushed_bg);
					
					extendItem.goodValue = item;
					extendItem.count = CafeDetailActivity.SELECT_STATUS;
					extendItem.label = goodExtends.key;
					extendItem.position = this.valueIndex;
					valueButton.setTag(extendItem);
					
					// Only preselected buttons are recorded, by global index, so
					// unselectSameKeyButton can find them later.
					this.selectedButtonIndexes.add(valueIndex);
					valueButton.setClickable(true);
					break;
				}								
				valueButton.setOnClickListener(valueClickListener);
				
				itemParames.leftMargin = ScreenUtils.dip2px(7, this);
				layout.addView(valueButton, itemParames);
				// Incremented for every value, unavailable ones too, so indexes stay aligned with
				// extendButtons.
				this.valueIndex++;
			}
		}
	}
	
	/**
	 * With a non-empty cached cart, adds the fee footer once, copies orderGoods into displayGoods,
	 * sets a fresh adapter and recomputes the total. With an empty cart it only shows a toast, and
	 * only when showToast is true; onResume passes false.
	 */
	private void showOrderList(boolean showToast){
		if(this.orderGoods != null && this.orderGoods.size() > 0 ){					
			if(!this.footerAdded){
				this.footerView = (RelativeLayout) View.inflate(this, R.layout.order_list_item_footer, null);
				this.footerDeliverFeeText = (TextView)(footerView.findViewById(R.id.delivery_note));
				this.footerDeliverFeeThText = (TextView)(footerView.findViewById(R.id.delivery_thnote));
				this.footerNoticeText = (TextView)(footerView.findViewById(R.id.shop_detail_deliver_note));

				// Called right after the footer views are found so they show the current fees at
				// once.
				this.updateDeliverFee();
				
				this.orderListView.addFooterView(this.footerView);
				this.footerAdded = true;
			}			
			
			if(this.displayGoods == null) {
				this.displayGoods = new ArrayList<OrderGood>();
			}
			this.displayGoods.clear();
			this.displayGoods.addAll(this.orderGoods);

			// A new adapter is made on every call; refreshOrders and the static helpers only
			// notify whichever adapter is current.
			this.orderAdapter = new OrderItemAdapter(CafeDetailActivity.this, R.layout.order_list_item, this.displayGoods);
			
			// 增加handler用于从Adapter通信
			orderAdapter.setMyHandler(handler);
			orderListView.setAdapter(orderAdapter);				
			
			// 刷新价格
			this.updateTotalPrice();
		} else if(showToast){
			Toast.makeText(CafeDetailActivity.this, "您目前还没有选择商品，请先选择商品在添加",
		    Toast.LENGTH_LONG).show();
		}
	}
		
	/**
	 * Reloads the cart and this goods' stock from GoodsModel, but only when the order layout
	 * exists and hasOrders is set, so with an empty cart nothing here runs.
	 */
	final void refreshOrders(){					
		
		// 根据购物车状态更新购物车列表					
	    if( orderListLayout != null && hasOrders ){					
		    if(this.orderGoods == null) {
		    	orderGoods = new ArrayList<OrderGood>();
	        }
		    this.orderGoods.clear();
		    if(GoodsModel.getInstance().getOrderList() != null ) {
		    	this.orderGoods.addAll(GoodsModel.getInstance().getOrderList());
		    }
		    
			// displayGoods is created in showOrderList before orderAdapter, so a non-null adapter
			// means displayGoods exists too.
			if( this.orderListLayout != null && this.hasOrders && this.orderAdapter != null ){	
				this.displayGoods.clear();
				this.displayGoods.addAll(this.orderGoods);
				
				this.orderAdapter.notifyDataSetChanged();
				
				// An emptied cart hides the order list and the total and clears hasOrders, so
				// later refreshes skip this block.
				if(this.displayGoods.size() == 0) {
					this.orderListLayout.setVisibility( View.GONE );
					this.hasOrders = false;
					
					this.totalLayout.setVisibility( View.GONE );

				}else {
					this.totalLayout.setVisibility( View.VISIBLE );
					this.hasOrders = true;
					this.updateTotalPrice();
					this.updateDeliverFee();	
				}
				
			}
			
			// 更新剩余数量 	
	    	remainNum = GoodsModel.getInstance().getRemainNum(this.goods.id);
	    	// Below goodsNumTh the label shows the count, otherwise 充足; e.g. threshold 10 with
	    	// stock 4 shows 剩余4份, with stock 12 shows 充足.
	    	leftNum = remainNum;
	    	    	
	    	int goodsNumTh = GoodsModel.getInstance().mControlData.goodsNumTh;
			if (leftNum < goodsNumTh) {
				remainNumText.setText(String.format(leftPre, remainNum));
				this.sufficientStock = true;
			} else {
				remainNumText.setText("充足");
				this.sufficientStock = false;
			}
	    		    	
	    	// 如果预约数量为0，则设置 "商品选择条数" 为 0, 否则设置最小为 1
	    	if ( leftNum == 0 ) {
	    		quantityWidget.setNum( "0" );
	    	} else {
	    		quantityWidget.setNum( "1" );
	    	}
	    	
	    	Log.e("1111", "updateLeftNumTextview:" + leftNum);
	    	// The widget maximum is the stock, and checkout is enabled or disabled from the same
	    	// figure.
	    	quantityWidget.setMaxNum( leftNum );
	    	updateCheckoutState(remainNum);
						
	    }					
	}
	
	/**
	 * Sums each OrderGood.price, which addToOrder sets to unit price times quantity, and adds
	 * deliverFee when the sum is under deliverFeeTh. E.g. lines of 1200 and 800 with threshold
	 * 3000 and fee 500 give 2000, under 3000, so the total becomes 2500 and needDeliverFee is
	 * true. It also sets hasOrders, which gates refreshOrders.
	 */
	private void updateTotalPrice() {		
		if ( (this.orderGoods != null) && (this.orderGoods.size() > 0) ) {
			int total = 0;
			for (int i = 0; i < this.orderGoods.size(); i++) {
				OrderGood orderGood = this.orderGoods.get(i);// 获取商品项
				total += orderGood.price;
			}
			// 未满免配送费金额时加上配送费
			if(total < GoodsModel.getInstance().mControlData.deliverFeeTh) {
				total += GoodsModel.getInstance().mControlData.deliverFee;
				this.needDeliverFee = true;
			} else {
				this.needDeliverFee = false;
			}
			this.totalPrice = CutString.getPriceString( total );
		} else {
			this.totalPrice = null;
		}

		if (this.totalPrice != null) {
			this.totalText.setText("￥" + this.totalPrice);	
			this.totalLayout.setVisibility( View.VISIBLE );					
			this.hasOrders = true;
		} else {
			this.totalLayout.setVisibility( View.GONE );					
			this.hasOrders = false;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cafedetail);
		
		// Built before any of the calls below that receive it.
		this.handler = new CafeDetailHandler(this);
		
		// 获取商品ID 				
		Intent intent = getIntent();
		// An id in the intent wins and is stored in the model as pid; without one the model's last
		// pid is used, so reopening the screen with no extras shows the same goods.
		this.goodId = intent.getStringExtra("good_id");
		if (TextUtils.isEmpty(this.goodId)) {
			this.goodId = GoodsModel.getInstance().getPid();
		} else {

			GoodsModel.getInstance().setPid(this.goodId);
		}
		this.goods = GoodsModel.getInstance().getGoodById(this.goodId);	
		// Unknown or removed goods: toast and finish, and the return stops the setup below, which
		// dereferences goods.
		if(goods == null) {
			Toast.makeText(this, "对不起，该商品已经下架",
			    Toast.LENGTH_LONG).show();    
			
			this.finish();
			return;
		}
		
		// Collects the preselected values (is_selected 2) of every spec group into
		// selectedExtends, which addToOrder copies into the order line and adds to its unit price.
		if(this.goods != null && this.goods.extend_list != null && this.goods.extend_list.size() != 0) {
			if(this.selectedExtends == null) {
				this.selectedExtends = new ArrayList<OrderExtend>();   				    		
			}
 			for(int i = 0; i < this.goods.extend_list.size(); i++) {
				String label = this.goods.extend_list.get(i).key;
				ArrayList<GoodValue> extend_valueList = this.goods.extend_list.get(i).values;
				for(int j = 0 ; j < extend_valueList.size(); j ++) {
					GoodValue extend_value = extend_valueList.get(j);
					if(extend_value.is_selected == 2) { //被選択されてるアイテムのみ
						OrderExtend orderExtends = new OrderExtend();
   						orderExtends.key = label;
   						orderExtends.price = extend_value.price;
   						orderExtends.value = extend_value.value;
   						this.selectedExtends.add(orderExtends);
 					}
				}
			}
		}				
		
		// 获取逻辑层缓存的购物车列表
		if(this.orderGoods == null) {
			orderGoods = new ArrayList<OrderGood>();
		}
		// Local copy of the model's cart, used for totals and the list.
		this.orderGoods.clear();
		
		if(GoodsModel.getInstance().getOrderList() != null ) {
			this.orderGoods.addAll(GoodsModel.getInstance().getOrderList());
		}				
				
		int width =  SysOSInfo.getInstance().getScreenWidth();
		int width2 =  ScreenUtils.dip2px(180, this);
		int height2 = (width2/7)*4;
		// Shows a loading stub until the image arrives and a default photo for an empty URI,
		// caching in memory and on disc.
		this.imageOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.goods_detail_loading_pic)
		.showImageForEmptyUri(R.drawable.default_photo)
		
		.cacheInMemory()
		.cacheOnDisc()
		.build();
		
		// 获取图片下载器实列
		this.imageLoader = ImageLoaderFactory.getImageLoader( this );			
		
        // 返回按钮
        this.backView = (ImageView)this.findViewById(R.id.goods_detail_back);
        this.backView.setOnClickListener(new CafeDetailCloseClickListener(this));
        
        // 包装商品细节的外面layout
    	RelativeLayout goodsLayout = (RelativeLayout)this.findViewById(R.id.take_out_activity_goods_detail_layout);
    	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
		RelativeLayout.LayoutParams.FILL_PARENT,
	    RelativeLayout.LayoutParams.WRAP_CONTENT);    	   
		// The bottom margin of 10 is in pixels, not dp.
		layoutParams.setMargins(0, 0, 0, 10);	
		goodsLayout.setLayoutParams(layoutParams);	        
        
		// 商品照片	
		this.goodsImage = (ImageView)this.findViewById(R.id.goods_detail_goods_pic);
		PictureContent picture = null;
		if( this.goods.pictures != null && this.goods.pictures.size() > 0 ){
			picture = this.goods.pictures.get(0);
		}
		// Loads only when the first picture has url_prefix and id set; picId is set only on this
		// path.
		if(picture != null && picture.url_prefix != null && picture.id!= null) {	
			String url = picture.full_url;
			this.picId = picture.id;		
			imageLoader.displayImage( url, this.goodsImage, imageOptions, new CafeDetailImageLoadingListener(this) );
		}
		
		// 商品配送费用注意点
		this.deliverFeeText = (TextView)findViewById(R.id.goods_detail_delivery_note);		
		// Without control data the fee note is hidden.
		if(GoodsModel.getInstance().mControlData != null) {
			String feeString = "外送费" +CutString.getPriceString(GoodsModel.getInstance().mControlData.deliverFee)+ "元，满"+
			        CutString.getPriceString(GoodsModel.getInstance().mControlData.deliverFeeTh)+"元免外送费";
			this.deliverFeeText.setText(feeString);	
			deliverFeeText.setVisibility(View.VISIBLE);
		} else {
			this.deliverFeeText.setVisibility( View.GONE );
		}
        
        // 商品名字
        TextView nameText = (TextView)findViewById( R.id.goods_detail_goods_name );
        nameText.setText( this.goods.name );
        // 商品英文名
        nameText = (TextView)findViewById( R.id.goods_detail_goods_eng_name );
        nameText.setText( this.goods.eng_name );
        // 价格
        TextView priceText = (TextView)findViewById( R.id.goods_detail_goods_price );
        TextView priceOldText = (TextView)findViewById( R.id.goods_detail_goods_price_raw );
        FrameLayout frontpriceLine = (FrameLayout)findViewById(R.id.goods_orgion_price_layout);
        // A positive special_price is shown as the price, with the normal price in the
        // original-price layout; otherwise only price is shown.
        if( this.goods.special_price > 0 ){
            priceText.setText( "￥" + CutString.getPriceString( this.goods.special_price ) );
            priceOldText.setText( "￥" + CutString.getPriceString( this.goods.price ) );
            frontpriceLine.setVisibility( View.VISIBLE );
        } else {
            priceText.setText( "￥" + CutString.getPriceString( this.goods.price ) );
            priceOldText.setVisibility( View.GONE );
            frontpriceLine.setVisibility( View.GONE );			
        }
           
        // 推荐商品非表示化
        ImageView recFlag = (ImageView)findViewById( R.id.goods_detail_flag );
        recFlag.setVisibility( View.GONE );
        // 商品小叙述
        TextView desText = (TextView)findViewById( R.id.goods_detail_goods_des );
        desText.setText( this.goods.desc );
        
        // 选择商品的数量widget
        this.quantityWidget = (AddandMinusWdiget)findViewById( R.id.goods_detail_quantitywidget );
        if( handler != null ){
            this.quantityWidget.setHandler(handler);
        }
        this.remainNumText = (TextView)findViewById( R.id.goods_detail_remaining_item );
	    
		// 加料项目
		if (this.goods.extend_list != null && this.goods.extend_list.size() > 0) {
			// 加料项目名字设置
			final TextView specLabelView = (TextView) findViewById(R.id.goods_detail_spec_label);
			// Only the first two spec groups get buttons, one row each, labelled with each group's
			// key.
			specLabelView.setText(this.goods.extend_list.get(0).key);

			// 加料项目内容按钮加入到spec_value_layout
			final LinearLayout spec_value_layout = (LinearLayout) findViewById(R.id.goods_detail_spec_value_layout);
			this.addExtendButtons(this.goods.extend_list.get(0),
					spec_value_layout);
		}

		if (this.goods.extend_list != null && this.goods.extend_list.size() > 1) {
			final LinearLayout spec_value_layout = (LinearLayout) findViewById(R.id.goods_detail_spec_value_layout2);

			final TextView specLabelView2 = (TextView) findViewById(R.id.goods_detail_spec_label2);
			specLabelView2.setText(this.goods.extend_list.get(1).key);
			this.addExtendButtons(this.goods.extend_list.get(1),
					spec_value_layout);
		}
		
		// 结算按钮
		this.checkoutLayout = (LinearLayout) this.findViewById(R.id.checkout_layout);
		this.payButton = (Button) this.findViewById(R.id.checkout_pay);

		// The button and its row share one listener; updateCheckoutState toggles only the row's
		// clickability.
		this.payButton.setOnClickListener(this.checkoutClickListener);
		this.checkoutLayout.setOnClickListener(this.checkoutClickListener);
		
		// 购物车图标点击
		this.cartLayout = (LinearLayout) this.findViewById(R.id.cart_layout);
		this.cartLayout
				.setOnClickListener(this.hideSpecClickListener);
		
		// 购物车列表layout
		this.orderListLayout = (RelativeLayout) this.findViewById(R.id.take_out_activity_order_layout);			    		
        
		// 关闭按钮
		this.closeButton	= (ImageButton)	this.findViewById(R.id.back_button);	
		this.closeButton.setOnClickListener(new CafeDetailCollapseClickListener(this));
		
		// 总金额
		this.totalLayout = (RelativeLayout)this.findViewById(R.id.take_out_activity_price_layout);
		this.totalText = (TextView) this.findViewById(R.id.take_out_activity_price_text);
		// Run here so totalLayout and hasOrders reflect the cached cart before onResume calls
		// refreshOrders.
		this.updateTotalPrice();				
		// 配置订单按钮
		this.orderButton = (Button)this.findViewById(R.id.take_out_activity_submit_button);			
		this.orderButton.setOnClickListener(new CafeDetailPaymentClickListener(this));			
		
		this.submitButton = (Button) this.findViewById(R.id.cafedetail_submit_button);
		this.submitButton.setTag(BUTTON_NORMAL);
		this.submitButton	.setOnClickListener(this.submitClickListener);	
		// 购物车查看
		if( this.orderGoods != null ){
			// The only place orderListView is found; showOrderList relies on it.
			this.orderListView = (ListView)this.findViewById( R.id.take_out_activity_order_list_view );

			this.submitButton.setClickable(true);

		}
				
		// 启动时获取商品剩余数量
		if( this.goods != null ){
			// Requests the remaining stock of this goods, with the result going to handler.
			TakeoutBussinessTask.executeRemainTask( goods.id , this, handler );
		}	      
	}
	
	
	
	@Override
	public void onResume() {
		super.onResume();
		
		// 刷新购物车状态
		this.refreshOrders();
	    this.showOrderList( false );
	
	}
	// 商品照片
	private ImageView goodsImage;

	// 取消同一规格中已经选择的按钮
	static void unselectSameKeyButton(CafeDetailActivity activity, Button button) {
		// Finds the first selected button in the same spec group as the given one, resets it to
		// UNSELECT_STATUS with the enabled background and drops it from selectedButtonIndexes.
		// foundIndex keeps the loop position, so remove(int) removes by position, not by value.
		if (activity.selectedButtonIndexes != null) {
			CafeDetailGoodsItem item = (CafeDetailGoodsItem) button.getTag();
			int foundIndex = -1;
			for (int i = 0; i < activity.selectedButtonIndexes.size(); i++) {
				int buttonIndex = activity.selectedButtonIndexes.get(i);
				Button selectedButton = activity.extendButtons.get(buttonIndex);
				if (selectedButton != null && selectedButton.getTag() != null) {
					CafeDetailGoodsItem selectedItem = (CafeDetailGoodsItem) selectedButton.getTag();
					if (item.label.equals(selectedItem.label) && selectedItem.count == SELECT_STATUS) {
						selectedItem.count = UNSELECT_STATUS;
						selectedButton.setBackgroundResource(R.drawable.goods_button_enable_bg);
						selectedButton.setTag(selectedItem);
						foundIndex = i;
						break;
					}
				}
			}
			if (foundIndex >= 0) {
				activity.selectedButtonIndexes.remove(foundIndex);
			}
		}
	}

	// 根据下载的余量数据更新剩余数量和购物车
	static void updateRemain(CafeDetailActivity activity, RemindData data) {
		// Stores the downloaded stock in the model and updates all cart lines' stock there. Label,
		// widget and checkout are updated only while the order list is not on screen; the cart
		// list is re-notified either way.
		if (data != null && data.data != null && data.data.size() != 0) {
			List<RemindDetail> details = data.data;
			GoodsModel.getInstance().setRemaind(data);
			GoodsModel.getInstance().updateAllOrdersRemaindNum();
			if (activity.orderListLayout == null || !activity.orderListLayout.isShown()) {
				for (int i = 0; i < details.size(); i++) {
					// Each detail whose gid matches this goods sets the counts; a count of 0
					// forces the widget to 0.
					if (activity.goods.id.equals(details.get(i).gid)) {
						int num = details.get(i).num;
						activity.lastNum = num;
						activity.remainNum = num;
						activity.leftNum = activity.remainNum;
						if (num < GoodsModel.getInstance().mControlData.goodsNumTh) {
							activity.remainNumText.setText(String.format(leftPre, activity.remainNum));
							activity.remainText = String.format(leftPre, activity.remainNum);
						} else {
							activity.remainNumText.setText("充足");
							activity.remainText = "充足";
						}
						if (activity.leftNum == 0) {
							activity.quantityWidget.setNum("0");
						}
						activity.quantityWidget.setMaxNum(activity.leftNum);
						activity.updateCheckoutState(activity.remainNum);
					}
				}
			}
			if (activity.orderListLayout != null && activity.orderAdapter != null) {
				activity.displayGoods.clear();
				activity.displayGoods.addAll(activity.orderGoods);
				activity.orderAdapter.notifyDataSetChanged();
			}
		}
	}

	static void showOrderListWithToast(CafeDetailActivity activity) {
		activity.showOrderList(true);
	}

	// 判断规格按钮和已选规格是否属于同一规格
	static boolean isSameExtendKey(CafeDetailGoodsItem item, OrderExtend extend) {
		// Matching is by group key only, so any value of the same spec group counts; null on
		// either side gives false.
		return item != null && extend != null && item.label.equals(extend.key);
	}

	// 显示剩余数量
	static void setRemainText(CafeDetailActivity activity, int num) {
		// Same threshold rule as refreshOrders, but remainText is left unchanged.
		if (num < GoodsModel.getInstance().mControlData.goodsNumTh) {
			activity.remainNumText.setText(String.format(leftPre, num));
		} else {
			activity.remainNumText.setText("充足");
		}
	}

	// 把当前选择的商品加入购物车
	static void addToOrder(CafeDetailActivity activity) {
		int index = 0;
		int num = Integer.valueOf(activity.quantityWidget.getNum());
		if (num > 0) {
			// Stock left after this add, e.g. leftNum 5 and num 2 leave 3; leftNum itself is not
			// changed here.
			int remain = activity.leftNum - num;
			int unitPrice;
			if (activity.goods.special_price > 0) {
				unitPrice = activity.goods.special_price;
			} else {
				unitPrice = activity.goods.price;
			}
			OrderGood good = new OrderGood();
			good.extend = new ArrayList<OrderExtend>();
			good.gid = activity.goods.id;
			good.num = num;
			good.picId = activity.picId;
			good.name = activity.goods.name;
			good.cateId = "1";
			good.leftNum = activity.leftNum - num;
			if (activity.selectedExtends != null) {
				for (int i = 0; i < activity.selectedExtends.size(); i++) {
					OrderExtend extend = activity.selectedExtends.get(i);
					good.extend.add(extend);
					unitPrice += extend.price;
				}
			}
			good.unitPrice = unitPrice;
			good.price = good.unitPrice * num;
			GoodsModel.getInstance().addOrderItem(good);
			if (activity.orderGoods == null) {
				activity.orderGoods = new ArrayList<OrderGood>();
			}
			activity.orderGoods.clear();
			List<OrderGood> orderList = GoodsModel.getInstance().getOrderList();
			// Every cart line of this goods gets the new remaining stock, and the model is updated
			// with it before the local cart is reloaded.
			for (; index < orderList.size(); index++) {
				OrderGood orderGood = orderList.get(index);
				if (orderGood.gid.equals(activity.goods.id)) {
					orderGood.leftNum = remain;
				}
			}
			GoodsModel.getInstance().updateRemainNum(activity.goods.id, remain);

			activity.orderGoods.addAll(GoodsModel.getInstance().getOrderList());
			if (activity.orderListLayout != null && activity.orderAdapter != null) {
				activity.displayGoods.clear();
				activity.displayGoods.addAll(activity.orderGoods);
				activity.orderAdapter.notifyDataSetChanged();
			}
		}
	}

	static void clearHasOrders(CafeDetailActivity activity) {
		activity.hasOrders = false;
	}

	// 剩余数量减一并更新显示
	static void decreaseRemain(CafeDetailActivity activity) {
		// The count text is written when remainNum drops below goodsNumTh while the label still
		// reads 充足, e.g. threshold 10: 10 going to 9 shows 剩余9份. Above the threshold it reads 充足.
		activity.remainNum--;
		int goodsNumTh = GoodsModel.getInstance().mControlData.goodsNumTh;
		if (activity.remainNum < goodsNumTh && activity.remainText.equals("充足")) {
			activity.remainNumText.setText(String.format(leftPre, activity.remainNum));
			activity.remainText = String.format(leftPre, activity.remainNum);
		} else if (activity.remainNum > goodsNumTh) {
			activity.remainNumText.setText("充足");
			activity.remainText = "充足";
		}
	}

	// 剩余数量加一并更新显示
	static void increaseRemain(CafeDetailActivity activity) {
		// At or above goodsNumTh the label reads 充足, e.g. threshold 10 and 9 going to 10; below it
		// the count is written only if the label read 充足.
		activity.remainNum++;
		int goodsNumTh = GoodsModel.getInstance().mControlData.goodsNumTh;
		if (activity.remainNum >= goodsNumTh) {
			activity.remainNumText.setText("充足");
			activity.remainText = "充足";
		} else if (activity.remainNum < goodsNumTh && activity.remainText.equals("充足")) {
			activity.remainNumText.setText(String.format(leftPre, activity.remainNum));
			activity.remainText = String.format(leftPre, activity.remainNum);
		}
	}

	static void showMaxNumToast(CafeDetailActivity activity) {
		Toast.makeText(activity, "您选择的套餐已经超过最大剩余份数，不能再添加了", Toast.LENGTH_LONG).show();
	}
}
