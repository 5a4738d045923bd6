/*
 * Handles the catalog response requested by BookCatalogFragment. It reads the first EBook, stores
 * its audition count as the fragment's catalogKey, and then either shows the volume list or shows
 * an error view saying there are no volumes, with no retry button.
 */
package com.obdera.accmobile.bookmall.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.xmlparser.Audition;
import com.obdera.accmobile.ebook.entity.xmlparser.CateLog;
import com.obdera.accmobile.ebook.entity.xmlparser.EBook;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;

class BookCatalogCallback implements DataCallback {
    final BookCatalogFragment owner;

    BookCatalogCallback(BookCatalogFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        ArrayList<EBook> eBooks = (ArrayList<EBook>) buildResponse.getData();
        if (eBooks != null && eBooks.size() > 0) {
            EBook eBook = eBooks.get(0);
            // A null first entry returns without touching the views, so the loading view stays
            // visible.
            if (eBook == null) {
                return;
            }

            Audition audition = eBook.audition;
            if (audition != null) {
                // Set before showCatalog so the key handed to the adapter is current; with no
                // audition the previous key is kept.
                owner.catalogKey = audition.count;
            }

            CateLog cateLog = eBook.cateLog;
            if (cateLog != null) {
                owner.showCatalog(cateLog, owner.catalogKey, owner.isBuy);
                owner.loadingView.hideView();
            } else {
                owner.loadingView.hideView();
                owner.errorView.showView();
                owner.errorView.setMessage(R.string.ebook_no_volume);
                owner.errorView.setRetryVisible(false);
            }
        } else {
            owner.loadingView.hideView();
            owner.errorView.showView();
            owner.errorView.setMessage(R.string.ebook_no_volume);
            owner.errorView.setRetryVisible(false);
        }
    }
}
