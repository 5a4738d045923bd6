/*
 * Gives one HomeCacheDatabase, made when the holder class first loads on getInstance; class
 * initialization runs that creation once. openDatabase uses HomeCacheDbHelper's writable database.
 */
package com.obdera.accmobile.homepage.cache;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.database.BaseDatabase;

public class HomeCacheDatabase extends BaseDatabase {

    private HomeCacheDatabase() {
    }

    public static HomeCacheDatabase getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void openDatabase() {
        this.database = HomeCacheDbHelper.getInstance(BaseVolleyApplication.instance)
                .getWritableDatabase();
    }


    private static class InstanceHolder {
        private static HomeCacheDatabase instance = new HomeCacheDatabase();
    }
}
