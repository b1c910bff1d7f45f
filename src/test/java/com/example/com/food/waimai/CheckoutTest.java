/*
 * Tests checkout against the stub server, building on the AppFlows steps. Checkout first requires
 * a login and then a delivery address. A successful payment sends the order, empties the cart,
 * stores the order in the local database and opens the order list. A refused order keeps the cart
 * and stores nothing. Dish 102 starts with 3 in stock at 15 yuan, and dish 104 starts with 8.
 */
package com.example.com.food.waimai;

import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;

import com.example.com.food.type.OrderGood;
import com.example.com.food.type.OrderPostEntry;
import com.google.gson.Gson;
import com.talviria.com.food.db.TakeoutDBHelper;
import com.talviria.com.food.db.TakeoutDBProvider;
import com.talviria.com.food.model.GoodsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends AppFlows {

	@Test
	public void checkoutAsksForTheLoginThenTheAddress() throws Exception {
		openMenu();
		addToCart("103", 1);
		// A guest's checkout finishes at once and starts the login screen.
		PaymentActivity guest = openCheckout();
		assertTrue(guest.isFinishing());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

		login("13800000011");
		PaymentActivity noAddress = openCheckout();
		// Once logged in but with no address, paying is refused with a toast and starts an intent
		// carrying MODIFY_ACTION.
		noAddress.findViewById(R.id.jiesunbtn).performClick();
		assertEquals("您的配送地址为空，请先填写配送地址", ShadowToast.getTextOfLatestToast());
		assertEquals(PaymentActivity.MODIFY_ACTION, shadowOf(noAddress).getNextStartedActivity().getAction());
	}

	@Test
	public void payingSendsTheOrderStoresItAndOpensTheOrderList() throws Exception {
		String phone = "13800000012";
		openMenu();
		login(phone);
		setAddress("龙泽苑东区8号楼");
		addToCart("102", 2); // 2 x 15 yuan of the 3 left: 30 yuan, delivered free
		PaymentActivity checkout = openCheckout();
		assertEquals(checkout.getString(R.string.deliverphone_tip, phone), text(checkout, R.id.phonenum));
		assertEquals("龙泽苑东区8号楼", text(checkout, R.id.address));
		ListView list = checkout.findViewById(R.id.orderlist);
		assertEquals("宫保鸡丁饭", text(list.getChildAt(1), R.id.order_list_child_item_name));
		assertEquals("2份", text(list.getChildAt(1), R.id.cart_item_count));
		// 2 × 15 = 30 yuan meets the 30-yuan threshold, so the total is ￥30 while the fee and
		// threshold texts are still shown.
		assertEquals("外送费5元", text(checkout, R.id.deliverFee));
		assertEquals("满30元免外送费", text(checkout, R.id.deliverDes));
		assertEquals("￥30", text(checkout, R.id.priceTx));

		checkout.findViewById(R.id.jiesunbtn).performClick();
		waitFor(checkout::isFinishing);
		assertEquals(PaymentActivity.ORDERLIST_ACTION, shadowOf(checkout).getNextStartedActivity().getAction());
		assertTrue(GoodsModel.getInstance().isCurOrderListEmpty());
		Cursor order = TakeoutDBProvider.getInstance(checkout).queryOrderTableAllElement(phone);
		assertTrue(order.moveToFirst());
		// The stored price is 3000, in hundredths of a yuan, and the order is stored with status 0
		// and a non-empty id.
		assertEquals(3000, order.getInt(order.getColumnIndex(TakeoutDBHelper.PRICE)));
		assertEquals(0, order.getInt(order.getColumnIndex(TakeoutDBHelper.ORDER_STATUS)));
		assertFalse(order.getString(order.getColumnIndex(TakeoutDBHelper.ORDER_ID)).isEmpty());
		OrderPostEntry sent = new Gson().fromJson(order.getString(order.getColumnIndex(TakeoutDBHelper.CONTENT)),
				OrderPostEntry.class);
		assertEquals("龙泽苑东区8号楼", sent.add);
		// The order's coordinates are the ones simulateLocation reported, sent as strings.
		assertEquals("116.33", sent.lx);
		assertEquals("40.07", sent.ly);
		// The server's stock for 102 went from 3 to 1 after 2 were ordered.
		assertEquals(1, openDish("102").leftNum); // what the server has left
	}

	@Test
	public void refusedOrderToastsTheServersMessage() throws Exception {
		openMenu();
		login("13800000013");
		setAddress("霍营小区3号楼");
		// Someone else bought meanwhile: the cart holds more than the 8 the server has.
		OrderGood line = new OrderGood();
		line.gid = "104";
		line.name = "黑椒牛柳意面";
		line.num = 9;
		line.unitPrice = 2400;
		line.price = 9 * 2400;
		line.extend = new ArrayList<>();
		GoodsModel.getInstance().addOrderItem(line);
		PaymentActivity checkout = openCheckout();
		checkout.findViewById(R.id.jiesunbtn).performClick();
		// The dismissed progress dialog marks that the server's refusal has been handled.
		waitFor(() -> !checkout.progressDialog.isShowing());
		assertEquals("下单失败,黑椒牛柳意面库存不足，仅剩8份", ShadowToast.getTextOfLatestToast());
		assertFalse(checkout.isFinishing());
		assertFalse(GoodsModel.getInstance().isCurOrderListEmpty());
		assertEquals(0, TakeoutDBProvider.getInstance(checkout).queryOrderTableAllElement("13800000013").getCount());
	}
}
