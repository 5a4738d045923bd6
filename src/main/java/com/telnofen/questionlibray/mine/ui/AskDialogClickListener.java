/*
 * Handles the confirm click of an AskFreeDialog shown over ReadListActivity. It closes the dialog
 * and opens the detail screen for the activity's stored questionId.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;

import com.telnofen.questionlibray.ask.widget.AskFreeDialog;
import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;

class AskDialogClickListener
    implements android.view.View.OnClickListener
{

    final ReadListActivity activity;
    final AskFreeDialog dialog;

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
        FaqDetailActivity.start(activity.context, activity.questionId);
        // loadMode is set to 2 before loadList runs, so the reload uses that mode.
        activity.loadMode = 2;
        activity.loadList();
    }

    AskDialogClickListener(ReadListActivity activity, AskFreeDialog askfreedialog)
    {
        this.activity = activity;
        dialog = askfreedialog;
    }
}
