/*
 * Shows practice records in a ViewPager with three fragment pages: paper, offline and undone
 * records. Each fragment is built from bizCode and eduSubjectId, and the last also from subjectId,
 * all taken from the intent. Tab titles and indicator views are kept in package-visible lists, in
 * the same order as the pages, so listeners can work by index. setHistoryVisible shows or hides a
 * title-bar button and a history layout, and onResume hides them whenever no score info is found.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.exam.entity.ScoreInfo;
import com.obdera.accmobile.exam.adapter3.FragmentListPagerAdapter;
import com.obdera.accmobile.exam.center.OffLineRecordFragment;
import com.obdera.accmobile.exam.center.PaperRecordFragment;
import com.obdera.accmobile.exam.center.UnDoneRecordFragment;
import com.obdera.accmobile.exam.db.ContestRecords;
import com.obdera.framework.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DoQuestionRecordActivity extends BaseModelFragmentActivity {

    /**
     * Index 0 to 2 matches the fragment order in initFragments, and tabIndicatorViews follows the
     * same order.
     */
    ArrayList<TextView> tabTitleViews;
    ArrayList<View> tabIndicatorViews;
    ViewPager viewPager;
    String eduSubjectId;
    private FrameLayout historyLayout;
    private TextView historyView;
    private TextView tabFirst;
    private TextView tabSecond;
    private TextView tabThird;

    private String subjectId;

    private ArrayList<Fragment> fragments;

    private String bizCode;

    /**
     * Each fragment captures the ids when it is created, so this must run after the extras are
     * read. It also creates the empty tab lists that findViews fills.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(PaperRecordFragment.newInstance(bizCode, eduSubjectId));
        fragments.add(OffLineRecordFragment.newInstance(bizCode, eduSubjectId));
        fragments.add(UnDoneRecordFragment.newInstance(bizCode, eduSubjectId, subjectId));

        tabTitleViews = new ArrayList<>();
        tabIndicatorViews = new ArrayList<>();
    }

    /**
     * true labels and shows the right title button, shows and selects the history view, and
     * attaches OldRecordClickListener. false unselects the view and hides the button and the
     * layout. Both branches need historyLayout and historyView from findViews.
     */
    public void setHistoryVisible(boolean b) {
        if (b) {
            titleBar.getRight_button().setText("历史未交卷记录");
            titleBar.getRight_button().setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.VISIBLE);
            historyView.setSelected(true);
            titleBar.getRight_button().setOnClickListener(new OldRecordClickListener(this));
        } else {
            historyView.setSelected(false);
            titleBar.getRight_button().setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_do_question_record);
        // Extras are read before initFragments so the fragments receive them; any missing extra is
        // null.
        subjectId = getIntent().getStringExtra("subjectID");
        eduSubjectId = getIntent().getStringExtra("eduSubjectID");
        bizCode = getIntent().getStringExtra("bizCode");
        initFragments();
    }


    @Override
    protected void findViews() {
        titleBar.getTitle_text().setText("做题记录");
        titleBar.getLeft_button().setOnClickListener(
                new DoQuestionRecordBackListener(this));

        viewPager = findViewById(R.id.view_pager);


        tabFirst = findViewById(R.id.tab_first);
        tabThird = findViewById(R.id.tab_third);
        tabSecond = findViewById(R.id.tab_second);

        View tabIndicatorSecond = findViewById(R.id.tab_indicator_second);
        View tabIndicatorFirst = findViewById(R.id.tab_indicator_first);
        View tabIndicatorThird = findViewById(R.id.tab_indicator_third);
        // The add order, not the lookup order above, sets each tab's index: first, second, third,
        // matching the pages.
        tabTitleViews.add(tabFirst);
        tabTitleViews.add(tabSecond);
        tabTitleViews.add(tabThird);
        tabIndicatorViews.add(tabIndicatorFirst);
        tabIndicatorViews.add(tabIndicatorSecond);
        tabIndicatorViews.add(tabIndicatorThird);

        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        // Only the first tab starts highlighted, matching page 0 as the pager's opening page.
        tabTitleViews.get(0).setTextColor(getResources().getColor(R.color.accent_text));
        tabIndicatorViews.get(0).setVisibility(View.VISIBLE);

        historyLayout = findViewById(R.id.history_record_layout);
        historyView = findViewById(R.id.history_record);

    }


    @Override
    protected void setListeners() {
        tabFirst.setOnClickListener(new DoQuestionRecordFirstTabListener(this));
        tabSecond.setOnClickListener(new DoQuestionRecordSecondTabListener(this));
        tabThird.setOnClickListener(new ThirdTabClickListener(this));
        viewPager.setOnPageChangeListener(new RecordPageChangeListener(this));
    }

    @Override
    protected void updateUI() {
    }

    private List<ScoreInfo> scoreInfos;

    /**
     * Null or empty input is turned into "" before the query. The method returns true only when at
     * least one ScoreInfo comes back; a null or empty result gives false.
     */
    public boolean loadScoreInfo(String result) {
        String results = StringUtil.isEmpty(result) ? "" : result;
        scoreInfos = ContestRecords.queryScoreInfos(results);
        if (scoreInfos != null && scoreInfos.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // eduSubjectId is the value passed as the query input. A false result hides the history
        // UI; a true result leaves it unchanged here.
        boolean isOldExam = loadScoreInfo(eduSubjectId);
        if (!isOldExam) {
            setHistoryVisible(false);
        }
    }

}
