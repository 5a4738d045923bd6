/*
 * Handles a tap on a row of the asked-question list by reading the row's getIsReport flag: 1 shows
 * a toast that the question was reported, 2 a toast that it failed review, and any other value
 * opens the question detail with the row's question ID.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;
import android.widget.Toast;

import com.obdera.framework.util.ToastUtils;
import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.MyAskedQuestion;
import com.github.jdsjlzx.interfaces.OnItemClickListener;

class MyAskedItemClickListener implements OnItemClickListener {
    final  MyAskedListActivity activity;
    MyAskedItemClickListener(MyAskedListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        String questionTitle =
                ((MyAskedQuestion.QuestionListBean) activity.questionList.get(position))
                        .getQuestionID();
        // For example, an isReport of 0 or 3 falls through to the detail page; only 1 and 2 block
        // it.
        int type = ((MyAskedQuestion.QuestionListBean) activity.questionList.get(position)).getIsReport();
        if (type == 1) {
            ToastUtils.showToast(activity.context, "问题已被举报", Toast.LENGTH_SHORT);
        } else if (type == 2) {
            ToastUtils.showToast(activity.context, "问题审核未通过", Toast.LENGTH_SHORT);
        } else {
            FaqDetailActivity.start(activity.context, questionTitle);
        }
    }
}
