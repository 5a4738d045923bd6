/*
 * Handles the response to a like request sent by CommentItemListener. The loading dialog is
 * dismissed first on every path. A failed request, an empty list, a null first item or any code
 * other than "1" only shows a failure toast. On success, the comment at the activity's
 * clickPosition gets its like count raised by one and is marked as liked, and only that row is
 * redrawn.
 */
package com.obdera.accmobile.newexam.ui.evaluate_and_oraise;

import android.text.TextUtils;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newexam.entity.CommonBean;
import com.obdera.accmobile.newexam.entity.MoreCommentData;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class LikeCallback implements DataCallback {
    final CommentItemListener owner;

    LikeCallback(CommentItemListener owner) {
        this.owner = owner;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {

        EbookUtils.dismissLoading();
        if (!response.getSuccess()) {
            EbookUtils.showCenterToast(owner.activity, "点赞失败");
        } else {
            List<CommonBean> listData = response.getData();
            if (listData == null || listData.size() == 0) {
                EbookUtils.showCenterToast(owner.activity, "点赞失败");
            } else {
                CommonBean data = listData.get(0);
                if (data == null) {
                    EbookUtils.showCenterToast(owner.activity, "点赞失败");
                } else {
                    if (TextUtils.equals(data.getCode(), "1")) {

                        // clickPosition is read when the response arrives, so it must still hold
                        // the position stored when the request was sent. For example, a count of 4
                        // becomes 5 and isFabulous becomes 1.
                        EbookUtils.showCenterToast(owner.activity, "点赞成功");
                        ((MoreCommentData.CommentListBean) owner.activity.comments.get(owner.activity.clickPosition))
                                .setFabulousCount(
                                        ((MoreCommentData.CommentListBean) owner.activity.comments.get(owner.activity.clickPosition))
                                                .getFabulousCount() + 1);
                        ((MoreCommentData.CommentListBean) owner.activity.comments.get(owner.activity.clickPosition)).setIsFabulous(1);
                        owner.activity.commentAdapter.notifyItemChanged(owner.activity.clickPosition);
                    } else {
                        EbookUtils.showCenterToast(owner.activity, "点赞失败");
                    }
                }
            }
        }
    }
}
