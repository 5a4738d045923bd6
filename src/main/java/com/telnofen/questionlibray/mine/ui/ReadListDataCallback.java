/*
 * Delivers a read-list response to ReadListActivity. The loading state ends first, then
 * handleResult gets the response, and onBrowseResult uses the data only when handleResult returns
 * false.
 */
package com.telnofen.questionlibray.mine.ui;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class ReadListDataCallback implements DataCallback
{

    final ReadListActivity activity;

    @Override
    public void buildDataCallBack(BuildResponse buildresponse)
    {
        activity.onLoadComplete();
        if (!activity.handleResult(buildresponse))
        {
            activity.onBrowseResult(buildresponse);
            return;
        } else
        {
            return;
        }
    }

    ReadListDataCallback(ReadListActivity activity)
    {
        this.activity = activity;
    }
}
