/*
 * Acts on a click in the read list, looking up the question by position in the activity's
 * dataList. A question flagged as reported or rejected only shows a toast. Otherwise a click on
 * the root row opens the detail screen, and a click on the state label starts a payment request.
 * Both of those paths first store the question id in the activity.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;
import android.widget.Toast;

import com.obdera.framework.util.ToastUtils;
import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.BrowseQuestion;

class ReadListItemClickListener
    implements OnItemClickListener
{

    final ReadListActivity activity;

    @Override
    public void onItemClick(View view, int i)
    {
        int viewId = view.getId();
        // The click position indexes dataList directly, and a null entry is ignored.
        BrowseQuestion.QuestionListBean questionlistbean = (BrowseQuestion.QuestionListBean)activity.dataList.get(i);
        if (questionlistbean == null)
        {
            return;
        }
        // isReport values 1 and 2 each show a short toast and stop, whichever view was clicked;
        // any other value goes on to the view checks.
        int isReport = questionlistbean.getIsReport();
        if (isReport == 1)
        {
            ToastUtils.show(activity.context, "\u95EE\u9898\u5DF2\u88AB\u4E3E\u62A5", Toast.LENGTH_SHORT);
            return;
        }
        if (isReport == 2)
        {
            ToastUtils.show(activity.context, "\u95EE\u9898\u5BA1\u6838\u672A\u901A\u8FC7", Toast.LENGTH_SHORT);
            return;
        }
        if (viewId == com.telnofen.questionlibray.R.id.ll_root)
        {
            if (questionlistbean != null)
            {
                // The stored id is what AskDialogClickListener later opens.
                activity.questionId = questionlistbean.getQuestionID();
                FaqDetailActivity.start(activity.context, questionlistbean.getQuestionID());
            }
            return;
        }
        if (viewId == com.telnofen.questionlibray.R.id.tv_state)
        {
            // Stores questionId before the request so later steps, such as AskDialogClickListener,
            // open this same question.
            activity.questionId = questionlistbean.getQuestionID();
            activity.dismissLoadingDialog();
            // requestPay gets "2" as its first argument, then the question id, the pay amount and
            // an empty last argument.
            activity.answerPresenter.requestPay("2", questionlistbean.getQuestionID(), questionlistbean.getPayMoney(), "");
        }
    }

    ReadListItemClickListener(ReadListActivity activity)
    {
        this.activity = activity;
    }
}
