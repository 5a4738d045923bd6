/*
 * Opens the detail screen for a tapped live class. It passes the WebCastBean found at that
 * position in the activity's list, then reports the click when the bean is not null. Repeated fast
 * taps are dropped.
 */
package com.obdera.accmobile.home.activities;

import android.content.Intent;

import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.accmobile.adapter3.WebCastAdapter;
import com.obdera.framework.util.ExitTimerUtils;

class WebCastItemClickListener implements WebCastAdapter.OnWebCastClickListener {
    final MyLiveClassActivity activity;

    WebCastItemClickListener(MyLiveClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // A tap within the fast-click window returns before any lookup or navigation happens.
        if(ExitTimerUtils.isFastClick()){
            return;
        }
        WebCastBean webCastBean = activity.webCastList.get(position);
        Intent intent = new Intent(activity.context, WebcastDetailActivity.class);
        intent.putExtra("webCastBean",webCastBean);
        activity.context.startActivity(intent);
        if(webCastBean!=null){
            activity.reportClick(webCastBean);
        }
    }
}
