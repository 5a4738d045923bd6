/*
 * Answers the buttons of the prompts shown from playVideo. Buying posts false on "open_shopping",
 * and logging in starts the login flow with the fragment's context rather than the context passed
 * in.
 */
package com.obdera.accmobile.audio.chapter;

import android.content.Context;

import com.obdera.accmobile.playertask.AccessDialogHelper;
import com.obdera.accmobile.login.LoginUtils;

import org.simple.eventbus.EventBus;

class ShoppingCallback implements AccessDialogHelper.AccessCallback {

  final ChapterListFragment owner;

  ShoppingCallback(ChapterListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onBuyClicked(Context context) {
    EventBus.getDefault().post(false, "open_shopping");
  }

  @Override
  public void onLoginClicked(Context context) {
    LoginUtils.startLogin(owner.getContext());
  }
}
