/*
 * Fetches an interaction list off the UI thread for NearbyUserActivity, stores each entry through
 * NearMsgContentProvider and records the newest update time in the activity. doInBackground
 * forwards its first four string arguments in order to getInteractResult, so execute needs at
 * least four; onPostExecute then updates listView, isLoading and lastTime on the UI thread.
 */
package com.obdera.accmobile.home.activities;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.util.Log;

import com.obdera.accmobile.home.service.NearMsgContentProvider;
import com.obdera.accmobile.report.ReportRequester;
import com.obdera.accmobile.report.sdk.gson.GsonInteractItem;
import com.obdera.accmobile.report.sdk.gson.GsonInteractResult;

import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class InteractListTask extends AsyncTask<String, Void, GsonInteractResult> {
    final NearbyUserActivity activity;

    InteractListTask(NearbyUserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected GsonInteractResult doInBackground(String... params) {
        return ReportRequester.getInstance().getInteractResult(params[0], params[1], params[2], params[3]);
    }

    @Override
    protected void onPostExecute(GsonInteractResult result) {
        super.onPostExecute(result);
        // A null result changes nothing on screen; a non-null result whose praiseList is null or
        // empty switches listView to its empty view.
        if (result != null) {
            List<GsonInteractItem> interactList = result.praiseList;
            if (interactList != null && !interactList.isEmpty()) {
                this.activity.listView.showContentView();
                this.activity.isLoading = true;
                Iterator<GsonInteractItem> item = interactList.iterator();
                while (item.hasNext()) {
                    GsonInteractItem itemTemp = item.next();
                    // Each item becomes one inserted row; updatetime is turned into epoch
                    // milliseconds through a Calendar.
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("my_uid", Long.valueOf(itemTemp.userID));
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(itemTemp.updatetime);
                    contentValues.put("date", Long.valueOf(calendar.getTimeInMillis()));
                    contentValues.put("her_icon", itemTemp.iconurl);
                    contentValues.put("her_name", itemTemp.username);
                    contentValues.put("type", Integer.valueOf(itemTemp.actiontype));
                    contentValues.put("her_uid", Long.valueOf(itemTemp.praiseUserID));
                    this.activity.getContentResolver().insert(NearMsgContentProvider.CONTENT_URI, contentValues);
                }
                // Sorting runs after the inserts and reorders the list in place, so element 0
                // holds the latest time, e.g. 10:00 and 10:05 leave 10:05 in lastTime.
                Collections.sort(interactList, new InteractTimeComparator2(this));
                this.activity.lastTime = interactList.get(0).updatetime;
            } else {
                Log.e("near", "\u5217\u8868\u4e3a\u7a7a\u6216null");
                this.activity.listView.showEmptyView();
            }
        }
    }
}
