/*
 * Writes three orders for two phones into the order table and changes one status through
 * updateOrderStatus. It then checks that queryOrderTableAllElement returns only the given phone's
 * rows, newest creation time first, each with its current status, and that a phone string
 * containing quotes matches no row.
 */
package com.talviria.com.food.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.example.com.food.type.StatusData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TakeoutDBProviderTest {

	private static void insert(TakeoutDBProvider db, String oid, long created, String phone) {
		ContentValues order = new ContentValues();
		order.put(TakeoutDBHelper.ORDER_ID, oid);
		order.put(TakeoutDBHelper.CREATETIME, created);
		// Every row starts at status 0, so only the row named in the update should change.
		order.put(TakeoutDBHelper.ORDER_STATUS, 0);
		order.put(TakeoutDBHelper.PHONENUMBER, phone);
		db.insert(TakeoutDBHelper.ORDER_TABLE, order);
	}

	private static String column(Cursor rows, String name) {
		return rows.getString(rows.getColumnIndex(name));
	}

	@Test
	public void ordersAreKeptPerPhoneNewestFirstAndTakeTheirStatus() {
		TakeoutDBProvider db = TakeoutDBProvider.getInstance(RuntimeEnvironment.getApplication());
		insert(db, "10001", 1000L, "13800000001");
		insert(db, "10002", 2000L, "13800000001");
		insert(db, "10003", 3000L, "13900000002");
		StatusData cancelled = new StatusData();
		cancelled.oid = "10001";
		cancelled.status = 8;
		// Only order 10001 gets status 8; 10002 keeps 0.
		db.updateOrderStatus(Collections.singletonList(cancelled));

		Cursor mine = db.queryOrderTableAllElement("13800000001");
		// This phone has 10001 at time 1000 and 10002 at time 2000. 10002 comes first as the
		// newer, and the second row is 10001 with status 8.
		assertEquals(2, mine.getCount());
		mine.moveToFirst();
		assertEquals("10002", column(mine, TakeoutDBHelper.ORDER_ID));
		assertEquals("0", column(mine, TakeoutDBHelper.ORDER_STATUS));
		mine.moveToNext();
		assertEquals("8", column(mine, TakeoutDBHelper.ORDER_STATUS));
		// The quoted string is matched as a literal phone number, so it returns no rows rather
		// than all three.
		assertEquals(0, db.queryOrderTableAllElement("x' OR '1'='1").getCount());
	}
}
