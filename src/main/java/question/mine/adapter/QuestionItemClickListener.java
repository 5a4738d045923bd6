/*
 * Row click handler for InvitedQuestionAdapter that picks its action by the status captured at
 * bind time. Status 1 shows a short toast saying the question was reported, status 2 a toast
 * saying it failed review, and any other value opens FaqDetailActivity for the bean's question ID.
 * For example, status 0 opens the detail page, while status 2 stays on the list.
 */
package question.mine.adapter;

import android.view.View;
import android.widget.Toast;

import com.obdera.framework.util.ToastUtils;
import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.AdoptQuestion;

class QuestionItemClickListener implements View.OnClickListener {

    final InvitedQuestionAdapter adapter;
    final int status;
    final AdoptQuestion.QuestionListBean bean;

    QuestionItemClickListener(InvitedQuestionAdapter adapter, int status, AdoptQuestion.QuestionListBean bean) {
        this.adapter = adapter;
        this.status = status;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if (status == 1) { //被举报后提示问题已被举报
            ToastUtils.show(adapter.context, "问题已被举报", Toast.LENGTH_SHORT);
        } else if (status == 2) {//审核未通过
            ToastUtils.show(adapter.context, "问题审核未通过", Toast.LENGTH_SHORT);
        } else {
            FaqDetailActivity.start(adapter.context, bean.getQuestionID());
        }
    }
}
