/*
 * Handles a tap on a task row's claim button in TaskListFragment. It shows a loading dialog,
 * remembers the row position and starts the fragment's GET_EXPER_VALUE request, which is created
 * on first use with the site and user ids. The fragment's buildDataCallBack later hides the dialog
 * and uses clickPosition to mark that row finished.
 */
package com.obdera.accmobile.livegroup;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.adapter4.RecommendAdapter;
import com.obdera.accmobile.personal.net.builder.DetailRequestFactory;
import com.obdera.accmobile.request.url.ApiRequestType;
import com.obdera.accmobile.personal.bean.Recommon;
import com.obdera.framework.session.SiteCodeResolver;

import app.ui.Dialogs;

class ExperExchangeListener implements RecommendAdapter.OnRecommendClickListener {

    final TaskListFragment fragment;

    ExperExchangeListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecommendClick(Recommon model, int position) {
        Dialogs.showLoading(fragment.getActivity(), "处理中...");
        // Stored before the request starts because the response callback reads it to find the row
        // to update.
        fragment.clickPosition = position;
        // The request is built once; activityNumber and useID are those of the tapped row.
        if (fragment.expValueTask == null) {
            fragment. expValueTask = new DetailRequestFactory<>(ApiRequestType.GET_EXPER_VALUE, fragment);
            fragment.expValueTask.getRequest().addParam("siteID", SiteCodeResolver.getSiteCode());
            fragment.expValueTask.getRequest().addParam("userID", SessionFacade.getOrgName());
        }
        fragment.expValueTask.getRequest().addParam("activityNumber", ((Recommon) fragment.recommons.get(position)).getActivityNumber());
        fragment.expValueTask.getRequest().addParam("useID", model.getUseID());
        fragment.expValueTask.start();
    }

}
