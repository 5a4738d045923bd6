/*
 * Handles the response for one comment's detail page in StudentEvaluateDetailActivity. Each
 * missing piece along the path ends in the same failure state with no retry offered: an empty data
 * list, a null first bean, a status code other than "1", or a null reply detail. A failed request
 * instead shows an error state with retry. Only when every check passes are the status and loading
 * views hidden, the detail bound and the reply list handed to the adapter.
 */
package com.obdera.accmobile.newexam.ui.evaluate_and_oraise;

import android.text.TextUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.PraiseBean;
import com.obdera.accmobile.newexam.utils.DensityUtil;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class CommentDetailCallback implements DataCallback {
    final StudentEvaluateDetailActivity activity;

    CommentDetailCallback(StudentEvaluateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess()) {
            List<PraiseBean> data = response.getData();
            if (data == null || data.size() == 0) {
                DensityUtil.showErrorState(activity.loadingView, activity.statusView, R.string.load_state_fail, false);
                return;
            }

            // Only the first element of the data list is read; any further elements are ignored.
            PraiseBean chapter = data.get(0);
            if (chapter == null) {
                DensityUtil.showErrorState(activity.loadingView, activity.statusView, R.string.load_state_fail, false);
                return;
            }

            if (!TextUtils.equals(chapter.getCode(), "1")) {
                DensityUtil.showErrorState(activity.loadingView, activity.statusView, R.string.load_state_fail, false);
                return;
            }

            PraiseBean.CommentReplyDetailBean commentReplyDetail = chapter.getCommentReplyDetail();

            if (commentReplyDetail == null) {
                DensityUtil.showErrorState(activity.loadingView, activity.statusView, R.string.load_state_fail, false);
                return;
            }

            activity.statusView.hideView();
            activity.loadingView.hideView();
            //绑定评论详情数据
            activity.bindDetail(commentReplyDetail);
            //绑定下面单个评论详情列表数据
            List<PraiseBean.CommentReplyDetailBean.NewRepliesBean> newReplies = commentReplyDetail.getNewReplies();
            // A null or empty reply list skips setReplies, so the adapter keeps whatever replies
            // it already held.
            if (newReplies != null && newReplies.size() != 0) {
                activity.detailAdapter.setReplies(newReplies);
            }
        } else {
            // Request failure: unlike the content checks above, this path turns the retry option
            // on.
            DensityUtil.showErrorState(activity.loadingView, activity.statusView, R.string.load_state_error, true);
        }
    }
}
