/*
 * Student chat screen: updateUI places one ConversationFragment into chat_fragment, and init sets
 * the title text and back button on the base class's titleBar. replace is overridden to skip null
 * fragments and to commit without state-loss checks.
 */
package com.obdera.accmobile.message.ui;

import android.support.v4.app.Fragment;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.timchat.ui.fragment.ConversationFragment;
import com.obdera.baseui.activity.views.TitleBar;

public class StudentMessageFragmentAct extends BaseModelFragmentActivity {


    @Override
    protected void updateUI() {


        showChatFragment();
    }

    private ConversationFragment chatFragment;

    private void showChatFragment() {
        // The fragment is created once, with 1 passed to newInstance, and reused on later updateUI
        // calls.
        if (chatFragment == null) {
            //学生聊天界面
            chatFragment = ConversationFragment.newInstance(1);
        }
        replace(chatFragment, R.id.chat_fragment);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_student_message);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void init() {
        // 设置标题
        titleBar.getTitle_text().setText("");
        // Needs the title bar created by createTitleBar to exist before init runs.
        titleBar.getLeft_button().setOnClickListener(new StudentMessageBackListener(this));
    }

    //添加fragment
    @Override
    protected void replace(Fragment fragment, int frameLayoutId) {
        // 只有fragment不为空时才进行操作
        if (fragment != null) {
            // commitAllowingStateLoss does not throw after the state has been saved, but the
            // change can be lost if the activity is later restored.
            getSupportFragmentManager().beginTransaction().replace(frameLayoutId, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public TitleBar createTitleBar() {
        return super.createTitleBar();
    }

}
