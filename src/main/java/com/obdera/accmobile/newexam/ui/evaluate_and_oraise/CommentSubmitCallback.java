/*
 * Reacts to the result of posting a comment from StudentEvaluateActivity: onPageOpen is treated as
 * failure and shows the returned code, and onPageClose is treated as success. Both paths clear the
 * input, reset the replying flag and dismiss the loading dialog.
 */
package com.obdera.accmobile.newexam.ui.evaluate_and_oraise;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.exam.nav.PageListener;

class CommentSubmitCallback implements PageListener {
    final StudentEvaluateActivity activity;

    CommentSubmitCallback(StudentEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageOpen(String pageName, int code) {
        activity.inputEditText.setText("");
        EbookUtils.showCenterToast(activity, "评论失败！code="+code);
        activity.replying = false;
        EbookUtils.dismissLoading();
    }

    @Override
    public void onPageClose(String pageName, int code) {
        activity.inputEditText.setText("");
        EbookUtils.showCenterToast(activity, "评论成功！");
        activity.replying = false;
        EbookUtils.dismissLoading();
        // On success the list reloads rows 0 to 30 as a pull refresh.
        activity.rowNumStart = 0;
        activity.rowNumEnd =  30;
        activity.refreshType = "pullRefresh";
        activity.loadComments();
    }
}
