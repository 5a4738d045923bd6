/*
 * Handles the server reply for a subject's chapter knowledge points. It closes both loading
 * dialogs, takes the first bean from the response data, puts that bean's points in the activity's
 * chapterPointList and refreshes the adapter. When points exist, it also registers a request URL
 * with the network cache checker; the URL joins the GET_CHAPTER_POINTS config property, the
 * subject id and the org name. A failed response, empty data or a null first bean ends in a data
 * error toast.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newexam.doquestion.helper.LoadingDialogUtil;
import com.obdera.accmobile.newexam.entity.ChapterPointBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkCacheChecker;
import com.obdera.framework.util.ToastUtil;

import java.util.List;

/**
 * ChapterExpandListActivity 章节知识点展开回调
 */
class ChapterPointsCallback implements DataCallback {
    final ChapterExpandListActivity activity;
    final String subjectId;

    ChapterPointsCallback(ChapterExpandListActivity activity, String subjectId) {
        this.activity = activity;
        this.subjectId = subjectId;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Both loading dialogs are closed before any check, so the error toast path also leaves no
        // spinner showing.
        EbookUtils.dismissLoading();
        LoadingDialogUtil.dismissLoading();
        boolean isSuccess;
        List data;
        if (response.getSuccess()) {
            isSuccess = response.getSuccess();
            if (!isSuccess) {
                return;
            }
            data = response.getData();
            if (data != null && data.size() != 0) {
                ChapterPointBean bean = (ChapterPointBean) data.get(0);
                if (bean != null) {
                    // The old list is cleared before the field is replaced. If the bean has no
                    // points, the field ends up null or empty, nothing is refreshed and no toast
                    // is shown, because of the return below.
                    if (activity.chapterPointList != null) {
                        activity.chapterPointList.clear();
                    }
                    activity.chapterPointList = bean.getGetChapterPoints();
                    if (activity.chapterPointList != null && activity.chapterPointList
                            .size() > 0) {
                        String pointsUrl = ConfigManager.getInstance().getConfig().getProperty
                                ("GET_CHAPTER_POINTS") + subjectId + SessionFacade
                                .getOrgName();
                        NetworkCacheChecker.cacheRequest(pointsUrl);
                        activity.refreshAdapter();
                    }
                    return;
                }
            }
        }
        ToastUtil.showToast(activity, R.string.data_error);
    }
}
