/*
 * Full-screen activity asking whether the user wants to practise the questions from a
 * recommendation push, identified by pushID. startRecommend launches it with that id, and
 * getIntentData reads the id back. The three buttons then decline, accept or open settings, and
 * each one finishes the activity. Declining and accepting both report the choice through
 * RecommendStatistics with the same push id, and accepting also starts the question screen for
 * that push.
 */
package com.obdera.accmobile.newexam.ui.recommend;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;
import com.obdera.accmobile.personal.activity.SettingMainActivity;
import com.obdera.accmobile.service.statistics.push.RecommendStatistics;
import com.obdera.baseui.activity.BaseActivity;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TitleBar;

/**
 * 是否使用推荐拾取题
 */
public class RecommendDialog<S> extends BaseActivity implements View.OnClickListener {
    private ImageView bgImage;
    private ImageButton btnNo;
    private ImageButton btnYes;
    private Button btnSettings;

    private String pushId = "";
    private String subjectId = "";
    private String lastQuestionId = "";

    /**
     * Can be called from any Context because FLAG_ACTIVITY_NEW_TASK is added. Starting an activity
     * from a non-activity context without that flag throws.
     */
    public static void startRecommend(Context context, String pushId) {
        Intent intent = new Intent();
        intent.setClass(context, RecommendDialog.class);
        intent.putExtra("pushID", pushId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returning null here and in the next two factories supplies no title bar, loading indicator
     * or loading view for this dialog-style screen.
     */
    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    public LoadingIndicator createLoadingIndicator() {
        return null;
    }

    @Override
    public TextTitleBar createLoadingView() {
        return null;
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        // Replaces the empty default. getStringExtra yields null when the extra is absent.
        pushId = intent.getStringExtra("pushID");
    }

    @Override
    protected void release() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_recommend);
        // Stretches the window to fill the screen in both directions, overriding the size the
        // layout or theme would give it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void findViews() {
        bgImage = (ImageView) findViewById(R.id.bg);
        btnNo = (ImageButton) findViewById(R.id.bt_no);
        btnYes = (ImageButton) findViewById(R.id.bt_yes);
        btnSettings = (Button) findViewById(R.id.bt_settings);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListeners() {
        // The activity itself handles all three buttons, and onClick tells them apart by view id.
        btnNo.setOnClickListener(this);
        btnYes.setOnClickListener(this);
        btnSettings.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.bt_no:
                // 告诉服务器用户放弃的推送
                RecommendStatistics.recordClick(SessionFacade.getOrgName(), pushId, "1", "0");
                finish();
                break;
            case R.id.bt_yes:
                // 告诉服务器用户接受的推送
                RecommendStatistics.recordClick(SessionFacade.getOrgName(), pushId, "1", "1");
                // 跳转做题，把pushID 传过去
                DoQuestionLauncher.startDoQuestion(this, subjectId, pushId, 23);
                // Finishing after each action removes the prompt, so back does not return to it.
                finish();
                break;
            case R.id.bt_settings:
                // 跳转到设置页面
                Intent SettingIntent = new Intent();
                SettingIntent.setClass(this, SettingMainActivity.class);
                startActivity(SettingIntent);
                finish();
                break;
            default:
                break;
        }
    }
}
