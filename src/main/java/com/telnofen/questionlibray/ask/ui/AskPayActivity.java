/*
 * Shows a payment confirmation screen for the amount passed in the "payMoney" extra. The question
 * itself arrives in the "content" extra. Listener classes handle the back button and the pay
 * button. finishWithResult ends the screen with result code 103, which AskMainActicity treats as a
 * request to resubmit the question.
 */
package com.telnofen.questionlibray.ask.ui;

import android.widget.TextView;

import com.telnofen.questionlibray.common.BaseModelActivity;
import app.question.library.R;
import app.bean.QuestionPost;

/**
 * 付款页面
 */
public class AskPayActivity extends BaseModelActivity {

    /**
     * 提问的信息类
     */
    private QuestionPost askContent;

    //付款页面几个textview
    private TextView appNameView;
    private TextView actionView;
    private TextView useMoneyView;
    private TextView needMoneyView;
    private TextView contactNameView;
    private TextView payButton;
    /**支付的金额**/
    private String payMoney;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.ask_pay_view);

    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {

        appNameView = (TextView) findViewById(R.id.tv_appName);
        actionView = (TextView) findViewById(R.id.tv_action);
        useMoneyView = (TextView) findViewById(R.id.tv_usemoney);
        needMoneyView = (TextView) findViewById(R.id.tv_needMoney);
        contactNameView = (TextView) findViewById(R.id.tv_connt_name);
        payButton = (TextView) findViewById(R.id.tv_pay);

    }

    @Override
    protected void initData() {

        titleBar.getTitle_text().setText("确认支付");

        // payMoney comes from getIntentData and needMoneyView from initView, so both must run
        // before this. For example, "30" shows "原价：30元".
        needMoneyView.setText("原价："+payMoney+"元");

    }

    @Override
    protected void getIntentData() {
        askContent = (QuestionPost) getIntent().getSerializableExtra("content");
        payMoney = getIntent().getStringExtra("payMoney");
    }


    @Override
    protected void initListeners() {
        titleBar.getLeft_button().setOnClickListener(new PayBackListener(this)
        );


        payButton.setOnClickListener(new PayClickListener(this)
        );


    }
    /**
     * 返回支付结果并关闭页面
     */
    final void finishWithResult() {
        // 103 is the code the request-code-3 branch in AskMainActicity checks before it resubmits.
        setResult(103);
        finish();
    }

}
