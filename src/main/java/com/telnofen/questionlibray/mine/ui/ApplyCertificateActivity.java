/*
 * Form screen for certification details: initView sets the layout, title and back button, initData
 * then looks up the text inputs, photo frames, labels and buttons, and afterInit attaches click
 * listeners to four of them. The lookups in initData find views only after setContentView in
 * initView has run, and afterInit needs those fields filled, so the three steps depend on that
 * order.
 */
package com.telnofen.questionlibray.mine.ui;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnofen.questionlibray.common.BaseModelActivity;
import app.faq.library.R;

/**
 * <p>
 * 申请认证界面
 */

public class ApplyCertificateActivity extends BaseModelActivity {


    private EditText realNameEdit;//真实姓名

    private EditText idNumberEdit;//身份证号

    private EditText phoneEdit;//手机号

    private EditText emailEdit;//邮箱

    private RelativeLayout idPicLayout;//身份证照片框

    private RelativeLayout majorPicLayout;//专业证书照片框

    private TextView idLabel;//身份证标签

    private TextView majorLabel;//专业证书标签

    private TextView submitButton;//提交

    /**
     * Clickable text view, wired to its own listener in afterInit.
     */
    private TextView dealText;
    @Override
    protected void initData() {
        realNameEdit = (EditText) findViewById(R.id.et_real_name);
        idNumberEdit = (EditText) findViewById(R.id.et_ID);
        phoneEdit = (EditText) findViewById(R.id.et_phone_num);
        emailEdit = (EditText) findViewById(R.id.et_email);
        idPicLayout = (RelativeLayout) findViewById(R.id.rl_ID_pic);
        majorPicLayout = (RelativeLayout) findViewById(R.id.rl_major_pic);
        idLabel = (TextView) findViewById(R.id.tv_ID);
        majorLabel = (TextView) findViewById(R.id.tv_major);
        submitButton = (TextView) findViewById(R.id.tv_submit);
        dealText= (TextView)findViewById(R.id.tv_deal);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.mine_activity_apply_certificate_layout);
        titleBar.getTitle_text().setText("申请认证");
        titleBar.getLeft_button().setOnClickListener(new ApplyCertBackListener(this));
    }

    @Override
    protected void afterInit() {
        // Each listener is constructed with the activity; dealText and the other views must be
        // non-null here, which holds only after initData.
        dealText.setOnClickListener(new ApplyCertNoopListenerA(this));
        //提交
        submitButton.setOnClickListener(new ApplyCertNoopListenerB(this));
        //专业点击
        majorPicLayout.setOnClickListener(new ApplyCertNoopListenerC(this));
        //身份证点击
        idPicLayout.setOnClickListener(new ApplyCertNoopListenerD(this));
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initTitle() {

    }
}
