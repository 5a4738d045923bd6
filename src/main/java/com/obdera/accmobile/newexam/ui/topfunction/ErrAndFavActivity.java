/*
 * Shows two fragment pages under a TabLayout: a TopicListFragment and an ErrorsOfPointsFragment.
 * Both are built in init from the subject id and topicType in the launching intent, and the topic
 * list also gets bizCode. The title text comes from the same intent. The tab layout is linked to
 * the pager, and the back button is handed to ErrAndFavCloseListener.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.exam.adapter3.TitledPagerAdapter;
import com.obdera.accmobile.exam.center.ErrorsOfPointsFragment;
import com.obdera.accmobile.exam.center.TopicListFragment;

import java.util.ArrayList;

/**
 * 我的错题，我的收藏
 *
 */
public class ErrAndFavActivity<S> extends BaseModelFragmentActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String titleName;
    private String eduSubjectId;
    private ArrayList<Fragment> fragments;
    private String bizCode;
    private int topicType;

    @Override
    protected void init() {
        fragments = new ArrayList<>();
        Intent intent = getIntent();
        eduSubjectId = intent.getStringExtra("eduSubjectID");
        bizCode = intent.getStringExtra("bizCode");
        // A missing "topicType" defaults to 0, and both fragments then receive 0.
        topicType = intent.getIntExtra("topicType", 0);
        titleName = intent.getStringExtra("titleName");
        // The order of these adds fixes the page order: topic list at index 0,
        // ErrorsOfPointsFragment at index 1.
        fragments.add(TopicListFragment.newInstance(eduSubjectId, bizCode, topicType));
        fragments.add(ErrorsOfPointsFragment.newInstance(eduSubjectId, topicType));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_err_and_fav);
    }

    @Override
    protected void findViews() {
        titleBar.getTitle_text().setText(titleName);
        tabLayout = findViewById(R.id.judgment_tab_layout);
        viewPager = findViewById(R.id.judgment_pager);
        TitledPagerAdapter adapter = new TitledPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds tabs from the pager's adapter, so the adapter must be set on
        // the pager first.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(
                new ErrAndFavCloseListener(this));
    }

    @Override
    protected void updateUI() {

    }
}
