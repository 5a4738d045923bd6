/*
 * Handles a tap on a row of the answered-questions list. Depending on the row's report flag, it
 * either shows a short toast or opens the question's detail screen, using the adapter's context.
 */
package question.mine.adapter;

import android.view.View;
import android.widget.Toast;

import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.MyAnswerQuestion;
import com.obdera.framework.util.ToastUtils;

class AnsweredClickListener implements View.OnClickListener {
    final MyAnsweredAdapter adapter;
    final int action;
    final MyAnswerQuestion.QuestionListBean question;

    AnsweredClickListener(MyAnsweredAdapter adapter, int action, MyAnswerQuestion.QuestionListBean question) {
        this.adapter = adapter;
        this.action = action;
        this.question = question;
    }

    @Override
    public void onClick(View v){
        // The action holds the row's isReport value. Values 1 and 2 only show a toast; any other
        // value, such as 0, opens FaqDetailActivity with the question ID.
        if(action == 1){
            ToastUtils.showToast(adapter.context, "问题已被举报", Toast.LENGTH_SHORT);
        }else if(action == 2) {
            ToastUtils.showToast(adapter.context, "问题审核未通过", Toast.LENGTH_SHORT);
        }else {
            FaqDetailActivity.start(adapter.context, question.getQuestionID());
        }
    }

}
