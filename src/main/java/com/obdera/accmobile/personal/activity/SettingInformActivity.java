/*
 * Message settings screen with two checkboxes that mirror AppPreference's disturb and notification
 * flags. Each toggle saves the flag and applies it to PushManager. Disturb picks one of two
 * push-time windows. Notification stops push, or resumes it and then re-sends the version tag and
 * re-applies the stored disturb window.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.config.AppPreference;
import com.telnofen.questionlibray.common.account.UserSession;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.framework.util.AppUtil;
import app.push.service.PushManager;

import java.util.HashSet;
import java.util.Set;

/**
 * 消息设置处理类
 */
public class SettingInformActivity extends BaseModelActivity {

	/**
	 * Both stay null until findViews binds them.
	 */
	private CheckBox	disturbCheckBox			= null;
	private CheckBox	notificationCheckBox	= null;

	@Override
	protected void setContentView() {
		setContentView(R.layout.setting_inform_layout);
	}

	@Override
	protected void init() {

	}

	@Override
	protected void findViews() {
		disturbCheckBox = (CheckBox) findViewById(R.id.disturbType);
		notificationCheckBox = (CheckBox) findViewById(R.id.notificationType);
		titleBar.getRightButton().setVisibility(View.GONE);
		titleBar.getTitleText().setText("消息设置");
	}

	@Override
	protected void setListeners() {
		setCheckListeners();
		titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	@Override
	protected void updateUI() {
		// Calling setChecked fires an attached listener only when the state actually changes. That
		// listener then rewrites the same preference and calls PushManager again.
		refreshCheckStates();
	}

	/**
	 * 更新checkbox的选择状态
	 */
	public void refreshCheckStates() {
		if (AppPreference.getInstance().isDisturbEnabled()) {
			disturbCheckBox.setChecked(true);

		} else {
			disturbCheckBox.setChecked(false);
		}
		if (AppPreference.getInstance().isNotificationEnabled()) {
			notificationCheckBox.setChecked(true);
		} else {
			notificationCheckBox.setChecked(false);
		}

	}

	/** 设置监听器 */
	public void setCheckListeners() {

		disturbCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							AppPreference.getInstance().setDisturbEnabled(true);
							// These values must stay in step with applyDisturbSettings, which uses
							// the same two windows.
							PushManager.getInstance().setPushTime(context, 8, 22);
						} else {
							AppPreference.getInstance().setDisturbEnabled(false);
							PushManager.getInstance().setPushTime(context, 0, 23);
						}
					}
				});

		notificationCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							AppPreference.getInstance().setNotificationEnabled(true);
							PushManager.getInstance().resumePush(context);
							// After resuming, the alias and version tag are sent again.
							updateVersionTag();
							// Resuming push also re-applies the saved disturb window, so the push
							// service follows the stored preference.
							applyDisturbSettings();
						} else {
							AppPreference.getInstance().setNotificationEnabled(false);
							PushManager.getInstance().stopPush(context);
						}
					}
				});
	}

	/**
	 * 添加标签
	 */
	private void updateVersionTag() {
		Set<String> groupSet = new HashSet<String>();
		// Version code 12, for example, gives the tag "VersionCode_12".
		groupSet.add(String.format("VersionCode_%d", AppUtil.getVersionCode(context)));
		// Sends the alias from UserSession together with the one-tag set.
		PushManager.getInstance().setAliasAndTags(context, UserSession.getPushAlias(), groupSet);
	}

	/**
	 * 应用免打扰设置
	 */
	private void applyDisturbSettings() {
		// Reads the saved preference rather than the checkbox, so the result is the same whichever
		// screen state triggered it.
		if (AppPreference.getInstance().isDisturbEnabled()) {
			PushManager.getInstance().setPushTime(context, 8, 22);
		} else {
			PushManager.getInstance().setPushTime(context, 0, 23);
		}
	}

}
