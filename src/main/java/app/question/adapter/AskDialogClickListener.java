/*
 * Handles the confirm button of the paid-answer dialog. It dismisses the dialog and then checks
 * that the owning SearchResultAdapter's context is still usable. If it is, it opens the detail
 * screen for the question at the adapter's selectedPosition and posts a refresh event on the
 * default EventBus. It reads the adapter's context, dataList and selectedPosition directly, so
 * selectedPosition must be set before this click happens.
 */
package app.question.adapter;

import android.app.Activity;
import android.view.View;

import com.telnofen.questionlibray.ask.widget.AskFreeDialog;
import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;
import com.telnofen.questionlibray.phone.entity.QuestionBean;

import org.simple.eventbus.EventBus;

class AskDialogClickListener implements View.OnClickListener {
    final SearchResultAdapter owner;
    final AskFreeDialog dialog;
    AskDialogClickListener(SearchResultAdapter adapter, AskFreeDialog dialog) {
        owner=adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Any exception from dismiss is printed and swallowed, so the checks and navigation below
        // still run.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (owner.context == null
                || (owner.context instanceof Activity && ((Activity) owner.context).isFinishing())) {
            return;
        }
        // This relies on QuestionClickListener having stored the tapped row in selectedPosition
        // before the answer request that led to this dialog.
        Object object = owner.dataList.get(owner.selectedPosition);
        if (object instanceof QuestionBean.QuestionListBean) {
            int id = ((QuestionBean.QuestionListBean) object).getQuestionID();
            FaqDetailActivity.launch(owner.context, String.valueOf(id));
        }
        // The event is posted whether or not a detail screen was opened. The same string is passed
        // as both the event and its tag.
        EventBus.getDefault().post("EVENT_BUS_FROM_QUESTION_FOR_REFRESH", "EVENT_BUS_FROM_QUESTION_FOR_REFRESH");
    }
}
