/*
 * Tests the cart in four places: the dish detail page with its sliding cart list, the checkout
 * list, the menu screen's price bar, and the adapters' view recycling. It builds on the AppFlows
 * steps and on the stub server's dishes. Dish 101 has 20 in stock, 102 has 3 at 15 yuan, 105 costs
 * 9 yuan and 106 has none. Amounts in the model are held in hundredths of a yuan (4800 is shown as
 * ￥48). Totals below 30 yuan get a 5-yuan delivery fee, as the price assertions trace.
 */
package com.example.com.food.waimai;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.com.food.adapter.CafeItemAdapter;
import com.example.com.food.adapter.ExpandListviewAdapter;
import com.example.com.food.adapter.OrderItemAdapter;
import com.example.com.food.type.ControlData;
import com.example.com.food.type.GoodsList;
import com.example.com.food.type.OrderChildItem;
import com.example.com.food.type.OrderExtend;
import com.example.com.food.type.OrderGood;
import com.talviria.com.food.model.GoodsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartTest extends AppFlows {

	/**
	 * Opens the cart panel only when it is hidden, because clicking the submit button again would
	 * toggle it. idle lets the list lay out its rows. getChildAt counts only rows that are on
	 * screen, so i must be a visible row.
	 */
	private static View cartLine(CafeDetailActivity page, int i) {
		if (!page.orderListLayout.isShown()) {
			page.findViewById(R.id.cafedetail_submit_button).performClick();
		}
		idle();
		return ((ListView) page.findViewById(R.id.take_out_activity_order_list_view)).getChildAt(i);
	}

	@Test
	public void detailPageAddsTheDishWithItsSpecsAndQuantity() throws Exception {
		openMenu();
		CafeDetailActivity page = openDish("101");
		// The second spec group's child 1 replaces the preselected choice in that group.
		ViewGroup extra = page.findViewById(R.id.goods_detail_spec_value_layout2);
		extra.getChildAt(1).performClick(); // 加蛋 (+2 yuan) in place of the preselected 不加
		// Twenty-five additions stop at the stock of 20. Eighteen removals then leave 2 portions.
		for (int i = 0; i < 25; i++) {
			page.findViewById(R.id.btnAdd).performClick();
		}
		assertEquals("20份", text(page, R.id.number)); // the stock
		for (int i = 0; i < 18; i++) {
			page.findViewById(R.id.btnMinus).performClick();
		}
		page.findViewById(R.id.checkout_pay).performClick();

		assertEquals("成功添加到订单", ShadowToast.getTextOfLatestToast());
		OrderGood line = GoodsModel.getInstance().getOrderList().get(0);
		assertEquals(2, line.num);
		// Worked example: the dish's 22 yuan plus 2 for the extra gives 24, and 2 portions give 48
		// yuan, stored as 4800. At 48 yuan no delivery fee applies, so the page total is also ￥48.
		assertEquals(4800, line.price);
		View row = cartLine(page, 0);
		assertEquals("红烧牛肉饭", text(row, R.id.order_list_child_item_name));
		assertEquals("辣度:微辣", text(row, R.id.order_list_child_item_des1)); // preselected
		assertEquals("加料:加蛋", text(row, R.id.order_list_child_item_des2));
		assertEquals("2份", text(row, R.id.cart_item_count));
		assertEquals("￥48", text(row, R.id.order_item_price));
		assertEquals("￥48", text(page, R.id.take_out_activity_price_text));
	}

	@Test
	public void detailPageRefusesZeroOrMoreThanTheStock() throws Exception {
		openMenu();
		// Dish 106 has no stock, so the quantity starts at 0, and adding is refused with the
		// zero-quantity toast.
		CafeDetailActivity soldOut = openDish("106");
		assertEquals("0份", text(soldOut, R.id.number));
		soldOut.findViewById(R.id.checkout_pay).performClick();
		assertEquals("您选择的分数是0，请重新选择", ShadowToast.getTextOfLatestToast());

		// Offline, the stock never arrives, and no quantity is within it.
		String port = System.getProperty("http.proxyPort");
		// The try-with-resources block closes the socket at once, leaving the proxy pointed at a
		// port where nothing listens. The stock request for the offline page therefore fails.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			CafeDetailActivity offline = Robolectric.buildActivity(CafeDetailActivity.class,
					new Intent().putExtra("good_id", "101")).setup().get();
			offline.findViewById(R.id.checkout_pay).performClick();
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		// With no stock received, the requested portion exceeds the remaining count, so the
		// over-stock toast appears and nothing is added to the cart.
		assertEquals("订单数量超过最大剩余分数，请重新选择", ShadowToast.getTextOfLatestToast());
		assertTrue(GoodsModel.getInstance().isCurOrderListEmpty());
	}

	@Test
	public void cartLinePlusAndMinusFollowTheStock() throws Exception {
		openMenu();
		login("13800000003");
		// One portion in the cart out of the 3 the server has leaves 2, which is what the row
		// shows.
		CafeDetailActivity page = addToCart("102", 1); // 3 left on the server, 15 yuan each
		View row = cartLine(page, 0);
		assertEquals("剩余2份", text(row, R.id.order_stock));
		row.findViewById(R.id.cart_item_decrease).performClick(); // one more: the stock goes down
		row = cartLine(page, 0);
		assertEquals("2份", text(row, R.id.cart_item_count));
		assertEquals("￥30", text(row, R.id.order_item_price));
		assertEquals("剩余1份", text(row, R.id.order_stock));
		// The cart row and the detail page both show the remaining count, and both update after
		// one change.
		assertEquals("剩余1份", text(page, R.id.goods_detail_remaining_item));
		row.findViewById(R.id.cart_item_decrease).performClick();
		row = cartLine(page, 0);
		assertEquals("剩余0份", text(row, R.id.order_stock));
		// With 0 left the add view is disabled. performClick still runs its listener, so the next
		// step checks that the handler itself refuses and the quantity stays at 3.
		assertFalse(row.findViewById(R.id.cart_item_decrease).isEnabled());
		row.findViewById(R.id.cart_item_decrease).performClick();
		idle();
		assertEquals("您选择的套餐已经超过最大剩余份数，不能再添加了", ShadowToast.getTextOfLatestToast());
		assertEquals(3, GoodsModel.getInstance().getOrderList().get(0).num);

		PaymentActivity checkout = openCheckout();
		// In this list the dish line sits at child 1, and the test reads and clicks it there.
		ListView list = checkout.findViewById(R.id.orderlist);
		list.getChildAt(1).findViewById(R.id.cart_item_increase).performClick(); // one fewer
		idle();
		assertEquals("2份", text(list.getChildAt(1), R.id.cart_item_count));
		assertEquals("剩余1份", text(list.getChildAt(1), R.id.order_stock));
		// 2 × 15 yuan = 30 yuan reaches the free-delivery threshold, so the total carries no fee.
		assertEquals("￥30", text(checkout, R.id.priceTx));
		list.getChildAt(1).findViewById(R.id.cart_item_increase).performClick();
		list.getChildAt(1).findViewById(R.id.cart_item_increase).performClick(); // the last one goes
		idle();
		// Removing the last portion empties the cart, and checkout closes. The local remaining
		// count returns to the full 3.
		assertTrue(GoodsModel.getInstance().isCurOrderListEmpty());
		assertTrue(checkout.isFinishing());
		assertEquals(3, GoodsModel.getInstance().getRemainNum("102"));
	}

	@Test
	public void menuPriceBarShowsTheCartTotalAndOpensCheckout() throws Exception {
		ActivityController<MainActivity> main = openMenu();
		View bar = main.get().findViewById(R.id.main_pricebar);
		// The price bar is hidden while the cart is empty.
		assertFalse(bar.isShown());
		addToCart("105", 2); // 2 x 9 yuan, below the 30 of free delivery: 5 yuan fee
		// The bar is refreshed only once the main activity pauses and resumes.
		main.pause().resume();
		assertTrue(bar.isShown());
		// Worked example: 2 × 9 = 18 yuan, plus the 5-yuan fee below 30, gives ￥23.
		assertEquals("￥23", text(main.get(), R.id.main_price_text));
		main.get().findViewById(R.id.main_checkout_button).performClick();
		assertEquals(PaymentActivity.class.getName(),
				shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void deliveryFeeIsAddedOnlyBelowTheFreeDeliveryThreshold() throws Exception {
		ActivityController<MainActivity> main = openMenu();
		login("13800000005");
		CafeDetailActivity page = addToCart("102", 1); // 15 yuan
		View row = cartLine(page, 0);
		main.pause().resume();
		// 15 yuan plus the 5-yuan fee gives 20, and the detail page, the menu bar and checkout
		// must all agree.
		assertEquals("￥20", text(page, R.id.take_out_activity_price_text));
		assertEquals("￥20", text(main.get(), R.id.main_price_text));
		assertEquals("￥20", text(openCheckout(), R.id.priceTx));

		row.findViewById(R.id.cart_item_decrease).performClick(); // 30 yuan: delivered free
		idle();
		main.pause().resume();
		assertEquals("￥30", text(page, R.id.take_out_activity_price_text));
		assertEquals("￥30", text(main.get(), R.id.main_price_text));
		assertEquals("￥30", text(openCheckout(), R.id.priceTx));
	}

	/**
	 * Each adapter is given a row view that was already bound to a different item. The test then
	 * checks that rebinding the row clears or resets whatever the earlier item set.
	 */
	@Test
	public void aRecycledRowShowsOnlyItsOwnItem() {
		Context context = RuntimeEnvironment.getApplication();
		GoodsModel.getInstance().setControlData(new ControlData());
		OrderGood withSpecs = new OrderGood();
		withSpecs.extend = new ArrayList<OrderExtend>();
		for (String spec : new String[] { "辣度", "加料" }) {
			OrderExtend extend = new OrderExtend();
			extend.key = spec;
			extend.value = "微辣";
			withSpecs.extend.add(extend);
		}
		OrderGood plain = new OrderGood();
		plain.extend = new ArrayList<OrderExtend>();
		OrderItemAdapter cart = new OrderItemAdapter(context, R.layout.order_item_layout,
				new ArrayList<OrderGood>(Arrays.asList(withSpecs, plain)));
		// Row 0 is bound to the item with two specs, and then that same view is reused for the
		// plain item. Its spec lines must come back empty.
		View row = cart.getView(1, cart.getView(0, null, null), null);
		assertEquals("", text(row, R.id.order_list_child_item_des1));
		assertEquals("", text(row, R.id.order_list_child_item_des2));

		GoodsList dish = new GoodsList(); // no picture
		CafeItemAdapter menu = new CafeItemAdapter(context, R.layout.item_list, new ArrayList<GoodsList>(Arrays.asList(dish)));
		row = menu.getView(0, null, null);
		ImageView picture = row.findViewById(R.id.cafeItem_image);
		// Stands in for a picture left over from an earlier binding. Rebinding a dish with no
		// picture must replace it with the ic_cafe_stub placeholder.
		picture.setImageResource(R.drawable.ic_launcher); // the dish this row showed before
		menu.getView(0, row, null);
		assertEquals(R.drawable.ic_cafe_stub, shadowOf(picture.getDrawable()).getCreatedFromResId());

		// The first order's status is 7, and the second leaves the status at its default. Reusing
		// the first order's child view for the second must leave the cancel button with its text
		// and visible.
		OrderChildItem done = new OrderChildItem();
		done.type = OrderChildItem.STATUSBTN;
		done.orderStatus = 7;
		OrderChildItem open = new OrderChildItem();
		open.type = OrderChildItem.STATUSBTN;
		Map<Long, List<OrderChildItem>> orders = new HashMap<Long, List<OrderChildItem>>();
		orders.put(1L, Arrays.asList(done));
		orders.put(2L, Arrays.asList(open));
		ExpandListviewAdapter list = new ExpandListviewAdapter(context, orders, Arrays.asList(1L, 2L));
		row = list.getChildView(1, 0, true, list.getChildView(0, 0, true, null, null), null);
		assertEquals("取消订单", text(row, R.id.order_list_child_button));
		assertEquals(View.VISIBLE, row.findViewById(R.id.order_list_child_button).getVisibility());
	}
}
