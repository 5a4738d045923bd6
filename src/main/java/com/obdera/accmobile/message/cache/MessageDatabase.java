package com.obdera.accmobile.message.cache;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.database.BaseDatabase;

public class MessageDatabase extends BaseDatabase {
  private static MessageDatabase instance;

  public static MessageDatabase getInstance() {
    if (instance == null) {
      instance = new MessageDatabase();
    }
    return instance;
  }

  @Override
  public void openDatabase() {
    // The database comes from the single shared helper built on the application context, so every
    // opener shares one connection to the same file.
    database = MessageDbHelper.getInstance(BaseVolleyApplication.appContext).getWritableDatabase();
  }
}
