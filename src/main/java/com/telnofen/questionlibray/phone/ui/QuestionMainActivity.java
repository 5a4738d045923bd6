package com.telnofen.questionlibray.phone.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.telnofen.questionlibray.ask.ui.AskMainActicity;
import com.telnofen.questionlibray.ask.ui.AskTeacherListActivity;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.phone.entity.NewQuestionAndExpert;
import com.telnofen.questionlibray.topic.entity.TopicLibBean;

import java.util.ArrayList;
import java.util.List;

import api.request.ApiType;
import app.bean.QuestionPost;
import app.question.core.R;
import app.question.topic.view.TopicListFragment;
import app.question.ui.ExpertListFragment;
import app.question.ui.RecommendFragment;
import app.question.ui.WaitAnswerFragment;
import list.paged.PagedDataLoader;
import topic.action.TopicAction;
import topic.request.TopicRequest;

/**
 * 财税问答 main screen: four tabs (recommended, waiting for answers, experts, topics; extra
 * "index" picks the first one shown), a menu for asking and searching, and badges on the expert
 * and topic tabs when new experts or hot topics appeared since the last visit.
 */
public class QuestionMainActivity extends BaseModelFragmentActivity {

    private static final String[] TAB_TITLES = {"推荐", "待回答", "专家", "话题"};
    private static final int TAB_TOPICS = 3;

    /** The experts and topics just loaded, those stored from the last visit, and the new ones. */
    List<NewQuestionAndExpert.NewExpert> expertItems;
    List<NewQuestionAndExpert.NewExpert> hotExperts;
    List<NewQuestionAndExpert.NewExpert> expertList;
    List<NewQuestionAndExpert.NewTopic> hotTopics;
    List<NewQuestionAndExpert.NewTopic> allTopics;
    List<NewQuestionAndExpert.NewTopic> topicList;

    ImageView questButton;
    /** Menu of the ask button in the title. */
    PopupWindow questPopup;
    /** Choice between asking freely and asking an expert. */
    PopupWindow topicQuestionPopup;
    /** Topics the expert list can be narrowed to. */
    PopupWindow expertPopup;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View filterButton;
    private final List<TopicLibBean> expertTopics = new ArrayList<>();
    private PagedDataLoader<NewQuestionAndExpert> newItemsRequest;
    private TopicRequest<TopicLibBean> topicRequest;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_question_main);
    }

    @Override
    protected void findViews() {
        tabLayout = (TabLayout) findViewById(R.id.tb_question_main);
        viewPager = (ViewPager) findViewById(R.id.vp_question_main);
        questButton = (ImageView) findViewById(R.id.iv_main_quest);
        filterButton = findViewById(R.id.iv_main_filter);
    }

    @Override
    protected void init() {
    }

    /** Runs after findViews and setListeners, so the pager and tabs are found by now. */
    @Override
    protected void updateUI() {
        titleBar.getTitle_text().setText("财税问答");
        final Fragment[] pages = {new RecommendFragment(), new WaitAnswerFragment(), new ExpertListFragment(),
                new TopicListFragment()};
        viewPager.setOffscreenPageLimit(pages.length);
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
        int index = getIntent().getIntExtra("index", 0);
        if (index > 0 && index < pages.length) {
            viewPager.setCurrentItem(index);
        }
        loadNewItems();
        loadExpertTopics();
    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new MainBackClickListener(this));
        questButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuestPopup();
            }
        });
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExpertPopup();
            }
        });
    }

    /**
     * Asks which experts and hot topics are newest; ExpertListCallback compares them with the
     * stored ones and shows the badges.
     */
    private void loadNewItems() {
        if (newItemsRequest == null) {
            newItemsRequest = new PagedDataLoader<>(ApiType.GetNewQuestionAndExpert, new ExpertListCallback(this), 0);
        }
        newItemsRequest.start();
    }

    private void loadExpertTopics() {
        if (topicRequest == null) {
            topicRequest = new TopicRequest<>(TopicAction.GetTopicList, new DataCallback<TopicLibBean>() {
                @Override
                public void buildDataCallBack(BuildResponse<TopicLibBean> response) {
                    expertTopics.clear();
                    if (response.getData() != null) {
                        expertTopics.addAll(response.getData());
                    }
                }
            }, 0);
        }
        topicRequest.load();
    }

    private void showQuestPopup() {
        if (questPopup == null) {
            View content = menuView(new String[]{"我要提问", "搜索"}, new View.OnClickListener[]{
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            questPopup.dismiss();
                            showTopicQuestionPopup();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            questPopup.dismiss();
                            SearchActivity.start(QuestionMainActivity.this);
                        }
                    }});
            content.setOnTouchListener(new PopupTouchDismissListener(this));
            questPopup = popup(content);
            questPopup.setOnDismissListener(new PopupDismissListener(this));
        }
        questPopup.showAsDropDown(questButton);
    }

    /**
     * Lets the user ask freely or pick an expert to ask.
     */
    public void showTopicQuestionPopup() {
        if (!UserSession.checkLoggedIn()) {
            return;
        }
        if (topicQuestionPopup == null) {
            View content = menuView(new String[]{"免费提问", "向专家提问"}, new View.OnClickListener[]{
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            topicQuestionPopup.dismiss();
                            QuestionPost post = new QuestionPost();
                            post.setAskType("ask_free");
                            Intent intent = new Intent(QuestionMainActivity.this, AskMainActicity.class);
                            intent.putExtra("AskContent", post);
                            startActivity(intent);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            topicQuestionPopup.dismiss();
                            startActivity(new Intent(QuestionMainActivity.this, AskTeacherListActivity.class));
                        }
                    }});
            content.setOnTouchListener(new ExpertPopupTouchListener(this));
            topicQuestionPopup = popup(content);
        }
        topicQuestionPopup.showAsDropDown(titleBar.getView());
    }

    /**
     * Shows the topics tab.
     */
    public void showTopicFragment() {
        viewPager.setCurrentItem(TAB_TOPICS);
    }

    private void showExpertPopup() {
        ListView list = new ListView(this);
        List<String> names = new ArrayList<>();
        for (TopicLibBean topic : expertTopics) {
            names.add(topic.getTopicName());
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setBackgroundColor(0xffffffff);
        list.setOnItemClickListener(new ExpertTopicItemClickListener(this, new ArrayList<>(expertTopics)));
        View shade = new android.widget.FrameLayout(this);
        ((ViewGroup) shade).addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        shade.setOnTouchListener(new TopicPopupTouchListener(this));
        if (expertPopup != null) {
            expertPopup.dismiss();
        }
        expertPopup = popup(shade);
        expertPopup.showAsDropDown(titleBar.getView());
    }

    private View menuView(String[] labels, View.OnClickListener[] actions) {
        android.widget.LinearLayout menu = new android.widget.LinearLayout(this);
        menu.setOrientation(android.widget.LinearLayout.VERTICAL);
        menu.setBackgroundColor(0xffffffff);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < labels.length; i++) {
            android.widget.TextView item = (android.widget.TextView) inflater.inflate(android.R.layout.simple_list_item_1, menu, false);
            item.setText(labels[i]);
            item.setOnClickListener(actions[i]);
            menu.addView(item);
        }
        return menu;
    }

    private static PopupWindow popup(View content) {
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setOutsideTouchable(true);
        return window;
    }

    @Override
    protected void release() {
        newItemsRequest = null;
        topicRequest = null;
    }
}
