/*
 * Handles the access dialog's two buttons. Buying posts false under the open_shopping event tag,
 * which CourseWarePresenter.onOpenShopping posts as true, and logging in starts the login flow
 * with the given context.
 */
package com.obdera.accmobile.newplayer.video;

import android.content.Context;

import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.playertask.AccessDialogHelper;

import org.simple.eventbus.EventBus;

/**
 * 去商城 回调函数
 */
class CourseWareShoppingCallback implements AccessDialogHelper.AccessCallback {

    final PlayerMenuPopup owner;

    CourseWareShoppingCallback(PlayerMenuPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onBuyClicked(Context context) {
        EventBus.getDefault().post(false, "open_shopping");

    }

    @Override
    public void onLoginClicked(Context context) {
        LoginUtils.startLogin(context);
    }

}
