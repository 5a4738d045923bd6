/*
 * Reacts to the result of an automatic login check for AccountPresenter. On success it tells the
 * presenter's callback and, when webAutoLogin is set, requests phone login through EbookUtils. On
 * failure it logs the user out and opens the login screen.
 */
package com.obdera.accmobile.account.presenter;

import com.obdera.accmobile.login.LoginChecker;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.log.Logger;

class AutoLoginListener extends LoginChecker.LoginCheckListener {
    final AccountPresenter owner;

    AutoLoginListener(AccountPresenter accountPresenter) {
        this.owner = accountPresenter;
    }

    @Override
    public void onSuccess() {
        if (this.owner.callback != null) {
            this.owner.callback.onSuccess();
        }
        if (this.owner.webAutoLogin) {
            Logger.error("网页自动登陆", "开始走网页自动登陆逻辑");
            EbookUtils.requestPhoneLogin();
        }
    }

    @Override
    public void onFail(int i) {
        Logger.debug("扫描二维码登录", "获取sid失败");
        // The failure code passed in is ignored.
        LoginUtils.logout();
        LoginUtils.startLoginWithFlag(this.owner.context, true);
    }
}
