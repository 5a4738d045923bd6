/*
 * Turns the weak-point response into WeakNessActivity's list. Failure shows a retryable status; an
 * empty list, a null first bean or a code other than "1" shows load-failed without retry. An
 * accepted bean sets the activity's subTitle from its course id. It then either shows the
 * empty-weakness message when there are no points, or fills weakPointAdapter, hides the status
 * view and installs a WeakNessItemClickListener over the same point list.
 */
package com.obdera.accmobile.newexam.ui.fullexam;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.WeakNessBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

@SuppressWarnings("all")
final class WeakNessDataCallback implements DataCallback {

    final WeakNessActivity activity;

    WeakNessDataCallback(WeakNessActivity activity) {
        this.activity = activity;
    }


    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        if (!buildResponse.getSuccess()) {
            activity.showStatus(activity.getResources().getString(R.string.analysis_load_failed), true);
            return;
        }
        /*
         * 请求返回数据
         */
        List<WeakNessBean> weakNessIds = (List<WeakNessBean>) buildResponse.getData();

        if (weakNessIds == null || weakNessIds.size() == 0) {
            // 弹出一些提示
            activity.showStatus(activity.getResources().getString(R.string.book_city_load_failed), false);
        } else {
            // Only the first bean is inspected; later beans in the list are never read.
            WeakNessBean weakNessBean = weakNessIds.get(0);
            if (weakNessBean == null) {
                activity.showStatus(activity.getResources().getString(R.string.book_city_load_failed), false);
                return;
            }
            if (!"1".equals(weakNessBean.getCode())) {
                activity.showStatus(activity.getResources().getString(R.string.book_city_load_failed), false);
                return;
            }
            List<WeakNessBean.GetWeakPointsBean> weakPoint = weakNessBean.getGetWeakPoints();
            // subTitle is set before the empty-points check, so even a bean with no points updates
            // it.
            activity.subTitle = weakNessBean.getCourseID();
            if (weakPoint == null || weakPoint.size() == 0) {
                activity.showStatus(activity.getResources().getString(R.string.weakness_empty), false);
                return;
            }
            activity.weakPointAdapter.setWeakPoints(weakPoint);
            activity.weakPointAdapter.notifyDataSetChanged();
            activity.statusView.hideView();
            // The listener gets the same list object the adapter shows, so a tapped position maps
            // to the matching point.
            activity.weakPointAdapter.setClickListener(new WeakNessItemClickListener(this, weakPoint));
        }
    }
}
