package com.obdera.accmobile.coursefree.activity;

import android.content.Context;

import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.accmobile.coursefree.entity.gsonBean.FreeCourseDetailBean;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.NetworkUtil;

/**
 * Fills ChooseClassBuyActivity from the course-detail reply and then refreshes its views. The
 * activity's list is rebuilt around one header item, and courseDetail is cached for later use.
 */
class ChooseClassBuyDataCallback implements DataCallback {

    private final ChooseClassBuyActivity activity;

    ChooseClassBuyDataCallback(ChooseClassBuyActivity chooseClassBuyActivity) {
        activity = chooseClassBuyActivity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Returns without touching views once the activity is dead.
        if (EbookUtils.isActivityDead((Context) activity.context))
            return;
        activity.showContentView();
        // No network, a failed response, null data or empty data all lead to the same load error
        // with an empty text.
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.context) || !response.getSuccess() || response.getData() == null || response.getData().size() <= 0) {
            activity.showLoadError("");
            return;
        }
        // Only the first element is read, and it is cast to FreeCourseDetailBean.
        FreeCourseDetailBean freeCourseDetailBean = (FreeCourseDetailBean) response.getData().get(0);

        // Requires code 1 and a non-null course detail; any other bean falls to the load error
        // below.
        if ((null != freeCourseDetailBean) && (freeCourseDetailBean.getCode() == 1) && (null != freeCourseDetailBean.getCourseDetail())) {
            activity.freeCourseDetail = freeCourseDetailBean;
            // Clearing first means each reply resets the list to this single entry with holder
            // type 13, wrapping the whole detail bean.
            activity.freeClumes.clear();
            CourseFreeClume courseFreeClume = new CourseFreeClume();
            courseFreeClume.setHolderType(13);
            courseFreeClume.setFreeCourseDetailBean(activity.freeCourseDetail);
            activity.freeClumes.add(courseFreeClume);

            if (null != activity.freeCourseDetail.getCourseDetail()) {
                activity.courseDetail = activity.freeCourseDetail.getCourseDetail();
            }

            // These calls run only after freeCourseDetail, freeClumes and courseDetail have been
            // assigned.
            activity.updateBuyButton();
            activity.refreshList();
            activity.showContent();
        } else {
            activity.showLoadError("");
        }

    }
}
