/*
 * Adds the current book to the cart from the catalog and bookmark screen. It uses the mark's
 * progressDialog helper with the mark's sourceCount, then dismisses the given dialog. A user who
 * is not signed in is sent to the login view instead.
 */
package com.obdera.accmobile.ebook.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;

import java.util.HashMap;

/**
 * @Package com.obdera.accmobile.ebook.ui
 * 立即购买监听
 */
class CatalogBookmarkSaveClickListener implements View.OnClickListener {
    final    CatalogAndBookMark mark;
    final AlertDialog dialog;

    CatalogBookmarkSaveClickListener(CatalogAndBookMark catalogAndBookMark, AlertDialog dialog) {
        this.mark = catalogAndBookMark;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        if (SessionFacade.isSignedIn()) {
            // If progressDialog is null, nothing happens and the dialog stays open.
            if (mark.progressDialog != null) {
                // Integer.parseInt needs ReadActivity.bookId to be a decimal integer, or it throws
                // NumberFormatException.
                HashMap params = mark.progressDialog.buildProductMap(Integer.parseInt(ReadActivity.bookId));
                //购买
                mark.progressDialog.addToCart(params, mark, String.valueOf(mark.sourceCount), 1);
                //取消
                dialog.dismiss();
            }
        } else {
            // The cast needs the CatalogAndBookMark instance to be a Context at runtime.
            EbookUtils.openLoginView((Context) mark);
        }
    }
}
