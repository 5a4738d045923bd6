/*
 * Screen for booking a call-back for a class: the user picks a date, a time period and a visit
 * type, types a reason, and submits. launch puts the classID in the intent; findViews reads it and
 * builds the date picker and the text watcher; setListeners finds the views and attaches that
 * watcher; updateUI then attaches click handlers to those views, so each step needs the one before
 * it. Period and visit-type pickers are built lazily on first tap. onClick sends a submit tap
 * through validateInput, and only a passing check reaches submitAppointment, which sends the
 * chosen ids with classId through DataRequestUtils.
 */
package com.obdera.accmobile.course.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.base.ui.BaseModelListActivity;
import com.obdera.accmobile.app.base.ui.BaseModelTranslucentActivity;
import com.obdera.accmobile.app.base.ui.KeyboardResizeHelper;
import com.obdera.accmobile.common.widget.LoadingDialog;
import com.obdera.accmobile.course.entity.gsonbean.TimeEntity;
import com.obdera.accmobile.course.entity.gsonbean.VisitTypeEntity;
import com.obdera.accmobile.course.ui.web.VisitTypeDialogFragment;
import com.obdera.accmobile.course.request3.DataRequestUtils;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 描述:预约回访页面
 */

public class AddAppointmentActivity extends BaseModelTranslucentActivity implements View.OnClickListener {

    /**
     * One limit drives both the LengthFilter on the reason field and the counter text, which
     * starts as 0/500.
     */
    int maxLength = 500;
    private RelativeLayout dateLayout;
    private RelativeLayout periodLayout;
    private RelativeLayout visitTypeLayout;
    private TextView submitButton;
    TextView dateText;
    TextView periodText;
    TextView visitTypeText;
    private EditText reasonInput;
    TextView counterText;
    int highlightColor;
    int normalColor;
    TimePickerView datePicker;//日期选择器
    OptionsPickerView<TimeEntity> timePicker;//时间段选择器

    List<TimeEntity> timeOptions;//时间段选项
    List<VisitTypeEntity> visitTypes;//回访类型
    VisitTypeDialogFragment visitTypeDialog;//回访类型选择器
    TimeEntity selectedPeriod;//当前选择的时间段
    String selectedDate;//当前选择的日期
    VisitTypeEntity selectedVisitType;//当前选择的回访类型
    /**
     * Assigned only inside validateInput after the date, period and visit-type checks pass, so
     * submitAppointment sends the text trimmed at that check.
     */
    private String reason;
    /**
     * Read from the intent in findViews; launch refuses to start the screen without one.
     */
    String classId;
    LoadingDialog loadingDialog;
    private TextWatcher textWatcher;

    /**
     * 验证输入项，未通过验证则给相应的Toast提示
     * @return true 未通过，false 通过了
     */
    private boolean validateInput() {
        // Checks run in a fixed order and the first failure ends the chain, so only one toast
        // shows; for example, with neither date nor period chosen, only the date prompt appears.
        if (!StringUtils.isNotEmpty(selectedDate)) {
            ToastUtils.showToast(context, "请选择预约日期", Toast.LENGTH_SHORT);
        } else if (selectedPeriod == null) {
            ToastUtils.showToast(context, "请选择时间段", Toast.LENGTH_SHORT);
        }
        else if (selectedVisitType == null) {
            ToastUtils.showToast(context, "请选择回访分类", Toast.LENGTH_SHORT);
        } else {
            // Trimming makes a reason of only spaces count as empty, so it fails the check.
            reason = reasonInput.getText().toString().trim();
            if (!StringUtils.isEmpty(reason)) {
                return false;
            } else {
                ToastUtils.showToast(context, "请填写预约事由", Toast.LENGTH_SHORT);
            }
        }
        // Every failing branch reaches this line; false is returned only from the passing branch
        // above.
        return true;
    }

    @Override
    protected void findViews() {
        super.findViews();
        Intent intent = getIntent();
        classId = intent.getStringExtra("classID");
        // initColors also creates textWatcher, which setListeners attaches later, so this call has
        // to come before setListeners runs.
        initColors();
        initDatePicker();
        loadingDialog = new LoadingDialog(context);
    }

    private void initDatePicker() {
        // The picker defaults to today, while the earliest selectable day is tomorrow.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Copies year, month and day from now and then adds one day; Calendar.add rolls over month
        // and year ends, so the last day of a month moves to the 1st of the next.
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        startDate.add(Calendar.DATE, 1);

        Calendar endDate = Calendar.getInstance();
        // Calendar months start at 0, so 11 is December and the range ends on December 31 ten
        // years after the current year.
        endDate.set(selectedDate.get(Calendar.YEAR) + 10, 11, 31);

        TimePickerView.Builder builder = new TimePickerView.Builder(this, new DateSelectListener(this));
        builder.setDate(selectedDate);//设置默认选中的时间
        builder.setRangDate(startDate, endDate);//设置可选日期范围
        builder.setLayoutRes(R.layout.pickerview_custom_date, new ListEditViewInitializer(this));
        builder.setType(new boolean[]{true, true, true, false, false, false});//分别显示年、月、日、时、分、秒
        builder.isCenterLabel(false);
        builder.setDividerColor(Color.parseColor("#ebebeb"));
        builder.setContentSize(18);
        builder.setTextColorCenter(Color.parseColor("#249ff6"));
        builder.setTextColorOut(Color.parseColor("#222222"));
        builder.setLineSpacingMultiplier(2.0f);
        datePicker = builder.build();
    }

    private void initColors() {
        highlightColor = Color.parseColor("#f64925");
        normalColor = Color.parseColor("#c3c3c3");
        // The watcher is built here but attached only in setListeners.
        textWatcher = new CharLimitTextWatcher(this);
    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_add_appointment);
        KeyboardResizeHelper.attach(this);
        titleBar.getTitle_text().setText("预约回访");
        titleBar.getRight_button().setText("预约记录");
    }

    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = getCurrentFocus();
        // 没有获得焦点的控件时无需隐藏键盘
        if (currentFocus != null) {
            // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED on screen.
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void launch(Context context, String classID) {
        // A null or empty ID is logged and the screen is not opened.
        if (!StringUtils.isNotEmpty(classID)) {
            com.obdera.framework.log.Logger.error(BaseModelListActivity.logTag,"start: classID null");
            return;
        }
        Intent intent = new Intent(context, AddAppointmentActivity.class);
        intent.putExtra("classID", classID);
        context.startActivity(intent);
    }

    @Override
    protected void setListeners() {
        dateLayout = findViewById(R.id.date_layout);
        periodLayout = findViewById(R.id.period_layout);
        visitTypeLayout = findViewById(R.id.visit_type_layout);
        submitButton = findViewById(R.id.submit_button);
        dateText = findViewById(R.id.date_text);
        periodText = findViewById(R.id.period_text);
        visitTypeText = findViewById(R.id.visit_type_text);
        counterText = findViewById(R.id.counter_text);
        // The counter starts at zero against the same maxLength used by the filter below.
        counterText.setText("0/" + maxLength);
        reasonInput = findViewById(R.id.reason_edit_text);
        reasonInput.addTextChangedListener(textWatcher);
        // LengthFilter cuts typed or pasted text at maxLength characters, so the reason never
        // exceeds 500.
        reasonInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

    }

    /**
     * 格式化日期
     * @param date 日期
     * @return 返回指定格式的日期字符串
     */
    final String formatDate(Date date) {
        // Uses the device's default locale and time zone and pads to two digits, so month 3
        // becomes 03.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String formatTime = sdf.format(date);
        return formatTime;
    }

    @Override
    protected void updateUI() {
        // Back and record buttons get their own listener classes; the four form controls share
        // this activity's onClick.
        titleBar.getLeft_button().setOnClickListener(new AddAppointmentBackListener(this));
        titleBar.getRight_button().setOnClickListener(new AddAppointmentRecordListener(this));
        dateLayout.setOnClickListener(this);
        periodLayout.setOnClickListener(this);
        visitTypeLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * 提交预约回访
     */
    private void submitAppointment() {
        // The network check comes before the loading dialog is shown, so going offline never
        // leaves a dialog open.
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.context)) {
            ToastUtils.showToast(context, "网络异常", Toast.LENGTH_SHORT);
            return;
        }
        AddAppointmentSubmitCallback callback = new AddAppointmentSubmitCallback(this);
        loadingDialog.show();
        // Ids become strings by concatenation; for example, visit type 2 and period 4 are sent as
        // "2" and "4". It relies on validateInput having filled reason and confirmed that all
        // three selections are non-null.
        DataRequestUtils.getAppointmentMessage("" + selectedVisitType.getId(), classId, reason, selectedDate, ""+selectedPeriod.getId(), callback);
    }

    /**
     * 显示时间段选择器
     */
    private void showPeriodPicker() {
        // Options and picker are built once and reused on later taps; the ids 1 to 4 are what
        // submitAppointment sends as the period.
        if (timeOptions == null) {
            timeOptions = new ArrayList<>();
            timeOptions.add(new TimeEntity(1, "全天", false));
            timeOptions.add(new TimeEntity(2, "上午", false));
            timeOptions.add(new TimeEntity(3, "中午", false));
            timeOptions.add(new TimeEntity(4, "下午", false));
        }
        if (timePicker == null) {
            OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new TimeSelectListener(this));
            builder.setLayoutRes(R.layout.pickerview_custom_options, new AddAppointmentViewInitializer(this));
            builder.setContentTextSize(18);
            builder.setDividerColor(Color.parseColor("#ebebeb"));
            builder.setTextColorCenter(Color.parseColor("#249ff6"));
            builder.setTextColorOut(Color.parseColor("#222222"));
            builder.setLineSpacingMultiplier(2.0f);
            timePicker = builder.build();
            timePicker.setPicker(timeOptions);
            // Preselects index 1, the second option, rather than the first.
            timePicker.setSelectOptions(1);
        }
        // The keyboard is hidden first so it does not cover the picker.
        hideKeyboard();
        //弹出选择器
        timePicker.show();
    }

    /**
     * 显示回访类型选择器
     */
    private void showVisitTypeDialog() {
        // Ids 1 and 2 are what submitAppointment sends as the visit type.
        if (visitTypes == null) {
            visitTypes = new ArrayList<>();
            visitTypes.add(new VisitTypeEntity(1, "专业问题", false));
            visitTypes.add(new VisitTypeEntity(2, "客服问题", false));
        }
        if (visitTypeDialog == null) {
            visitTypeDialog = VisitTypeDialogFragment.newInstance(visitTypes);
            visitTypeDialog.setOnButtonClickListener(new VisitTypeSelectListener(this));
        }
        // The isAdded check stops a repeated tap from adding the same fragment again while it is
        // still showing.
        if (!visitTypeDialog.isAdded()) {
            visitTypeDialog.show(getFragmentManager(), "VisitTypeDialog");
        }
    }


    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.date_layout:
                // datePicker is built in findViews; the null check covers taps that arrive before
                // that.
                if (datePicker != null) {
                    hideKeyboard();
                    datePicker.show();
                }
               break;
            case R.id.period_layout:
                showPeriodPicker();
                break;
            case R.id.visit_type_layout:
                showVisitTypeDialog();
                break;
            case R.id.submit_button:
                // validateInput returns true on failure, so submission runs only when it returns
                // false.
                if (!validateInput()) {
                    submitAppointment();
                }
                break;
        }
    }
}
