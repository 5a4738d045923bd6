/*
 * Handles the result of a request made from PersonDialog. An error toasts the message and closes
 * the dialog. Success toasts the result, copies the dialog's sex and nickName fields through
 * SessionFacade setters, calls setInMyFirst(true), then closes the dialog.
 */
package com.obdera.accmobile.personal.util;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.util.ToastUtil;

class PersonDialogCallback implements ResultCallback<String> {
    final PersonDialog dialog;

    PersonDialogCallback(PersonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String result) {
        handleLoginSuccess(result);
    }

    @Override
    public void onError(String message) {
        ToastUtil.showToast(dialog, message);
        dialog.finish();
    }

    public void handleLoginSuccess(String result) {
        ToastUtil.showToast(dialog, result);
        SessionFacade.setSessionKey(dialog.sex);
        SessionFacade.setPhone(dialog.nickName);

        AppPreferences.getInstance().setInMyFirst(true);

        dialog.finish();
    }
}
