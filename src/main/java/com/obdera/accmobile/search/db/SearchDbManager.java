/*
 * Exposes the search database through the framework's BaseDatabase as a lazily created singleton;
 * openDatabase fills the inherited database field with the writable database from the shared
 * SearchDbHelper.
 */
package com.obdera.accmobile.search.db;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.database.BaseDatabase;

/** 搜索模块数据库封装类 */
public class SearchDbManager extends BaseDatabase {

  private static SearchDbManager instance;

  public static SearchDbManager getInstance() {
    if (instance == null) {
      instance = new SearchDbManager();
    }
    return instance;
  }

  @Override
  public void openDatabase() {
    database = SearchDbHelper.getInstance(BaseVolleyApplication.a).getWritableDatabase();
  }
}
