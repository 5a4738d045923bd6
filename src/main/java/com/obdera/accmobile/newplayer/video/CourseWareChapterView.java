/*
 * Chapter panel shown below the player. It inflates the tabbed chapter layout, wires the menu, tab
 * and shopping views to one click handler, then builds a CourseWareHelper that fills the pager and
 * tabs from the public fields set here. Buy and login choices from AccessDialogHelper become an
 * open_shopping event, which CourseWareActivity handles, or a jump to the login screen. Rotating
 * to landscape closes any open filter popup or menu.
 */
package com.obdera.accmobile.newplayer.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.widget.PartLoadingView;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.newexam.entity.doquesiton.TutorshipInstanceBean;
import com.obdera.accmobile.course.adapter.TabPagerAdapter;
import com.obdera.accmobile.player.CoursePlayerController;
import com.obdera.accmobile.playertask.AccessDialogHelper;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ExitTimerUtils;
import briderix.support.BrideRixLog;

import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 章节布局
 *
 */

@SuppressLint("ViewConstructor")
public class CourseWareChapterView extends RelativeLayout implements View.OnClickListener, AccessDialogHelper.AccessCallback {
    private final String logTag = "CourseWareChapterView";

    /**
     * These public fields are copied by CourseWareHelper.bindChapterView, so they must be assigned
     * before that helper is constructed.
     */
    public FragmentManager fragmentManager;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    private ImageView shoppingIcon;
    public AccessDialogHelper connectivityHelper;
    public PartLoadingView loadingView;
    public TabPagerAdapter pagerAdapter;
    public Context context;
    private CourseWareHelper chapterHelper;
    private View menuView;

    private View firstTabView;

    private View secondTabView;

    private View thirdTabView;

    private View fourthTabView;

    private View fifthTabView;

    private PlayerMenuPopup popupMenu;

    /**
     * Only a CourseWareActivity context gets the layout inflated and initialised. Any other
     * context logs an error and leaves the view empty, with every field null.
     */
    public CourseWareChapterView(Context context, FragmentManager fm) {
        super(context);
        if (context instanceof CourseWareActivity) {
            this.context = context;
            this.fragmentManager = fm;
            inflate(context, R.layout.view_player_body, this);
            initialize();
        } else {
            Logger.error(logTag, "CourseWareChapterView: context must be CourseWareActivity");
        }
    }

    private void initViews() {
        menuView = findViewById(R.id.chapter_menu);
        tabLayout = (TabLayout) findViewById(R.id.chapter_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.chapter_view_pager);
        shoppingIcon = (ImageView) findViewById(R.id.shopping_iv);
        firstTabView = findViewById(R.id.first_tab);
        secondTabView = findViewById(R.id.second_tab);
        thirdTabView = findViewById(R.id.third_tab);
        fourthTabView = findViewById(R.id.fourth_tab);
        fifthTabView = findViewById(R.id.fifth_tab);
        // Shown here; CourseWareHelper.setupPager hides it again once the pager is built.
        loadingView = (PartLoadingView) findViewById(R.id.video_part_loading);
        loadingView.setVisibility(VISIBLE);
    }

    private void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
    }

    private void initialize() {
        initViews();
        // The shopping icon is GONE while SessionFacade reports a first launch.
        setViewVisible(shoppingIcon, !SessionFacade.isFirstLaunch());
        // Each listed view must exist in the inflated layout, since setOnClick calls
        // setOnClickListener on every one without a null check.
        setOnClick(menuView, firstTabView, secondTabView, thirdTabView, fourthTabView, fifthTabView, shoppingIcon);

        connectivityHelper = new AccessDialogHelper(context, this);
        // Created last because its constructor copies the context, fragment manager, pager, tab
        // layout and loading view assigned above.
        chapterHelper = new CourseWareHelper(this);
        // 只有讲义试卷时不显示菜单列表
        if (4 == CoursePlayerController.getInstance().getPlayPosition())
            setMenuVisibility(View.GONE);
    }

    private void setOnClick(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onBuyClicked(Context context) {
        // Posts the same event as the shopping icon; CourseWareActivity.startShopping does not
        // read the boolean payload.
        EventBus.getDefault().post(false, "open_shopping");
    }

    @Override
    public void onLoginClicked(Context context) {
        LoginUtils.startLogin(context);
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // context stays null when the constructor was given a context other than
        // CourseWareActivity.
        if (context == null) {
            BrideRixLog.debug(logTag, "CourseWareChapterView mContext is null");
            return;
        }
        // Drops the click when isFastClick(1000) reports it as coming too soon after the previous
        // one.
        if (ExitTimerUtils.isFastClick(1000)) {
            return;
        }
        switch (v.getId()) {
            case R.id.shopping_iv:
                EventBus.getDefault().post(false, "open_shopping");
                break;
            case R.id.chapter_menu:
                // The menu popup is created on the first menu click and reused after that.
                if (null == popupMenu) {
                    popupMenu = new PlayerMenuPopup(getContext());
                }
                popupMenu.show();
                // Records a navigation-button event tagged with the current tutorship id and name
                // and the menu button label.
                Map<String, String> params = EventTracker.buildParams(
                        "课程播放", "", "", "",
                        TutorshipInstanceBean.getInstance().getTutorshipId(), TutorshipInstanceBean.getInstance().getTutorshipName());
                params.put("按钮名称", "菜单");
                EventTracker.trackEvent("APP-点击-功能导航按钮", params);
                break;
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only switching to landscape closes the popups; switching back to portrait leaves them as
        // they are.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (chapterHelper != null && chapterHelper.popWindow != null && chapterHelper.popWindow.isShowing()) {
                chapterHelper.popWindow.dismiss();
            }
            if (null != popupMenu) {
                popupMenu.dismiss();
            }
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE, and does nothing until initViews has
     * found the menu view.
     */
    public void setMenuVisibility(int isVisible) {
        if (null != menuView)
            menuView.setVisibility(isVisible);
    }
}
