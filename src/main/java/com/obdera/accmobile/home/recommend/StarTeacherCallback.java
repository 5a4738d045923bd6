/*
 * Handles the star-teacher request for StarTeacherViewHolder. The loading view is hidden, and a
 * non-empty successful list goes to showTeachers. A failed or empty response falls back to
 * loadData, which tries the cached list and otherwise shows the error view.
 */
package com.obdera.accmobile.home.recommend;

import com.obdera.accmobile.home.entity.StarTeacherBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class StarTeacherCallback implements DataCallback {

    final StarTeacherViewHolder holder;

    StarTeacherCallback(StarTeacherViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void buildDataCallBack(BuildResponse baseResponse) {
        holder.helper.hideLoadingView();
        if (baseResponse.getSuccess()) {
            List<StarTeacherBean> baseBeans = baseResponse.getData();
            if (baseBeans != null && baseBeans.size() > 0) {
                holder.showTeachers(baseBeans);
                return;
            }
        }

        holder.loadData();
    }
}
