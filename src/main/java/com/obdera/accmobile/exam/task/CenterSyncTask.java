package com.obdera.accmobile.exam.task;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.builder.DataCallback;


/**
 * Brings a center's paper list up to date with the server in the background (PaperSyncTask
 * fetches it when its refresh time has passed and stores it), without waiting for the result.
 */
public class CenterSyncTask<S> {

    /**
     * Starts the sync of the center; callback may be null, nothing is reported then.
     */
    public void execute(final String centerId, final DataCallback<S> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new PaperSyncTask(BaseApplication.context).getPaperList(centerId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
