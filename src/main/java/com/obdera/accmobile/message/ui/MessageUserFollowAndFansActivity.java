/*
 * Screen showing one list of users for the user whose id arrives in the Intent, with followOrFans
 * choosing which of two lists. init reads the extras and findViews finds subtitleView, and
 * updateUI needs both before it sets the title and subtitle and shows the list. showList puts a
 * single UserListFragment into follow_fans_container, wired to FollowFansItemListener for data and
 * FollowFansButtonCallback for row buttons. Those buttons lead to loadFollowCount or
 * loadFansCount, with the static style helpers wrapping resetTabStyle and selectTabStyle.
 */
package com.obdera.accmobile.message.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.message.api.MessageApi;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.message.ui.social.UserListFragment;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.StringUtils;

/**
 * 他人的关注粉丝页面
 */
public class MessageUserFollowAndFansActivity<S> extends BaseModelFragmentActivity {

    UserListFragment.UserListCallback dataCallback = new FollowFansItemListener(this);

    /**
     * init reads followOrFans back; 0 and 1 each choose a list in showList, and any other value
     * leaves the container empty.
     */
    public static Intent newIntent(Context starter, String userId, int followOrFans) {
        Intent intent = new Intent(starter, MessageUserFollowAndFansActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("followOrFans", followOrFans);
        return intent;
    }

    private UserListFragment.UserItemActionCallback fragmentListener = new FollowFansButtonCallback(this);
    private TextView subtitleView;
    private TitleBarView titleBar;
    private int followOrFans;
    boolean isSelf;
    private String userId;
    private String title;

    @Override
    protected void updateUI() {
        // isSelf becomes true when the id is non-empty and equals SessionFacade.getOrgName();
        // nothing here sets it back to false.
        if (StringUtils.isNotEmpty(userId) && userId.equals(SessionFacade.getOrgName())) {
            isSelf = true;
        }
        // Viewing oneself takes precedence over followOrFans. Otherwise 0 hides the subtitle, and
        // any other value shows it with its own text.
        if (isSelf) {

            title = "";
            subtitleView.setText("");
        } else if (followOrFans == 0) {
            title = "";
            subtitleView.setVisibility(View.GONE);
        } else {
            title = "";
            subtitleView.setText("");
        }
        initTitleBar();
        showList(userId);
    }

    private void initTitleBar() {
        titleBar.setTitle(title);
        titleBar.getRight_button().setVisibility(View.GONE);
        titleBar.getLeft_button().setOnClickListener(new FollowFansBackListener(this));
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_follow_fans);
    }

    @Override
    protected void findViews() {
        // The subtitle is the layout's empty_view.
        subtitleView = (TextView) findViewById(R.id.empty_view);
    }

    @Override
    protected void init() {
        userId = getIntent().getStringExtra("userId");
        title = getIntent().getStringExtra("title");
        // A missing extra gives 0, the first list.
        followOrFans = getIntent().getIntExtra("followOrFans", 0);
    }

    @Override
    public TitleBar createTitleBar() {
        titleBar = new TitleBarView(this);
        return titleBar;
    }

    private void showList(String userId) {

        UserListFragment fragment = null;

        // 0 passes 1 and 1 passes 2 as the fragment's second argument, together with the viewed
        // user's id.
        switch (followOrFans) {
            case 0:
                fragment = UserListFragment.newInstance(dataCallback, 1, userId);
                break;
            case 1:
                fragment = UserListFragment.newInstance(dataCallback, 2, userId);
                break;
            default:
                break;
        }
        // Only a known followOrFans builds a fragment; otherwise no callback is set and nothing is
        // replaced.
        if (fragment != null) {
            fragment.setItemActionCallback(fragmentListener);
            replace(fragment, R.id.follow_fans_container);
        }
    }

    /**
     * The follow button of a user now followed: the plain (reset) tab style.
     */
    static void applyFollowedStyle(MessageUserFollowAndFansActivity activity, TextView tab) {
        activity.resetTabStyle(tab);
    }

    /**
     * The follow button of a user not followed: the selected tab style, which invites a follow.
     */
    static void applyUnfollowedStyle(MessageUserFollowAndFansActivity activity, TextView tab) {
        activity.selectTabStyle(tab);
    }

    void selectTabStyle(TextView tab) {
        tab.setBackgroundResource(R.drawable.tab_select);
        tab.setTextColor(ResourcesCompat.getColor(this.getResources(), R.color.text_sand, this.getTheme()));
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.tab_part_right, this.getTheme());
        // setCompoundDrawables requires bounds; without them the 20-pixel icon would not be drawn.
        drawable.setBounds(0, 0, 20, 20);
        tab.setCompoundDrawables(drawable, null, null, null);
        tab.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.dp_6));
        tab.setText("");
    }

    void resetTabStyle(TextView tab) {
        tab.setBackgroundResource(R.drawable.common_round_rect_120px_light_gray_white);
        tab.setTextColor(ResourcesCompat.getColor(this.getResources(), R.color.text_light, this.getTheme()));
        tab.setCompoundDrawables(null, null, null, null);
        tab.setText("");
    }

    final void loadFollowCount(final TextView tab, String userID) {
        // Sends MessageApi.addFollow with 1 for the row's user; FollowCallback receives this
        // activity and the button.
        MessageApi.addFollow(1, userID, new FollowCallback(this,tab));
    }

    final void loadFansCount(final TextView tab, String userID) {
        // The variant with 2, answered through UnfollowCallback.
        MessageApi.addFollow(2, userID, new UnfollowCallback(this,tab));
    }

}
