/*
 * Row click handler for OtherAnsweredAdapter that branches on the int stored in position. 1 shows
 * a short toast saying the question was reported, and 2 one saying it failed review. Any other
 * value opens FaqDetailActivity for the question ID.
 */
package question.mine.adapter;

import android.view.View;
import android.widget.Toast;

import com.obdera.framework.util.ToastUtils;
import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.OtherAnswerQuestion;

class OtherAnsweredItemClickListener implements View.OnClickListener {
    final int position;
    final OtherAnswerQuestion.QuestionListBean question;
    final OtherAnsweredAdapter adapter;

    OtherAnsweredItemClickListener(OtherAnsweredAdapter adapter, int position, OtherAnswerQuestion.QuestionListBean question) {
        this.adapter=adapter;
        this.position = position;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        // OtherAnsweredAdapter passes the question's isReport here, so 1 and 2 match the report
        // states that disable the state button.
        if (position==1){
            ToastUtils.show(adapter.context,"问题已被举报",Toast.LENGTH_SHORT);
        }else if (position == 2){
            ToastUtils.show(adapter.context,"问题审核未通过",Toast.LENGTH_SHORT);
        }else {
            FaqDetailActivity.start(adapter.context, question.getQuestionID());
        }
    }
}
