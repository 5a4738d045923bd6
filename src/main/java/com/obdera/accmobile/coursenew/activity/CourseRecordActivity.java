/*
 * Lists the user's video watch history in an expandable list grouped by record date, with a check
 * box that selects or clears every record. Each resume shows the loading view and picks a data
 * source. Online, it first requests the subject list; when that list is non-empty it loads history
 * remotely through HistoryManager for eduSubjectId, and otherwise it falls back to
 * LastPositionReader. Offline, the cached subject list makes the same choice. Every path ends in
 * refreshHistory, which groups the records with groupByDate and either fills the adapter or shows
 * the empty message.
 */
package com.obdera.accmobile.coursenew.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.coursenew.entity.CourseHistoryGroup;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.hlsplayer.entity.LastPosition;
import com.obdera.accmobile.course.adapter2.CourseRecordAdapter;
import com.obdera.accmobile.handout.CourseSubjectCache;
import com.obdera.accmobile.course.studyview.HistoryManager;
import com.obdera.accmobile.course.api.ApiAction;
import com.obdera.accmobile.lesson.net.callback.CwareInfoLoader;
import com.obdera.accmobile.lesson.net.callback.DialogCwareInfoLoader;
import com.obdera.accmobile.course.request4.CwareLoader;
import com.obdera.accmobile.course.db.LastPositionReader;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.baseui.widget.EmptyViewClickCallBack;
import com.obdera.framework.util.NetHelper;
import com.obdera.framework.util.NetworkUtil;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程的学习记录界面
 */
public class CourseRecordActivity extends BaseModelActivity {
    private RecyclerView recyclerView;
    /**
     * Flat records from the last load, remote or local. refreshHistory rebuilds the date groups
     * from this list.
     */
    List<LastPosition> watchHistory;
    CourseRecordAdapter historyAdapter;
    String eduSubjectId;
    private RecyclerViewExpandableItemManager expandableManager;
    private RecyclerView.Adapter wrappedAdapter;
    private CheckBox checkBox;
    private NetHelper netHelper;
    /**
     * Initial select-all state, mirrored onto the check box in findViews. The check box listener
     * does not update it.
     */
    boolean selectAll = true;

    @Override
    protected void findViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        checkBox = (CheckBox) findViewById(R.id.delete_all_record_btn);
        expandableManager = new RecyclerViewExpandableItemManager(null);
        historyAdapter = new CourseRecordAdapter();
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        ((SimpleItemAnimator) recyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        // The RecyclerView receives the wrapped adapter from the expandable manager, not
        // historyAdapter itself. Group expansion goes through expandableManager.
        wrappedAdapter = expandableManager.createWrappedAdapter(historyAdapter);
        recyclerView.setAdapter(wrappedAdapter);
        expandableManager.attachRecyclerView(recyclerView);
        titleBar.getTitle_text().setText("听课记录");
        titleBar.getLeft_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping the empty view reruns the full load, the same as a resume.
        errorView.setEmptyViewClickCallBack(new EmptyViewClickCallBack() { // 空布局点击回调
            @Override
            public void onEmptyClick() {// 刷新数据
                loadPageData();
            }
        });
        checkBox.setSelected(selectAll);
    }

    /**
     * 将播放历史按照天进行分组
     *
     * @param data 播放历史
     * @return 按日期分组后的列表，无数据时返回null
     */
    private List<CourseHistoryGroup> groupByDate(
            List<LastPosition> data) {
        // Records are grouped by runs of equal dates in input order, so the input must already be
        // ordered by date. For example, dates A, A, B, A give three groups: A with 2 records, B
        // with 1 and A with 1. Null or empty input returns null.
        if (data != null && data.size() > 0) {
            List<CourseHistoryGroup> listHistory = new ArrayList<>();
            // Starts empty, so a first record whose date is also empty matches it while no group
            // exists yet, and that record is not placed in any group.
            String recordDate = "";
            List<LastPosition> historyList = null;
            for (int i = 0; i < data.size(); i++) {
                LastPosition historyBean = data.get(i);
                String today = historyBean.getRecordDate();
                // A record with a null date throws here. refreshHistory catches the exception and
                // shows the empty message.
                if (today.equals(recordDate)) { // 同一天的历史记录进行分组
                    if (historyList != null) {
                        historyList.add(historyBean);
                    }
                } else { // 获取不同的播放历史的日期即数据
                    recordDate = historyBean.getRecordDate();
                    CourseHistoryGroup courseHistoryGroup = new CourseHistoryGroup();
                    courseHistoryGroup.setDate(historyBean.getRecordDate()); // 设置播放历史的每一天的日期
                    historyList = new ArrayList<>();
                    historyList.add(historyBean);
                    courseHistoryGroup.setHistoryList(historyList);
                    listHistory.add(courseHistoryGroup);
                }
            }
            return listHistory;
        }
        return null;
    }

    /**
     * Reads locally stored last positions. Used whenever the remote path is skipped or fails.
     */
    final void loadLocalHistory() {
        watchHistory = LastPositionReader.getLastPositions();
        refreshHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is rebuilt each time the screen becomes visible.
        loadPageData();
    }

    final void loadPageData() {
        showLoadingView();
        if (NetworkUtil.isConnected(context)) { // 有网直接加载远程数据
            new CwareLoader(ApiAction.MYSUBJECT_LIST,
                    new CwareInfoLoader<CourseSubject>() {
                        @Override
                        protected void onSuccess(List<CourseSubject> result) {
                            // A non-empty subject list leads to remote history. An empty list or a
                            // failed request uses local history.
                            if (result != null && result.size() > 0) {
                                loadRemoteHistory();
                            } else {
                                loadLocalHistory();
                            }
                        }

                        @Override
                        protected void onError(String errorMsg) {
                            loadLocalHistory();
                        }
                    }).request();
        } else {
            // Offline, the cached subject list for the org decides the branch in the same way.
            List<CourseSubject> subjects = CourseSubjectCache.getSubjects(SessionFacade.getOrgName());
            if (subjects != null && subjects.size() > 0) {
                loadRemoteHistory();
            } else {
                loadLocalHistory();
            }
        }
    }

    final void loadRemoteHistory() {
        // A null or empty id is normalized to an empty string before the request.
        if (EmptyChecker.isEmpty(eduSubjectId)) {
            eduSubjectId = "";
        }
        // On error the local history is shown instead, so every path ends in refreshHistory.
        HistoryManager.loadHistory(eduSubjectId, new DialogCwareInfoLoader() {
            @Override
            protected void onSuccess(List<LastPosition> result) {
                watchHistory = result;
                refreshHistory();
            }

            @Override
            protected void onError(String errErrorMsg) {
                loadLocalHistory();
            }
        }, netHelper);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        eduSubjectId = getIntent().getStringExtra("eduSubjectID");
        netHelper = new NetHelper();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.course_activity_record);
    }

    @Override
    protected void setListeners() {
        checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // selectCount is reset on every toggle and then counts each record that ends up
                // checked, so it always matches the records' new state.
                historyAdapter.selectCount = 0;
                for (CourseHistoryGroup group : historyAdapter.getData()) {
                    // Group flags follow the check box too, so each group header matches its
                    // records.
                    group.isSelectAll = isChecked;
                    for (LastPosition lastPosition : group.getHistoryList()) {
                        if (isChecked) {
                            historyAdapter.selectCount++; //选中的课程的个数加一
                        }
                        lastPosition.setChecked(isChecked);
                    }
                }
                historyAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 刷新记录数据
     */
    final void refreshHistory() {
        // Any exception during grouping or binding shows the same empty message as having no data.
        try {
            if (watchHistory != null) {
                List<CourseHistoryGroup> listHistory = groupByDate(watchHistory);
                if (listHistory != null && listHistory.size() > 0) {
                    hideErrorView();
                    hideLoadingView();

                    historyAdapter.setData(listHistory);
                    historyAdapter.notifyDataSetChanged();
                    if (listHistory != null && listHistory.size() > 0) {
                        // Only the first date group opens automatically.
                        expandableManager.expandGroup(0);
                    }
                    return;
                }
                errorView.setErrText("您还没有看过视频");
            } else {
                errorView.setErrText("您还没有看过视频");
            }
            showErrorView();
        } catch (Exception e) {
            e.printStackTrace();
            errorView.setErrText("您还没有看过视频");
            showErrorView();
        }
    }
}
