/*
 * Confirm-click handler for an AskFreeDialog on the answered list: it closes the dialog, opens the
 * question detail for the activity's titleText, then reloads with loadMode set to 2.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;

import com.telnofen.questionlibray.ask.widget.AskFreeDialog;
import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;

class AnsweredListDialogListener implements View.OnClickListener {
    final AnsweredListActivity answeredActivity;
   final  AskFreeDialog dialog;
    AnsweredListDialogListener(AnsweredListActivity answeredActivity, AskFreeDialog dialog) {
        this.answeredActivity=answeredActivity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        // A failing dismiss is only printed, so the detail page and the reload below still run.
        try {
        dialog.dismiss();
      } catch (Exception e) {
        e.printStackTrace();
      }
        FaqDetailActivity.start(answeredActivity.context, answeredActivity.titleText);
        answeredActivity.loadMode = 2;
        answeredActivity.  loadList();
    }
}
