/*
 * Handles the save click on EditActivity. Every list type except 5 closes the screen and posts the
 * edited text on the personal-info refresh tag; type 5 calls submitMoney instead.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;

import com.telnofen.questionlibray.mine.model.entity.gsonbean.EventEntity;

import org.simple.eventbus.EventBus;

class EditSaveClickListener
    implements android.view.View.OnClickListener
{

    final EditActivity activity;

    @Override
    public void onClick(View view)
    {
        if (activity.listType != 5)
        {
            activity.onBackPressed();
            // The posted event pairs listType with the text, trimmed of leading and trailing
            // spaces, so subscribers get both.
            EventBus.getDefault().post(new EventEntity(activity.listType, activity.personalEdit.getText().toString().trim()), "TAG_REFRESH_PERSONAL_INFO");
            return;
        } else
        {
            activity.submitMoney();
            return;
        }
    }

    EditSaveClickListener(EditActivity activity)
    {
        this.activity = activity;
    }
}
