/*
 * Reacts to the result of publishing from StudentEvaluateActivity: onPageOpen shows a failure
 * toast with the code, and onPageClose clears the input, shows success and reloads the first page
 * of comments.
 */
package com.obdera.accmobile.newexam.ui.evaluate_and_oraise;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.exam.nav.PageListener;

class PraiseSubmitCallback implements PageListener {
    final StudentEvaluateActivity activity;

    PraiseSubmitCallback(StudentEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageOpen(String pageName, int code) {
        // The input is left as typed on failure, unlike the success path.
        EbookUtils.showCenterToast(activity, "发表失败！code="+code);
        EbookUtils.dismissLoading();
    }

    @Override
    public void onPageClose(String pageName, int code) {
        activity.inputEditText.setText("");
        EbookUtils.showCenterToast(activity, "发表成功！");
        activity.rowNumStart = 0;
        activity.rowNumEnd = 30;
        activity.refreshType = "pullRefresh";
        activity.loadComments();
        EbookUtils.dismissLoading();
    }
}
