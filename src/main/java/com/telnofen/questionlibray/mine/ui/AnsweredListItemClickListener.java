/*
 * Routes clicks inside an answered-list row by the clicked view's id: the row root opens the
 * question detail, and the state view starts an answer request for that question with its pay
 * amount. Both paths first store the question ID in the activity's titleText, which
 * AnsweredListDialogListener later passes to the detail page.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;

import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.OtherAnswerQuestion;
import app.player.IdRes;
import com.github.jdsjlzx.interfaces.OnItemClickListener;

class AnsweredListItemClickListener implements OnItemClickListener {
   final  AnsweredListActivity activity;
    AnsweredListItemClickListener(AnsweredListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(View view, int i) {
        int viewId = view.getId();
        OtherAnswerQuestion.QuestionListBean questionListBean = (OtherAnswerQuestion.QuestionListBean) activity.questionList.get(i);
        // A null entry at the position ends the click with no action on either view.
        if (questionListBean == null) {
            return;
        }
        if (viewId == IdRes.ll_root) {
            activity.titleText = questionListBean.getQuestionID();
            FaqDetailActivity.start(activity.context, questionListBean.getQuestionID());
            return;
        }
        // Any other view id falls through and does nothing.
        if (viewId == IdRes.tv_state) {
            activity.titleText = questionListBean.getQuestionID();
            activity.dismissLoadingDialog();
            activity.questionRequest
                    .requestAnswer("2", questionListBean.getQuestionID(),
                            questionListBean.getPayMoney(), "");

        }
    }
}
