/*
 * Lets the user fill in values for a chapter's entries before asking a question. init registers on
 * the EventBus and reads the ask info, chapter info and titles from the intent. updateUI builds a
 * ChapterAdapter over the chapter's entries. The submit button checks every entered value, wraps
 * them in a FaqAskChapter and opens FaqAskActivity with the ask info set to type 1. The screen
 * closes when a "FAQ_UPLOAD_SECC" event arrives, or when RESULT_OK comes back, which it passes on
 * to its own caller.
 */
package com.obdera.accmobile.faq.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.faq.entity.FaqAskChapter;
import com.obdera.accmobile.faq.entity.FaqAskInfo;
import com.obdera.accmobile.faq.entity.FaqChapterInfo;
import com.obdera.accmobile.faq.entity.FaqInfo;
import com.obdera.accmobile.faq.adapter.ChapterAdapter;
import app.skin.util.CollectionUtils;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 选择知识点以及添加相关章节
 */
public class FaqSelectChapterActivity extends BaseModelActivity implements View.OnClickListener {
    private ListView chapterList;

    private ChapterAdapter chapterAdapter;

    private FaqChapterInfo chapterInfo;
    private List<FaqInfo> faqInfos;

    private FaqAskInfo askInfo;

    private String title;
    private String showTitle;
    private String categoryType;

    private Button confirmButton;
    /**
     * These five chapter fields start as empty strings and are copied into the FaqAskChapter as
     * they stand.
     */
    private String chapterNum = "";
    private String chapterName = "";
    private String pageNum = "";
    private String questionNum = "";
    private String measureNumber = "";

    private void submitChapter() {

        HashMap<String, String> chapterMap = chapterAdapter != null
                ? chapterAdapter.getValues() : new HashMap<String, String>();

        // The first entry with an empty value stops the submit, and its key is named in the toast.
        // HashMap order is not fixed, so when several entries are empty, which one gets reported
        // can vary.
        for (Map.Entry<String, String> entry : chapterMap.entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue();
            if (StringUtil.isEmpty(value)) {
                ToastUtils.show(context.getApplicationContext(),
                        String.format(getString(R.string.faq_chapter_page_num_info), name));
                return;
            }

        }

        // Hidden before the ask page opens, so the soft keyboard does not stay up over it.
        hideKeyboard();
        FaqAskChapter faqAskChapter = new FaqAskChapter();
        faqAskChapter.setChapterName(chapterName);
        faqAskChapter.setChapterNum(chapterNum);
        faqAskChapter.setMeasureNumber(measureNumber);
        faqAskChapter.setPageNum(pageNum);
        faqAskChapter.setQuestionNum(questionNum);
        faqAskChapter.setChapterMap(chapterMap);

        startAsk(faqAskChapter);
    }


    private void startAsk(FaqAskChapter chapterAsk) {
        // The ask title comes from the "title" extra, not from showTitle, which only goes to the
        // title bar.
        String askTitle = title;
        askInfo.setAskTitle(askTitle);
        // Type 1 here, against 0 in FaqQuestionInfoActivity.askQuestion.
        askInfo.setAskType(1);
        askInfo.setUserName(SessionFacade.getUserGrade());
        askInfo.setFaqChapter(chapterAsk);
        askInfo.setCategoryType(categoryType);

        FaqAskActivity.start(this, askInfo);

    }

    /**
     * EventBus delivers events tagged "FAQ_UPLOAD_SECC" here, which is why init registers this
     * activity. The bundle itself is not read.
     */
    @Subscriber(tag = "FAQ_UPLOAD_SECC")
    private void update(Bundle bundle) {
        finishAfterUpload();
    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Both checks are needed, because without a focused view there is no window token to hide
        // the keyboard from.
        if (inputMethodManager != null && getCurrentFocus() != null) {

            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void finishAfterUpload() {

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the ask page is passed back to this screen's caller and this screen
        // closes. Any other result leaves it open.
        if (resultCode == Activity.RESULT_OK) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int id = v.getId();
        if (id == R.id.faq_question_submit) {
            submitChapter();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setContentView2() {
        setContentView(R.layout.faq_select_chapter_layout);
    }

    @Override
    protected void findViews() {
        chapterList = (ListView) findViewById(R.id.faq_chapter_list);
        confirmButton = (Button) findViewById(R.id.faq_question_submit);
    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new FinishClickListener(this));
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void updateUI() {
        // chapterInfo comes from the intent in init, so this line needs the "chapterInfo" extra to
        // be present.
        faqInfos = chapterInfo.getFaqInfos();

        // With no entries no adapter is set, so submitChapter submits an empty chapter map.
        if (!CollectionUtils.isEmpty(faqInfos)) {
            chapterAdapter = new ChapterAdapter(context, chapterInfo);
            chapterList.setAdapter(chapterAdapter);
        }

        titleBar.getTitle_text().setText(showTitle);
        titleBar.getRight_button().setVisibility(View.INVISIBLE);
    }

    @Override
    protected void init() {

        // Registered before the intent check, so even an early return leaves a registration for
        // onDestroy to undo.
        EventBus.getDefault().register(this);
        // 获取跳转传递过来的数据

        if (getIntent() == null)
            return;
        // askInfo has to be present, because startAsk sets fields on it directly.
        askInfo = getIntent().getParcelableExtra("askinfo");
        chapterInfo = getIntent().getParcelableExtra("chapterInfo");
        title = getIntent().getStringExtra("title");
        showTitle = getIntent().getStringExtra("showTitle");
        // This category type is carried into the ask info by startAsk.
        categoryType = getIntent().getStringExtra("faq_category_type");

    }
}
