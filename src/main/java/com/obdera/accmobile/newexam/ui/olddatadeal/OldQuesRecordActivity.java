/*
 * Lists unfinished practice records from older stored data and reopens one on tap. Setup wires the
 * title bar back button, an LRecyclerView showing an ExamRecordAdapter through an
 * LRecyclerViewAdapter wrapper, and the row and refresh listeners. Each onResume schedules
 * loadRecords half a second later, and pull-to-refresh calls it again. loadRecords reads ScoreInfo
 * records for subjectId from ContestRecords into the records field, which row taps index by
 * position. openQuestion then rebuilds Center, Paper and CourseSubject objects from the chosen
 * record and starts DoQuestionActivity.
 */
package com.obdera.accmobile.newexam.ui.olddatadeal;

import android.content.Intent;
import android.os.Handler;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.exam.adapter3.ExamRecordAdapter;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.exam.entity.Center;
import com.obdera.accmobile.exam.entity.Paper;
import com.obdera.accmobile.exam.entity.ScoreInfo;
import com.obdera.accmobile.exam.newexam.ui.DoQuestionActivity;
import com.obdera.accmobile.exam.db.ContestRecords;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.StringUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

/**
 * 旧数据中未完成的做题记录列表。
 */

@SuppressWarnings("all")
public class OldQuesRecordActivity extends BaseModelFragmentActivity {

    private LRecyclerView recyclerView;
    private ExamRecordAdapter adapter;

    /**
     * Last result of loadRecords; OldQuesRecordItemClickListener reads it by adapter position, so
     * it must match what the adapter was given.
     */
    List<ScoreInfo> records;
    /**
     * Null when the launching intent lacks the eduSubjectID extra; it is also copied into the
     * CourseSubject sent to DoQuestionActivity.
     */
    String subjectId;

    @Override
    protected void init() {
        subjectId = getIntent().getStringExtra("eduSubjectID");
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_old_ques_record);
    }

    @Override
    protected void findViews() {
        titleBar.getTitle_text().setText("未完成做题记录");
        titleBar.getLeft_button().setOnClickListener(new OldQuesRecordBackClickListener(this));
        recyclerView = (LRecyclerView) findViewById(R.id.old_record_list);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.a(R.color.list_footer_text_color, R.color.list_footer_text_color, R.color.list_footer_background);
        recyclerView.a("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        adapter = new ExamRecordAdapter();
        // The list view holds the wrapper, while later data changes go to the inner
        // ExamRecordAdapter kept in adapter.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);

    }

    @Override
    protected void setListeners() {
        // Needs findViews to have run first, since adapter and recyclerView are null until then.
        adapter.setListener(new OldQuesRecordItemClickListener(this));
        recyclerView.setOnRefreshListener(new OldQuesRecordRefreshListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Handler binds to the calling thread's looper, here the main thread, so the load runs
        // on the UI thread. Each resume posts its own delayed load, so returning from
        // DoQuestionActivity reloads the list.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new OldQuesRecordResumeRunnable(this), 500);

    }


    public void loadRecords(String subject) {
        if (StringUtil.isEmpty(subject)) {
            subject = "";
        }
        //获取做题记录
        records = ContestRecords.getScoreInfos(subject);
        // With no records, the status view is hidden and the empty view shown with a fixed message
        // and no retry button; the adapter keeps whatever it showed before.
        if (records == null || records.size() == 0) {
            statusView.hideView();
            emptyView.showView();
            emptyView.setMessage("没有记录,快去做题吧");
            emptyView.setRetryVisible(false);
        } else {
            adapter.setScores(records, subject);
            adapter.notifyDataSetChanged();
            recyclerView.a(records != null ? records.size() : 0);
            statusView.hideView();
        }
    }


    /**
     * Builds the extras passed to DoQuestionActivity for an unfinished record: a Center and a
     * Paper copied from the ScoreInfo, a CourseSubject carrying only subjectId, and cmd 0.
     */
    void openQuestion(ScoreInfo scoreInfo) {
        Intent intent = new Intent(this, DoQuestionActivity.class);
        Center center = new Center();
        center.setCenterID(scoreInfo.getCenterID());
        center.setCenterName(scoreInfo.getCenterName());
        center.setSiteCourseId(scoreInfo.getSiteCourseID());

        Paper paper = new Paper();
        paper.setPaperViewName(scoreInfo.getPaperName());
        paper.setPaperViewID(scoreInfo.getPaperViewID());
        // A null or non-numeric paper id throws NumberFormatException. The exception is only
        // printed, so the activity still starts with no paper id set.
        try {
            paper.setPaperID(Integer.parseInt(scoreInfo.getPaperID()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        com.obdera.accmobile.coursenew.entity.CourseSubject subject = new com.obdera.accmobile.coursenew.entity.CourseSubject();
        subject.setEduSubjectID(subjectId);

        intent.putExtra("center", center);
        intent.putExtra("paper", paper);
        intent.putExtra("cmd", 0);
        intent.putExtra("subject", subject);


        startActivity(intent);
    }
}
