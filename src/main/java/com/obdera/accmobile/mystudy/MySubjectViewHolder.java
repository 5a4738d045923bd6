/*
 * Shows the signed-in user's purchased subjects in the mine tab. A refresh shows the loading view,
 * then either starts a CwareLoader request whose callback leads to initSubject, or shows the empty
 * state when signed out. initSubject reads the list from CourseSubjectCache rather than from the
 * response, so offline refreshes show cached data. The holder registers on the EventBus when built
 * and must be released to unregister. It receives "rest_his" posts and announces results on
 * "updata_his" and "refresh_end".
 */
package com.obdera.accmobile.mystudy;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.course.ui.widget.CourseErrorView;
import com.obdera.accmobile.coursenew.widget.PartLoadingView;
import com.obdera.accmobile.handout.CourseSubjectCache;
import com.obdera.accmobile.course.request4.CwareLoader;
import com.obdera.accmobile.course.api.ApiAction;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import studyrecord.client.RecordClientManager;

/**
 * 我的课程(科目)
 *
 */
public class MySubjectViewHolder extends BaseViewHolder {
    private RecyclerView recyclerView;
    private TextView hintView;
    private final TextView moreButton;
    Context context;
    private PartLoadingView loadingView;
    CourseErrorView errorView;
    private CwareLoader loader;
    private com.obdera.accmobile.mine.adapter.MySubjectAdapter adapter;
    private RequestType subjectType;
    private List<CourseSubject> subjects;

    public MySubjectViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // Registration starts here; release must be called, or the bus keeps a reference to this
        // holder.
        EventBus.getDefault().register(this);
        recyclerView = itemView.findViewById(R.id.my_subject_recycler_view);
        hintView = itemView.findViewById(R.id.hint_view);
        hintView.setVisibility(View.GONE);
        moreButton = itemView.findViewById(R.id.more_button);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        loadingView = itemView.findViewById(R.id.my_subject_loading_view);
        errorView = itemView.findViewById(R.id.error_view);
        adapter = new com.obdera.accmobile.mine.adapter.MySubjectAdapter();
        recyclerView.setAdapter(adapter);
        moreButton.setOnClickListener(new CourseUpgradeClickListener(this));
    }

    private void recordSubjects(List<CourseSubject> subjects) {
        // Each cached subject triggers one play-record call, keyed by the org name and the
        // subject's edu subject id.
        for (CourseSubject subject : subjects) {
            RecordClientManager.getInstance().handPlayRecordsByEduSubject(SessionFacade.getOrgName(), subject.getEduSubjectID());
        }
    }

    void showError(boolean showOnly) {
        // true shows a plain empty state; false shows a retry prompt wired to
        // SubjectRetryListener, which re-checks login and network before it reloads.
        if (showOnly) {
            errorView.showEmpty();
        } else {
            errorView.showRetry("点击重试", "获取已购课程失败，请重试", true, new SubjectRetryListener(this));
        }
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    final void loadSubjects(int position) {
        if (NetworkUtil.isConnected(context)) {
            subjectType = ApiAction.MYSUBJECT_LIST;
            loader = new CwareLoader(subjectType, new SubjectLoadCallback(this));
            loader.load();
        } else {
            initSubject(0);
        }
    }

    private void hideLoadingAndError() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    final void showLoading() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Subscriber(tag = "rest_his")
    final void initSubject(int tag) {
        subjects = CourseSubjectCache.getSubjects(SessionFacade.getOrgName());
        hideLoadingAndError();
        if (subjects != null && subjects.size() > 0) {
            recordSubjects(subjects);
            moreButton.setVisibility(View.VISIBLE);
            // Posts true on updata_his when subjects exist and false when there are none, so
            // listeners learn whether any subject is present.
            EventBus.getDefault().post(true, "updata_his");
            if (tag != 1) {
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setSubjects(subjects);
                adapter.notifyDataSetChanged();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
            showError(true);
            EventBus.getDefault().post(false, "updata_his");
        }
        // refresh_end is posted on every outcome, including an empty list, so the refresh end is
        // always announced.
        RefreshEvent refreshEvent = new RefreshEvent();
        refreshEvent.setAction("refresh_end");
        EventBus.getDefault().post(refreshEvent, "refresh_end");
    }

    @Override
    public void refresh(int position) {
        showLoading();
        if (SessionFacade.isSignedIn()) {
            loadSubjects(0);
        } else {
            showError(true);
        }
    }

    @Override
    public void release() {
        EventBus.getDefault().unregister(this);
    }
}
