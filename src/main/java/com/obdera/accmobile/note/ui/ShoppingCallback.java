/*
 * Handles the access dialog of KnowledgePointFragment. Choosing to buy posts false on the
 * open_shopping event tag. Choosing to log in starts the login flow using the page's context.
 */
package com.obdera.accmobile.note.ui;

import android.content.Context;

import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.playertask.AccessDialogHelper;

import org.simple.eventbus.EventBus;

class ShoppingCallback implements AccessDialogHelper.AccessCallback {
    final KnowledgePointFragment page;

    ShoppingCallback(KnowledgePointFragment page) {
        this.page = page;
    }

    @Override
    public void onBuyClicked(Context con) {
        boolean noTrade = false;
        EventBus.getDefault().post(noTrade, "open_shopping");
    }

    @Override
    public void onLoginClicked(Context con) {
        LoginUtils.startLogin(page.getContext());
    }
}
