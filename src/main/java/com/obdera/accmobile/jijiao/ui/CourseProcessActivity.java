/*
 * Lists the process-assessment tests of the current user. initParams runs a request task whose
 * userId comes from RegionService for the current uid and area, and ProcessRequestCallback
 * receives the result with the activity in hand. adapter, processTests and listView are package
 * visible for that callback, the handler and the child-click listener. Pull refresh and load-more
 * are both off, so the list is only requested at start.
 */
package com.obdera.accmobile.jijiao.ui;

import android.os.Handler;
import android.widget.ExpandableListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.jijiao.entity.CourseProcessListResponse;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.service.RegionService;
import com.obdera.accmobile.module.adapter.ProcessListAdapter;
import com.obdera.accmobile.api.request2.ApiRequestType;
import com.obdera.accmobile.api.task.SingleRequestTask;
import com.obdera.baseui.widget.EListView;

import java.util.List;

public class CourseProcessActivity<S> extends BaseModelActivity {
    ProcessListAdapter adapter;
    ExpandableListView.OnChildClickListener childClickListener = new ProcessChildClickListener(this);
    /**
     * Created during construction, before any lifecycle method runs.
     */
    Handler handler = new ProcessHandler(this);
    EListView listView;

    SingleRequestTask<S> processRequest;
    List<CourseProcessListResponse.StudyProcessTestsBean> processTests;


    /**
     * The task is created and given its userId only once; later calls reuse it, so the parameter
     * is not added twice, but execute runs on every call.
     */
    private void loadProcessList() {
        if (processRequest == null) {
            processRequest = new SingleRequestTask<>(ApiRequestType.GET_USER_PROCESS_TESTLIST_URL, new ProcessRequestCallback(this));
            String userId = RegionService.getUserId(PageExtra.getUid(), PageExtra.getAreaId());
            processRequest.getRequest().addParam("userId", userId);
        }
        processRequest.execute();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.bj_fragment_process);
    }

    @Override
    protected void initView() {
        titleBar.getTitle_text().setText("过程考核信息列表");
        listView = findViewById(R.id.list_assignment);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        titleBar.getLeft_button().setOnClickListener(new ProcessBackClickListener(this));
    }

    @Override
    protected void initParams() {
        loadProcessList();
    }

    @Override
    protected void releaseRequests() {
        super.releaseRequests();
    }
}
