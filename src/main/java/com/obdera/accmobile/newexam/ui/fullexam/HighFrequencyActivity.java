/*
 * Lists high-frequency exam points grouped by chapter in a pull-to-refresh expandable list.
 * updateUI shows the loading view and requests the chapter list for the subject;
 * HighFrequencyDataCallback then fills chapterItems and courseID and calls refreshList. Expanding
 * a chapter calls loadChapterPoints, and tapping a point starts practice through
 * DoQuestionLauncher. A header row, refreshed in every onResume from the first saved
 * point-practice record, shows the last practised point and a button that resumes it. Several
 * fields are package-private so the separate listener and callback classes can read and replace
 * them.
 */
package com.obdera.accmobile.newexam.ui.fullexam;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.exam.adapter3.HighFrequencyExpandAdapter;
import com.obdera.accmobile.exam.db.PointKeepDao;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;
import com.obdera.accmobile.newexam.entity.HighFrequencyItemBean;
import com.obdera.accmobile.newexam.entity.HighFrequencyPointItemBean;
import com.obdera.accmobile.newexam.entity.PointkeepDoBean;
import com.obdera.accmobile.newexam.widget.FreshableExpandListView;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.framework.builder.BaseBuilder;

import java.util.ArrayList;
import java.util.List;

public class HighFrequencyActivity<S> extends BaseModelActivity implements FreshableExpandListView.OnFreshListener,
        View.OnClickListener {
    FreshableExpandListView expandListView;
    private RelativeLayout headerLayout;
    private TextView lastTimeText;
    private TextView practiceButton;
    private View headerView;
    /**
     * Replaced wholesale by HighFrequencyDataCallback after each chapter load rather than modified
     * in place.
     */
    List<HighFrequencyItemBean> chapterItems = new ArrayList<>();
    /**
     * Child rows come from this single flat list; HighFrequencyChildClickListener indexes it by
     * child position only.
     */
    List<HighFrequencyPointItemBean> pointItems = new ArrayList<>();
    List<PointkeepDoBean> pointKeepList;
    HighFrequencyExpandAdapter adapter;
    String eduSubjectID;
    /**
     * Null until a successful chapter response sets it, and then passed on to point loading and
     * practice.
     */
    String courseID;
    private String title;

    @Override
    protected void findViews() {
        // title is set in init, which therefore has to run before findViews; a null or empty title
        // falls back to a default.
        if (!TextUtils.isEmpty(title)) {
            titleBar.getTitle_text().setText(title);
        } else {
            titleBar.getTitle_text().setText("高频考点练习");
        }
        expandListView = (FreshableExpandListView) findViewById(R.id.expandListView);
        expandListView.setCanRefresh(true);
        // Inflated without a parent; it is attached to the list as a header in setListeners.
        headerView = LayoutInflater.from(HighFrequencyActivity.this).inflate(R.layout.item_highfrequency, null, false);
        headerLayout = (RelativeLayout) headerView.findViewById(R.id.header);
        lastTimeText = (TextView) headerView.findViewById(R.id.last_time);
        lastTimeText.setText("上次:高频考点练习");
        practiceButton = (TextView) headerView.findViewById(R.id.practice_button);
    }

    @Override
    protected void updateUI() {
        showLoadingView();
        loadChapters(eduSubjectID);
    }

    @Override
    protected void init() {
        eduSubjectID = getIntent().getStringExtra("eduSubjectID");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_high_frequency);
    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(this);
        practiceButton.setOnClickListener(this);
        expandListView.addHeaderView(headerView);
        expandListView.setOnGroupClickListener(new HighFrequencyGroupClickListener(this));
        expandListView.setOnChildClickListener(new HighFrequencyChildClickListener(this));
        expandListView.setOnFreshListener(this);
    }

    public void refreshList() {
        // The adapter is created on the first successful load and reused afterwards, receiving the
        // new lists through updateData.
        if (adapter == null) {
            adapter = new HighFrequencyExpandAdapter(HighFrequencyActivity.this, chapterItems, pointItems,
                    eduSubjectID, courseID);
            expandListView.setAdapter(adapter);
        } else {
            adapter.updateData(chapterItems, pointItems);
        }
    }

    /**
     * 加载当前章节对应的所有考点
     */
    public void loadChapterPoints(String courseID, String chapterID) {
        // Course, chapter and subject ids are all sent; courseID comes from the earlier chapter
        // response.
        EbookUtils.showLoading(this);
        BaseBuilder request = new RequestTask<S>(RequestCommand.GET_HIGHCHAPTERPOINTS, new HighFrequencyDataCallback2(this));
        request.getRequest().addParam("courseID", courseID);
        request.getRequest().addParam("chapterID", chapterID);
        request.getRequest().addParam("eduSubjectID", eduSubjectID);
        request.start();
    }

    /**
     * Hides the loading view and shows the status view with the given message. The retry button
     * appears only when showRetryFlag is true, and a new retry listener is attached on every call.
     */
    public void showStatus(String messsage, boolean showRetryFlag) {
        loadingView.hideView();
        statusView.showView();
        statusView.setMessage(messsage);
        statusView.setRetryVisible(showRetryFlag);
        statusView.setRetryListener(new HighFrequencyRetryClickListener(this));
    }

    /**
     * Used both for the first load and for pull-to-refresh; it takes the subject id as a parameter
     * rather than reading the field.
     */
    public void loadChapters(String eduSubjectID) {
        BaseBuilder request = new RequestTask<S>(RequestCommand.GET_HIGHFREQUENCY_CHAPTER, new HighFrequencyDataCallback(this));
        request.getRequest().addParam("eduSubjectID", eduSubjectID);
        request.start();
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.practice_button:
                // The saved records are read again at click time and only the first is resumed;
                // with none saved the click does nothing.
                pointKeepList = PointKeepDao.queryPointKeep(SessionFacade.getOrgName(), eduSubjectID);
                if (pointKeepList != null && pointKeepList.size() > 0) {
                    PointkeepDoBean pointkeepDoBean = pointKeepList.get(0);
                    String ptype = pointkeepDoBean.getBizCode();
                    String pid = pointkeepDoBean.getBizID();
                    String ptitle = pointkeepDoBean.getName();
                    DoQuestionLauncher.startDoQuestion(this, eduSubjectID, 20, true, ptype, pid, "", ptitle);
                }
                break;
        }
    }

    @Override
    public void onRefreshing() {
        loadChapters(eduSubjectID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the header matches the records saved at that moment; with no
        // record, both the button and the label are hidden.
        pointKeepList = PointKeepDao.queryPointKeep(SessionFacade.getOrgName(), eduSubjectID);
        if (pointKeepList != null && pointKeepList.size() > 0) {
            practiceButton.setVisibility(View.VISIBLE);
            lastTimeText.setVisibility(View.VISIBLE);
            PointkeepDoBean pointkeepDoBean = pointKeepList.get(0);
            String ptitle = pointkeepDoBean.getName();
            lastTimeText.setText("上次:" + ptitle);
        } else {
            practiceButton.setVisibility(View.GONE);
            lastTimeText.setVisibility(View.GONE);
        }
    }
}
