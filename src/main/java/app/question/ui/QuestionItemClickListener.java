/*
 * Opens the question detail page for a tapped recommend-page row, after sending a tracking event
 * with the question's content, type, answer count, answerer id and acceptance time.
 */
package app.question.ui;

import android.content.Intent;
import android.view.View;

import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;
import com.telnofen.questionlibray.phone.entity.QuestionBean;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

class QuestionItemClickListener implements OnItemClickListener {
    private final RecommendFragment owner;

    QuestionItemClickListener(RecommendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        Intent intent = new Intent(owner.getActivity(), FaqDetailActivity.class);
        Object item = owner.items.get(position);
        // items can hold entries of other types, and only QuestionListBean entries open the detail
        // page; a tap on any other entry does nothing.
        if(item != null && item instanceof QuestionBean.QuestionListBean){
            QuestionBean.QuestionListBean entity = (QuestionBean.QuestionListBean) item;
            owner.trackQuestionClick(entity.getQuestionContent(),
                    entity.getQuestionType(),
                    entity.getAnswerCount(),
                    entity.getAnswerUserId(),
                    entity.getAnsAcceptTime());
            // The id is passed as a string under the questionId extra.
            intent.putExtra("questionId", String.valueOf(entity.getQuestionID()));
            owner.startActivity(intent);
        }

    }
}
