/*
 * Collects a typed reason for a make-up lesson request and sends it to the server. The entry and
 * its list position come in as intent extras. The right title button checks the trimmed text and
 * submits the entry's class ID with the reason, and the left button closes the screen. The submit
 * result goes to MakeUpLessonSubmitCallback, which is given this activity.
 */
package com.obdera.accmobile.school.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.school.request.SchoolRequest;
import com.obdera.accmobile.school.url.SchoolApi;
import com.obdera.accmobile.school.entity.gson.NewApplyLesson;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.ToastUtils;

/**
 * 补课原因
 */
public class MakeUpLessonReasonActivity<S> extends BaseModelActivity implements View.OnClickListener {

    private EditText reasonInput;
    int position;
    private NewApplyLesson.ApplyListEntity applyEntry;
    private SchoolRequest<S> submitRequest;
    /**
     * Stays -1 until the first submit; it then holds the list position for the submit callback.
     */
    int applyPosition = -1;

    private void submitReason() {
        // Trimming means input made only of spaces counts as empty.
        String reason = reasonInput.getText().toString().trim();
        if (StringUtil.isEmpty(reason)) {
            ToastUtils.showToast(this, "补课原因还没有填写哟");
        } else if (reason.length() > 200) {
            ToastUtils.showToast(this, "补课原因字数限制在200字以内哟");
        } else {
            requestInsertApply(applyEntry, position, reason);
        }
    }

    /**
     * 请求服务器添加补课申请
     */
    private void requestInsertApply(NewApplyLesson.ApplyListEntity applyEntry, final int position, String describe) {
        // The position is stored before the request is sent, so it is already set when the
        // callback runs.
        applyPosition = position;
        if (submitRequest == null) {
            // The request is built once and reused; classID and describe are added on every
            // submit.
            submitRequest = new SchoolRequest<>(SchoolApi.SCHOOL_INSERT_CLASS_APPLY, new MakeUpLessonSubmitCallback(this), 1);
        }
        submitRequest.getParams().addParam("classID", "" + applyEntry.getClassID());
        submitRequest.getParams().addParam("describe", describe);
        submitRequest.execute();
    }
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Only the title bar's left and right (submit) buttons are handled; clicks on other ids
        // only get tracked.
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.right_button:
                submitReason();
                break;
        }
    }

    @Override
    protected void setListeners() {
        reasonInput = (EditText) findViewById(R.id.input_reason);
    }

    @Override
    protected void initExtras() {
    }

    @Override
    protected void findViews() {
        titleBar.getRight_button().setText("提交");
        titleBar.getTitle_text().setText("补课原因");
        Intent intent = getIntent();
        // Falls back to -1 when the intent has no "pos" extra.
        position = intent.getIntExtra("pos", -1);
        applyEntry = (NewApplyLesson.ApplyListEntity) intent.getSerializableExtra("applyListEntity");
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_make_up_lesson_reason);
    }

    @Override
    protected void updateUI() {
        titleBar.getRight_button().setOnClickListener(this);
        titleBar.getLeft_button().setOnClickListener(this);
    }
}
