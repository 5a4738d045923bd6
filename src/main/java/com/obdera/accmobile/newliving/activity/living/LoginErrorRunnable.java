/*
 * Runs on the UI thread after a failed live login. It shows the exception's localized message when
 * there is one, hides the shared loading indicator and closes the loading activity.
 */
package com.obdera.accmobile.newliving.activity.living;

import android.widget.Toast;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.util.ToastUtils;

class LoginErrorRunnable implements Runnable {
    final LiveLoginListener loginListener;
    final DWLiveException error;

    LoginErrorRunnable(LiveLoginListener loginListener, DWLiveException error) {
        this.loginListener = loginListener;
        this.error = error;
    }

    @Override
    public void run() {
        // A null exception still ends the flow the same way; only the toast is skipped.
        if (this.error != null) {
            ToastUtils.showText(loginListener.activity, this.error.getLocalizedMessage(), Toast.LENGTH_SHORT);
        }
        EbookUtils.dismissLoading();
        loginListener.activity.finish();
    }
}
