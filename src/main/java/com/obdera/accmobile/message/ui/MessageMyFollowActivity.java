/*
 * Two-tab screen of user lists in a scrolling SViewPager, with a FixedIndicatorView tab strip
 * bound to it through IndicatorPagerBinder. findViews must run before updateUI, because updateUI
 * uses the indicatorHelper it builds, and createTitleBar must already have set titleBar. Each tab
 * is a UserListFragment that shares the adapter's MyFollowItemListener for data and
 * fragmentListener for row buttons. A row-button press goes through loadFollowCount or
 * loadFansCount to MessageApi.addFollow; the static applyFollowedStyle and applyUnfollowedStyle
 * wrap resetTabStyle and selectTabStyle for that button.
 */
package com.obdera.accmobile.message.ui;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.message.api.MessageApi;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.message.entity.MessageUser;
import com.obdera.accmobile.message.ui.social.UserListFragment;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.indicator.view.indicator.FixedIndicatorView;
import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;
import com.obdera.baseui.indicator.view.indicator.transition.IndicatorColorTransition;
import com.obdera.baseui.indicator.view.viewpager.SViewPager;

/**
 * 我的关注页面
 */
public class MessageMyFollowActivity<S> extends BaseModelFragmentActivity {


    /**
     * 列表项按钮的点击回调
     */
    private UserListFragment.UserItemActionCallback fragmentListener = new UserListFragment.UserItemActionCallback() {
        // The button's current text picks the request: the first check calls loadFollowCount and
        // tags the button true, and the second calls loadFansCount and tags it false. The tag is
        // written at once, before the request's callback runs; any other text leaves the row
        // untouched.
        @Override
        public void onItemAction(UserListFragment.ViewHolder holder,
                                 MessageUser user) {
            if ("".equals(holder.actionButton.getText().toString())) {
                loadFollowCount(holder.actionButton, user.getUserID());
                holder.actionButton.setTag(true);
            } else if ("".equals(holder.actionButton.getText().toString())) {
                loadFansCount(holder.actionButton, user.getUserID());
                holder.actionButton.setTag(false);
            }
        }


    };
    TextView emptyView;
    private TitleBarView titleBar;
    private MyFollowPagerAdapter pagerAdapter;
    private IndicatorPagerBinder indicatorHelper;
    FixedIndicatorView indicatorView;

    @Override
    protected void updateUI() {
        initTitleBar();
        initPager();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_message_my_follow);
    }

    @Override
    protected void findViews() {

        SViewPager viewPager = (SViewPager) findViewById(R.id.vp_my_follow);
        indicatorView = (FixedIndicatorView) findViewById(R.id.indicator_my_follow);
        IndicatorColorTransition colorTransition = new IndicatorColorTransition();
        // Gives the tab indicator two colors, c301 and course_blue, which the transition listener
        // applies to the tabs as pages change.
        colorTransition.setColor(ResourcesCompat.getColor(this.getResources(), R.color.c301, this.getTheme()), (ResourcesCompat.getColor(this.getResources(), R.color.course_blue, this.getTheme())));
        indicatorView.setOnTransitionListener(colorTransition);
        indicatorHelper = new IndicatorPagerBinder(indicatorView, viewPager);
        viewPager.setCanScroll(true);
        // A limit of 2 is more than the one neighbour a two-page pager has, so both list fragments
        // stay alive while the user swipes.
        viewPager.setOffscreenPageLimit(2);
        emptyView = (TextView) findViewById(R.id.empty_view);
        emptyView.setVisibility(View.VISIBLE);
        // The page listener is given this activity, so it can reach package-visible members such
        // as indicatorView, emptyView and the tab-style methods.
        indicatorHelper.setOnPageChangeListener(new MyFollowTabPageListener(this));
    }

    @Override
    protected void init() {

    }

    /**
     * 最顶端bar
     */
    @Override
    public TitleBar createTitleBar() {
        titleBar = new TitleBarView(this);
        return titleBar;
    }

    private void initTitleBar() {
        titleBar.setTitle("");
        titleBar.getRight_button().setVisibility(View.GONE);
        titleBar.getLeft_button().setOnClickListener(new MyFollowBackClickListener(this));
    }

    private void initPager() {
        // The first call builds the adapter and hands it to the binder; any later updateUI only
        // calls refresh, so the binder keeps one adapter.
        if (pagerAdapter == null) {
            pagerAdapter = new MyFollowPagerAdapter(getSupportFragmentManager());
            indicatorHelper.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.refresh();
        }

    }

    void selectTabStyle(TextView tab) {
        tab.setBackgroundResource(R.drawable.tab_select);
        tab.setTextColor(ResourcesCompat.getColor(this.getResources(), R.color.text_sand, this.getTheme()));
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.tab_part_right, this.getTheme());
        // setCompoundDrawables draws with the drawable's own bounds, so without this 20 by 20
        // pixel box the icon would take no space and not show.
        drawable.setBounds(0, 0, 20, 20);
        tab.setCompoundDrawables(drawable, null, null, null);
        tab.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.dp_6));
        tab.setText("");
    }

    void resetTabStyle(TextView tab) {
        tab.setBackgroundResource(R.drawable.common_round_rect_120px_light_gray_white);
        tab.setTextColor(ResourcesCompat.getColor(this.getResources(), R.color.text_light, this.getTheme()));
        // Passing four nulls removes any icon that selectTabStyle added.
        tab.setCompoundDrawables(null, null, null, null);
        tab.setText("");
    }

    /**
     * The follow button of a user now followed: the plain (reset) tab style.
     */
    static void applyFollowedStyle(MessageMyFollowActivity activity, TextView tab) {
        activity.resetTabStyle(tab);
    }

    /**
     * The follow button of a user not followed: the selected tab style, which invites a follow.
     */
    static void applyUnfollowedStyle(MessageMyFollowActivity activity, TextView tab) {
        activity.selectTabStyle(tab);
    }

    /**
     * 以adapter方式添加代码
     */
    public class MyFollowPagerAdapter extends IndicatorPagerBinder.IndicatorPagerAdapter {
        final MessageMyFollowActivity activity = MessageMyFollowActivity.this;
        UserListFragment.UserListCallback dataCallback =new MyFollowItemListener(this);

        private String[] titles;
        private LayoutInflater inflater;

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        /** Rebuilds both lists: every page counts as changed. */
        void refresh() {
            notifyDataSetChanged();
        }

        public MyFollowPagerAdapter(FragmentManager fm) {
            super(fm);
            // Two titles make getCount return 2, so getItem and getTabView only see positions 0
            // and 1.
            titles = new String[]{"",""};
            this.inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public View getTabView(int position, View convertView, ViewGroup container) {
            TextView view = (TextView) convertView;
            // A recycled tab view is reused, and its text and background are set again below so no
            // earlier state is left on it.
            if (view == null) {
                view = (TextView) inflater.inflate(R.layout.tab_top, container, false);
            }
            view.setText(titles[position]);
            view.setBackgroundResource(R.drawable.tab_bg);
            return view;
        }

        @Override
        public Fragment getItem(int position) {
            UserListFragment fragment = null;
            // Page 0 passes 0 and page 1 passes 1 as the second argument, both with the session's
            // org name.
            switch (position) {
                case 0:
                    fragment = UserListFragment.newInstance(dataCallback, 0,
                            SessionFacade.getOrgName());
                    break;
                case 1:
                    fragment = UserListFragment.newInstance(dataCallback, 1,
                            SessionFacade.getOrgName());
                    break;
                default:

            }
            // Every page gets the same fragmentListener, so both tabs share one button handler.
            fragment.setItemActionCallback(fragmentListener);
            return fragment;
        }
    }

    /**
     * Sends MessageApi.addFollow with 1 for the row's user; MyFollowAddCallback is given this
     * activity and the button.
     */
    final void loadFollowCount(final TextView tab, String userID) {
        MessageApi.addFollow(1, userID, new MyFollowAddCallback(this,tab));
    }

    /**
     * Same request with 2 in place of 1, answered through MyFollowCancelCallback.
     */
    final void loadFansCount(final TextView tab, String userID) {
        MessageApi.addFollow(2, userID, new MyFollowCancelCallback(this,tab));
    }
}
