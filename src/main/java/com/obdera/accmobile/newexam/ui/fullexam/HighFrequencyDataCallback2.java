/*
 * Handles the high-frequency point response for HighFrequencyActivity. Both loading dialogs are
 * dismissed first. On success it takes the first bean of the returned list, replaces the
 * activity's pointItems with that bean's chapter points and asks the activity to redraw. An empty
 * list, a null first bean or a failed response each end in the same load-failed toast.
 */
package com.obdera.accmobile.newexam.ui.fullexam;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newexam.doquestion.helper.LoadingDialogUtil;
import com.obdera.accmobile.newexam.entity.HighFrequencyPointBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtil;

import java.util.List;

@SuppressWarnings("all")
final class HighFrequencyDataCallback2 implements DataCallback {

    private final HighFrequencyActivity activity;

    HighFrequencyDataCallback2(HighFrequencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        // Both dialogs are closed before any branch, so every outcome removes the spinner
        // whichever helper opened it.
        EbookUtils.dismissLoading();
        LoadingDialogUtil.dismissLoading();
        if(buildResponse.getSuccess()) {
            if (!buildResponse.getSuccess()) return;
        /*
         * 请求返回数据
         */
            List<HighFrequencyPointBean> highFrequencyPointBeanList = (List<HighFrequencyPointBean>) buildResponse.getData();

            if (highFrequencyPointBeanList == null || highFrequencyPointBeanList.size() == 0) {
                // 弹出一些提示
                ToastUtil.showToast(activity, R.string.book_city_load_failed);
            } else {
                // Only the first element is read; any further beans in the list are ignored.
                HighFrequencyPointBean highFrequencyPointBean = highFrequencyPointBeanList.get(0);
                if (highFrequencyPointBean != null) {
                    if (activity.pointItems != null) {
                        // The old list object is emptied in place before the field is reassigned,
                        // so any other holder of that same list sees it cleared.
                        activity.pointItems.clear();
                    }
                    // pointItems now refers to the bean's own list; when that is null or empty,
                    // refreshList is skipped and no toast is shown.
                    activity.pointItems = highFrequencyPointBean.getGetHighChapterPoints();
                    if (activity.pointItems != null && activity.pointItems.size() > 0) {
                        activity.refreshList();
                    }

                } else {
                    ToastUtil.showToast(activity, R.string.book_city_load_failed);
                }

            }
            return;
        }
        // Reached only when the response reports failure, because the success branch always
        // returns above.
        ToastUtil.showToast(activity,R.string.book_city_load_failed);
    }
}
