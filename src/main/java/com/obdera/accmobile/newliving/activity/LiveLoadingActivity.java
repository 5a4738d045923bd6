/*
 * Logs the viewer into the live SDK using room and user values passed in the launching Intent, and
 * keeps a loading indicator up meanwhile. It then opens the player screen that fits the room's
 * template type. initData reads the extras and calls startLiveLogin, which registers a login
 * listener and its parameters on the DWLive singleton before starting login. Both listener
 * callbacks move to the UI thread, launch a screen or report the error, finish this screen and
 * hide the loading indicator.
 */
package com.obdera.accmobile.newliving.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.base.ui.BaseModelTranslucentActivity;
import com.obdera.accmobile.ebook.util.ToastHelper;

public class LiveLoadingActivity extends BaseModelTranslucentActivity {
    private String roomId;
    private String userId;
    private String loginUserId;
    private String viewerCustomUa;
    private String viewerToken;
    private String startTime;
    private String tag = getClass().getSimpleName();


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_live_loading);
    }

    @Override
    protected void initListeners() {
        titleBar.getLeft_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        titleBar.hideView();
        Intent intent = getIntent();
        // Two extras differ only in case: "userID" fills userId and "userId" fills loginUserId,
        // and the two go to different positions of the login parameters.
        userId = intent.getStringExtra("userID");
        roomId = intent.getStringExtra("roomID");
        loginUserId = intent.getStringExtra("userId");
        viewerCustomUa = intent.getStringExtra("viewerCustomUA");
        viewerToken = intent.getStringExtra("viewerToken");
        startTime = intent.getStringExtra("startTime");
        // Login starts as soon as the extras are read, so every value it needs must be set above
        // this call.
        startLiveLogin();

    }

    /**
     * 开始登录
     */
    private void startLiveLogin() {
        //显示加载动画
        ToastHelper.showLoading(this);
        //登录
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(final TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // Starting activities, finishing and hiding the loading view are done on the UI
                // thread, so the callback posts its work there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 根据直播间模板类型打开对应的播放页
                        switch (templateInfo.getType()) {
                            case "1":
                                NewLivePlayNoDocViewActivity.start(LiveLoadingActivity.this, startTime, "noChat");
                                finish();
                                break;
                            case "2":
                                NewLivePlayNoDocViewActivity.start(LiveLoadingActivity.this, startTime, "isChat");
                                finish();
                                break;
                            case "3":
                                NewLivePlayNoDocViewActivity.start(LiveLoadingActivity.this, startTime, "isChat");
                                finish();
                                break;
                            case "4":
                                NewLivePlayActivity.start(LiveLoadingActivity.this, startTime, "isChat");
                                finish();
                                break;
                            case "5":
                                NewLivePlayActivity.start(LiveLoadingActivity.this, startTime, "isChat");
                                finish();
                                break;
                            case "6":
                                NewLivePlayNoDocViewActivity.start(LiveLoadingActivity.this, startTime, "noChat");
                                finish();
                                break;
                        }
                        // Runs after the switch for every type, including the types that have
                        // already finished the screen.
                        ToastHelper.hideLoading();
                    }
                });
            }

            @Override
            public void onException(final DWLiveException exception) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With a null exception nothing is shown and the screen stays open; only
                        // the loading view is hidden.
                        if (exception != null) {
                            Toast.makeText(LiveLoadingActivity.this, exception.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            finish();//退出当前页面
                        }
                        ToastHelper.hideLoading();
                    }
                });
            }
        }, userId, roomId, loginUserId, viewerToken);
        // Called after setDWLiveLoginParams, so the SDK already holds the listener and credentials
        // when login begins.
        DWLive.getInstance().startLogin();
    }


}
