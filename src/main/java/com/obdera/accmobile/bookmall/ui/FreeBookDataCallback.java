/*
 * Handles the classify-book response for FreeBookListFragment, writing straight into its
 * package-visible views and adapter. Only the first FreeBookClassifyDetails is used. A non-empty
 * free shop list becomes a new FreeBookAdapter with a FreeBookItemClickListener over the same
 * list. An empty or missing shop list shows the empty view, and a null or empty response shows the
 * error view with retry hidden.
 */
package com.obdera.accmobile.bookmall.ui;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.adapter.FreeBookAdapter;
import com.obdera.accmobile.ebook.entity.freebook.FreeBookClassifyDetails;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;
import java.util.List;

class FreeBookDataCallback implements DataCallback {
    final FreeBookListFragment fragment;

    FreeBookDataCallback(FreeBookListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        ArrayList<FreeBookClassifyDetails> results =
                (ArrayList<FreeBookClassifyDetails>) buildResponse.getData();
        // A null or empty result list counts as a load failure, while an empty shop list counts as
        // no data, so the two cases show different views.
        if (results != null && results.size() > 0) {
            FreeBookClassifyDetails freeBookClassifyDetails = results.get(0);
            if (freeBookClassifyDetails != null) {
                List<FreeBookClassifyDetails.FreeShopListBean> freeShopList =
                        freeBookClassifyDetails.getFreeShopList();
                if (freeShopList != null && freeShopList.size() > 0) {
                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.loadingView.hideView();
                    // Adapter
                    fragment.adapter = new FreeBookAdapter(fragment.context, freeShopList);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                    fragment.loadingView.hideView();
                    fragment.adapter.setListener(new FreeBookItemClickListener(this, freeShopList));
                } else {
                    fragment.loadingView.hideView();
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                fragment.loadingView.hideView();
                fragment.loadingView.hideView();
                fragment.emptyView.setVisibility(View.VISIBLE);
            }

        } else {
            fragment.loadingView.hideView();
            fragment.errorView.showView();
            fragment.errorView.setMessage(R.string.more_load_zz_error);
            fragment.errorView.setRetryVisible(false);
        }
    }
}
