/*
 * Receives the chapter-list response for ChapterExpandListActivity and writes the result straight
 * into the activity's fields. On success it takes the first bean, stores its course ID and chapter
 * list, saves the chapters locally and refreshes the adapter. Every other outcome ends in an error
 * view.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.db.ChapterPointStore;
import com.obdera.accmobile.newexam.entity.ChapterListBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

/**
 * 用于获取章节列表网络请求的回调
 */
class ChapterDataCallback implements DataCallback {
    final ChapterExpandListActivity activity;

    ChapterDataCallback(ChapterExpandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        // The loading view and the pull-to-refresh header are cleared first, so they stop on both
        // success and failure.
        activity.hideLoadingView();
        activity.listView.hideFreshHead(true);
        if (buildResponse.getSuccess()) {
            if (buildResponse.getSuccess()) {
                List<ChapterListBean> list = buildResponse.getData();
                if (list != null && list.size() != 0) {
                    // Only the first bean is read, and any further entries in the response are
                    // ignored.
                    ChapterListBean bean = list.get(0);
                    if (bean != null) {
                        activity.subjectName = bean.getCourseID();
                        activity.chapterList = bean.getGetChapterList();
                        if (activity.chapterList != null && activity.chapterList.size() > 0) {
                            // The chapters are saved under the org name and subject ID before the
                            // adapter is refreshed.
                            ChapterPointStore.saveChapters(SessionFacade.getOrgName(), activity.eduSubjectId, activity.chapterList);
                            activity.refreshAdapter();
                        } else {
                            activity.showErrorView(activity.getResources().getString(R.string.no_data), false);
                        }
                    } else {
                        activity.showErrorView(activity.getResources().getString(R.string.get_data_exception), false);
                    }

                } else {
                    activity.showErrorView(activity.getResources().getString(R.string.get_data_exception), false);
                }
            }

        } else {
            // Only this network-failure view passes true as its second argument, while the data
            // errors above pass false.
            activity.showErrorView(activity.getResources().getString(R.string.error_network), true);
        }

    }

}
