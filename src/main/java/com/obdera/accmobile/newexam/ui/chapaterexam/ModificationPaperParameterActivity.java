/*
 * Lets the user change the question types, question count and time limit of a self-practice paper,
 * and returns them to the caller as a result. init fills in the type codes, creates the checkbox
 * list and reads the current values from the intent. initViews then registers the checkboxes and
 * presets them and both seek bars from those values, and setListeners attaches the seek bar
 * listener. Confirming through the title button or back packs the choices into a "paperParam"
 * bundle, provided at least one type is checked.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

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
import com.obdera.accmobile.newexam.utils.ExamRequestBuilder;
import com.obdera.accmobile.newexam.widget.bar.NumberSeekBar;
import com.obdera.baseui.activity.BaseActivity;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import com.obdera.framework.util.DeviceInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ModificationPaperParameterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 题型复选框
     */
    private ArrayList<CheckBox> typeBoxes;
    /**
     * 题型值
     */
    private int[] typeValues;
    private ExamRequestBuilder requestBuilder;
    TextView timeText;
    TextView countText;
    NumberSeekBar timeSeekBar;
    NumberSeekBar countSeekBar;
    private String questionTypes;
    private String questionNum;
    private String questionTime;
    /**
     * One listener instance serves both seek bars.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new ModificationSeekBarListener(this);

    /**
     * 将用户选中的试卷类型连接成字串
     */
    private String joinSelectedTypes() {
        // Each checked box appends a comma and its code, and then the leading comma is cut off.
        // For example, boxes 0 and 2 checked give ",1,3", which is returned as "1,3". The cut
        // needs at least one checked box, which submitParams checks before calling this.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < typeBoxes.size(); i++) {
            if (typeBoxes.get(i).isChecked()) {
                builder.append(("," + typeValues[i]));
            }
        }
        builder = new StringBuilder(builder.substring(1, builder.length()));
        return builder.toString();
    }

    /**
     * 填充初始数据
     */
    private void loadInitialData() {
        readIntentParams();

    }

    /**
     * 提交参数
     */
    private void submitParams() {
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < typeBoxes.size(); i++) {
            if (typeBoxes.get(i).isChecked()) {
                types.append(typeValues[i] + ",");
            }
        }
        // The string with the trailing comma only tests whether some type is checked; the value
        // sent is built by joinSelectedTypes.
        if (StringUtils.isNotEmpty(types.toString())) {
            types.substring(0, types.length() - 1);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("questionTypes", joinSelectedTypes());
            // Seek bar progress is one below the value shown, so progress 29 is sent as "30";
            // initViews applies the reverse offset.
            bundle.putString("questionNum", String.valueOf(countSeekBar.getProgress() + 1));
            bundle.putString("questionTime", String.valueOf(timeSeekBar.getProgress() + 1));
            intent.putExtra("paperParam", bundle);
            // Result code 0 is the value SelfHelpSectionPointActivity checks for in
            // onActivityResult.
            setResult(0, intent);
            finish();

        } else {
            ToastUtils.showToast(this, "请选择题目类型");
        }
    }

    private void readIntentParams() {
        Intent intent = getIntent();
        // All three extras must be present, because initViews splits questionTypes and parses the
        // other two as integers. A missing or non-numeric value throws.
        questionTypes = intent.getStringExtra("questionTypes");
        questionNum = intent.getStringExtra("questionNum");
        questionTime = intent.getStringExtra("questionTime");
    }

    @Override
    public LoadingIndicator createLoadingIndicator() {
        return null;
    }

    @Override
    public LoadingIndicator createErrorView() {
        return null;
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.btn_back).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.tv_courseName)).setText("修改试卷参数");
        TextView submit = (TextView) findViewById(R.id.title_btn_back);
        submit.setText("完成");
        submit.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tv_title);
        Date date = new Date();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateText = format.format(date);
        title.setText(SessionFacade.getSchoolName() + "-自助练习(" + dateText + ")");

        // The order of the boxes must match typeValues, so indexes 0 to 3 map to the codes 1, 2, 3
        // and 5.
        typeBoxes.add(((CheckBox) findViewById(R.id.rb_single)));
        typeBoxes.add(((CheckBox) findViewById(R.id.rb_multi)));
        typeBoxes.add(((CheckBox) findViewById(R.id.rb_judge)));
        typeBoxes.add(((CheckBox) findViewById(R.id.rb_precise_ques)));
        // On this one device model each box gets extra left padding, and every other model keeps
        // the padding from the layout.
        if ("Xiaomi MI 2S".equals(DeviceInfo.getModel())) {
            for (CheckBox box : typeBoxes) {
                box.setPadding(45, 0, 0, 0);
            }
        }

        //为控件赋初值
        String[] types = questionTypes.split(",");
        for (int i = 0; i < types.length; i++) {
            // Each code sent by the caller checks its box, while codes other than 1, 2, 3 and 5
            // are ignored and repeated codes do no harm. For example, "1,2,3" checks the first
            // three boxes and leaves the fourth box in its layout state.
            switch (types[i]) {
                case "1":
                    typeBoxes.get(0).setChecked(true);
                    break;
                case "2":
                    typeBoxes.get(1).setChecked(true);
                    break;
                case "3":
                    typeBoxes.get(2).setChecked(true);
                    break;
                case "5":
                    typeBoxes.get(3).setChecked(true);
                    break;
            }
        }

        timeText = (TextView) findViewById(R.id.timeText);
        countText = (TextView) findViewById(R.id.countText);

        timeText.setText(questionTime + "分钟");
        countText.setText(questionNum + "题");

        timeSeekBar = (NumberSeekBar) findViewById(R.id.timeSeekBar);
        countSeekBar = (NumberSeekBar) findViewById(R.id.countSeekBar);
        // Progress is the value minus one, so "30" minutes sets progress 29.
        timeSeekBar.setProgress(Integer.parseInt(questionTime) - 1);
        countSeekBar.setProgress(Integer.parseInt(questionNum) - 1);
        // Transparent text hides the bar's own number, while timeText and countText show the
        // values.
        timeSeekBar.setTextColor(Color.TRANSPARENT);
        countSeekBar.setTextColor(Color.TRANSPARENT);

    }

    protected void updateViews() {

    }

    @Override
    protected void init() {
        requestBuilder = new ExamRequestBuilder(context);
        typeValues = new int[]{1, 2, 3, 5};
        typeBoxes = new ArrayList<>();
        loadInitialData();
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_modification_paper_parameter);
    }

    @Override
    protected void setListeners() {
        // The seek bars are assigned only in initViews, so this must run after it.
        timeSeekBar.setOnSeekBarChangeListener(seekListener);
        countSeekBar.setOnSeekBarChangeListener(seekListener);
    }

    /**
     * submitParams runs before the parent call, so the result is set before the finish that sends
     * it to the caller.
     */
    @Override
    public void onBackPressed() {
        submitParams();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The title button is the only view given this listener, and it submits in the same way as
        // back.
        submitParams();
    }

}
