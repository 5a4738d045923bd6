/*
 * Medal list item handler for PersonaInfoView; the tapped view and position are ignored, so every
 * item leads to the same page.
 */
package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.adapter3.MedalAdapter;
import com.obdera.accmobile.personal.util.NavigationHelper;

/**
 * 点击打开个人信息页面，未登录时打开登录
 */
class PersonaInfoItemListener implements MedalAdapter.OnMedalClickListener {
    final PersonaInfoView infoView;

    PersonaInfoItemListener(PersonaInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Signed-in users open their info page with the org name and the view's homeInfo; everyone
        // else is sent to login.
        if (SessionFacade.isSignedIn()) {
            NavigationHelper.openMyInfoWithHome(infoView.context, SessionFacade.getOrgName(),infoView.homeInfo);
        } else {
            NavigationHelper.openLogin(infoView.context);
        }
    }
}
