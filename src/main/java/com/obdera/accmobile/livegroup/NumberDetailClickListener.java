/*
 * Opens the NUMBERDETAIL web page for a signed-in user. After logging the click, it gets the URL
 * from ApiRequestManager and starts MyInfoWebActhivity with that URL and the title 称号. If no one
 * is signed in, it shows a sign-in toast instead.
 */
package com.obdera.accmobile.livegroup;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.request.url.ApiRequestManager;
import com.obdera.accmobile.request.url.ApiRequestType;
import com.obdera.accmobile.personal.activity.MyInfoWebActhivity;
import com.obdera.framework.util.ToastUtils;

class NumberDetailClickListener implements View.OnClickListener {

    final UserProfileFragment fragment;

    NumberDetailClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (SessionFacade.isSignedIn()) {
            ApiRequestType nameType = ApiRequestType.NUMBERDETAIL;
            // Unlike the club and grade handlers, this one adds no uid param before the URL is
            // built.
            String numberDetailUrl = ApiRequestManager.getInstance().getUrl(nameType);
            Intent intent = new Intent(fragment.context, MyInfoWebActhivity.class);
            intent.putExtra("title", "称号");
            intent.putExtra("url", numberDetailUrl);
            fragment.startActivity(intent);
        } else {
            ToastUtils.showMessage(fragment.context, "您尚未登录，请登录");
        }
    }

}
