/*
 * Places orders through the AppFlows helpers against the test server, then opens OrderListActivity
 * to check its grouping, date, time and price text, status from the server, cancellation, and the
 * empty case. Extra rows are written straight into the order table to cover an older order and one
 * with empty content. Results are read back through TakeoutDBProvider, whose first row for a phone
 * is that phone's newest order.
 */
package com.example.com.food.waimai;

import android.content.ContentValues;
import android.database.Cursor;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.talviria.com.food.db.TakeoutDBHelper;
import com.talviria.com.food.db.TakeoutDBProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest extends AppFlows {

	private static TakeoutDBProvider db() {
		return TakeoutDBProvider.getInstance(RuntimeEnvironment.getApplication());
	}

	/** The newest stored order of the phone: its column's value. */
	private static String stored(String phone, String column) {
		// moveToFirst selects the newest row. getString returns numeric columns as text, so
		// statuses and times compare as strings such as "3".
		Cursor order = db().queryOrderTableAllElement(phone);
		order.moveToFirst();
		return order.getString(order.getColumnIndex(column));
	}

	/** Logs in and pays at checkout for num of a dish; returns the order's id. */
	private static String placeOrder(String phone, String dish, int num) throws Exception {
		// The steps run in order: menu, login, address, cart, checkout. The order is stored only
		// after the pay click.
		openMenu();
		login(phone);
		setAddress("回龙观东大街8号");
		addToCart(dish, num);
		PaymentActivity checkout = openCheckout();
		checkout.findViewById(R.id.jiesunbtn).performClick();
		// Paying finishes checkout asynchronously, so the test polls until it finishes before
		// reading the new row.
		waitFor(checkout::isFinishing);
		return stored(phone, TakeoutDBHelper.ORDER_ID);
	}

	@Test
	public void orderListShowsTheOrdersWithTheirStatusFromTheServer() throws Exception {
		String phone = "13800000021";
		String oid = placeOrder(phone, "103", 2); // 32 yuan
		server.setOrderStatus(oid, 3); // the shop has taken it
		// Yesterday at 13:05, so this order falls into a group older than today's.
		Calendar afternoon = Calendar.getInstance(); // an order of the afternoon before
		afternoon.add(Calendar.DAY_OF_MONTH, -1);
		afternoon.set(Calendar.HOUR_OF_DAY, 13);
		afternoon.set(Calendar.MINUTE, 5);
		ContentValues earlier = new ContentValues();
		earlier.put(TakeoutDBHelper.CREATETIME, afternoon.getTimeInMillis());
		earlier.put(TakeoutDBHelper.ORDER_ID, "9999");
		// An order total of 1400 with an empty goods list.
		earlier.put(TakeoutDBHelper.CONTENT, "{\"totalAmount\":1400,\"goods\":[]}");
		earlier.put(TakeoutDBHelper.PHONENUMBER, phone);
		db().insert(TakeoutDBHelper.ORDER_TABLE, earlier);
		// The same ContentValues is reused. Time moves back a further 86400000 ms (24 h), and the
		// id and content are overwritten, the content with an empty string.
		earlier.put(TakeoutDBHelper.CREATETIME, afternoon.getTimeInMillis() - 86400000L); // its content lost
		earlier.put(TakeoutDBHelper.ORDER_ID, "9998");
		earlier.put(TakeoutDBHelper.CONTENT, "");
		db().insert(TakeoutDBHelper.ORDER_TABLE, earlier);

		OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
		// The screen asks the server for statuses; polling until "3" is stored, then idling, lets
		// the list redraw with it.
		waitFor(() -> stored(phone, TakeoutDBHelper.ORDER_STATUS).equals("3"));
		idle();
		ExpandableListView list = screen.findViewById(R.id.data_list);
		SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		SimpleDateFormat seconds = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Flat child 0 is the header of the newest group: its stored creation time in ms, shown to
		// the minute.
		assertEquals(minutes.format(Long.parseLong(stored(phone, TakeoutDBHelper.CREATETIME))),
				text(list.getChildAt(0), R.id.order_list_group_date));
		assertEquals("鲜虾云吞面", text(list.getChildAt(1), R.id.order_list_child_item_name));
		// The supply times are stored in seconds, so they are multiplied by 1000 before
		// formatting.
		assertEquals("商家配送时间"
				+ seconds.format(Long.parseLong(stored(phone, TakeoutDBHelper.SUPPLYBEGINTIME)) * 1000) + "~"
				+ seconds.format(Long.parseLong(stored(phone, TakeoutDBHelper.SUPPLYENDTIME)) * 1000),
				text(list.getChildAt(2), R.id.order_list_child_item_simple_des1));
		assertEquals("总价：￥32", text(list.getChildAt(2), R.id.order_list_child_item_simple_name));
		// Child 3 shows status 3 as its text. Child 4 is the next group's header, so the first
		// group is shown expanded.
		assertEquals("商家已响应", text(list.getChildAt(3), R.id.order_statu_text));
		assertEquals(minutes.format(afternoon.getTime()), text(list.getChildAt(4), R.id.order_list_group_date));
		// Three groups: the placed order, order 9999, and order 9998 with empty content.
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());

		// tapping a group's header opens it, tapping it again closes it
		list.setOnGroupClickListener(new OrderListGroupClickListener(screen));
		// Flat position 4 is group 1's header. The first click expands it and the second collapses
		// it.
		for (boolean expanded : new boolean[] { true, false }) {
			list.performItemClick(list.getChildAt(4), 4, 1);
			idle();
			assertEquals(expanded, list.isGroupExpanded(1));
		}
	}

	@Test
	public void newOrderCanBeCancelled() throws Exception {
		String phone = "13800000022";
		placeOrder(phone, "104", 2); // 6 of 8 left
		OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
		idle();
		Button cancel = screen.findViewById(R.id.order_list_child_button);
		assertEquals("取消订单", cancel.getText().toString());
		cancel.performClick();
		waitFor(screen::isFinishing);
		assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
		// Cancelling stores status 8 locally. The screen then starts MainActivity, and the
		// server's stock for dish 104 is back to 8.
		assertEquals("8", stored(phone, TakeoutDBHelper.ORDER_STATUS));
		assertEquals(MainActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals(8, openDish("104").leftNum); // back on the server
	}

	@Test
	public void withNoOrdersTheListSaysSoAndCloses() throws Exception {
		// The phone is logged in but has no stored orders, so setup shows the empty toast and
		// finishes at once.
		login("13800000023");
		OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
		assertEquals("您的订单为空，下单以后才能查看", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}
}
