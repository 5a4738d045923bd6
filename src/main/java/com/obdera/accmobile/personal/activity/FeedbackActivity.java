/*
 * Collects feedback text and a contact (phone or email), validates them in the submit button's
 * listener and hands a FeedbackInfo to FeedbackProvider for sending. findViews wires the views,
 * including the title bar's right button reused as the submit button, and setListeners then
 * attaches handlers that read those fields, so it relies on findViews having run first. No request
 * is made when the network is unavailable; each failed check shows one toast and stops.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import app.feedback.data.FeedbackInfo;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.accmobile.app.common.SessionFacade;
import app.feedback.provider.FeedbackProvider;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 意见反馈界面
 * 
 */
public class FeedbackActivity extends BaseModelActivity {

	// 意见内容输入框
	private EditText messageEditText;

	// 提交按钮
	private TextView submitButton;

	// 意见反馈内容
	private String feedbackContent;

	// 手机号码输入框
	private EditText phoneEditText;

	// 意见反馈手机
	private String feedbackPhone;

	@Override
	protected void setListeners() {
		titleBar.getBackButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedbackActivity.this.finish();
			}
		});

		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetworkUtil.isNetworkAvailable(context)) {
					feedbackContent = messageEditText.getText().toString().trim();
					feedbackPhone = phoneEditText.getText().toString().trim();

					// Length is taken after trimming, so "  hello  " counts as 5 characters and is
					// rejected by the 6-character minimum; 6 to 300 characters pass.
					int length = feedbackContent.length();
					// 在输入长度在指定的范围内，向后台发送数据
					if ("".equals(feedbackContent)) {
						Toast.makeText(FeedbackActivity.this, R.string.setting_feedback_input_content,
								Toast.LENGTH_SHORT).show();
					} else if (300 < length) {
						Toast.makeText(FeedbackActivity.this, R.string.setting_feedback_max, Toast.LENGTH_SHORT)
								.show();
					} else if (6 > length) {
						Toast.makeText(FeedbackActivity.this, R.string.setting_feedback_min, Toast.LENGTH_SHORT)
								.show();
					} else if ("".equals(feedbackPhone)) {
						Toast.makeText(FeedbackActivity.this, R.string.setting_feed_back_input_phone1,
								Toast.LENGTH_SHORT).show();
					} else if (StringUtil.isNotEmpty(feedbackPhone) && !StringUtil.isEmail(feedbackPhone)
							&& !StringUtil.isMobile(feedbackPhone) && !isValidPhone(feedbackPhone)) {
						Toast.makeText(FeedbackActivity.this, R.string.setting_feedback_input_email,
								Toast.LENGTH_SHORT).show();
					} else {
						// Sent as the Android platform ("1") of the user's site.
						FeedbackProvider feedbackTask = new FeedbackProvider(FeedbackActivity.this);
						feedbackTask.submit(new FeedbackInfo(feedbackContent, feedbackPhone,
								SessionFacade.getOrgName(), SiteCodeResolver.getSiteCode(), "1"));
					}
				} else {
					Toast.makeText(FeedbackActivity.this, R.string.global_no_internet, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	// 5到10位、不以0开头的纯数字
	private boolean isValidPhone(String feedbackPhone) {
		if (!StringUtil.isNotEmpty(feedbackPhone)) {
			return false;
		}
		if (feedbackPhone.length() < 5 || feedbackPhone.length() > 10) {
			return false;
		}
		if (feedbackPhone.startsWith("0")) {
			return false;
		}
		return isNumeric(feedbackPhone);
	}

	/**
	 * 利用正则表达式判断字符串是否是数字
	 */
	public boolean isNumeric(String text) {
		// matches() needs the whole string to be digits; because of the star an empty string also
		// matches, which the length check in isValidPhone rules out first.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(text);
		if (!isNum.matches()) {
			return false;
		}
		return true;
	}

	@Override
	protected void findViews() {
		titleBar.getTitleView().setText("意见反馈");

		messageEditText = (EditText) this.findViewById(R.id.feedbackMessageEditText);
		messageEditText.setFocusable(true);
		messageEditText.setFocusableInTouchMode(true);
		// Focus and the soft keyboard go to the content field as the screen opens, so the user can
		// type at once.
		messageEditText.requestFocus();
		InputMethodManager imm = (InputMethodManager) messageEditText.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(messageEditText, 0);

		submitButton = titleBar.getRightButton();
		submitButton.setText("提交");
		submitButton.setVisibility(View.VISIBLE);

		phoneEditText = (EditText) this.findViewById(R.id.feedbackPhoneEditText);
	}

	@Override
	protected void setContentLayout() {
		this.setContentView(R.layout.setting_feedback);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void release() {

	}

	@Override
	protected void afterInit() {

	}
}
