/*
 * Handles taps on a question row's action button. The button's tag holds the row position when
 * binding set up a paid preview, and -1 otherwise. With a position, it records it as the adapter's
 * selectedPosition and submits the question ID and pay money through the adapter's
 * AnswerPresenter, whose result ExpertCallback turns into a dialog. With -1, it opens the detail
 * screen for the position captured at construction.
 */
package app.question.adapter;

import android.view.View;

import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;
import com.telnofen.questionlibray.phone.entity.QuestionBean;

class QuestionClickListener implements View.OnClickListener {
    final SearchResultAdapter owner;
    final int position;

    QuestionClickListener(SearchResultAdapter adapter, int position) {
        owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int payType = (Integer) v.getTag();
        if (payType != -1) {
            // AskDialogClickListener later reads this to open the detail screen for the same
            // question.
            owner.selectedPosition = payType;
            QuestionBean.QuestionListBean questionListBean = (QuestionBean.QuestionListBean) owner.dataList.get(payType);
            // The result arrives at ExpertCallback, which shows the message dialog. The literal
            // "2" and the empty string are passed as they are.
            owner.answerActionHelper.submitAnswer("2", String.valueOf(questionListBean.getQuestionID()), String.valueOf(questionListBean.getPayMoney()), "");
        } else {
            FaqDetailActivity.launch(owner.context, String.valueOf(((QuestionBean.QuestionListBean) owner.dataList.get(position)).getQuestionID()));
        }
    }
}
