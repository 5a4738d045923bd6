/*
 * Gives one shared AdRecordDatabase, made on first getInstance, whose openDatabase points the base
 * class's database at the writable database of AdRecordDbHelper, built with the application
 * instance.
 */
package com.obdera.accmobile.homepage.cache;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.database.BaseDatabase;

public class AdRecordDatabase extends BaseDatabase {
    private static AdRecordDatabase instance;

    public static AdRecordDatabase getInstance() {
        if (instance == null) {
            instance = new AdRecordDatabase();
        }
        return instance;
    }

    @Override
    public void openDatabase() {
        this.database = AdRecordDbHelper.getInstance(BaseVolleyApplication.instance)
                .getWritableDatabase();
    }
}
