/*
 * Answers the buttons of the prompt AccessDialogHelper shows for restricted videos: buy posts
 * false on the open_shopping EventBus tag, and login starts the login flow with the fragment's
 * context rather than the one passed in.
 */
package com.obdera.accmobile.note.ui;

import android.content.Context;

import org.simple.eventbus.EventBus;

import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.playertask.AccessDialogHelper;

class ShoppingDialogCallback implements AccessDialogHelper.AccessCallback {
    final ChapterListFragment chapterList;

    ShoppingDialogCallback(ChapterListFragment chapterList) {
        this.chapterList = chapterList;
    }

    @Override
    public void onBuyClicked(Context context) {
        EventBus.getDefault().post(Boolean.valueOf(false), "open_shopping");
    }

    @Override
    public void onLoginClicked(Context context) {
        LoginUtils.startLogin(chapterList.getContext());
    }
}
