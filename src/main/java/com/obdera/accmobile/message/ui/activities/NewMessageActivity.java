/*
 * Opens the message screen only for a signed-in user and starts login otherwise. The screen puts a
 * ConversationFragment into its container. The activity registers with EventBus when its content
 * view is set and unregisters in onDestroy, so those two calls stay paired. createTitleBar must
 * run before findViews, which sets the title on messageTitleBar.
 */
package com.obdera.accmobile.message.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.timchat.ui.fragment.ConversationFragment;
import com.obdera.baseui.activity.views.TitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.simple.eventbus.EventBus;

/**
 * Hosts the message list (ConversationFragment) in a pull-to-refresh screen.
 */
public class NewMessageActivity extends BaseModelFragmentActivity {
    private TitleBarView messageTitleBar;

    public static void start(Context context) {
        if (!SessionFacade.isSignedIn()) {
            // Returns right after starting login, so a signed-out user never reaches this screen.
            LoginUtils.startLogin(context);
            return;
        }
        Intent intent = new Intent(context, NewMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public TitleBar createTitleBar() {
        messageTitleBar = new TitleBarView(this);
        return messageTitleBar;
    }

    PullToRefreshScrollView refreshView;

    @Override
    protected void findViews() {
        messageTitleBar.setTitle("消息");
        messageTitleBar.getLeft_button().setOnClickListener(new NewMessageCloseListener(this));
        refreshView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in setContentView, so the bus stops holding this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_new_message);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setListeners() {
        // Pull-to-refresh gestures are handled by NewMessageRefreshListener, which receives this
        // activity.
        refreshView.setOnRefreshListener(new NewMessageRefreshListener(this));
    }

    @Override
    protected void updateUI() {
        Fragment fg = new ConversationFragment();
        // Replaces whatever is in the container, so repeated updateUI calls leave a single
        // ConversationFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.my_qa_container, fg).commitAllowingStateLoss();
    }
}
