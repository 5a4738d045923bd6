package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

/**
 * Applies a finished courseware request to the list fragment: the list on success, a retryable
 * error otherwise. Either way the pull-to-refresh ends.
 */
class CwareLoadCallback implements DataCallback<Cware> {
    final CwareListFragment fragment;

    CwareLoadCallback(CwareListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse<Cware> response) {
        fragment.recyclerView.a(0);
        if (response != null && Boolean.TRUE.equals(response.getSuccess()) && response.getData() != null
                && response.getData().size() > 0) {
            fragment.cwares = response.getData();
            fragment.hideLoading();
            if (SessionFacade.isFirstLaunch()) {
                fragment.moveLastPlayedToTop();
            }
            fragment.showCwares(fragment.cwares);
        } else {
            String message = response == null ? null : response.getMessage();
            fragment.showError(message == null || message.length() == 0 ? "获取课件数据失败，点击重试" : message, true);
        }
    }
}
