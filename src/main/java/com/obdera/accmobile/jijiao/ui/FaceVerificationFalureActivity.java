/*
 * Face verification failure screen. It inflates face_introduce, sets the recognition title and
 * gives the title bar's left button a FaceFailureClickListener; the other hooks are left empty.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;

/**
 * 人脸验证失败页面
 *
 */
public class FaceVerificationFalureActivity extends BaseModelActivity {

	@Override
	protected void initExtras() {
		
	}

	@Override
	protected void findViews() {
		
	}

	@Override
	protected void init2() {
		setContentView(R.layout.face_introduce);
	}

	@Override
	protected void setListeners() {
		titleBar.getLeft_button().setOnClickListener(new FaceFailureClickListener(this));
		titleBar.getTitle_text().setText(R.string.recognition);
	}

	@Override
	protected void updateUI() {
		
	}
}
