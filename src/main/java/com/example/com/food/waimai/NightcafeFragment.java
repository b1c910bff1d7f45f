/*
 * A fragment that lists goods for the current location, keeps a running order total in a price bar
 * and opens checkout. onCreateView registers a location listener with the LocationManager
 * singleton and fires it at once when a location is already known. onViewCreated then binds the
 * views and an adapter over goodsList. Requests made by loadGoods and requestUpdateVersion go
 * through TakeoutBussinessTask with goodsCallback, and the package-private show methods render
 * results. GoodsModel is the shared store: showGoods writes the goods and control data to it, and
 * onResume reads the order list and delivery fee from it to compute the total.
 */
package com.example.com.food.waimai;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talviria.com.food.model.GoodsModel;
import com.example.com.food.Utils.CutString;
import com.example.com.food.Utils.TakeoutBussinessTask;
import com.example.com.food.Utils.os.SysOSInfo;
import com.example.com.food.adapter.CafeItemAdapter;
import com.example.com.food.location.LocationManager;
import com.example.com.food.type.GoodsContent;
import com.example.com.food.type.GoodsList;
import com.example.com.food.type.OrderGood;
import com.example.com.food.type.UpdateVersionData;

import java.util.ArrayList;

public class NightcafeFragment extends Fragment {
	Context activity;
	ArrayList<GoodsList> goodsList;
	CafeItemAdapter adapter;
	NightcafeFragmentHandler goodsCallback;
	public static final String DETAIL_ACTION = "android.intent.takout.CAFEDETAIL";
	/**
	 * Extra key under which a one-element string list holding the tapped good's name is passed to
	 * CafeDetailActivity.
	 */
	public static final String GOOD_ID = "good_id";

	// 中间商品显示部分
	private ListView listView;
	private TextView headerText;
	private LinearLayout footerView = null;
	private LinearLayout footerPriceBar = null;
	// 最底部的结算菜单
	private RelativeLayout priceBar;
	private RelativeLayout bottomBar;
	private TextView priceText;
	private Button checkoutButton;
	private Button secondButton;

	/**
	 * Rebuilt from GoodsModel's order list on every onResume, so it only mirrors that list and is
	 * never edited here.
	 */
	private ArrayList<OrderGood> orderGoods;

	LinearLayout emptyView;
	ImageView emptyIcon;
	TextView emptyMessage;

	FrameLayout loadingView;
	private LinearLayout contentLayout;
	private Button retryButton;

	private ArrayList<String> goodNames;
	private View rootView;

	/**
	 * Created once with the fragment so that onDestroy removes the same instance onCreateView
	 * registered; removing a different object would leave this one registered.
	 */
	private NightcafeLocationListener locationListener = new NightcafeLocationListener(this);

	/**
	 * Set by markRefreshNeeded and read in onResume. Nothing here clears it, so once set, every
	 * later resume reloads the goods.
	 */
	boolean refreshNeeded = false;

	/**
	 * Content lacking data or goodsList is ignored, which leaves the loading view and the current
	 * list as they were.
	 */
	void showGoods(GoodsContent content) {
		if (content != null && content.data != null && content.data.goodsList != null) {
			loadingView.setVisibility(View.GONE);
			// 详细页面从GoodsModel中查找商品
			GoodsModel.getInstance().setData(content);
			// The list is refilled in place because the adapter was built on this same ArrayList
			// instance; assigning a new list would leave the adapter showing stale data.
			goodsList.clear();
			goodsList.addAll(content.data.goodsList);
			adapter.notifyDataSetChanged();
			// Control data is replaced only when present, so earlier values, which onResume reads
			// for the delivery fee, survive a response without it.
			if (content.control != null) {
				GoodsModel.getInstance().setControlData(content.control);
			}
		}
	}

	/**
	 * Shows a dialog only when err_no is 0 and hasNew is 1. isForce 1 picks a blocking dialog, and
	 * any other value picks one the user can decline.
	 */
	void showUpdateDialog(UpdateVersionData data) {
		if (data != null && data.err_no == 0 && data.data != null && data.data.hasNew == 1) {
			String msg = data.data.msg;
			final String url = data.data.url;
			// Forced path: cancel finishes the host activity and the key listener swallows the
			// back key, so the only way to continue is to open the URL.
			if (data.data.isForce == 1) {
				String message = msg != null
						? "更新版本后才能继续使用哦！\n更新内容：\n" + msg
						: "更新版本后才能继续使用哦！\n";
				new AlertDialog.Builder(getActivity()).setTitle("升级")
						.setIcon(android.R.drawable.ic_dialog_alert).setMessage(message)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// A null url or a device with no activity for ACTION_VIEW throws
								// here, and the exception is dropped silently.
								try {
									Intent intent = new Intent(Intent.ACTION_VIEW);
									intent.setData(Uri.parse(url));
									getActivity().startActivity(intent);
								} catch (Exception e) {
								}
							}
						})
						.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finishActivity();
							}
						})
						.setOnKeyListener(new DialogInterface.OnKeyListener() {
							@Override
							public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
								// a forced update cannot be dismissed with the back key
								return keyCode == KeyEvent.KEYCODE_BACK;
							}
						})
						.show();
			} else {
				String message = msg != null
						? "有最新版本可用,点此更新.\n更新内容：\n" + msg
						: "有最新版本可用,点此更新.\n";
				new AlertDialog.Builder(getActivity()).setTitle("升级")
						.setIcon(android.R.drawable.ic_dialog_alert).setMessage(message)
						.setPositiveButton("升级版本", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								try {
									Intent intent = new Intent(Intent.ACTION_VIEW);
									intent.setData(Uri.parse(url));
									getActivity().startActivity(intent);
								} catch (Exception e) {
								}
							}
						})
						.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Optional path: declining only closes the dialog, and no state
								// records the refusal.
								dialog.dismiss();
							}
						}).show();
			}
		}
	}

	/**
	 * Every branch makes the empty view visible. Code 12001 shows the service-not-open message,
	 * 12002 shows weekend-only and 12003 weekday-only, each with its own icon. Any other code
	 * shows the network error icon.
	 */
	void showLoadError(GoodsContent content) {
		switch (content.err_no) {
		case 12001:
			emptyView.setVisibility(View.VISIBLE);
			emptyIcon.setImageResource(R.drawable.nodata_none);
			emptyMessage.setText("您所在的区域暂未开通服务，\n                  敬请期待");
			break;
		case 12002:
			emptyView.setVisibility(View.VISIBLE);
			emptyIcon.setImageResource(R.drawable.nodata_later);
			emptyMessage.setText("该区域仅周末营业，\n           敬请期待");
			break;
		case 12003:
			emptyView.setVisibility(View.VISIBLE);
			emptyIcon.setImageResource(R.drawable.nodata_later);
			emptyMessage.setText("该区域仅工作日营业，\n             敬请期待");
			break;
		default:
			emptyView.setVisibility(View.VISIBLE);
			emptyIcon.setImageResource(R.drawable.bg_network_error);
			// A non-empty server err_msg is prefixed to the retry text, e.g. err_msg "X" gives
			// "X获取数据失败,点击屏幕刷新重试".
			String message = content != null && !TextUtils.isEmpty(content.err_msg)
					? content.err_msg + "获取数据失败,点击屏幕刷新重试"
					: "获取数据失败,点击屏幕刷新重试";
			emptyMessage.setText(message);
			break;
		}
	}

	/**
	 * The result arrives through goodsCallback, not as a return value.
	 */
	void requestUpdateVersion() {
		TakeoutBussinessTask.executeUpdateVersionTask(activity, goodsCallback);
	}

	void markRefreshNeeded() {
		refreshNeeded = true;
	}

	void finishActivity() {
		getActivity().finish();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.cafe_fragment, container, false);
		activity = getActivity();
		goodsCallback = new NightcafeFragmentHandler(this);
		// Registered before the validity check so that later location changes are delivered too,
		// not just the current one.
		LocationManager.getInstance().addLocationChangeLister(locationListener);
		// 已经定位过时不再等位置变化，直接加载
		if (LocationManager.getInstance().isLocationValid()) {
			// Replays the known location through the same listener so the first load does not wait
			// for a change event.
			locationListener.onLocationChange(LocationManager.getInstance().getCurLocation(null));
		}
		return rootView;
	}
	
	public void onDestroy(){
		super.onDestroy();
		// Must mirror the registration in onCreateView, using the same listener object.
		LocationManager.getInstance().removeLocationChangeLister(locationListener);
	}

	@Override
	public void onResume() {
		super.onResume();

		if (refreshNeeded) {
			// Reload runs before the total is recomputed, so the bars below reflect the order list
			// as it stands now, not the new response.
			loadGoods();
		}
		// 计算总价格*************************************************************
		if (orderGoods == null) {
			orderGoods = new ArrayList<OrderGood>();
		}
		orderGoods.clear();

		if (GoodsModel.getInstance().getOrderList() != null) {
			orderGoods.addAll(GoodsModel.getInstance().getOrderList());
		}

		String totalPriceString = null;
		// Sums the integer price of each order line. The delivery fee is added only while the sum
		// is below deliverFeeTh. Example: prices 1500 and 800 give 2300; with deliverFeeTh 3000
		// and deliverFee 500 the total is 2800, and CutString.getPriceString formats that number.
		if (orderGoods != null && orderGoods.size() > 0) {
			int totalPrice = 0;
			for (int k = 0; k < orderGoods.size(); k++) {
				totalPrice += orderGoods.get(k).price;
			}
			
			if (totalPrice < GoodsModel.getInstance().mControlData.deliverFeeTh) {
				totalPrice += GoodsModel.getInstance().mControlData.deliverFee;
			}
			totalPriceString = CutString.getPriceString(totalPrice);
		}

		// An empty order list leaves the string null, which hides both the list footer bar and the
		// main price bar.
		if (!TextUtils.isEmpty(totalPriceString)) {
			priceText.setText("￥" + totalPriceString);
			footerPriceBar.setVisibility(View.VISIBLE);
			priceBar.setVisibility(View.VISIBLE);
		} else {
			footerPriceBar.setVisibility(View.GONE);
			priceBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Both lists are created once and cleared on every later call, so each new view starts
		// empty.
		if (goodNames == null) {
			goodNames = new ArrayList<String>();
			goodsList = new ArrayList<GoodsList>();
		}
		goodNames.clear();
		goodsList.clear();
		SysOSInfo.getInstance().initGoodContent();

		if (rootView != null) {
			listView = (ListView) rootView.findViewById(R.id.orderlist_listView);
			loadingView = (FrameLayout) rootView.findViewById(R.id.loading_container);
			contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
			retryButton = (Button) rootView.findViewById(R.id.error_image);
			// The retry button reloads goods. Clicks on the empty view and the loading view go to
			// the same listener, which switches on the view id.
			retryButton.setOnClickListener(clickListener);
			emptyView = (LinearLayout) rootView.findViewById(R.id.empty_view);
			emptyIcon = (ImageView) rootView.findViewById(R.id.empty_icon);
			emptyMessage = (TextView) rootView.findViewById(R.id.empty_message);
			emptyView.setVisibility(View.GONE);
			emptyView.setOnClickListener(clickListener);
			loadingView.setOnClickListener(clickListener);
			headerText = (TextView) rootView.findViewById(R.id.nightcafe_name);
			adapter = new CafeItemAdapter(getActivity(), R.layout.item_list, goodsList);
			footerView = (LinearLayout) View.inflate(getActivity(), R.layout.add_footer_view, null);
			footerPriceBar = (LinearLayout) footerView.findViewById(R.id.footer_bottombar);
			// The footer is added before setAdapter, an order older ListView versions require. It
			// is not selectable and carries footerPriceBar, which onResume toggles.
			listView.addFooterView(footerView, null, false);
			listView.setAdapter(adapter);
			// Row taps go to NightcafeItemClickListener, which is given this fragment.
			listView.setOnItemClickListener(new NightcafeItemClickListener(this));

			priceBar = (RelativeLayout) rootView.findViewById(R.id.main_pricebar);
			bottomBar = (RelativeLayout) rootView.findViewById(R.id.main_bottombar);
			priceText = (TextView) rootView.findViewById(R.id.main_price_text);
			checkoutButton = (Button) rootView.findViewById(R.id.main_checkout_button);
			secondButton = (Button) rootView.findViewById(R.id.main_second_button);
			secondButton.setVisibility(View.GONE);

			// Checkout only starts PaymentActivity; it passes no extras, so the order is shared
			// through GoodsModel.
			checkoutButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent notificationIntent = new Intent(getActivity(), PaymentActivity.class);
					startActivity(notificationIntent);
				}
			});
		}

		// Offline at view creation, this only warns and shows the error view; it starts no
		// request.
		if (!CutString.isNetworkAvailable(getActivity())) {
			Toast.makeText(getActivity(), "网络连接有问题，请先检查网络连接在重试", Toast.LENGTH_LONG).show();
			emptyView.setVisibility(View.VISIBLE);
			emptyIcon.setImageResource(R.drawable.bg_network_error);
			emptyMessage.setText("击屏幕刷新重试");
		}
	}

	// 点击商品列表中的商品，查看商品详细
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// goodNames.size() is the index of the footer row, so a footer tap is skipped, and so
			// is any tap while the list is empty.
			if (goodNames != null && !goodNames.isEmpty() && position != goodNames.size()) {
				Intent intent = new Intent(getActivity(), CafeDetailActivity.class);
				ArrayList<String> goodId = new ArrayList<String>();
				goodId.add(goodNames.get(position));
				intent.putStringArrayListExtra(GOOD_ID, goodId);
				startActivity(intent);
			}
		}
	};

	final void loadGoods() {
		// The empty first argument is passed as-is, and results go to goodsCallback.
		TakeoutBussinessTask.executeGoodsRequestTask("", activity, goodsCallback);
	}

	// 点击错误界面触发的操作
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			// Clicks on the loading overlay are consumed with no action, so taps do not reach the
			// views beneath it.
			case R.id.loading_container:
				break;
			case R.id.error_image:
				loadGoods();
				break;
			case R.id.empty_view:
				// With no network the error view stays visible and only a toast is shown.
				if (!CutString.isNetworkAvailable(activity)) {
					Toast.makeText(activity, "无网络连接，请重新链接网络", Toast.LENGTH_SHORT).show();
					return;
				}
				emptyView.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Built on the first updateVersion call and reused afterwards, so its download button keeps
	 * the URL from that first call.
	 */
	private AlertDialog updateDialog;

	/**
	 * version is parsed as a URI and opened with ACTION_VIEW. An existing dialog is dismissed and
	 * shown again, but only while the host activity is not finishing.
	 */
	public void updateVersion(final String version) {
		if (getActivity() != null) {
			if (updateDialog == null) {
				updateDialog = new AlertDialog.Builder(activity).setTitle("版本更新提示")
						.setPositiveButton("立即下载", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								try {
									Intent intent = new Intent(Intent.ACTION_VIEW);
									Uri uri = Uri.parse(version);
									intent.setData(uri);
									activity.startActivity(intent);
								} catch (Exception e) {
									Toast.makeText(activity, "无法打开下载地址", Toast.LENGTH_LONG).show();
								}
							}
						}).setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						}).create();
			}

			if (!((Activity) activity).isFinishing() && updateDialog.isShowing()) {
				updateDialog.dismiss();
			}
			if (!((Activity) activity).isFinishing()) {
				updateDialog.show();
			}
		}
	}

}
