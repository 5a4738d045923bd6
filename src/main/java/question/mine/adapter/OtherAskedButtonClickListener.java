/*
 * Click handler for the paid-view button in OtherAskedAdapter rows. A clicked view with tag -1
 * forwards the view and position to the adapter's itemClickListener, if one is set. Any other tag
 * opens FaqDetailActivity for the question ID. The adapter sets the tag to -1 on every bind.
 */
package question.mine.adapter;

import android.view.View;

import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.OtherAskedQuestion;

class OtherAskedButtonClickListener implements View.OnClickListener {
    final OtherAskedAdapter adapter;
    final int position;
    final OtherAskedQuestion.QuestionListBean question;

    OtherAskedButtonClickListener(OtherAskedAdapter adapter, int position, OtherAskedQuestion.QuestionListBean question) {
        this.adapter =adapter;
        this.position = position;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        if (((Integer) v.getTag()) == -1) {
            if (adapter.itemClickListener != null) {
                adapter.itemClickListener.onItemClick(v, position);
            }
        } else {
            FaqDetailActivity.start(adapter.context, question.getQuestionID());
        }
    }
}
