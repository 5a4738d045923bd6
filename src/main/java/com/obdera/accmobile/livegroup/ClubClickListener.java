/*
 * Opens the MUNBERCLUB web page for the signed-in user. On click it logs the tap, builds the URL
 * with the user's uid, and starts MyInfoWebActhivity with that URL and the title 会员. When no one
 * is signed in it shows a sign-in toast instead.
 */
package com.obdera.accmobile.livegroup;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.request.url.ApiRequestManager;
import com.obdera.accmobile.request.url.ApiRequestType;
import com.obdera.accmobile.personal.activity.MyInfoWebActhivity;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.ToastUtils;

class ClubClickListener implements View.OnClickListener {

    final UserProfileFragment fragment;

    ClubClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (SessionFacade.isSignedIn()) {
            ApiRequestType nameType = ApiRequestType.MUNBERCLUB;
            RequestType requestType = nameType;
            // The uid param is added to the shared MUNBERCLUB constant on every click, before
            // getUrl builds the address from it.
            requestType.addParam("uid", SessionFacade.getOrgName());
            String numberClubUrl = ApiRequestManager.getInstance().getUrl(requestType);
            Intent intent = new Intent(fragment.context, MyInfoWebActhivity.class);
            intent.putExtra("title", "会员");
            intent.putExtra("url", numberClubUrl);
            fragment.startActivity(intent);
        } else {
            ToastUtils.showMessage(fragment.context, "您尚未登录，请登录");
        }
    }

}
