/*
 * Decides what happens when a document row is tapped on NewDataFreeDocListActivity. Checks run in
 * order: row exists, network is up, user is signed in. Then the tap is tracked and the file either
 * opens at once on Wi-Fi or a confirmation popup is shown on other networks.
 */
package com.obdera.accmobile.home.newfreedata.activity;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.datum.listener.OnItemClickListener;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.accmobile.product.util.EventTracker;
import com.obdera.framework.util.NetworkUtil;

class DocItemClickListener implements OnItemClickListener {
    final NewDataFreeDocListActivity activity;

    DocItemClickListener(NewDataFreeDocListActivity newDataFreeDocListActivity) {
        activity = newDataFreeDocListActivity;
    }

    @Override
    public void onItemClick(int position) {
        // Guards against a null list or a stale position. For example, with 3 items, position 3 or
        // more returns here instead of throwing.
        if (activity.datumList == null || activity.datumList.size() <= position) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            EbookUtils.showCenterToast(activity, "请连接网络");
            return;
        }
        // Sends signed-out users to login and stops, so the tap must be repeated after signing in.
        if (!SessionFacade.isSignedIn()) {
            NavigationHelper.openLogin(activity);
            return;
        }
        EventTracker.trackNavButtonClick(activity.titleName, activity.datumList.get(position).getFileName());
        // On Wi-Fi the file opens directly. On any other connection, showFileDialog shows the file
        // size first, so the user chooses before using mobile data.
        if (NetworkUtil.isWifiConnected(activity)) {
            activity.openFile(activity.datumList.get(position).getFilePath(), activity.datumList.get(position).getFileName());
        } else {
            activity.showFileDialog(activity.datumList.get(position));
        }
    }
}
