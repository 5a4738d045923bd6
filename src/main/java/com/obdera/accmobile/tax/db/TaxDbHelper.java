package com.obdera.accmobile.tax.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdera.baseui.activity.BaseApplication;

/**
 * The local database of the tax-regulation screens: areas, issuing organisations, categories,
 * recently chosen categories and areas, laws and favourite laws, search history.
 */
public class TaxDbHelper extends SQLiteOpenHelper {

    static final String AREA = "tax_area";
    static final String ORGANIZATION = "tax_organization";
    static final String CATEGORY = "tax_category";
    static final String RECENT_CATEGORY = "tax_recent_category";
    static final String RECENT_AREA = "tax_recent_area";
    static final String LAW = "tax_law";
    static final String COLLECT = "tax_collect";
    static final String SEARCH_HISTORY = "tax_search_history";

    private static TaxDbHelper instance;

    private TaxDbHelper(Context context) {
        super(context, "taxrule.db", null, 1);
    }

    public static synchronized TaxDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TaxDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    static TaxDbHelper get() {
        return getInstance(BaseApplication.context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + AREA
                + "(_id integer primary key autoincrement, areaid INTEGER UNIQUE, name TEXT, enname TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + ORGANIZATION
                + "(_id integer primary key autoincrement, orgid TEXT UNIQUE, name TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + CATEGORY
                + "(_id integer primary key autoincrement, id INTEGER, pid INTEGER, name TEXT, columnLevel INTEGER, columnId INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + RECENT_CATEGORY
                + "(_id integer primary key autoincrement, id INTEGER, pid INTEGER, name TEXT, columnLevel INTEGER, columnId INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + RECENT_AREA
                + "(_id integer primary key autoincrement, areaId TEXT, name TEXT, enname TEXT, choiceDate TEXT)");
        String lawColumns = "(_id integer primary key autoincrement, id TEXT, listType TEXT, area TEXT, bbdate TEXT, content TEXT,"
                + " filepath TEXT, newuser TEXT, piwen TEXT, sx TEXT, wenhao TEXT, title TEXT, uptime TEXT, sort TEXT, name TEXT,"
                + " sxdate TEXT, type TEXT, zxdate TEXT)";
        db.execSQL("CREATE TABLE IF NOT EXISTS " + LAW + lawColumns);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + COLLECT + lawColumns);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + SEARCH_HISTORY
                + "(_id integer primary key autoincrement, keyword TEXT, area TEXT, cateId TEXT, orgnization TEXT, orgId TEXT,"
                + " startDate TEXT, endDate TEXT, wenhao TEXT, searchType TEXT, searchDate INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
