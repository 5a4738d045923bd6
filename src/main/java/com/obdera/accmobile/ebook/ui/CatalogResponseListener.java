package com.obdera.accmobile.ebook.ui;

import com.android.volley.Response;
import com.obdera.framework.util.ToastUtils;

class CatalogResponseListener implements Response.Listener<Boolean> {

    /**
     * A reference back to the parent activity to initialise the catalog.
     */
    final CatalogAndBookMark catalog;

    /**
     * Package-private constructor to initialise the final field.
     *
     * @param catalog The parent CatalogAndBookMark instance.
     */
    CatalogResponseListener(CatalogAndBookMark catalog) {
        this.catalog = catalog;
    }

    @Override
    public void onResponse(Boolean response) {
        // true builds the catalog directory; false shows the same toast CatalogErrorListener uses.
        // catalog also serves as the toast's Context.
        if (response) {
            catalog.initBookDir();
        } else {
            ToastUtils.showPlainToast(catalog, "获取目录失败");
        }

    }
}
