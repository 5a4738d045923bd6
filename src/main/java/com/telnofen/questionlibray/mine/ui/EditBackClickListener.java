/*
 * Routes a click on the edit screen's back view to EditActivity.onBackPressed, so it acts like the
 * back key.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;

class EditBackClickListener
    implements android.view.View.OnClickListener
{

    final EditActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.onBackPressed();
    }

    EditBackClickListener(EditActivity activity)
    {
        this.activity = activity;
    }
}
