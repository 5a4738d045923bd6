/*
 * Routes clicks on child views of an other-asked row by view id: the row root opens the question
 * detail, and the accept-flag view starts an answer request through dataLoader with the row's
 * question ID and pay amount. Both paths first store that ID in the activity's questionId field;
 * other view ids do nothing.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;

import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.OtherAskedQuestion;
import app.player.IdRes;
import com.github.jdsjlzx.interfaces.OnItemClickListener;

class OtherAskedChildClickListener implements OnItemClickListener {
    final  OtherAskedListActivity activity;
    OtherAskedChildClickListener(OtherAskedListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        int viewId = view.getId();
        OtherAskedQuestion.QuestionListBean questionListBean =
                (OtherAskedQuestion.QuestionListBean) activity.questionList
                        .get(position);
        if (viewId == IdRes.ll_root) {
            // A null row makes the root click do nothing, so questionId keeps its previous value.
            if (questionListBean != null) {
                activity.questionId = questionListBean.getQuestionID();
                FaqDetailActivity.start(activity.context, questionListBean.getQuestionID());
            }
        } else if (viewId == IdRes.tv_accept_flag) {
          activity.  questionId = questionListBean.getQuestionID();
           // The open dialog is dismissed before the answer request is sent.
           activity. dismissDialog();
            activity.
                    dataLoader
                    .requestAnswer("2",
                            questionListBean.getQuestionID(),
                            questionListBean.getPayMoney(), "");

        }
    }
}
