/*
 * Checks the GoodsModel cart. Lines merge only when the dish id and set of specs match, whatever
 * the spec order, and a delete removes the matching line. Remaining stock is the server's count
 * minus what the cart holds. Each test starts from a fresh singleton.
 */
package com.talviria.com.food.model;

import com.example.com.food.type.OrderExtend;
import com.example.com.food.type.OrderGood;
import com.example.com.food.type.RemindData;
import com.example.com.food.type.RemindDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GoodsModelTest {
	private GoodsModel model;

	@Before
	public void freshModel() {
		GoodsModel.mInstance = null;
		model = GoodsModel.getInstance();
	}

	/** A cart line of num units at unitPrice, with spec pairs key, value, key, value... */
	private static OrderGood line(String gid, int num, int unitPrice, String... specs) {
		OrderGood line = new OrderGood();
		line.gid = gid;
		line.num = num;
		line.unitPrice = unitPrice;
		// price is the line total, num × unitPrice; specs must come as key, value pairs.
		line.price = num * unitPrice;
		line.extend = new ArrayList<OrderExtend>();
		for (int i = 0; i < specs.length; i += 2) {
			OrderExtend spec = new OrderExtend();
			spec.key = specs[i];
			spec.value = specs[i + 1];
			line.extend.add(spec);
		}
		return line;
	}

	@Test
	public void linesMergeOnlyForTheSameDishWithTheSameSpecs() {
		model.addOrderItem(line("101", 1, 2200, "辣度", "微辣", "加料", "不加"));
		// Same dish and specs in another order, so this line merges into the first: num 1+2=3,
		// price 3 × 2200 = 6600.
		model.addOrderItem(line("101", 2, 2200, "加料", "不加", "辣度", "微辣"));
		// One spec value differs, so this stays a separate line even though the dish is the same.
		model.addOrderItem(line("101", 1, 2400, "辣度", "微辣", "加料", "加蛋"));
		model.addOrderItem(line("103", 1, 1600));
		// A dish with no specs added twice merges into one line with num 2, third in the cart.
		model.addOrderItem(line("103", 1, 1600));
		List<OrderGood> cart = model.getOrderList();
		assertEquals(3, cart.size());
		assertEquals(3, cart.get(0).num);
		assertEquals(6600, cart.get(0).price);
		assertEquals(2, cart.get(2).num);

		// Specs given in another order still match, so that line is removed.
		model.deleteOrderItem(line("101", 1, 2400, "加料", "加蛋", "辣度", "微辣"));
		model.deleteOrderItem(line("103", 1, 1600));
		// cart is the model's own list, so it shows the deletions without being fetched again.
		assertEquals(1, cart.size());
		// The remaining line keeps the spec order it was first added with.
		assertEquals("不加", cart.get(0).extend.get(1).value);
	}

	@Test
	public void stockLeftIsTheServersStockLessWhatTheCartHolds() {
		model.addOrderItem(line("1", 2, 900));
		model.addOrderItem(line("11", 1, 1600));
		RemindData remind = new RemindData();
		remind.data = new ArrayList<RemindDetail>();
		// Server counts come in a different order from the cart, so matching must go by gid: dish
		// 1 gives 5−2=3 and dish 11 gives 9−1=8.
		for (String[] stock : new String[][] { { "11", "9" }, { "1", "5" } }) {
			RemindDetail detail = new RemindDetail();
			detail.gid = stock[0];
			detail.num = Integer.parseInt(stock[1]);
			remind.data.add(detail);
		}
		model.setRemaind(remind);
		model.updateAllOrdersRemaindNum();
		assertEquals(3, model.getRemainNum("1"));
		assertEquals(8, model.getRemainNum("11"));
		// updateAllOrdersRemaindNum also writes these figures into each cart line's leftNum.
		assertEquals(3, model.getOrderList().get(0).leftNum);
		assertEquals(8, model.getOrderList().get(1).leftNum);
		// A dish missing from the server data gives −1.
		assertEquals(-1, model.getRemainNum("101"));
	}
}
