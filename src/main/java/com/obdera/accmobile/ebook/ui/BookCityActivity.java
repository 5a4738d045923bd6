/*
 * Hosts a two-tab screen whose ViewPager shows a shop fragment and a bookshelf fragment, with tab
 * labels and indicator bars kept in parallel lists by position. init reads the launch intent's
 * fromType and creates the fragment and tab lists, which findViews then fills and uses, so init
 * must run first. A fromType of 1 opens the bookshelf tab at once. The activity registers with the
 * default EventBus in onCreate and unregisters in onDestroy. While it is registered, an
 * updateCount event and each resume refresh the message badge.
 */
package com.obdera.accmobile.ebook.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.bookmall.ui.BookShopFragment;
import com.obdera.accmobile.bookmall.ui.BookshelfFragment;
import com.obdera.accmobile.common.analytics.AnalyticsHelper;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BookCityActivity<S> extends BaseModelFragmentActivity{
    private TextView msgCountView;
    ViewPager viewPager;
    private ImageView backButton;
    private TextView firstTabView;
    private TextView secondTabView;
    private View firstTabIndicator;
    private View secondTabIndicator;
    private FrameLayout frameContainer;
    private final int startTab = 0; 
    // 跳转来源的标识
    private int fromType = 0;
    /**
     * Index 0 is the shop fragment and index 1 the bookshelf. tabTextViews and tabIndicators use
     * the same indexes.
     */
    private ArrayList<Fragment> fragments;
    ArrayList<TextView> tabTextViews;
    ArrayList<View> tabIndicators;

    private void initData() {
        fragments = new ArrayList<Fragment>();
        fragments.add(new BookShopFragment());
        fragments.add(BookshelfFragment.newInstance(0));
        tabTextViews = new ArrayList<TextView>();
        tabIndicators = new ArrayList<View>();
    }

    /**
     * Builds the shared analytics parameters. It then logs a back click when
     * StringUtils.isNotEmpty rejects the name, and otherwise logs a navigation-button click
     * carrying the name.
     */
    final void reportNavClick(String name) {
        Map<String,String> properties = AnalyticsHelper.buildEventParams("书城", "书城", "", "头部","","");
        String eventStr;
        if(!StringUtils.isNotEmpty(name)){
            eventStr="APP-点击-返回";
        }else{
            properties.put("按钮名称",name);
            eventStr="APP-点击-功能导航按钮";
        }

        AnalyticsHelper.trackEvent(eventStr, properties);
    }

    /**
     * Calls the bookshelf factory with 0 and keeps no reference to the returned fragment. Runs
     * from onDestroy.
     */
    public void resetCache(){
        BookshelfFragment.newInstance(0);
    }
    
    @Override
    protected void findViews() {
        titleBar.hideView();
        backButton = (ImageView) findViewById(R.id.com_leftbutton);
        firstTabView = (TextView) findViewById(R.id.book_shop);
        secondTabView = (TextView) findViewById(R.id.bookshelf);
        firstTabIndicator = findViewById(R.id.shop_cursor);
        secondTabIndicator = findViewById(R.id.book_cursor);
        // These lists exist only after init has run initData.
        tabTextViews.add(firstTabView);
        tabTextViews.add(secondTabView);
        tabIndicators.add(firstTabIndicator);
        tabIndicators.add(secondTabIndicator);
        frameContainer = (FrameLayout) findViewById(R.id.book_cart_frame);
        // 消息角标
        msgCountView = (TextView) findViewById(R.id.msg_count);
        // 中间的界面
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new BookCityPagerAdapter(getSupportFragmentManager()));
        // Tab 0 starts selected with its indicator visible. A fromType of 1 then moves the pager
        // to the bookshelf.
        tabTextViews.get(0).setSelected(true);
        tabIndicators.get(0).setVisibility(View.VISIBLE);
        viewPager.setOnPageChangeListener(new BookCityPageChangeListener(this));
        if (1 == fromType) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void init() {
        // 获取跳转类型
        Intent intent = getIntent();
        fromType = intent.getIntExtra("fromType", 0);
        initData();
    }

    @Override
    protected void setListeners() {
        backButton.setOnClickListener(new BookCityBackClickListener2(this));
        frameContainer.setOnClickListener(new BookCityCartClickListener(this));
        firstTabView.setOnClickListener(new BookCityFirstTabClickListener(this));
        secondTabView.setOnClickListener(new BookCityRecommendClickListener(this));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_book_city);
    }

    @Override
    protected void updateUI() {
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // The animation is applied after super.onBackPressed has started finishing the activity.
        EbookUtils.applyEnterAnimation(this);
    }

    /**
     * Serves fragments straight from the list built in initData, so page positions match list
     * indexes.
     */
    class BookCityPagerAdapter extends FragmentPagerAdapter {
        public BookCityPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscriber(tag = "updateCount")
    public void getMsg(int msg){
        if(msgCountView != null){
            NavigationHelper.showMessageCount(msgCountView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge on every return to the screen, skipped while the view is not bound.
        if(msgCountView != null){
            NavigationHelper.showMessageCount(msgCountView);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the EventBus subscription made in onCreate, then runs resetCache.
        EventBus.getDefault().unregister(this);
        resetCache();
    }

}
