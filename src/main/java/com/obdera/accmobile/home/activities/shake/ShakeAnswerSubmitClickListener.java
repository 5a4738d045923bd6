/*
 * Click handler for the answer submit button. It reads the options chosen in the question view. If
 * any are chosen and a question is loaded, it shows progress and submits the question id together
 * with the options joined by OptionsFormatter.joinSorted. With nothing chosen it shows a toast
 * instead.
 */
package com.obdera.accmobile.home.activities.shake;

import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.analytics.OptionsFormatter;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

class ShakeAnswerSubmitClickListener implements View.OnClickListener {
    final ShakeQuestionActivity activity;

    ShakeAnswerSubmitClickListener(ShakeQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        List<String> chosenOptions = this.activity.questionView.getChosenOptions();
        // A null list of choices is treated the same as an empty one and leads to the "nothing
        // selected" toast.
        if(chosenOptions != null && !chosenOptions.isEmpty()) {
            Question question = this.activity.questionView.getData();
            if(question != null) {
                this.activity.showProgress("正在提交答案...");
                String answer = OptionsFormatter.joinSorted(chosenOptions);
                this.activity.submitAnswer(question.getId(), answer);
            }

        } else {
            ToastUtils.show(this.activity.getApplicationContext(), "您尚未选择任何选项", Toast.LENGTH_SHORT);
        }
    }
}
