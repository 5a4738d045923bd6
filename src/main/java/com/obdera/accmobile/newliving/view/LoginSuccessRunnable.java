/*
 * Runs on the UI thread after a successful replay login, starting the activity's player and then
 * the replay, in that order.
 */
package com.obdera.accmobile.newliving.view;

class LoginSuccessRunnable implements Runnable{
    final ReplayLoginListener loginListener;
    LoginSuccessRunnable(ReplayLoginListener loginListener){
        this.loginListener=loginListener;
    }
    @Override
    public void run() {
        loginListener.layout.activity.initPlayer();
        loginListener.layout.activity.startReplay();
    }
}
