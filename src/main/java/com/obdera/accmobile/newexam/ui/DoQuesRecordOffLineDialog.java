/*
 * Dialog-style activity that tells the user how many answer records are still offline and offers
 * three actions: close, view the records, or submit them. init reads the record count and the
 * subject id from the intent. findViews turns that count into the tip text, and setListeners
 * routes all three buttons to onClick. The activity is registered with EventBus from
 * setContentView until onDestroy, and while registered a post on the DoQuesRecordOffLineDateFresh
 * tag closes it.
 */
package com.obdera.accmobile.newexam.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newexam.doquestion.helper.OfflineSubmitter;
import com.obdera.accmobile.newexam.ui.topfunction.DoQuesRecordOffLineActivity;
import com.obdera.baseui.activity.BaseActivity;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtil;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 做题 -离线数据弹窗
 */
public class DoQuesRecordOffLineDialog extends BaseActivity implements View.OnClickListener {
    private ImageView closeView;
    private TextView titleText;
    private TextView tipText;
    private Button viewRecordButton;
    private Button submitButton;
    // 未上传作答记录个数
    private int offLineRecordNum = 0;
    private String eduSubjectId;

    /**
     * Returns null here, and also for the loading view and title bar below, so this dialog
     * supplies none of these itself.
     */
    @Override
    public LoadingIndicator createLoadingIndicator() {
        return null;
    }

    @Override
    public TextTitleBar createLoadingView() {
        return null;
    }

    @Override
    protected void findViews() {
        closeView = (ImageView) findViewById(R.id.imgClose);
        titleText = (TextView) findViewById(R.id.tv_do_question_back_title);
        tipText = (TextView) findViewById(R.id.tv_do_question_back_content);
        viewRecordButton = (Button) findViewById(R.id.btnViewRecord);
        submitButton = (Button) findViewById(R.id.btnSubmit);
        // The count comes from init. If findViews ran before init, the text would show the default
        // 0. With three records the text reads 您有3条离线数据未提交….
        String content = "您有" + offLineRecordNum + "条离线数据未提交，不提交会导致做题统计数据不准确，请点击提交。";
        tipText.setText(content);

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init() {
        // The count defaults to 0 when the extra is absent. The subject id is kept for both the
        // upload and the record list, and is forwarded under the same key, eduSubjectID.
        offLineRecordNum = getIntent().getIntExtra("offLineRecordNum", 0);
        eduSubjectId = getIntent().getStringExtra("eduSubjectID");
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setContentView() {
        // This registration pairs with the unregister in onDestroy, and between the two the
        // @Subscriber method receives refresh posts.
        EventBus.getDefault().register(this);
        setContentView(R.layout.dialog_do_question_quit_confirm);

        // 布局全局
        Window window = getWindow();
        // Makes the window fill the screen in both directions instead of wrapping the layout.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void setListeners() {
        closeView.setOnClickListener(this);
        viewRecordButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Dispatches on the clicked view's id. Any other id does nothing beyond the tracking call.
        int id = v.getId();
        if (id == R.id.imgClose) {
            finish();
        } else if (id == R.id.btnSubmit) {
            // The upload is tried only when a network is available. Otherwise a network error
            // toast is shown and the dialog stays open.
            if (NetworkUtil.isNetworkAvailable(this)) {
                // 显示当前进度
                EbookUtils.showLoading(this);
                // The dialog does not finish here. It closes only through the close button or the
                // refresh event handled below.
                OfflineSubmitter.uploadOfflinePaper(this, eduSubjectId);
            } else {
                ToastUtil.showToast(this, R.string.network_error);
            }

        } else if (id == R.id.btnViewRecord) {
            Intent intent = new Intent(this, DoQuesRecordOffLineActivity.class);
            intent.putExtra("eduSubjectID", eduSubjectId);
            // The record list is started with FLAG_ACTIVITY_NEW_TASK, and this dialog is not
            // finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

    }

    //接收刷新通知,关闭页面
    @Subscriber(tag = "DoQuesRecordOffLineDateFresh")
    public void onEventMainThread(Bundle data) {
        // The Bundle payload is ignored, so any post on this tag closes the dialog.
        finish();
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, no further refresh posts reach this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
