/*
 * Opens or creates the SQLite file all_catch_click.db at schema version 1 and defines the
 * all_catch table that AllCatchDao reads and writes. One helper is kept in a static field and
 * reused by later getInstance calls, which then ignore their context argument.
 */
package com.obdera.accmobile.app.allcatch.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AllCatchOpenHelper extends SQLiteOpenHelper {
	private static AllCatchOpenHelper instance;
	private AllCatchOpenHelper(Context context) {
		super(context, "all_catch_click.db", null, 1);
	}

	public static AllCatchOpenHelper getInstance(Context context) {
		if (instance == null) {
			instance = new AllCatchOpenHelper(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column is TEXT, and upDataTime as the primary key keeps each row's value unique.
		String sql = "CREATE TABLE IF NOT EXISTS all_catch(" + 
				"upDataTime TEXT primary key ," + //数据上报时间
				"clickViewID TEXT," + 			//视图编号
				"dateType TEXT," + 				//数据类型
				"attachVC TEXT," + 				//attach的VC/VV(只需判断vc存在即vv存在)	
				"currentVC TEXT," + 			//当前VC/VV(同上)
				"viewID TEXT," + 				//view/cell的*（唯一编号）(无做空)
				"viewPath TEXT," +
				"time TEXT," +
				"uid TEXT," +
				"netStatus TEXT," +
				"netType TEXT," +
				"netOperator TEXT," +
				"longitude TEXT," + //无做空
				"latitude TEXT," + //无做空
				
				"remarks TEXT," + //备注,默认为空,抛框时候为抛框内容
				"pageName TEXT," + //页面名称
				"appearTime TEXT," +//出现时间
				"disAppearTime TEXT," +//消失时间
				"pageRestTime TEXT," +//页面停留时间
				"coorInParent TEXT," + //坐标(相对父视图)
				"coorInWindow TEXT" +//坐标(相对屏幕左上角)
				")";
		db.execSQL(sql);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs the create statement again; because it says IF NOT EXISTS, an existing all_catch
		// table and its rows are left unchanged.
		onCreate(db);

	}

}
