/*
 * Shows a question's detail and its answers as two web-fragment pages in a pager, with two tab
 * headers that switch between them, and lets a signed-in user ask a new question about it. init
 * reads the Faq passed under the "faq" extra and keeps its question id. findViews builds both
 * fragments from that id, so questionId must already be set when findViews runs, or both pages get
 * null. Tab taps and page changes both end in switchTab, which updates tab colors, underline views
 * and the current page together.
 */
package com.obdera.accmobile.faq.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.faq.entity.Faq;
import com.obdera.accmobile.faq.entity.FaqAskInfo;
import com.obdera.accmobile.faq.entity.FaqExam;
import com.obdera.accmobile.faq.ui.FaqWebFragment;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.indicator.view.viewpager.SViewPager;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答详情页面
 */

public class FaqAboutActivity extends BaseModelFragmentActivity implements View.OnClickListener {

    private TextView backButton, firstTab, secondTab;
    private Button askButton;
    private SViewPager viewPager;
    private RelativeLayout firstTabLayout, secondTabLayout, contentLayout;
    private View firstPage, secondPage;
    private FaqWebFragment detailFragment;
    private FaqWebFragment answerFragment;
    private String questionId;
    /**
     * Shared with FaqPagerAdapter, which keeps this same list reference. It is created as an
     * ArrayList so the cast in findViews holds.
     */
    private List<Fragment> fragments = new ArrayList();
    private Faq faq;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViews() {
        viewPager = (SViewPager) findViewById(R.id.view_pager);
        backButton = (TextView) findViewById(R.id.text_faq_detail_about_back);
        firstTab = (TextView) findViewById(R.id.text_about_faq_question);
        firstTab.setVisibility(View.VISIBLE);
        secondTab = (TextView) findViewById(R.id.text_about_faq_answer);
        askButton = (Button) findViewById(R.id.button_faq_about_ask);
        firstTabLayout = (RelativeLayout) findViewById(R.id.relate_about_faq_question);
        secondTabLayout = (RelativeLayout) findViewById(R.id.relate_about_faq_answer);
        contentLayout = (RelativeLayout) findViewById(R.id.view_pager_layout);
        firstPage = findViewById(R.id.view_faq_detail_title_question);
        secondPage = findViewById(R.id.view_faq_detail_title_answer);

        answerFragment = new FaqWebFragment(questionId, 1, FaqWebFragment.TYPE_QUESTION);
        detailFragment = new FaqWebFragment(questionId, 0, FaqWebFragment.TYPE_QUESTION);
        // Adding detail before answer makes pager index 0 the question tab and index 1 the answer
        // tab. Swapping these lines would show the wrong page for each tab.
        fragments.add(detailFragment);
        fragments.add(answerFragment);
        viewPager.setCanScroll(false);
        // The adapter serves these exact two fragment instances, so its page count is 2.
        viewPager.setAdapter(new FaqPagerAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragments));
        viewPager.setOnPageChangeListener(new FaqPageChangeListener());
        // Starts on the question tab so the colors and underline views match the first page before
        // any tap.
        switchTab(QUESTION);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_about_faq_detail);
    }

    @Override
    public TitleBar createTitleBar() {
        // No TitleBar is built; the layout supplies its own back text and tab headers.
        return null;
    }

    @Override
    protected void setListeners() {
        backButton.setOnClickListener(this);
        firstTabLayout.setOnClickListener(this);
        secondTabLayout.setOnClickListener(this);
        askButton.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // Requires a serializable Faq under the "faq" extra; without it faq is null and the next
        // line throws.
        faq = (Faq) getIntent().getSerializableExtra("faq");
        questionId = faq.getQuestionID();
    }

    @Override
    protected void updateUI() {

    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            // 提问
            case R.id.button_faq_about_ask:
                askQuestion(faq);
                break;
            // 返回
            case R.id.text_faq_detail_about_back:
                finish();
                break;
            case R.id.relate_about_faq_question:
                switchTab(QUESTION);
                break;
            case R.id.relate_about_faq_answer:
                switchTab(ANSWER);
                break;
        }
    }

    /**
     * Tab ids double as pager positions, so switchTab passes them straight to setCurrentItem and
     * onPageSelected passes a position straight back.
     */
    private static final int QUESTION = 0, ANSWER = 1;

    /**
     * Gives the chosen tab the highlight color, shows only its underline view and moves the pager
     * there; values other than 0 or 1 change nothing. Example: tapping the answer header passes 1,
     * which greys the first tab, hides its underline and selects page 1.
     */
    private void switchTab(int type) {
        switch (type) {
            case QUESTION:
                firstTab.setTextColor(getResources().getColor(R.color.color_dd2929));
                secondTab.setTextColor(getResources().getColor(R.color.color_323232));

                firstPage.setVisibility(View.VISIBLE);
                secondPage.setVisibility(View.GONE);
                viewPager.setCurrentItem(QUESTION);
                break;
            case ANSWER:
                secondTab.setTextColor(getResources().getColor(R.color.color_dd2929));
                firstTab.setTextColor(getResources().getColor(R.color.color_323232));

                secondPage.setVisibility(View.VISIBLE);
                firstPage.setVisibility(View.GONE);
                viewPager.setCurrentItem(ANSWER);
                break;
        }
    }

    public class FaqPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> fragments;

        public FaqPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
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

    public class FaqPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Keeps the tab headers in step with the pager however the page changed, not only on a tab
         * tap.
         */
        public void onPageSelected(int position) {
            switchTab(position);
        }
    }

    /**
     * Only signed-in users can ask; others get a login toast and nothing opens.
     */
    private void askQuestion(Faq faq) {
        if (!SessionFacade.isSignedIn()) {
            ToastUtils.show(FaqAboutActivity.this, "请先登录", Toast.LENGTH_SHORT);
        } else {
            FaqAskInfo faqAskInfo = new FaqAskInfo();
            faqAskInfo.setAskType(3);
            faqAskInfo.setCategoryType("1");
            // The board id is sent both as the board id here and as the exam's site course id
            // below. The "" + prefix turns it into a string.
            faqAskInfo.setBoardID("" + faq.getBoardID());
            faqAskInfo.setTopicID("");
            FaqExam faqExam = new FaqExam();
            faqExam.setQNo(faq.getQuestionID());
            faqExam.setSiteCourseID("" + faq.getBoardID());
            faqExam.setChapterNum("");
            faqAskInfo.setFaqExam(faqExam);
            faqAskInfo.setUserName(SessionFacade.getUserGrade());
            // The source is only logged; the title sent is the fixed text set on the next line.
            AppLogger2.log(">>>>>>>>>>>>askTitle=" + faq.getSource());
            faqAskInfo.setAskTitle("题");
            faqAskInfo.setCategoryID("" + faq.getCategoryID());

            FaqAskActivity.start(FaqAboutActivity.this, faqAskInfo);
        }
    }
}
