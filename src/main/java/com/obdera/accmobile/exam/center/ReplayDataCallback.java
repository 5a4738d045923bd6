/*
 * Handles a topic list reply for TopicListFragment. It stops if the activity is gone, reports
 * failure or empty data through showMessage, takes the first element of the data as the
 * ErrorsAndFavBean and stores it on the fragment. The fragment's pageIndex then picks how the
 * bean's list reaches the adapter, and ItemClickListener is installed last so taps can read that
 * stored bean.
 */
package com.obdera.accmobile.exam.center;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newexam.entity.ErrorsAndFavBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class ReplayDataCallback implements DataCallback {

    final TopicListFragment<?> fragment;

    ReplayDataCallback(TopicListFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse result) {
        if (EbookUtils.isActivityDead(fragment.context)) {
            return;
        }
        // Runs before the success check, so it is also called after a failure, with 0 when the
        // data is null.
        fragment.recyclerView.a(result.getData() == null ? 0 : result.getData().size());
        // Failure is the only path that passes true to showMessage; isAdded is checked first
        // because getResources needs the fragment to be attached.
        if (!result.getSuccess()) {
            if (fragment.isAdded()) {
                fragment.showMessage(fragment.getResources().getString(R.string.tip_net_error), true);
            }
            return;
        }

        if (result.getData() == null || result.getData().size() == 0) {
            if (fragment.isAdded()) {
                fragment.showMessage(fragment.getResources().getString(R.string.tip_no_data), false);
            }
            return;
        }
        // Only the first element is used; a null entry there is treated like empty data.
        fragment.errorsAndFavBean = (ErrorsAndFavBean) result.getData().get(0);
        if (fragment.errorsAndFavBean == null) {
            if (fragment.isAdded()) {
                fragment.showMessage(fragment.getResources().getString(R.string.tip_no_data), false);
            }
            return;
        }
        List<ErrorsAndFavBean.ListBean> list = fragment.errorsAndFavBean.getList();

        // pageIndex 0 replaces the items through setItems, 1 calls updateItems with 1, and 2 calls
        // updateItems with 2. Pages 0 and 1 show tip_no_errorQuestions when the list is empty.
        switch (fragment.pageIndex) {
            case 0:
                if (list == null || list.size() == 0) {
                    if (fragment.isAdded()) {
                        fragment.showMessage(fragment.getResources().getString(R.string.tip_no_errorQuestions), false);
                    }
                    return;
                }
                fragment.loadingView.hideView();
                fragment.errorView.hideView();
                if (fragment.adapter != null) {
                    fragment.adapter.setItems(list);
                    fragment.adapter.notifyDataSetChanged();
                }
                break;

            case 2:
                // A later page with an empty list only hides the loading and error views, so rows
                // already shown stay in place and no message appears.
                fragment.loadingView.hideView();
                fragment.errorView.hideView();
                if (fragment.adapter != null && list != null && list.size() > 0) {
                    fragment.adapter.updateItems(list, 2);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.recyclerView.a(1);
                }
                break;

            case 1:
                if (list == null || list.size() == 0) {
                    if (fragment.isAdded()) {
                        fragment.showMessage(fragment.getResources().getString(R.string.tip_no_errorQuestions), false);
                    }
                    return;
                }
                fragment.loadingView.hideView();
                fragment.errorView.hideView();
                if (fragment.adapter != null) {
                    fragment.adapter.updateItems(list, 1);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.recyclerView.a(10);
                }
                break;

            default:
                break;
        }

        // Reached for every pageIndex, including values no case handles, whenever the reply held a
        // non-null bean.
        if (fragment.adapter != null) {
            fragment.adapter.setOnItemClickListener(new ItemClickListener(this));
        }
    }
}
