package com.talviria.com.food.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.com.food.type.StatusData;

import java.util.List;

/** Access to the app's database, shared by the whole app. */
public class TakeoutDBProvider {

	private static TakeoutDBProvider instance;

	private final Context context;
	private final TakeoutDBHelper helper;

	private TakeoutDBProvider(Context context) {
		this.context = context;
		this.helper = new TakeoutDBHelper(context);
	}

	/** A new application (as each test run starts one) gets a provider of its own. */
	public static synchronized TakeoutDBProvider getInstance(Context context) {
		Context appContext = context.getApplicationContext();
		if (instance == null || instance.context != appContext) {
			instance = new TakeoutDBProvider(appContext);
		}
		return instance;
	}

	/** Returns the new row's id, or -1 when the insert failed. */
	public long insert(String table, ContentValues values) {
		return helper.getWritableDatabase().insert(table, null, values);
	}

	/** That phone number's orders, newest first. The caller closes the cursor. */
	public Cursor queryOrderTableAllElement(String phone) {
		return helper.getReadableDatabase().query(TakeoutDBHelper.ORDER_TABLE, null,
				TakeoutDBHelper.PHONENUMBER + "=?", new String[] { phone }, null, null,
				TakeoutDBHelper.CREATETIME + " DESC");
	}

	/** Writes each status to the order with its oid. */
	public void updateOrderStatus(List<StatusData> statusList) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (StatusData status : statusList) {
				ContentValues values = new ContentValues();
				values.put(TakeoutDBHelper.ORDER_STATUS, status.status);
				db.update(TakeoutDBHelper.ORDER_TABLE, values, TakeoutDBHelper.ORDER_ID + "=?",
						new String[] { status.oid });
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
