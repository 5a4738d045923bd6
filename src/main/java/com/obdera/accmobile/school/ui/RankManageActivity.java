/*
 * Lists a teacher's exam papers and reloads them when "update" or "updateForIssueSuccess" events
 * are posted on the simple EventBus. The activity registers with the bus when its content view is
 * set and unregisters in onDestroy. loadPapers sends the request, and RankManageDataCallback,
 * which is given this activity, can fill papers and call showPapers.
 */
package com.obdera.accmobile.school.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.adapter6.PaperListAdapter;
import com.obdera.accmobile.school.request.SchoolRequest;
import com.obdera.accmobile.school.url.SchoolApi;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.school.entity.gson.TeacherPaper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RankManageActivity<S> extends BaseModelActivity {

    private SchoolRequest<S> paperRequest;
    private ListView paperList;
    /**
     * The adapter is built on this list, so callbacks fill it before showPapers runs.
     */
    List<TeacherPaper.PaperEntity> papers = new ArrayList<>();
    private PaperListAdapter paperAdapter;
    private ImageView issueImage;

    /**
     * 加载考试列表
     */
    private void loadPapers() {
        showLoadingView();
        if (paperRequest == null) {
            paperRequest = new SchoolRequest<>(SchoolApi.SCHOOL_GET_TEACHER_PAPER, new RankManageDataCallback(this));
        }
        // The teacherID param takes the value of SessionFacade.getUserGrade().
        paperRequest.getParams().addParam("teacherID", SessionFacade.getUserGrade());
        paperRequest.execute();
    }

    /**
     * 展示考试列表
     */
    final void showPapers() {
        // A new adapter replaces the old one on every load.
        paperAdapter = new PaperListAdapter(papers, this);
        paperList.setAdapter(paperAdapter);
    }

    /**
     * 通知刷新页面
     */
    @Subscriber(tag = "update")
    private void update(Bundle bundle) {
        // The Bundle is not read; any event with this tag simply reloads the list.
        loadPapers();
    }

    /**
     * 布置成功页面通知刷新页面
     */
    @Subscriber(tag = "updateForIssueSuccess")
    private void updateForIssueSuccess(Bundle bundle) {
        // Reloads exactly as the "update" handler does.
        loadPapers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unregister pairs with the register in initContentView; without it the bus would keep
        // a reference to the destroyed activity and could still deliver events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setListeners() {
        issueImage = (ImageView) findViewById(R.id.btn_exam_issue);
        paperList = (ListView) findViewById(R.id.paper_list);
        titleBar.getTitle_text().setText("成绩管理");
    }

    @Override
    protected void initExtras() {
        loadPapers();
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_rank_manage);
        // Registering here means events posted from now on reach the subscriber methods.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void updateUI() {
        issueImage.setOnClickListener(new RankManageEntryClickListener(this));
        paperList.setOnItemClickListener(new RankManagePaperItemClickListener(this));
        titleBar.getLeft_button().setOnClickListener(new RankManageBackClickListener(this));
    }
}
