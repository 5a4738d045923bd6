/*
 * Receives the result of building the book catalog. On true it asks the activity to set up the
 * catalog; on false it logs the failure and shows the load error.
 */
package com.obdera.accmobile.ebook.ui;

import com.android.volley.Response;
import com.obdera.framework.log.Logger;

/**
 * @Package com.obdera.accmobile.ebook.ui
 * 解析目录监听
 */
class DirectorySuccessListener implements Response.Listener<Boolean> {
    final    ReadActivity activity;

    DirectorySuccessListener(ReadActivity activity) {
        super();
        this.activity = activity;
    }

    //解析结果回调
    @Override
    public void onResponse(Boolean initCatalogResult) {
        // The Boolean is auto-unboxed here, so a null result throws NullPointerException.
        if (initCatalogResult) {
            Logger.debug(ReadActivity.TAG, "获取书籍目录存储成功");
            activity.initBookCatalog();
        } else {
            //解析失败
            Logger.debug(ReadActivity.TAG, "获取书籍目录存储失败");
            activity.showLoadError(true);
        }
    }
}
