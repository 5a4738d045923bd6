/*
 * Lists the question categories of one board, received as the "board" extra, and routes a picked
 * category onward. initParams builds the category request and loader, initData starts the load,
 * and buildDataCallBack tells responses apart by comparing the request object. A category list
 * fills the adapter or shows the error view. A chapter response opens chapter selection when its
 * first chapter info has FAQ entries, and otherwise opens the question form directly. A successful
 * upload event closes the screen.
 */
package com.obdera.accmobile.faq.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.faq.entity.Board;
import com.obdera.accmobile.faq.entity.FaqAskInfo;
import com.obdera.accmobile.faq.entity.FaqCategory;
import com.obdera.accmobile.faq.entity.FaqChapterInfo;
import com.obdera.accmobile.faq.adapter.FaqCategoryAdapter;
import com.obdera.accmobile.faq.request.FaqCountType;
import com.obdera.accmobile.faq.submit.FaqExamSubmit;
import com.obdera.accmobile.faq.submit.FaqVideoSubmit;
import com.obdera.baseui.widget.XListView;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.webcast.R;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@SuppressLint({"HandlerLeak", "InflateParams"})
public class FaqCategoryActivity<S> extends BaseModelActivity implements
        DataCallback<S> {


    // Category the user picked; both openAskActivity and openChapterActivity read it.
    FaqCategory category;
    private Board board;
    private List<FaqCategory> categories;
    private FaqCategoryAdapter categoryAdapter;
    private RequestType categoryRequest;



    // Set elsewhere when a category needs its chapters. buildDataCallBack matches responses to it
    // by reference.
    RequestType chapterRequest;
    FaqVideoSubmit chapterLoader;
    private FaqExamSubmit dataLoader;

    XListView listView;
    // First chapter info from the chapter response, passed on to the chapter selection screen.
    private FaqChapterInfo chapterInfo;

    private void setupAdapter() {
        categoryAdapter = new FaqCategoryAdapter(this, categories);
        listView.setAdapter(categoryAdapter);
    }

    /**
     * 打开提问界面
     */
    private void openAskActivity() {
        // Ask type 1 with a title made of board and category names: board "A" and category "B"
        // give "A-B".
        FaqAskInfo faqAskInfo = new FaqAskInfo();
        faqAskInfo.setAskType(1);
        faqAskInfo.setBoardID(board.getBoardID());
        faqAskInfo.setUserName(SessionFacade.getUserGrade());
        String title = board.getBoardName() + "-" + category.getCategoryName();
        faqAskInfo.setMajorID(faqAskInfo.getMajorID());
        faqAskInfo.setCategoryID(category.getCategoryID());
        faqAskInfo.setAskTitle(title);
        faqAskInfo.setCategoryType(category.getCategoryType());
        FaqAskActivity.start(this, faqAskInfo);
    }

    /**
     * 打开选择章节界面
     */
    private void openChapterActivity() {
        // Same question data as openAskActivity but without title or category type on the info;
        // those go as separate extras together with the loaded chapterInfo.
        FaqAskInfo faqAskInfo = new FaqAskInfo();
        faqAskInfo.setAskType(1);
        faqAskInfo.setBoardID(board.getBoardID());
        faqAskInfo.setUserName(SessionFacade.getUserGrade());
        faqAskInfo.setMajorID(faqAskInfo.getMajorID());
        faqAskInfo.setCategoryID(category.getCategoryID());
        String title = board.getBoardName() + "-" + category.getCategoryName();
        Intent intent = new Intent(this, FaqSelectChapterActivity.class);
        intent.putExtra("askinfo", faqAskInfo);
        intent.putExtra("title", title);
        intent.putExtra("chapterInfo", chapterInfo);
        intent.putExtra("showTitle", category.getCategoryName());
        intent.putExtra("faq_category_type", category.getCategoryType());
        startActivity(intent);
    }

    // Any successful question upload closes this screen, so the user does not return to the
    // category list.
    @Subscriber(tag = "FAQ_UPLOAD_SECC")
    private void update(Bundle bundle) {
        finishActivity();
    }

    // Retry path: it hides the list and error, shows loading, and reloads the categories.
    public void showEmptyState() {
        listView.setVisibility(View.GONE);
        hideErrorView();
        showLoadingView();
        dataLoader.load();
    }

    public void finishActivity() {
       finish();
    }



    @Override
    public void buildDataCallBack(BuildResponse<S> response) {
        // Category responses with no data show the error view in place of the list.
        // Pull-to-refresh is stopped either way.
        if (response.getRequest() == categoryRequest) {
            categories = (List<FaqCategory>) response.getData();
            listView.stopRefresh();
            if (categories != null && categories.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                hideLoadingView();
                setupAdapter();
            } else {
                hideLoadingView();
                listView.setVisibility(View.GONE);
                showErrorView();
            }
        } else if (response.getRequest() == chapterRequest) {
            List<S> chapter = response.getData();
            // Chapter selection is opened only when the first chapter info holds at least one FAQ
            // entry; every other outcome falls through to the direct question form.
            if (chapter != null && chapter.size() > 0) {
                chapterInfo = (FaqChapterInfo) chapter.get(0);
                if (chapterInfo != null && chapterInfo.getFaqInfos() != null && chapterInfo.getFaqInfos().size() > 0) {
                    openChapterActivity();
                    return;
                }
            }
            openAskActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }




    @Override
    protected void findViews() {
        listView = (XListView) findViewById(R.id.fl_ask_category);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
    }

    @Override
    protected void initData() {
        titleBar.getTitle_text().setText(board.getBoardName());
        titleBar.getRight_button().setVisibility(View.INVISIBLE);
        titleBar.getLeft_button().setOnClickListener(new CategoryCloseClickListener(this));
        listView.setVisibility(View.GONE);
        showLoadingView();
        dataLoader.load();
    }

    @Override
    protected void initParams() {
        EventBus.getDefault().register(this);
        // The extras must carry a "board" entry; its boardID is added as a parameter on the
        // category request.
        Bundle categoryBundle = getIntent().getExtras();
        board = (Board) categoryBundle.get("board");
        categoryRequest = FaqCountType.FAQ_CATEGORY;
        categoryRequest.addParam("boardID", board.getBoardID());
        dataLoader = new FaqExamSubmit<>(categoryRequest, this);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_faq_category);
    }

    @Override
    protected void setListeners() {
        listView.setOnItemClickListener(new CategoryItemClickListener(this));
        statusLayout.setRetryListener(new CategoryBackClickListener(this));
        listView.setRefreshListener(new CategoryRefreshListener(this),
                200000);
    }
}
