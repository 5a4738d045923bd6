/*
 * Click handler for a question row's action button. When the view's tag holds a row index, it
 * records that index as the adapter's selection and starts a payment with the question's id and
 * price. When the tag is -1, it opens the detail screen for the position captured at creation.
 */
package app.question.adapter;

import android.view.View;

import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;
import com.telnofen.questionlibray.phone.entity.QuestionBean;

class AnswerButtonClickListener implements View.OnClickListener {

    final QuestionAdapter adapter;
    final int position;

    AnswerButtonClickListener(QuestionAdapter adapter,int position){
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        // QuestionAdapter.bindItem stores -1 in this tag unless the row shows the priced option.
        int index = (Integer) view.getTag();
        if(index != -1){

            adapter.selectedPosition=index;
            QuestionBean.QuestionListBean bean = (QuestionBean.QuestionListBean) adapter.questions.get(index);
            adapter.payHelper.pay("2", String.valueOf(bean.getQuestionID()), String.valueOf(bean.getPayMoney()), "");

        }else {
            QuestionBean.QuestionListBean bean = (QuestionBean.QuestionListBean) adapter.questions.get(position);
            FaqDetailActivity.start(adapter.context, String.valueOf(bean.getQuestionID()));
        }
    }
}
