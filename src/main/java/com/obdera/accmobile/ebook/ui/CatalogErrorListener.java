package com.obdera.accmobile.ebook.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.util.ToastUtils;

class CatalogErrorListener implements Response.ErrorListener{

    /**
     * A reference back to the parent activity to initialise the catalog.
     */
    final CatalogAndBookMark catalog;

    /**
     * Package-private constructor to initialise the final field.
     *
     * @param catalog The parent CatalogAndBookMark instance.
     */
    CatalogErrorListener(CatalogAndBookMark catalog) {
        this.catalog = catalog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any network error gives the same toast as a false response in CatalogResponseListener,
        // and nothing is retried.
        ToastUtils.showPlainToast(catalog, "获取目录失败");
    }
}
