/*
 * Handles a load-more answer request for AnswerListHolder and reports the outcome on
 * "storp_load_answer". It posts 0 for a failed request or null data. Otherwise it posts 2 or 1
 * depending on the batch size, then appends the batch to the holder's answers and refreshes the
 * adapter.
 */
package faq.answer.ui;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import app.feedback.entity.AnswerItem;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 加载更多答案
 */
class MoreAnswersCallback implements DataCallback {
    final AnswerListHolder holder;

    MoreAnswersCallback(AnswerListHolder listHolder) {
        holder = listHolder;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess()) {
            List<AnswerItem> answerList = (List<AnswerItem>) response
                    .getData();
            if (null != answerList) {
                // A batch of 8 answers posts 2; a batch of 9 or more posts 1.
                if (answerList.size() < 9) {
                    EventBus.getDefault().post(2, "storp_load_answer");
                } else {
                    EventBus.getDefault().post(1, "storp_load_answer");
                }
                holder.answers.addAll(answerList);
                holder.adapter.setAnswers(holder.answers);
                holder.adapter.notifyDataSetChanged();
            } else {
                EventBus.getDefault().post(0, "storp_load_answer");
            }
        } else {
            EventBus.getDefault().post(0, "storp_load_answer");
        }
    }
}
