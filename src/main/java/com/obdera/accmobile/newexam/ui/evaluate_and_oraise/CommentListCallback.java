/*
 * Turns the comment-list response for StudentEvaluateActivity into the list, empty or error state.
 * A failed request or a missing first item leads to the empty or error views, and a result code of
 * "1" counts as success. On success, the activity's refreshType decides whether the fetched page
 * replaces the shared comments list (pull refresh) or is appended to it (load more). Either way
 * the adapter is then given the updated list.
 */
package com.obdera.accmobile.newexam.ui.evaluate_and_oraise;

import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newexam.entity.MoreCommentData;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class CommentListCallback implements DataCallback {
    final StudentEvaluateActivity activity;

    CommentListCallback(StudentEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (!response.getSuccess()) {
            activity.showErrorState(activity.getResources().getString(R.string.service_error), true);
        } else {
            List<MoreCommentData> listData = response.getData();
            if (listData == null || listData.size() == 0) {
                activity.showEmptyState("此处空空如也，快去评论抢沙发吧");
            } else {
                MoreCommentData data = listData.get(0);
                if (data == null) {
                    activity.showEmptyState("此处空空如也，快去评论抢沙发吧");
                } else {
                    if (TextUtils.equals(data.getCode(), "1")) {

                        List<MoreCommentData.CommentListBean> list = data.getCommentList();
                        // The listener that started the request sets refreshType just before it
                        // calls loadComments, so this value tells which kind of page the response
                        // belongs to.
                        switch (activity.refreshType) {
                            case "pullRefresh":// 下拉刷新
                                if (list == null || list.size() == 0) {
                                    activity.showEmptyState("此处空空如也，快去评论抢沙发吧");
                                    // This returns early because showEmptyState has already hidden
                                    // the loading and error views, and the empty layout must stay
                                    // visible rather than be hidden by the steps below.
                                    return;
                                } else {
                                    activity.comments.clear();
                                    activity.comments.addAll(list);
                                    // 将集合传给adapter
                                    activity.commentAdapter.setComments(activity.comments);
                                    activity.commentListView.a(list.size());
                                }
                                break;
                            case "loadMore":// 加载更多
                                // An empty load-more page is not an error: the existing list is
                                // kept and the list view is given zero as the count of new rows.
                                if (list == null || list.size() <= 0) {// 没有更多数据了
                                    EbookUtils.showCenterToast(activity, "没有更多评论了");
                                    activity.commentListView.a(0);
                                } else {// 还有更多数据
                                    activity.comments.addAll(list);
                                    activity.commentAdapter.setComments(activity.comments);
                                    activity.commentListView.a(list.size());
                                } break;
                        }

                        activity.errorView.hideView();
                        activity.loadingView.hideView();
                        activity.emptyLayout.setVisibility(View.GONE);
                    } else {
                        // Without a server message, the code itself is shown with a retry button.
                        // A server message is shown without a retry button.
                        if (TextUtils.isEmpty(data.getMsg())) {
                            activity.showErrorState("请求失败，code=" + data.getCode(), true);
                        } else {
                            activity.showErrorState(data.getMsg(), false);
                        }
                    }
                }
            }
        }
    }
}
