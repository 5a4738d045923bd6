/*
 * Lets a logged-in user change their password by entering the old one, a new one and a
 * confirmation. Each field gets a clear icon and a visibility toggle; when the new-password field
 * gains focus, the old password is checked against the stored LoginResponse for UserSession's uid
 * and the reset button's clickability is set from the result. Pressing reset validates the three
 * fields, sends uid, old and new password through RequestTask, and resetCallback either logs out
 * and closes the screen or shows the server message.
 */
package com.obdera.accmobile.personal.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.network.api.ApiType;
import com.obdera.accmobile.app.network.api.RequestBuilder;
import com.obdera.accmobile.app.network.task.RequestTask;
import com.telnofen.questionlibray.common.account.UserSession;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.login.helper.LoginHelper;
import com.obdera.accmobile.personal.util.PasswordToggleHelper;
import com.obdera.basemodule.data.LoginResponse;
import com.obdera.basemodule.data.dao.LoginResponseDao;
import com.obdera.framework.net.url.UrlParams;
import com.obdera.framework.net.response.RequestCallback;
import com.obdera.framework.net.response.ResponseResult;
import com.obdera.framework.util.ToastUtil;

import java.util.Map;

/**
 * 
 * 重置密码的界面
 * 
 * 
 */
public class ResetPswActivity extends BaseModelActivity {

	/**
	 * Old, new and confirm fields each pair with a clear icon and a visibility icon, wired in
	 * findViews and setListeners.
	 */
	private EditText oldPswEdit, newPswEdit, confirmPswEdit;
	private ImageView oldPswClearView, newPswClearView, confirmPswClearView;
	private ImageView oldPswVisibleView, newPswVisibleView, confirmPswVisibleView;
	private Button resetButton;

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_reset_psw);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void findViews() {
		newPswClearView = (ImageView) this.findViewById(R.id.iv_new_pswdel);
		newPswVisibleView = (ImageView) this.findViewById(R.id.iv_newpsw_visible);
		confirmPswClearView = (ImageView) this.findViewById(R.id.iv_new_pswdel_re);
		confirmPswVisibleView = (ImageView) this.findViewById(R.id.iv_newpsw_visible_re);
		oldPswClearView = (ImageView) this.findViewById(R.id.iv_old_pswdel);
		oldPswVisibleView = (ImageView) this.findViewById(R.id.iv_oldpsw_visible);
		newPswEdit = (EditText) this.findViewById(R.id.et_new_psw);
		confirmPswEdit = (EditText) this.findViewById(R.id.et_new_psw_re);
		oldPswEdit = (EditText) this.findViewById(R.id.et_old_psw);
		resetButton = (Button) this.findViewById(R.id.btn_reset);

		// Each field gets its own PasswordToggleHelper, binding its eye icon to that field alone.
		new PasswordToggleHelper(ResetPswActivity.this).bindToggle(newPswVisibleView, newPswEdit);
		new PasswordToggleHelper(ResetPswActivity.this).bindToggle(confirmPswVisibleView, confirmPswEdit);
		new PasswordToggleHelper(ResetPswActivity.this).bindToggle(oldPswVisibleView, oldPswEdit);
		titleBar.getTitleView().setText("修改密码");

	}

	@Override
	protected void setListeners() {
		resetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetPassword();
			}
		});

		oldPswClearView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				oldPswEdit.setText("");
			}
		});
		newPswClearView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newPswEdit.setText("");
			}
		});
		confirmPswClearView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmPswEdit.setText("");
			}
		});

		// Only the new-password field runs the old-password check, so that check happens when the
		// user moves into it.
		newPswEdit.setOnFocusChangeListener(newPswFocusListener);

		titleBar.getBackButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void release() {

	}

	private View.OnFocusChangeListener newPswFocusListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Acts only on gaining focus; with an empty old field it toasts and leaves
			// clickability as it was.
			if (hasFocus) {
				// 检查原始密码是否输入
				if (TextUtils.isEmpty(oldPswEdit.getText().toString().trim())) {
					ToastUtil.show(ResetPswActivity.this, "请输入原密码");
				} else {
					LoginResponse loginResponse = LoginResponseDao.findByUid(UserSession
							.getUid());
					// With no stored record or an empty stored password there is nothing to
					// compare, so the button is enabled; otherwise the trimmed input must equal
					// the stored password exactly.
					if (loginResponse != null) {
						// 检查原始密码是否正确
						if (!TextUtils.isEmpty(loginResponse.getPassword())) {
							// 两个密码是否一致
							if (oldPswEdit.getText().toString().trim().equals(loginResponse.getPassword())) {
								resetButton.setClickable(true);
							} else {
								ToastUtil.show(ResetPswActivity.this, "原密码输入错误");
								resetButton.setClickable(false);
							}
						} else {
							resetButton.setClickable(true);
						}
					} else {
						resetButton.setClickable(true);
					}

				}
			}
		}
	};

	private void resetPassword() {
		// The first failing check decides the toast; e.g. new "abc123" with confirmation "abc124"
		// passes the emptiness checks and stops at the mismatch. All comparisons use trimmed text.
		if (TextUtils.isEmpty(oldPswEdit.getText().toString().trim())) {
			ToastUtil.show(ResetPswActivity.this, "请输入原密码");
		} else if (TextUtils.isEmpty(newPswEdit.getText().toString().trim())) {
			ToastUtil.show(ResetPswActivity.this, "请输入新密码");
		} else if (TextUtils.isEmpty(confirmPswEdit.getText().toString().trim())) {
			ToastUtil.show(ResetPswActivity.this, "请输入确认密码");
		} else if (!newPswEdit.getText().toString().trim()
				.equals(confirmPswEdit.getText().toString().trim())) {
			ToastUtil.show(ResetPswActivity.this, "密码不一致");
		} else {
			// The parameters are added to the ApiType.RESET_PSW instance, from which
			// RequestBuilder derives both the URL and the signed parameter map.
			UrlParams params = ApiType.RESET_PSW;
			params.addParam("uid", UserSession.getUid());
			params.addParam("newpassword", newPswEdit.getText().toString().trim());
			params.addParam("oldpassword", oldPswEdit.getText().toString().trim());
			String url =new RequestBuilder().buildUrl(params);
			Map<String, String> signParams = new RequestBuilder().buildSignParams(params);
			
			new RequestTask(url,
					signParams, resetCallback).execute();
		}
	}

	private RequestCallback<String> resetCallback = new RequestCallback<String>() {

		@Override
		public void onResult(ResponseResult<String> response) {
			// On success the session is ended through LoginHelper.logout before the screen closes;
			// on failure the message from the response is shown and the screen stays open.
			if (response.isSuccess()) {
				ToastUtil.show(ResetPswActivity.this, "修改成功");
				LoginHelper.logout();
				finish();
			} else {
				ToastUtil.show(ResetPswActivity.this, response.getMessage());
			}
		}
	};

}
