/*
 * Hosts CategoryTabFragment in main_container under a custom title bar with close, back and cart
 * controls. The fragment can be opened on a chosen category. init reads the optional category
 * extra and adds the fragment with its own title hidden. setListeners and updateUI wire the
 * buttons, and onResume refreshes the message count shown in the title subtitle. The cart listener
 * calls back into trackNavClick, and the two static starters build the launch Intent.
 */
package com.obdera.accmobile.coursefree.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.widget.TitleWithIconTextView;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.coursepanel.CategoryTabFragment;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.StringUtils;

import java.util.Map;

public class CourseFreeMainActivity extends BaseModelFragmentActivity {
    /**
     * Set in createTitleBar; it stays null if that was never called, which is why later uses check
     * it.
     */
    private TitleWithIconTextView titleBar;
    private CategoryTabFragment fragment;

    @Override
    protected void findViews() {
    }

    @Override
    public TitleBar createTitleBar() {
        titleBar = new TitleWithIconTextView(this);
        return titleBar;
    }

    @Override
    protected void init() {
        // Null when started through start() or startWithCategory with an empty id, and the null is
        // passed on to newInstance.
        String selectCategoryId = getIntent().getStringExtra("selectCategoryID");
        fragment = CategoryTabFragment.newInstance(selectCategoryId);
        fragment.setTitleVisible(false);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The fragment is added rather than replaced, so init should run only once per activity
        // instance.
        transaction.add(R.id.main_container,fragment);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both the title bar and its subtitle view are checked before the count is shown.
        if (null!=titleBar){
            TextView subtitleText = titleBar.getSubtitleText();
            if (null!=subtitleText){
                NavigationHelper.showMessageCount(subtitleText);
            }
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_course_free_main);
    }

    @Override
    protected void setListeners() {
        if (null!=titleBar){
            titleBar.getLeft_button().setOnClickListener(new CourseFreeMainCloseListener(this));
            // The title icon works as the cart button.
            titleBar.getIcon().setOnClickListener(new CourseFreeMainCartListener(this));
        }
    }

    @Override
    protected void updateUI() {
        baseTitleBar.getTitle_text().setText("选课中心");
        // Gives baseTitleBar's left button a finish listener; the close listener set in
        // setListeners also finishes.
        baseTitleBar.getLeft_button().setOnClickListener(new CourseFreeMainBackListener(this));
    }

    /**
     * 点击导航栏按钮
     * @param buttonName    按钮名称
     */
    final void trackNavClick(String buttonName) {
        // Builds the event with the page name "选课中心" and five empty fields, then adds the button
        // name.
        Map<String,String> params = EventTracker.buildEventParams("选课中心","","","","","");
        params.put("按钮名称",buttonName);
        EventTracker.trackEvent("APP-点击-功能导航按钮",params);
    }

    public static void start(Context context){
        // Opens the screen with no category, so the fragment gets a null id.
        context.startActivity(new Intent(context,CourseFreeMainActivity.class));
    }

    public static void startWithCategory(Context context,String selectCategoryId){
        Intent intent = new Intent(context, CourseFreeMainActivity.class);
        // The extra is left out for a null or empty id, so init reads null in both cases.
        if (StringUtils.isNotEmpty(selectCategoryId)){
            intent.putExtra("selectCategoryID",selectCategoryId);
        }
        context.startActivity(intent);
    }

}
