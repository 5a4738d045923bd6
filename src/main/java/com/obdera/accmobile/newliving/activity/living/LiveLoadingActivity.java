/*
 * Reads a course code and room details from the launching intent, then logs into the live room
 * through the DWLive singleton while a loading indicator shows. The login result goes to
 * LiveLoginListener, and the title bar's back button goes to LiveLoadingBackListener. If neither a
 * course code nor a room id is available, the activity shows a toast and finishes instead.
 */
package com.obdera.accmobile.newliving.activity.living;

import android.content.Intent;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.base.ui.BaseModelTranslucentActivity;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newliving.entity.NewLiveClassInfo;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.framework.util.ToastUtils;
import com.obdera.webcast.R;

public class LiveLoadingActivity extends BaseModelTranslucentActivity {
    String courseCode;
    private NewLiveClassInfo.RoomBean roomBean;
    private String userId;
    String roomId;
    private String viewerCustomUA;
    private String viewerToken;
    private String viewerName;
    String startTime;

    @Override
    protected void initData() {
        titleBar.hideView();
        Intent intent = getIntent();
        if (intent != null) {
            courseCode = intent.getStringExtra("courseCode");
            roomBean = (NewLiveClassInfo.RoomBean) intent.getSerializableExtra("roomBean");

            if (roomBean != null) {
                // Room id, user id, token and custom UA come only from the nested getCc() object.
                // Without it, they stay null.
                if (roomBean.getCc() != null) {
                    userId = roomBean.getCc().getUserID();
                    roomId = roomBean.getCc().getRoomID();
                    viewerCustomUA = roomBean.getCc().getViewerCustomUA();
                    viewerToken = roomBean.getCc().getViewerToken();
                }

                startTime = roomBean.getStartTime();
            }

        }
        viewerName = SessionFacade.getOrgName();

        // Login proceeds when either value is present, so a course code alone still reaches
        // loginToRoom without a room id.
        if (EmptyChecker.isEmpty(courseCode) && EmptyChecker.isEmpty(roomId)) {
            ToastUtils.showToast(this, R.string.dialog_no_live_room);
            finish();
            return;
        }

        loginToRoom();
    }

    private void loginToRoom() {
        EbookUtils.showLoading(this);
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        loginInfo.setUserId(userId);
        loginInfo.setViewerName(viewerName);
        loginInfo.setViewerToken(viewerToken);
        // startLogin uses the parameters registered on this line, so the two calls keep this
        // order.
        DWLive.getInstance().setDWLiveLoginParams(new LiveLoginListener(this), loginInfo);
        DWLive.getInstance().startLogin();
    }


    @Override
    protected void initLayout() {
        setContentView(R.layout.new_activity_live_loading);
    }

    /**
     * 设置相关事件监听
     */
    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new LiveLoadingBackListener(this));
    }
}
