/*
 * Sends a click on its view straight to ReadListActivity.loadList, without changing the load mode
 * first.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;

class ReadListClickListener
    implements android.view.View.OnClickListener
{

    final ReadListActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.loadList();
    }

    ReadListClickListener(ReadListActivity activity)
    {
        this.activity = activity;
    }
}
