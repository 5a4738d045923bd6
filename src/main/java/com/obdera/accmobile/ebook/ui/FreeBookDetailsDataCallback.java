/*
 * Fills FreeBookDetailsActivity from the book details response. A missing response, a null first
 * element or a code other than 1 hides the loading view and shows the load-failed error without a
 * retry button. Otherwise the first free shop entry becomes shopItem and drives the cover, title,
 * read count, both web views and the shelf button. Up to three other books go into a three-column
 * grid whose clicks open their own details page.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;
import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.adapter.OtherBookAdapter;
import com.obdera.accmobile.ebook.cache.BookDownloadManager;
import com.obdera.accmobile.ebook.entity.freebook.FreeBookDetailsAndCommend;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;
import java.util.List;

class FreeBookDetailsDataCallback implements DataCallback {

    final FreeBookDetailsActivity activity;

    FreeBookDetailsDataCallback(FreeBookDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        ArrayList dataList = (ArrayList)response.getData();
        if(dataList != null && dataList.size() > 0) {
            FreeBookDetailsAndCommend commend = ((FreeBookDetailsAndCommend)dataList.get(0));
            if(commend == null) {
                this.activity.loadingView.hideView();
                this.activity.errorView.showView();
                this.activity.errorView.setErrorText(R.string.book_city_load_failed);
                this.activity.errorView.showRetryButton(false);
                return;
            }

            // Only code 1 counts as success; any other value is handled like a missing result.
            if(commend.getCode() != 1) {
                this.activity.loadingView.hideView();
                this.activity.errorView.showView();
                this.activity.errorView.setErrorText(R.string.book_city_load_failed);
                this.activity.errorView.showRetryButton(false);
                return;
            }

            this.activity.loadingView.hideView();
            List<FreeBookDetailsAndCommend.FreeShopListBean> freeShopList = commend.getFreeShopList();
            List otherBookList = commend.getFreeShopOtherBookList();
            if(freeShopList != null && freeShopList.size() > 0) {
                // shopItem is kept on the activity because later steps read it, such as
                // ReadPermissionCallback when it opens the reader.
                this.activity.shopItem = freeShopList.get(0);
                if(this.activity.shopItem != null) {
                    EbookUtils.loadCircleImage(this.activity, this.activity.coverImage, this.activity.shopItem.getProductImage());
                    this.activity.titleText.setText(this.activity.shopItem.getProductName());
                    this.activity.authorText.setText(this.activity.shopItem.getReadNum() + "" + "人阅读");
                    // Both web views receive the same describe HTML as UTF-8 text with no base
                    // URL.
                    this.activity.introWebView.loadDataWithBaseURL(null, this.activity.shopItem.getDescribe(), "text/html", "utf-8", null);
                    this.activity.catalogWebView.loadDataWithBaseURL(null, this.activity.shopItem.getDescribe(), "text/html", "utf-8", null);
                    // The product ID is checked as a string. When the book is already added, the
                    // shelf button is shown selected with its added label; otherwise nothing here
                    // changes the button.
                    if(BookDownloadManager.getInstance().isAdded(String.valueOf(this.activity.shopItem.getProductID()))) {
                        this.activity.addShelfText.setSelected(true);
                        this.activity.addShelfText.setText("已加入书架");
                    }
                }
            }

            if(otherBookList != null && otherBookList.size() > 0) {
                // Three columns match the cap of three books applied below.
                DLGridLayoutManager layoutManager = new DLGridLayoutManager(this.activity, 3);
                this.activity.commendList.setLayoutManager(layoutManager);
                // show at most three of the other books
                ArrayList shownBooks = new ArrayList();
                // Example: five other books show the first three; two show both.
                if(otherBookList.size() > 3) {
                    int i;
                    for(i = 0; i < 3; ++i) {
                        shownBooks.add(otherBookList.get(i));
                    }
                }
                else {
                    int i;
                    for(i = 0; i < otherBookList.size(); ++i) {
                        shownBooks.add(otherBookList.get(i));
                    }
                }

                OtherBookAdapter adapter = new OtherBookAdapter(this.activity, shownBooks);
                this.activity.commendList.setAdapter(adapter);
                // The listener gets the full list, not shownBooks; grid positions 0 to 2 still
                // match because shownBooks is a prefix of it.
                adapter.setListener(new OtherBookItemClickListener(this, otherBookList));
                return;
            }

            // The section is hidden when no other books came back.
            this.activity.detailsLayout.setVisibility(View.GONE);
            return;
        }

        // Reached when the response carried no data list or an empty one.
        this.activity.loadingView.hideView();
        this.activity.errorView.showView();
        this.activity.errorView.setErrorText(R.string.book_city_load_failed);
        this.activity.errorView.showRetryButton(false);
    }
}
