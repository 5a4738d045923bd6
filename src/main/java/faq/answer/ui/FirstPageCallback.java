/*
 * Handles the first-page answer request for AnswerListHolder. It hides the loading view in every
 * case, then, on success with a non-null list, replaces the holder's answers and refreshes its
 * adapter. A failed response or null data leaves the current list untouched.
 */
package faq.answer.ui;

import android.view.View;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import app.feedback.entity.AnswerItem;

import java.util.List;

/**
 *
 * 第一页答案回调
 */

class FirstPageCallback implements DataCallback {
    final AnswerListHolder holder;

    FirstPageCallback(AnswerListHolder listHolder) {
        holder = listHolder;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        holder.loadingView.setVisibility(View.GONE);
        if (response.getSuccess()) {
            List<AnswerItem> answerList = (List<AnswerItem>) response
                    .getData();
            if (null != answerList) {
                holder.answers.clear();
                holder.answers.addAll(answerList);
                holder.adapter.setAnswers(holder.answers);
                holder.adapter.notifyDataSetChanged();
            }
        }
    }
}
