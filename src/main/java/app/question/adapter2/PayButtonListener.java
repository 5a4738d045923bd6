/*
 * Click handler for a row's pay button: it reads the row index from the view's tag and either
 * opens that question's detail screen or starts a payment for it.
 */
package app.question.adapter2;

import android.view.View;

import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;
import com.telnofen.questionlibray.phone.entity.QuestionBean.QuestionListBean;

class PayButtonListener implements View.OnClickListener {
    final QuestionListAdapter adapter;
    final int position;

    PayButtonListener(QuestionListAdapter a, int p) {
        adapter = a;
        position = p;
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        // -1 marks a row that needs no payment
        if (index == -1) {
            FaqDetailActivity.start(adapter.context, String.valueOf(((QuestionListBean) adapter.data.get(position)).getQuestionID()));
        } else {
            // Remembered so AskDialogConfirmListener can open the paid question once the payment
            // result arrives.
            adapter.selectedPosition = index;
            QuestionListBean questionListBean = (QuestionListBean) adapter.data.get(index);
            adapter.payHelper.pay("2", String.valueOf(questionListBean.getQuestionID()), String.valueOf(questionListBean.getPayMoney()), "");
        }
    }
}
