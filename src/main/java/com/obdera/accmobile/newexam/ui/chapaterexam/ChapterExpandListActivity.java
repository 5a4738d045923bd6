/*
 * Shows the chapters of one subject as an expandable list, filled first from the locally stored
 * chapter list and then from a network request. A header row offers to continue the most recently
 * practised point. init reads the subject id and optional title from the intent, and updateUI
 * starts both loads. refreshAdapter builds the adapter on first use and afterwards only passes it
 * the current chapter and point lists. Pull-to-refresh reloads the chapter list, and onResume
 * refreshes the continue header from the stored practice records.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;
import com.obdera.accmobile.newexam.entity.ChapterListItemBean;
import com.obdera.accmobile.newexam.entity.ChapterPointItemBean;
import com.obdera.accmobile.newexam.entity.PointkeepDoBean;
import com.obdera.accmobile.newexam.widget.FreshableExpandListView;
import com.obdera.accmobile.exam.adapter3.ChapterExpandAdapter;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.exam.db.ChapterPointStore;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.framework.builder.BaseBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节里面的章
 */
public class ChapterExpandListActivity<S> extends BaseModelActivity implements
        FreshableExpandListView.OnFreshListener, View.OnClickListener {

    private View headerView;
    private RelativeLayout headerLayout;
    private TextView lastRecordText, continueButton;
    private View lastRecordView;
    private LinearLayout lastRecordContainer;
    /**
     * Package-private rather than private, so other classes in this package can read or replace
     * the list before calling refreshAdapter.
     */
    List<ChapterListItemBean> chapterList = new ArrayList<>();
    List<ChapterPointItemBean> chapterPointList = new ArrayList<>();
    /**
     * Stored practice records for this subject, read again on each onResume and each continue tap;
     * only the first entry is shown and resumed.
     */
    List<PointkeepDoBean> pointKeepList;
    FreshableExpandListView listView;
    ChapterExpandAdapter adapter;
    String eduSubjectId;
    private String title;
    String subjectName;

    /**
     * The dialog is shown first and its texts and listeners are set afterwards; confirm goes to
     * ChapterStartDialogListener and cancel to ChapterDialogCancelListener, both given the dialog.
     */
    final void showBuyDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.show();

        final ConfirmDialog.ConfirmDialogViews views = dialog.getViews();
        views.titleText.setText("温馨提示");
        views.confirmButton.setText("立即购买");
        views.cancelButton.setText("取消");
        views.messageText.setText("您尚未购买此课程");
        dialog.setupDialog();
        dialog.setPositiveListener(new ChapterStartDialogListener(this, dialog));

        views.cancelButton.setOnClickListener(new ChapterDialogCancelListener(this, dialog));
    }

    /**
     * The subject id and name given to the constructor stay fixed after the first call; later
     * calls only hand over the current chapter and point lists.
     */
    public void refreshAdapter() {
        if (adapter == null) {
            adapter = new ChapterExpandAdapter(this, chapterList, chapterPointList, eduSubjectId, subjectName);
            listView.setAdapter(adapter);
        } else
            adapter.updateData(chapterList, chapterPointList);
    }

    /**
     * The argument eduSubjectId is sent as courseID, while the field of the same name goes out as
     * eduSubjectID. Non-teacher users also get isTry=1. A loading indicator is shown, and
     * ChapterPointsCallback receives the reply along with the chapter id.
     */
    public void loadChapterPoints(String eduSubjectId, String chapterId, String bizCode) {
        EbookUtils.showLoading(this);
        BaseBuilder builder = new RequestTask<>(RequestCommand.GET_CHAPTER_POINTS, new ChapterPointsCallback(this, chapterId));
        builder.getRequest().addParam("courseID", eduSubjectId);
        builder.getRequest().addParam("isBizCode", bizCode);
        builder.getRequest().addParam("chapterID", chapterId);
        builder.getRequest().addParam("eduSubjectID", this.eduSubjectId);
        if (!SessionFacade.isTeacherUser()) {
            builder.getRequest().addParam("isTry", "1");
        }
        builder.start();
    }

    /**
     * Replaces the loading view with the error view; isBack sets whether the retry button shows,
     * and that button is wired to ChapterExpandBackListener.
     */
    public void showErrorView(String msg, boolean isBack) {
        loadingView.hideView();
        errorView.showView();
        errorView.setMessage(msg);
        errorView.setRetryVisible(isBack);
        errorView.setOnRetryListener(new ChapterExpandBackListener(this));
    }

    /**
     * Shows the chapter list kept from the last successful request, if any.
     */
    void loadLocalData() {
        // Stored chapters are keyed by organisation name and subject id; an empty result leaves
        // the current list and adapter as they were.
        List<ChapterListItemBean> chapters = ChapterPointStore.getChapters(SessionFacade.getOrgName(), eduSubjectId);
        if (chapters.size() > 0) {
            chapterList = chapters;
            refreshAdapter();
        }
    }

    /**
     * Sends the fixed typeID 1 and bizCode A10001 with the subject id, adds isTry=1 for
     * non-teacher users as the point request does, and routes the reply to ChapterDataCallback.
     */
    public void loadChapterList(String eduSubjectID) {
        BaseBuilder builder = new RequestTask<>(RequestCommand.GET_CHAPTER_LIST, new ChapterDataCallback(this));
        builder.getRequest().addParam("eduSubjectID", eduSubjectID);
        builder.getRequest().addParam("typeID", "1");
        builder.getRequest().addParam("bizCode", "A10001");
        if (!SessionFacade.isTeacherUser()) {
            builder.getRequest().addParam("isTry", "1");
        }
        builder.start();
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.titlebar_left_button:
                finish();
                break;
            case R.id.mycourse_last_record_continue:
                // Records are read again here rather than taken from the onResume copy; when none
                // exist the tap does nothing.
                pointKeepList = ChapterPointStore.getPointKeeps(SessionFacade.getOrgName(), eduSubjectId);
                if (pointKeepList != null && pointKeepList.size() > 0) {
                    PointkeepDoBean pointKeepBean = pointKeepList.get(0);
                    String bizCode = pointKeepBean.getBizCode();
                    String bizId = pointKeepBean.getBizID();
                    String pointName = pointKeepBean.getName();
                    // Opens question practice under the current subject for the first record's
                    // bizCode, bizID and name.
                    DoQuestionLauncher.startDoQuestion(this, eduSubjectId, 2, true, bizCode, bizId, "", pointName);
                }
                break;
        }
    }

    @Override
    public void onRefreshing() {
        // Pull-to-refresh reloads only the chapter list; chapter points are fetched separately
        // through loadChapterPoints.
        loadChapterList(eduSubjectId);
    }

    @Override
    protected void init() {

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        eduSubjectId = intent.getStringExtra("eduSubjectID");
    }

    @Override
    protected void setContentView5() {
        setContentView(R.layout.exam_newpoint_activity);
    }

    @SuppressLint("InflateParams")
    @Override
    protected void findViews() {
        // title is set in init, so init must run before this; with no title extra the default
        // label is used.
        if (!TextUtils.isEmpty(title)) {
            titleBar.getTitle_text().setText(title);
        } else {
            titleBar.getTitle_text().setText("知识点练习");
        }
        listView = (FreshableExpandListView) findViewById(R.id.exam_point_listview);
        listView.setCanRefresh(true);

        // Inflated with no parent; it joins the list only when setListeners adds it as a header.
        headerView = LayoutInflater.from(this).inflate(R.layout.exam_point_list_header, null, false);
        headerLayout = (RelativeLayout) headerView.findViewById(R.id.exam_item_layout);
        lastRecordText = (TextView) headerView.findViewById(R.id.mycourse_item_last_record);
        continueButton = (TextView) headerView.findViewById(R.id.mycourse_last_record_continue);
        lastRecordView = headerView.findViewById(R.id.mycourse_item_last_record_divider);
        lastRecordContainer = (LinearLayout) headerView.findViewById(R.id.mycourse_item_last_record_continue_container);
    }

    @Override
    protected void updateUI() {
        // The stored chapters are shown first, so the list has content while the network request
        // is still running.
        loadLocalData();
        loadChapterList(eduSubjectId);
    }

    @Override
    protected void setListeners() {
        // setListeners depends on findViews having run, because continueButton, headerView and
        // listView are created there.
        titleBar.getLeft_button().setOnClickListener(this);
        continueButton.setOnClickListener(this);
        listView.addHeaderView(headerView);
        listView.setOnGroupClickListener(new ChapterGroupClickListener(this));
        listView.setOnChildClickListener(new ChapterChildClickListener(this));
        listView.setOnFreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read on every resume, so a record saved while another screen was open shows up on
        // return; the four header views are always shown or hidden together.
        pointKeepList = ChapterPointStore.getPointKeeps(SessionFacade.getOrgName(), eduSubjectId);
        if (pointKeepList != null && pointKeepList.size() > 0) {
            continueButton.setVisibility(View.VISIBLE);
            lastRecordText.setVisibility(View.VISIBLE);
            lastRecordView.setVisibility(View.VISIBLE);
            lastRecordContainer.setVisibility(View.VISIBLE);
            String pointName = pointKeepList.get(0).getName();
            lastRecordText.setText("上次:" + pointName);
        } else {
            continueButton.setVisibility(View.GONE);
            lastRecordText.setVisibility(View.GONE);
            lastRecordView.setVisibility(View.GONE);
            lastRecordContainer.setVisibility(View.GONE);
        }
    }

}
