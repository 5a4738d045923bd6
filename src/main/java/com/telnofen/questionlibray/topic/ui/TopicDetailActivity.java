package com.telnofen.questionlibray.topic.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;

import app.question.core.R;
import app.question.topic.view.HotQuestionFragment;
import app.question.topic.view.RecentQuestionFragment;

/**
 * 话题详情: the questions of one topic (extra "topicId", titled by "topicName"), on two tabs, the
 * hot ones and the newest ones.
 */
public class TopicDetailActivity extends BaseModelFragmentActivity {

    private static final String[] TAB_TITLES = {"热门", "最新"};

    private String topicId;
    private String topicName;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    public static void start(Context context, String topicId, String topicName) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicName", topicName);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_topic_detail);
    }

    @Override
    protected void findViews() {
        tabLayout = (TabLayout) findViewById(R.id.tb_topic_detail);
        viewPager = (ViewPager) findViewById(R.id.vp_topic_detail);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void updateUI() {
        topicId = getIntent().getStringExtra("topicId");
        topicName = getIntent().getStringExtra("topicName");
        titleBar.getTitle_text().setText(topicName == null ? "话题" : topicName);
        final Fragment[] pages = {withTopic(new HotQuestionFragment()), withTopic(new RecentQuestionFragment())};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    private Fragment withTopic(Fragment fragment) {
        Bundle arguments = new Bundle();
        arguments.putString("topicId", topicId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
