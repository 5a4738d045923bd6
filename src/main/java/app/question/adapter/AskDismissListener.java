/*
 * Confirm-button handler for the dialog shown after a payment result. It closes the dialog, then,
 * if the host activity is still alive, opens the detail screen for the item at the adapter's
 * selected position when that item is a question. Finally it posts a refresh event on the default
 * EventBus, using the same string as event and tag.
 */
package app.question.adapter;

import android.app.Activity;
import android.view.View;

import com.telnofen.questionlibray.ask.widget.AskFreeDialog;
import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;
import com.telnofen.questionlibray.phone.entity.QuestionBean;

import org.simple.eventbus.EventBus;

class AskDismissListener implements View.OnClickListener {
    final QuestionAdapter adapter;
    final AskFreeDialog dialog;

    AskDismissListener(QuestionAdapter adapter,AskFreeDialog dialog){
        this.adapter=adapter;
        this.dialog=dialog;
    }


    @Override
    public void onClick(View v) {
        // A failed dismiss is only logged, so the navigation and the refresh below still run.
        try {
            dialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
        // The cast requires the adapter's context to be an Activity.
        if (adapter.context == null || ((Activity) adapter.context).isFinishing()) return;
        Object item = adapter.items.get(adapter.selectedPosition);
        if (item instanceof QuestionBean.QuestionListBean) {

            QuestionBean.QuestionListBean bean = (QuestionBean.QuestionListBean) item;
            int quesid = bean.getQuestionID();
            FaqDetailActivity.start(adapter.context, String.valueOf(quesid));
        }
        EventBus.getDefault().post("EVENT_BUS_FROM_QUESTION_FOR_REFRESH", "EVENT_BUS_FROM_QUESTION_FOR_REFRESH");
    }

}
