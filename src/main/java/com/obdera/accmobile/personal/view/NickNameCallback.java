/*
 * Toasts the result of a nickname submission for a PersonNickNameView, reading that view's package
 * fields.
 */
package com.obdera.accmobile.personal.view;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.personal.util.ResultCallback;
import com.obdera.framework.util.ToastUtil;

class NickNameCallback implements ResultCallback<String> {
	final PersonNickNameView nickNameView;

	NickNameCallback(PersonNickNameView nickNameView) {
		this.nickNameView = nickNameView;
	}

	@Override
	public void onError(String error) {
		ToastUtil.showToast(nickNameView.context, error);
	}

	@Override
	public void onSuccess(String message) {
		ToastUtil.showToast(nickNameView.context, message);
		// On success the view's sex goes to setSessionKey and its nickName to setPhone before the
		// flag is set.
		SessionFacade.setSessionKey(nickNameView.sex);
		SessionFacade.setPhone(nickNameView.nickName);
		AppPreferences.getInstance().setInMyFirst(true);
		// submitListener is used without a null check, so setViewSubmit must have been called
		// first.
		nickNameView.submitListener.onSubmit();
	}
}
