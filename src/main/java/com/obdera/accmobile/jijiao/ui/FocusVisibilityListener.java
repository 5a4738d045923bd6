/*
 * Focus listener for PhoneBindFragment. It shows the SMS check tip while the watched view has
 * focus and hides it when focus leaves.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.R;

/**
 * 查看是否包含焦点更新提示信息
 * 
 * 
 */
class FocusVisibilityListener implements View.OnFocusChangeListener{
	
	final PhoneBindFragment fragment;
	
	FocusVisibilityListener(PhoneBindFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		View tipView = fragment.findView(R.id.profile_edit_checksms_tip);
		// Returns quietly when the fragment's view has no such tip.
		if (tipView == null) return;
		tipView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
	}
	
}
