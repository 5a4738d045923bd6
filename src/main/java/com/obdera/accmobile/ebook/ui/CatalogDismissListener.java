/*
 * Clears the catalog screen's progressDialog reference when that dialog is dismissed, so the field
 * does not keep a dismissed dialog.
 */
package com.obdera.accmobile.ebook.ui;

import android.content.DialogInterface;

class CatalogDismissListener implements DialogInterface.OnDismissListener {

    final CatalogAndBookMark mark;

    CatalogDismissListener(CatalogAndBookMark mark) {
        this.mark = mark;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mark.progressDialog = null;
    }
}
