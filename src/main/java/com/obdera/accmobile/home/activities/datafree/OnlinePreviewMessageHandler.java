/*
 * Runs on the looper of the thread that creates it. The activity builds it in a field initializer,
 * so that is the main thread, which makes list and view updates safe here. Message 2 shows
 * datumList, building the adapter and click listener the first time and only refreshing data after
 * that. Message 3, or a 2 with an empty list, shows the "no materials" error.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.os.Handler;
import android.os.Message;

import com.obdera.accmobile.adapter3.DatumExpandableAdapter;

class OnlinePreviewMessageHandler extends Handler {

    final OnlinePreviewActivity activity;

    OnlinePreviewMessageHandler(OnlinePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2: {
                // Message 2 is still checked, because datumList could have been cleared or
                // replaced between posting and handling.
                if (this.activity.datumList == null || this.activity.datumList.size() == 0) {
                    this.activity.showErrorView();
                    this.activity.errorView.setErrorText("暂无下载资料");
                    this.activity.errorView.showRetryButton(false);
                } else {
                    // The first delivery sets up the adapter and list view. Later ones reuse the
                    // adapter and just swap in the new data.
                    if (this.activity.expandAdapter == null) {
                        this.activity.expandAdapter = new DatumExpandableAdapter(this.activity.getApplicationContext());
                        this.activity.expandAdapter.setData(this.activity.datumList);
                        this.activity.listView.setGroupIndicator(null);
                        this.activity.listView.setFadingEdgeLength(0);
                        this.activity.listView.setAdapter(this.activity.expandAdapter);
                        // The first group opens by default. The emptiness check above guarantees
                        // that group 0 exists.
                        this.activity.listView.expandGroup(0);


                        // The child listener is attached only once data exists, so a tap can never
                        // index a null or empty list.
                        this.activity.listView.setOnChildClickListener(this.activity.childClickListener);

                    } else {
                        this.activity.expandAdapter.setData(this.activity.datumList);
                        this.activity.expandAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case 3: {
                this.activity.showErrorView();
                this.activity.errorView.setErrorText("暂无下载资料");
                this.activity.errorView.showRetryButton(false);
                break;
            }
        }
    }

}
