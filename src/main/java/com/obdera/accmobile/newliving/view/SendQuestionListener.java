/*
 * Send button handler: it logs the click, then either toasts when the trimmed input is blank or
 * sends the trimmed text as a question through DWLive, and it clears the input in every case.
 */
package com.obdera.accmobile.newliving.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bokecc.sdk.mobile.live.DWLive;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;

import org.json.JSONException;

class SendQuestionListener implements View.OnClickListener{
    final NewLiveQuestionsAndAnswersLayout layout;
    final Context context;
    SendQuestionListener(NewLiveQuestionsAndAnswersLayout nlLayout,Context context){
        this.layout=nlLayout;
        this.context=context;
    }
    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // Trimming first means input of only spaces, e.g. "   ", counts as empty and is not sent.
        if (TextUtils.isEmpty(layout.inputEdit.getText().toString().trim())) {
            EbookUtils.showCenterToast(context,"输入消息不能为空!");
        } else {
            try {
                DWLive.getInstance().sendQuestionMsg(
                        layout.inputEdit.getText().toString().trim());
            } catch (JSONException e) {
                // A JSONException from sending is printed, and the input is still cleared
                // afterwards.
                e.printStackTrace();
            }
        }
        layout.clearInput();
    }
}
