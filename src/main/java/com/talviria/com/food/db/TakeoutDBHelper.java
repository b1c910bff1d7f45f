/*
 * Names the SQLite file and the order table's columns. SQLiteOpenHelper runs onCreate the first
 * time the file is opened and onUpgrade when DB_VERSION exceeds the stored version.
 */
package com.talviria.com.food.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's database: one row per order placed, in table OrderTB. */
public class TakeoutDBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "takeout.db";
	/**
	 * Raising this calls onUpgrade on existing files, which leaves the schema as it is; onCreate's
	 * table is not rebuilt.
	 */
	private static final int DB_VERSION = 1;

	public static final String ORDER_TABLE = "OrderTB";

	// OrderTB columns
	public static final String CREATETIME = "createtime";
	public static final String ORDER_ID = "order_id";
	public static final String SUPPLYBEGINTIME = "supplybegintime";
	public static final String SUPPLYENDTIME = "supplyendtime";
	public static final String ORDER_STATUS = "order_status";
	public static final String PRICE = "price";
	public static final String CONTENT = "content";
	public static final String PHONENUMBER = "phonenumber";

	public TakeoutDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// order_id is text and is the column TakeoutDBProvider.updateOrderStatus matches on;
		// times, status and price are stored as integers.
		db.execSQL("CREATE TABLE " + ORDER_TABLE + " ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ CREATETIME + " INTEGER, "
				+ ORDER_ID + " TEXT, "
				+ SUPPLYBEGINTIME + " INTEGER, "
				+ SUPPLYENDTIME + " INTEGER, "
				+ ORDER_STATUS + " INTEGER, "
				+ PRICE + " INTEGER, "
				+ CONTENT + " TEXT, "
				+ PHONENUMBER + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
