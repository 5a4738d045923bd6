package com.obdera.accmobile.personal.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the nickname field: the name to submit, and the submit button, follow what is typed.
 */
class NickNameTextWatcher implements TextWatcher {
	final PersonNickNameView nickNameView;

	NickNameTextWatcher(PersonNickNameView nickNameView) {
		this.nickNameView = nickNameView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		nickNameView.nickName = s == null ? "" : s.toString().trim();
		nickNameView.updateSubmitState(nickNameView.nickName);
	}
}
