/*
 * Settings screen for one chat partner, whose ID arrives as the "identify" extra. It shows the
 * partner's remark or name from the local follow and fans store, opens confirm dialogs for
 * unfollowing and for clearing chat history, and sends remark changes through MessageApi. Helper
 * listener and callback classes in this package reach back into remarkValue, userId and
 * remarkChanged, which is why those members are package-private. When remarkChanged is true,
 * finish returns the displayed remark to the caller.
 */
package com.obdera.accmobile.message.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.message.api.MessageApi;
import com.obdera.accmobile.message.db.FollowFansDao;
import com.obdera.accmobile.message.entity.MessageUser;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.ConfirmDialog;

public class ImConversationSettingAct<S> extends BaseModelActivity {
    private TitleBarView titleBar;
    private RelativeLayout remarkLayout;
    private RelativeLayout clearHistoryLayout;

    // 显示备注昵称
    TextView remarkValue;
    // 取消关注
    private TextView unfollowText;

    // 对方ID
    String userId;

    // 为 true 时在 finish 中回传备注
    boolean remarkChanged = false;

    /**
     * Passes 2 as the first argument to addFollow; CancelFollowResultCallback receives this
     * activity to act on the reply.
     */
    final void unfollowUser() {
        MessageApi.addFollow(2, userId, new CancelFollowResultCallback(this));
    }

    /**
     * 显示取消关注的提示框
     */
    final void showUnfollowDialog() {
        // Shown before getViews() is read and its texts are set; the confirm listener is attached
        // afterwards and receives the dialog itself along with this activity.
        ConfirmDialog alertDialog = new ConfirmDialog(context);
        alertDialog.show();
        ConfirmDialog.ConfirmDialogViews views = alertDialog.getViews();
        views.messageText.setText("\u662f\u5426\u8981\u53d6\u6d88\u5173\u6ce8\uff1f");
        views.confirmButton.setText("\u786e\u5b9a");
        views.cancelButton.setText("\u53d6\u6d88");

        // Only the confirm button gets a listener here; the cancel button keeps the dialog's own
        // behaviour.
        alertDialog.setOnConfirmListener(new CancelFollowClickListener(this, alertDialog));
    }


    /**
     * 显示清除消息记录的提示框
     */
    final void showClearHistoryDialog() {
        // Same dialog pattern as showUnfollowDialog with a different message; the confirm action
        // is handled by DeleteChatRecordClickListener.
        ConfirmDialog alertDialog = new ConfirmDialog(context);
        alertDialog.show();
        ConfirmDialog.ConfirmDialogViews views = alertDialog.getViews();
        views.messageText.setText("\u662f\u5426\u8981\u5220\u9664\u804a\u5929\u8bb0\u5f55\uff1f");
        views.confirmButton.setText("\u786e\u5b9a");
        views.cancelButton.setText("\u53d6\u6d88");

        // The listener receives both this activity and the dialog.
        alertDialog.setOnConfirmListener(new DeleteChatRecordClickListener(this, alertDialog));
    }

    /**
     * 加载顶部标题栏
     */
    private void setUpTitleBar() {
        // The right button is hidden; the left button uses SettingCloseClickListener.
        titleBar.setTitle("\u8bbe\u7f6e");
        titleBar.getRight_button().setVisibility(View.GONE);
        titleBar.getLeft_button().setOnClickListener(new SettingCloseClickListener(this));
    }

    /**
     * Picks the label in order: no stored record shows the raw userId; a record with an empty or
     * null remark shows its user name; otherwise the remark. For example, a record with remark ""
     * and user name "Lin" displays "Lin".
     */
    private void loadRemark() {
        // Depends on userId having been read from the intent in init, and on the current
        // organisation name as the store key.
        MessageUser user = FollowFansDao.getFollowFan(SessionFacade.getOrgName(), userId);
        if (user == null) {
            remarkValue.setText(userId);
        } else {
            String remark = user.getRemark();
            if (TextUtils.isEmpty(remark)) {
                remarkValue.setText(user.getUserName());
            } else {
                remarkValue.setText(remark);
            }
        }
    }

    /**
     * 调用接口保存设置的备注名
     *
     * @param name
     *            设置的备注名
     */
    final void updateRemark(String userId, String remarkName, String name) {
        // name is handed to RemarkSaveCallback as well, so the callback has the new remark once
        // the server replies.
        MessageApi.modifyRemark(userId, remarkName, name, new RemarkSaveCallback(this, name));
    }

    @Override
    public void finish() {
        // setResult must run before super.finish() for the caller to receive it; without a change
        // the caller gets no result data from here.
        if (remarkChanged) {
            Intent intent = new Intent();
            // Returns whatever text remarkValue shows at this moment under the "mark" key.
            intent.putExtra("mark", remarkValue.getText().toString());
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public TitleBar createTitleBar() {
        titleBar = new TitleBarView(this);
        return titleBar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1000 with RESULT_OK updates the label, from the "result" extra; any
        // other code or a cancelled result leaves it unchanged.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            String name = data.getStringExtra("result");
            remarkValue.setText(name);
        }
    }

    @Override
    protected void findViews() {
        remarkLayout = (RelativeLayout) findViewById(R.id.im_chat_setting_remark_layout);
        remarkValue = (TextView) findViewById(R.id.im_chat_setting_remark_user_name_text);
        clearHistoryLayout = (RelativeLayout) findViewById(R.id.im_chat_clear_history_layout);
        unfollowText = (TextView) findViewById(R.id.cancel_follow_text);
    }

    @Override
    protected void updateUI() {
        setUpTitleBar();
        loadRemark();
    }

    @Override
    protected void init() {
        // Null if the launching intent has no "identify" extra; loadRemark then shows an empty
        // label.
        userId = getIntent().getStringExtra("identify");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_im_conversation_setting);
    }

    @Override
    protected void setListeners() {
        remarkLayout.setOnClickListener(new RemarkClickListener(this));
        clearHistoryLayout.setOnClickListener(new ConversationOptionClickListener(this));
        unfollowText.setOnClickListener(new UnfollowOptionClickListener(this));
    }
}
