/*
 * Starts a CC live replay login as soon as its views are set up. It passes the fixed credential
 * fields and the logged-in user's name to ReplayLoginHelper, sets its layout, and leaves the other
 * base hooks empty.
 */
package com.obdera.accmobile.newliving.activity.replay;

import com.obdera.accmobile.R;
import com.telnofen.questionlibray.common.account.UserSession;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.newliving.util.ReplayLoginHelper;

public class ReplayLoginActivity extends BaseModelFragmentActivity {
    private String appId = "YOUR_APP_ID"; // 必填,由CC直播
    // 平台分配
    private String appKey = "YOUR_APP_KEY"; // 必填,由CC直播
    // 平台分配
    private String roomKey = "YOUR_ROOM_KEY"; // 必填,由CC直播平台分配
    private String appSecret = "YOUR_APP_SECRET"; // 必填,由CC直播平台分配

    /**
     * Read once, when the activity object is created.
     */
    private String userId = UserSession.getUserId(); // 必填,第三方用户验证ID

    private String password = "YOUR_PASSWORD"; // 必填,第三方用户验证密码


    // 验证第三方数据
    @Override
    protected void findViews() {
        // The helper receives the session's login name, not userId, as the viewer identity.
        ReplayLoginHelper.login(this,
                appId, appKey, appSecret, roomKey,
                UserSession.getLoginName(), password);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_replay_login);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setListeners() {

    }


}
