/*
 * Handler for DataFreeActivity. On message what 5 it refills the adapter from the activity's
 * typeList; other codes reach only the base Handler.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.os.Handler;
import android.os.Message;

class DataFreeHandler extends Handler {
    final DataFreeActivity activity;

    DataFreeHandler(DataFreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // typeList must already be set when what 5 is posted, as TypeListCallback does.
        if (msg.what == 5) {
            activity.adapter.replaceItems(activity.typeList);
        }
    }
}
