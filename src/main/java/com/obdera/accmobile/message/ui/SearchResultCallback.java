/*
 * Handles the reply to a user search on the results screen. It always hides the loading view
 * first. On a successful response whose first item has code 1, it converts the search list to
 * MessageUser objects and calls activity.showResults. Every other outcome falls through to a
 * shared empty state.
 */
package com.obdera.accmobile.message.ui;

import android.widget.Toast;

import com.obdera.accmobile.message.entity.MessageUser;
import com.obdera.accmobile.message.entity.gson.GsonSearchListRes;
import com.obdera.accmobile.im.MessageUserConverter;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;

class SearchResultCallback implements DataCallback {
    final SearchContactsResultActivity activity;

    SearchResultCallback(final SearchContactsResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Runs before any check so the spinner is removed on both success and failure.
        activity.loadingView.hideView();
        if (response.getSuccess() && response.getData() != null) {
            if (response.getData().size() > 0) {
                GsonSearchListRes gsonSearchListRes =
                        (GsonSearchListRes) response.getData().get(0);
                if (gsonSearchListRes.getCode() == 1) {
                    ArrayList<MessageUser> users = MessageUserConverter.toSearchUserList(
                            (ArrayList<GsonSearchListRes.SearchListEntity>) gsonSearchListRes.getSearchList());
                    activity.showResults(users);
                    return;
                }
            }

        }
        // Reached on a failed response, null data, an empty data list or a code other than 1; it
        // shows the empty view, resets it, disables loading and shows a toast.
        activity.emptyView.showView();
        activity.emptyView.reset();
        activity.emptyView.setLoadable(false);
        ToastUtils.show(activity, "\u641c\u7d22\u65e0\u7ed3\u679c", Toast.LENGTH_SHORT);
    }
}
