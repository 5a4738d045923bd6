/*
 * Keeps one SQLiteOpenHelper and one writable SQLiteDatabase in static fields; every DAO gets its
 * handle from getDatabase. When the database file is first opened, onCreate runs the fourteen
 * CREATE TABLE statements. None of those statements declare an unguid column. Instead, every call
 * to getDatabase runs migrateUnguidColumns, which adds an unguid TEXT column to each listed table
 * that lacks one. This makes the column exist before any DAO inserts into it. The version stays at
 * 1 and onUpgrade does nothing, so no other schema change is ever applied.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 封装数据库的帮助类
 */
public class AnalysisDbHelper extends SQLiteOpenHelper {

	/**
	 * Built lazily by getDatabase and reused afterwards; the private constructor makes getDatabase
	 * the only way to create it.
	 */
	private static AnalysisDbHelper instance;
	/**
	 * The single writable handle given to every caller; it is opened once and not closed in this
	 * class, so all DAOs share one connection.
	 */
	private static SQLiteDatabase writableDb = null;
	/**
	 * 保存的表名列表
	 */
	private static String[] tableNames = { "APP_RUNTIME_INFO",
			"USER_REGISTER_INFO", "USER_LOGIN_INFO", "PREVENT_USER_INFO",
			"VIDEO_INFO", "VIDEO_PLAY_INFO", "NOTE_INFO", "OPERAT_INFO",
			"DELETE_VIDEO_INFO", "DOWNLOAD_VIDEO_INFO", "USER_DO_PROBLEM_INFO",
			"USER_ANSWER_INFO", "USER_BUY_CLASS_INFO", "USER_BUY_BOOK_INFO" };
	/**
	 * 保存的小写表名列表
	 */
	private static String[] tableNamesLower = { "app_runtime_info",
			"user_register_info", "user_login_info", "prevent_user_info",
			"video_info", "video_play_info", "note_info", "operat_info",
			"delete_video_info", "download_video_info", "user_do_problem_info",
			"user_answer_info", "user_buy_class_info", "user_buy_book_info" };

	/**
	 * 数据库名
	 */
	private static final String DATABASE_NAME = "analysis.db";

	/**
	 * Because onUpgrade is empty, raising this number would only call an empty method and would
	 * leave existing tables unchanged.
	 */
	private final static int DATABASE_VERSION = 1;

	/**
	 * create the table name is APP_RUNTIME_INFO
	 */
	private String createRuntimeInfoSql = "CREATE TABLE IF NOT EXISTS APP_RUNTIME_INFO ( "
			+ "_id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "uid NUMERIC, "
			+ "runTime DATETIME, "
			+ "appkey VARCHAR, "
			+ "netType VARCHAR, "
			+ "mobileSystem VARCHAR, "
			+ "mobileModel VARCHAR, "
			+ "systemVersion VARCHAR, "
			+ "appversion VARCHAR, "
			+ "operator VARCHAR, "
			+ "deviceId NUMERIC, " + "resolution VARCHAR)";

	/**
	 * Like the other CREATE statements, this one has no unguid column; migrateUnguidColumns adds
	 * it after the table exists.
	 */
	private String createRegisterInfoSql = "CREATE TABLE IF NOT EXISTS USER_REGISTER_INFO ( "
			+ "_id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "userid NUMERIC, "
			+ "mobile NUMERIC, "
			+ "username TEXT, "
			+ "registerdate DATETIME, "
			+ "website VARCHAR, "
			+ "latitude VARCHAR, "
			+ "appkey VARCHAR, " + "deviceid NUMERIC)";

	private String createLoginInfoSql = "CREATE TABLE IF NOT EXISTS USER_LOGIN_INFO ( "
			+ "_id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "userid NUMERIC, "
			+ "username TEXT, "
			+ "logindate DATETIME,"
			+ "website VARCHAR, "
			+ "latitude VARCHAR, "
			+ "appkey VARCHAR, "
			+ "deviceid NUMERIC)";

	private String createPreventUserSql = "CREATE TABLE IF NOT EXISTS PREVENT_USER_INFO ( "
			+ "_id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "userid NUMERIC, "
			+ "username TEXT, "
			+ "appkey VARCHAR ,"
			+ "netType VARCHAR, "
			+ "system VARCHAR, "
			+ "model VARCHAR, "
			+ "systemversion VARCHAR, "
			+ "appversion VARCHAR, "
			+ "operator VARCHAR, "
			+ "latitude VARCHAR, "
			+ "deviceid VARCHAR, "
			+ "operatedate DATETIME)";

	private String createVideoInfoSql = "CREATE TABLE IF NOT EXISTS VIDEO_INFO ( "
			+ "_id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "userid NUMERIC, "
			+ "cwareid NUMERIC, "
			+ "videoid NUMERIC, "
			+ "ischarge VARCHAR, "
			+ "beginningtime DATETIME, "
			+ "urltype VARCHAR,"
			+ "requestutl VARCHAR, "
			+ "website VARCHAR, "
			+ "operdate DATETIME, "
			+ "latitude VARCHAR, "
			+ "appkey VARCHAR, "
			+ "deviceid NUMERIC)";

	private String createVideoPlaySql = "CREATE TABLE IF NOT EXISTS VIDEO_PLAY_INFO ( "
			+ "_id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "userid NUMERIC, "
			+ "cwareid NUMERIC, "
			+ "videoid NUMERIC, "
			+ "endtime DATETIME, "
			+ "playlen VARCHAR,"
			+ "requestutl VARCHAR, "
			+ "website VARCHAR, "
			+ "operdate DATETIME, "
			+ "latitude VARCHAR, "
			+ "appkey VARCHAR, "
			+ "deviceid NUMERIC)";

	private String createNoteInfoSql = "CREATE TABLE IF NOT EXISTS NOTE_INFO ( "
			+ "_id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "userid NUMERIC, "
			+ "cwareid NUMERIC, "
			+ "videoid NUMERIC, "
			+ "playposition DATETIME, "
			+ "notecontent TEXT, "
			+ "jyid NUMERIC,"
			+ "requestutl VARCHAR, "
			+ "website VARCHAR, "
			+ "operdate DATETIME, "
			+ "latitude VARCHAR, "
			+ "appkey VARCHAR, " + "deviceid NUMERIC)";

	private String createOperatInfoSql = "CREATE TABLE IF NOT EXISTS OPERAT_INFO ( "
			+ "_id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "userid NUMERIC, "
			+ "cwareid NUMERIC, "
			+ "videoid NUMERIC, "
			+ "operatetype VARCHAR, "
			+ "beforetime DATETIME, "
			+ "aftertime DATETIME, "
			+ "speednum VARCHAR, "
			+ "effect VARCHAR, "
			+ "lighter VARCHAR, "
			+ "contrast VARCHAR, "
			+ "saturation VARCHAR, "
			+ "requestutl VARCHAR, "
			+ "website VARCHAR, "
			+ "operdate DATETIME, "
			+ "latitude VARCHAR, "
			+ "appkey VARCHAR, " + "deviceid NUMERIC)";

	private String createDeleteVideoSql = "CREATE TABLE IF NOT EXISTS DELETE_VIDEO_INFO ( "
			+ "_id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "userid NUMERIC, "
			+ "cwareid NUMERIC, "
			+ "videoid NUMERIC, "
			+ "deldate DATETIME, "
			+ "website VARCHAR, "
			+ "operdate DATETIME, "
			+ "latitude VARCHAR, "
			+ "appkey VARCHAR, "
			+ "deviceid NUMERIC)";

	private String createDownloadVideoSql = "CREATE TABLE IF NOT EXISTS DOWNLOAD_VIDEO_INFO ( "
			+ "_id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "userid NUMERIC, "
			+ "cwareid NUMERIC, "
			+ "videoid NUMERIC, "
			+ "downdate DATETIME, "
			+ "website VARCHAR, "
			+ "operdate DATETIME, "
			+ "latitude VARCHAR, "
			+ "appkey VARCHAR, " + "deviceid NUMERIC)";

	private String createDoProblemSql = "CREATE TABLE IF NOT EXISTS USER_DO_PROBLEM_INFO ( "
			+ "_id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "userid NUMERIC, "
			+ "courseid NUMERIC, "
			+ "paperid NUMERIC, "
			+ "pointid NUMERIC, "
			+ "unitid NUMERIC, "
			+ "questionid NUMERIC, "
			+ "favid NUMERIC, "
			+ "examdate DATETIME, "
			+ "operdate DATETIME, "
			+ "website VARCHAR, "
			+ "latitude VARCHAR, "
			+ "appkey VARCHAR, "
			+ "deviceid NUMERIC)";

	private String createAnswerSql = "CREATE TABLE IF NOT EXISTS USER_ANSWER_INFO ( "
			+ "_id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "userid NUMERIC, "
			+ "contenttype VARCHAR, "
			+ "chapterid NUMERIC, "
			+ "pageid NUMERIC, "
			+ "themeid NUMERIC, "
			+ "sitecourseid NUMERIC, "
			+ "floor NUMERIC, "
			+ "operdate DATETIME, "
			+ "website VARCHAR, "
			+ "latitude VARCHAR, "
			+ "appkey VARCHAR, " + "deviceid NUMERIC)";

	private String createBuyClassSql = "CREATE TABLE IF NOT EXISTS USER_BUY_CLASS_INFO ( "
			+ "_id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "userid NUMERIC, "
			+ "subjectid NUMERIC, "
			+ "courseid NUMERIC, "
			+ "paydate DATETIME, "
			+ "operdate DATETIME, "
			+ "website VARCHAR, "
			+ "latitude VARCHAR, "
			+ "appkey VARCHAR, "
			+ "deviceid NUMERIC)";

	private String createBuyBookSql = "CREATE TABLE IF NOT EXISTS USER_BUY_BOOK_INFO ( "
			+ "_id INTEGER PRIMARY KEY, "
			+ "datatype VARCHAR, "
			+ "userid NUMERIC, "
			+ "bookid NUMERIC, "
			+ "paydate DATETIME, "
			+ "operdate DATETIME, "
			+ "website VARCHAR, "
			+ "latitude VARCHAR, "
			+ "appkey VARCHAR, " + "deviceid NUMERIC)";

	/**
	 * Passes a null cursor factory, so cursors are created by the default factory.
	 */
	private AnalysisDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * 返回数据库实例
	 * 
	 * @param context
	 * @return
	 */
	public static SQLiteDatabase getDatabase(Context context) {
		// Only the context from the first call is used to build the helper; contexts passed in
		// later calls are not used for this.
		if (instance == null) {
			instance = new AnalysisDbHelper(context);
		}

		// getWritableDatabase runs onCreate when the database file does not yet exist, so the
		// tables are in place before the migration below queries them.
		if (writableDb == null) {
			writableDb = instance.getWritableDatabase();
		}

		// 检查表字段，添加unguid字段
		migrateUnguidColumns(writableDb);

		// By this point the migration has run on this call as well, so each call queries
		// sqlite_master once for every listed table.
		return writableDb;

	}

	/**
	 * 创建表
	 * 
	 * @param database
	 */
	private void createTables(SQLiteDatabase database) {
		// All statements share one try block; if one fails, the statements after it are skipped
		// and only a stack trace is printed. Because of IF NOT EXISTS, running the whole set again
		// would leave tables that already exist untouched.
		try {
			database.execSQL(createRuntimeInfoSql);
			database.execSQL(createRegisterInfoSql);
			database.execSQL(createLoginInfoSql);
			database.execSQL(createPreventUserSql);

			database.execSQL(createVideoInfoSql);
			database.execSQL(createVideoPlaySql);
			database.execSQL(createNoteInfoSql);
			database.execSQL(createOperatInfoSql);

			database.execSQL(createDeleteVideoSql);
			database.execSQL(createDownloadVideoSql);

			database.execSQL(createDoProblemSql);
			database.execSQL(createAnswerSql);

			database.execSQL(createBuyClassSql);
			database.execSQL(createBuyBookSql);

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * SQLiteOpenHelper calls this only when the database file is first created.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		createTables(database);
	}

	/**
	 * 不做任何处理。
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Walks the table list, reads each table's stored CREATE text from sqlite_master and adds the
	 * unguid column where that text does not mention it.
	 */
	private static void migrateUnguidColumns(SQLiteDatabase db) {
		// tableNames and tableNamesLower are read with the same index, so both arrays must list
		// the same tables in the same order.
		for (int i = 0; i < tableNames.length; i++) {
			// Matching either spelling of the name finds the row however the table name was
			// written when the table was created.
			Cursor cursor = db
					.rawQuery(
							"SELECT  sql FROM sqlite_master where tbl_name='" + tableNames[i] + "' or tbl_name='"
									+ tableNamesLower[i] + "'", null);
			// No row means the table does not exist, and it is skipped.
			if (cursor.moveToFirst()) {
				// This is a plain substring test on the statement text. ALTER TABLE ADD COLUMN
				// makes SQLite rewrite the stored statement to include the new column. On the next
				// call the text contains unguid and nothing is done.
				if (!cursor.getString(0).toLowerCase().contains("unguid")) {
					// SQLite table names are case-insensitive, so the lowercase name reaches the
					// same table; existing rows get NULL in the new column.
					db.execSQL("ALTER TABLE " + tableNamesLower[i] + " add column unguid TEXT");
				}
			}
			// Closed inside the loop, so each table's cursor is released before the next query.
			cursor.close();
		}
	}
}
