/*
 * Updates the keyword screen's history list from worker messages. Code 74 empties the words and
 * hides the history area; code 76 adds the message's list and shows the area.
 */
package com.obdera.accmobile.taxrule.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

class SearchTipHandler implements Handler.Callback {
    final InputKeywordActivity activity;

    SearchTipHandler(InputKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Any other code, 73 and 75 included, returns before the adapter is refreshed.
            default:
                return false;
            case 74:
                this.activity.historyWords.clear();
                this.activity.historyLayout.setVisibility(View.GONE);
                break;
            case 76:
                this.activity.historyLayout.setVisibility(View.VISIBLE);
                this.activity.historyWords.addAll((ArrayList)msg.obj);
                break;
        }

        this.activity.historyAdapter.notifyDataSetChanged();
        // Returning false even after handling lets the Handler's own handleMessage run as well.
        return false;
    }
}
