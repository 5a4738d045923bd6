/*
 * Two-tab contact picker. findViews wires a FixedIndicatorView and a scrolling SViewPager through
 * IndicatorPagerBinder, then updateUI sets the title bar, installs ContactPagerAdapter and adds
 * the page listener, so findViews must come first. Each tab is a UserListFragment fed by the
 * adapter's SelectContactItemCallback, and the adapter records each fragment it creates in a
 * SparseArray by position. When the activity restarts, those recorded fragments are looked up and
 * reloaded.
 */
package com.obdera.accmobile.message.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.message.ui.social.UserListFragment;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.indicator.view.indicator.FixedIndicatorView;
import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;
import com.obdera.baseui.indicator.view.indicator.transition.IndicatorColorTransition;
import com.obdera.baseui.indicator.view.viewpager.SViewPager;

public class SelectContactActivity<S> extends BaseModelFragmentActivity {

    private TitleBarView titleBar;
    private ContactPagerAdapter pagerAdapter;
    private IndicatorPagerBinder indicatorHelper;
    FixedIndicatorView indicatorView;

    @Override
    protected void updateUI() {
        initTitleBar();
        initPager();

        // Set after initPager, once per updateUI call; the listener gets this activity.
        indicatorHelper.setOnPageChangeListener(new SelectContactPageListener(this));
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_contact_new2);
    }

    @Override
    protected void findViews() {

        SViewPager viewPager = (SViewPager) findViewById(R.id.vp_my_follow);
        indicatorView = (FixedIndicatorView) findViewById(R.id.indicator_my_follow);
        IndicatorColorTransition colorTransition = new IndicatorColorTransition();
        colorTransition.setColor(ResourcesCompat.getColor(this.getResources(), R.color.c301, this.getTheme()), (ResourcesCompat.getColor(this.getResources(), R.color.course_blue, this.getTheme())));
        indicatorView.setOnTransitionListener(colorTransition);
        indicatorHelper = new IndicatorPagerBinder(indicatorView, viewPager);
        viewPager.setCanScroll(true);
        // A limit of 2 covers both pages, so both list fragments stay alive while swiping.
        viewPager.setOffscreenPageLimit(2);

    }

    @Override
    protected void init() {

    }

    @Override
    public TitleBar createTitleBar() {
        titleBar = new TitleBarView(this);
        return titleBar;
    }

    private void initTitleBar() {
        titleBar.setTitle("");
        titleBar.getRight_button().setVisibility(View.GONE);
        titleBar.getLeft_button().setOnClickListener(new SelectContactBackListener(this));
    }

    private void initPager() {
        // The first call creates the adapter. Later calls notify a change, which with
        // POSITION_NONE rebuilds both pages.
        if (pagerAdapter == null) {
            pagerAdapter = new ContactPagerAdapter(getSupportFragmentManager());
            indicatorHelper.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 以更新列表
     */
    @Override
    protected void onRestart() {
        // onRestart runs when a stopped activity returns to the front, not on first launch, so the
        // reload happens only on a return.
        super.onRestart();
        refreshPages();

    }

    private void refreshPages() {
        refreshPage(0);
        refreshPage(1);
    }

    private void refreshPage(int position) {
        // Only the two known pages can be refreshed; any other position is ignored.
        if (position != 0 && position != 1) {
            return;
        }
        UserListFragment fragment = (UserListFragment) pagerAdapter.getFragmentAt(position);
        // A page that getItem has never built has no entry and is skipped.
        if (fragment != null) {
            fragment.reload();
        }
    }

    /**
     * 以adapter方式添加代码
     */
    public class ContactPagerAdapter extends IndicatorPagerBinder.IndicatorPagerAdapter {
        /**
         * getItem fills this and getFragmentAt reads it. An entry is overwritten whenever getItem
         * rebuilds that page, so it holds the latest fragment for each position.
         */
        SparseArray<Fragment> fragments = new SparseArray<>();
        final SelectContactActivity<S> activity = SelectContactActivity.this;

        private String[] titles;
        private LayoutInflater inflater;


        public ContactPagerAdapter(FragmentManager fm) {
            super(fm);
            titles = new String[]{"", ""};
            this.inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public View getTabView(int position, View convertView, ViewGroup container) {
            TextView view = (TextView) convertView;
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
            // Tab 0 passes 1 and tab 1 passes 2 as the second argument, both with the session's
            // org name; no row-button callback is set here.
            switch (position) {
                case 0:
                    fragment = UserListFragment.newInstance(dataCallback, 1,
                            SessionFacade.getOrgName());
                    fragments.put(0, fragment);
                    break;
                case 1:
                    fragment = UserListFragment.newInstance(dataCallback, 2,
                            SessionFacade.getOrgName());
                    fragments.put(1, fragment);
                    break;
                default:

            }
            return fragment;
        }

        /**
         * Field initializers run in textual order when the adapter is constructed, so this is set
         * before the pager first calls getItem, even though it is declared after it.
         */
        UserListFragment.UserListCallback dataCallback = new SelectContactItemCallback(this);

        public Fragment getFragmentAt(int position) {
            // SparseArray.get returns null for a position not yet built.
            return fragments.get(position);
        }

    }
}
