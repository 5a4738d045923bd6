/*
 * Shows the exam centers for one subject in a recycler view. onAttach stores the hosting activity,
 * onCreate reads the subject and its id from the arguments that newInstance writes, and
 * onCreateContent sets the layout and runs initView, which builds the list and then calls
 * loadData. With a network, loadData requests the centers for the subject id and hands the reply
 * to ClassExerciseCallback. Without one, it reads rows stored under the subject id and
 * SessionFacade.getOrgName() and shows them through showCachedData, which also attaches the item
 * and retry listeners.
 */
package com.obdera.accmobile.exam.center;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.exam.adapter3.ExamCenterAdapter;
import com.obdera.accmobile.exam.db.ExamCenterStore;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.accmobile.newexam.entity.ClassExerciseData;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.util.ListUtil;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

public class ExamCenterFragment<T> extends BaseFragment2 {
    private static final String LOG_TAG = "ExamCenterFragment";

    private LRecyclerView recyclerView;
    private ExamCenterAdapter adapter;
    /**
     * Empty when the arguments lack the key; used both as the request parameter and as the key for
     * the local store.
     */
    String eduSubjectId;
    /**
     * Filled from the local store on the offline path; showCachedData treats null and an empty
     * list the same way.
     */
    List<ClassExerciseData.CenterListBean> centerList;

    CourseSubject subject;

    /**
     * Set in onAttach, which runs before onCreateContent, so initView and loadData can rely on it.
     */
    Context context;


    /**
     * The subject must be non-null because its id is read here; the id is also stored as a plain
     * string so onCreate can read it with an empty default.
     */
    public static ExamCenterFragment newInstance(CourseSubject subject) {
        ExamCenterFragment fragment = new ExamCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("subject", subject);
        bundle.putString("eduSubjectID", subject.getEduSubjectID());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 显示空数据页面
     *
     * @param isReload 重新加载
     */
    final void showEmptyView(boolean isReload, int msg) {
        // msg is a string resource id, as showCachedData passes R.string values; isReload decides
        // whether the reload control is visible.
        loadingView.hideView();
        emptyView.showView();
        emptyView.setMessage(msg);
        emptyView.setReloadVisible(isReload);
    }

    private void initView() {
        headerView.hideView();
        // 获取 RecyclerView
        recyclerView = ((LRecyclerView) findView(R.id.recyclerView));
        // 设置布局管理器
        recyclerView.setLayoutManager(new DLLinearLayoutManager(context));
        // 设置条目动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 设置底部加载文字提示
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

        // The adapter is wrapped in LRecyclerViewAdapter because LRecyclerView takes that wrapper,
        // not the raw adapter.
        adapter = new ExamCenterAdapter();
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);

        // Load-more and pull-to-refresh are both switched off, so neither gesture starts a request
        // here; rows arrive through loadData.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        // Runs last so the adapter already exists when showCachedData calls setCenters on it.
        loadData();
    }

    final void loadData() {
        // The loading view is shown on both paths; showCachedData or showEmptyView hides it again.
        loadingView.showView();
        if (NetworkUtil.isNetworkAvailable(context)) {
            BaseBuilder builder = new RequestTask<>(RequestCommand.NEW_EXAM_CENTER_INTERFACE, new ClassExerciseCallback(this));
            builder.getRequest().addParam("eduSubjectID", eduSubjectId);
            builder.start();

        } else {
            // Offline path: the cached rows are read synchronously and shown at once.
            centerList = ExamCenterStore.loadCenters(eduSubjectId, SessionFacade.getOrgName());
            Logger.debug(LOG_TAG, "getNetData local data size: " + ListUtil.size(centerList));
            showCachedData();
        }
    }

    private void setListeners() {
        // Guards the case where initView has not built the adapter yet.
        if (adapter != null) {
            adapter.setListener(new CenterItemClickListener(this));
        }

        emptyView.setRetryListener(new ReloadClickListener(this));
    }

    final void showCachedData() {
        // Skips all view updates once the hosting activity is gone.
        if (EbookUtils.isActivityDead(context)) {
            return;
        }
        // No rows gives the empty view with the reload control hidden and the net_error_tip2
        // message, and returns before any listener is attached.
        if (centerList == null || centerList.size() == 0) {
            showEmptyView(false, R.string.net_error_tip2);
            return;
        }
        adapter.setCenters(centerList);

        emptyView.hideView();
        loadingView.hideView();
        // Runs after every successful show, so each call attaches new listener objects.
        setListeners();
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_center_list);
        initView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores getActivity() rather than the passed context; isActivityDead later checks this
        // value.
        this.context = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present, so the fragment has to be created through newInstance or
        // getSerializable throws on null.
        Bundle arguments = getArguments();
        subject = (CourseSubject) arguments.getSerializable("subject");
        eduSubjectId = arguments.getString("eduSubjectID", "");
    }


}
