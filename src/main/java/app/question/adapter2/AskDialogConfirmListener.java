/*
 * Handles the confirm tap on the ask dialog: it closes the dialog, opens the detail screen for the
 * row whose payment was started, and posts a refresh event on EventBus.
 */
package app.question.adapter2;

import android.app.Activity;
import android.view.View;

import com.telnofen.questionlibray.ask.widget.AskFreeDialog;
import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;
import com.telnofen.questionlibray.phone.entity.QuestionBean.QuestionListBean;

import org.simple.eventbus.EventBus;

class AskDialogConfirmListener implements View.OnClickListener
{
    final QuestionListAdapter adapter;
    final AskFreeDialog dialog;

    AskDialogConfirmListener(QuestionListAdapter a, AskFreeDialog d) {
        adapter = a;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        // A failed dismiss is only logged, so navigation and the refresh event still happen.
        try {
            dialog.dismiss();
        } catch(Exception e) {
            e.printStackTrace();
        }

        if(adapter.context == null || ((Activity)adapter.context).isFinishing()) {
            return;
        }

        // selectedPosition was stored by PayButtonListener before paying. If the entry is not a
        // QuestionListBean, the detail screen is skipped but the refresh event is still posted.
        Object item = adapter.data.get(adapter.selectedPosition);
        if (item instanceof QuestionListBean) {
            int faqID = ((QuestionListBean) item).getQuestionID();
            FaqDetailActivity.start(adapter.context, String.valueOf(faqID));
        }
        EventBus.getDefault().post("EVENT_BUS_FROM_QUESTION_FOR_REFRESH",
                "EVENT_BUS_FROM_QUESTION_FOR_REFRESH");
    }
}
