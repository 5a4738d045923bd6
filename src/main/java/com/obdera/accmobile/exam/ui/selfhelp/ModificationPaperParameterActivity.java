/*
 * Screen for editing the self-help paper parameters: question types, question count and time in
 * minutes. findViews reads the current values from the launching intent. setListeners then ticks
 * the matching type check boxes and positions the two seek bars, and updateUI attaches
 * ParamSeekBarListener so the labels follow the bars. The done button and the back key both go
 * through submitParams, which packs the chosen values into a bundle under "paperParam" with result
 * code 0 and finishes. setListeners needs findViews to have run first, because it uses the check
 * box list, typeValues and the extras that findViews sets up.
 */
package com.obdera.accmobile.exam.ui.selfhelp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.api.ExamRequestBuilder;
import com.obdera.accmobile.newexam.widget.bar.NumberSeekBar;
import com.obdera.baseui.activity.BaseActivity;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import lib.common.app.info.AppInfoHelper;

/**
 * 修改试卷参数
 */
public class ModificationPaperParameterActivity extends BaseActivity
		implements View.OnClickListener {
	TextView timeText, questionNumText;
	NumberSeekBar timeSeekBar;
	NumberSeekBar questionNumSeekBar;
	/**
	 * Check boxes in screen order; the box at index i is sent as typeValues[i].
	 */
	private ArrayList<CheckBox> typeCheckBoxes;
	/**
	 * Type codes for each check box position: positions 0 to 3 carry 1, 2, 3 and 5.
	 */
	private int[] typeValues;
	private ExamRequestBuilder presenter;
	/**
	 * Values exactly as received from the launching intent; questionTypes is a comma-separated
	 * list of type codes.
	 */
	private String questionTypes, questionNum, questionTime;

	/**
	 * Puts a comma before each ticked code, then drops the first character. Example: boxes 0 and 3
	 * ticked give ",1,5", which is returned as "1,5". It is called only after submitParams has
	 * seen at least one ticked box.
	 */
	private String getSelectedTypes() {
		StringBuilder selectedTypeStr = new StringBuilder();
		for (int i = 0; i < typeCheckBoxes.size(); i++) {
			if (typeCheckBoxes.get(i).isChecked()) {
				selectedTypeStr.append("," + typeValues[i]);
			}
		}
		String questionTypes = selectedTypeStr.substring(1, selectedTypeStr.length());
		return questionTypes;
	}

	private void initParameters() {
		readExtras();
	}

	@Override
	protected void initExtras() {
	}

	@Override
	protected void findViews() {
		presenter = new ExamRequestBuilder(context);
		// The order must match the order in which setListeners adds the check boxes.
		typeValues = new int[]{1, 2, 3, 5};
		typeCheckBoxes = new ArrayList<CheckBox>();
		// The extras are read here so that setListeners finds questionTypes, questionNum and
		// questionTime already set.
		initParameters();
	}

	@Override
	protected void setListeners() {
		// INVISIBLE hides the right title slot but keeps its space in the layout.
		findViewById(R.id.paper_parameter_title_right).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.paper_parameter_title_text)).setText("修改试卷参数");
		TextView button = (TextView) findViewById(R.id.paper_parameter_done_button);
		button.setText("完成");
		button.setOnClickListener(this);
		
		// 标题：名称-自助练习(日期)
		TextView titleTextView = (TextView) findViewById(R.id.tv_title);
		Date currentDate = new Date();
		// The title joins the module name and today's date in year-month-day form.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = dateFormat.format(currentDate);
		String moduleName = SessionFacade.getModuleName();
		titleTextView.setText(moduleName + "-自助练习(" + dateString + ")");


		// The boxes are added in the same order as typeValues, so list index i is sent as
		// typeValues[i].
		typeCheckBoxes.add((CheckBox) findViewById(R.id.exam_cb_radio_question));
		typeCheckBoxes
				.add((CheckBox) findViewById(R.id.exam_cb_multiple_question));
		typeCheckBoxes
				.add((CheckBox) findViewById(R.id.exam_cb_judge_question));
		typeCheckBoxes.add((CheckBox) findViewById(R.id.exam_cb_case_question));
		// On this one device model, each box gets a 45-pixel left padding.
		if ("Xiaomi MI 2S".equals(AppInfoHelper.getDeviceModel())) {
			for (CheckBox checkBox : typeCheckBoxes) {
				checkBox.setPadding(45, 0, 0, 0);
			}
		}

		// Ticks one box for each code in the incoming list. Codes other than 1, 2, 3 and 5 leave
		// type at -1 and are skipped by the default branch. Example: "1,5" ticks positions 0 and
		// 3, and boxes for codes that are not listed keep their layout state.
		String[] typestrs = questionTypes.split(",");
		for (int i = 0; i < typestrs.length; i++) {
			String typestr = typestrs[i];
			int type = -1;
			if ("1".equals(typestr)) {
				type = 0;
			} else if ("2".equals(typestr)) {
				type = 1;
			} else if ("3".equals(typestr)) {
				type = 2;
			} else if ("5".equals(typestr)) {
				type = 3;
			}
			CheckBox checkBox = null;
			switch (type) {
			case 0:
				checkBox = typeCheckBoxes.get(0);
				break;
			case 1:
				checkBox = typeCheckBoxes.get(1);
				break;
			case 2:
				checkBox = typeCheckBoxes.get(2);
				break;
			case 3:
				checkBox = typeCheckBoxes.get(3);
				break;
			default:
				continue;
			}
			checkBox.setChecked(true);
		}

		// 显示当前时间和题数
		timeText = (TextView) findViewById(R.id.tv_question_time);
		questionNumText = (TextView) findViewById(R.id.tv_question_num);
		timeText.setText(questionTime + "分钟");
		questionNumText.setText(questionNum + "题");
		timeSeekBar = (NumberSeekBar) findViewById(R.id.seekbar_question_time);
		questionNumSeekBar = (NumberSeekBar) findViewById(R.id.seekbar_question_num);
		// Bar progress is zero-based, so 30 minutes is stored as progress 29; submitParams and the
		// seek bar listener add 1 back.
		timeSeekBar.setProgress(Integer.parseInt(questionTime) - 1);
		questionNumSeekBar.setProgress(Integer.parseInt(questionNum) - 1);
		// The bars' own number text is made transparent, so timeText and questionNumText are the
		// visible values.
		timeSeekBar.setTextColor(Color.TRANSPARENT);
		questionNumSeekBar.setTextColor(Color.TRANSPARENT);

	}

	/**
	 * Goes on only when at least one type box is ticked; otherwise it shows a toast and the screen
	 * stays open. The bundle holds strings: the types from getSelectedTypes, and the count and
	 * time as bar progress plus one.
	 */
	private void submitParams() {
		StringBuilder selectedTypeStr = new StringBuilder();
		for (int i = 0; i < typeCheckBoxes.size(); i++) {
			if (typeCheckBoxes.get(i).isChecked()) {
				selectedTypeStr.append(typeValues[i] + ",");
			}
		}
		String typeStr = selectedTypeStr.toString();
		if (StringUtils.isNotEmpty(typeStr)) {
			typeStr = typeStr.substring(0, typeStr.length() - 1);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("questionTypes", getSelectedTypes());
			bundle.putString("questionNum", String.valueOf(questionNumSeekBar.getProgress() + 1));
			bundle.putString("questionTime", String.valueOf(timeSeekBar.getProgress() + 1));
			intent.putExtra("paperParam", bundle);
			// SelfHelpPracticeActivity.onActivityResult accepts this result only as result code 0
			// for request 1.
			setResult(0, intent);
			finish();
		} else {
			ToastUtils.showToast(this, "请选择题目类型");
		}
	}

	@Override
	public void onBackPressed() {
		// Back also hands the current parameters to the caller, the same as the done button, before
		// the finish that sends them.
		submitParams();
		super.onBackPressed();
	}

	@Override
	protected void init2() {
		setContentView(R.layout.exam_modification_paper_parameter_activity);
	}

	@Override
	protected void updateUI() {
		// Both bars share one listener, which tells them apart by view id.
		timeSeekBar.setOnSeekBarChangeListener(seekBarListener);
		questionNumSeekBar.setOnSeekBarChangeListener(seekBarListener);
	}

	@Override
	protected void release() {
	}

	/**
	 * No defaults are applied here, so the caller must supply all three extras, as
	 * SelfHelpPracticeActivity.openPaperParams does.
	 */
	private void readExtras() {
		Intent intent = getIntent();
		questionTypes = intent.getStringExtra("questionTypes");
		questionNum = intent.getStringExtra("questionNum");
		questionTime = intent.getStringExtra("questionTime");
	}

	@Override
	public TitleBar createTitleBar() {
		return null;
	}

	@Override
	public LoadingIndicator createErrorView() {
		return null;
	}

	@Override
	public TextTitleBar createLoadingView() {
		return null;
	}

	@Override
	public void onClick(View v) {
		//处理参数，将参数传递结果和点击完成一同处理
		EventTracker.onClick(v);
		
		submitParams();
	}
	
	/**
	 * The field initializer runs at construction, so the listener exists before updateUI attaches
	 * it.
	 */
	private SeekBar.OnSeekBarChangeListener seekBarListener = new ParamSeekBarListener(this);
}
