/*
 * Click handler for BrowseQuestionAdapter rows that branches on the clicked view's Integer tag. A
 * tag of -1 forwards the view and position to the adapter's itemClickListener. Any other tag opens
 * FaqDetailActivity for the stored question's ID, using the adapter's context.
 */
package question.mine.adapter;

import android.view.View;

import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.BrowseQuestion;

class BrowseItemClickListener implements View.OnClickListener{
    final BrowseQuestionAdapter owner;
    final int position;
    final BrowseQuestion.QuestionListBean question;

    BrowseItemClickListener(BrowseQuestionAdapter owner, int position, BrowseQuestion.QuestionListBean question) {
        this.owner = owner;
        this.position = position;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        // The tag is cast to Integer and unboxed, so the clicked view must carry an Integer tag.
        if (((Integer) v.getTag()) == -1) {
            if (owner.itemClickListener != null) {
                owner.itemClickListener.onItemClick(v, position);
            }
        } else {
            FaqDetailActivity.start(owner.context, question.getQuestionID());
        }
    }
}
