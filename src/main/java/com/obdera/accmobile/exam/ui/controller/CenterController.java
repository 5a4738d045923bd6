/*
 * Fetches the centers of one course subject, shows them in a RecyclerView and opens a paper screen
 * when one is tapped. The constructor binds the list, fills the request parameters and calls
 * requestCenters, which starts request order 1 and, when connected and the checks call for it,
 * order 0. Replies arrive in buildDataCallBack, where a code 0 reply marks the cache key and
 * re-reads the list from ContestRecords before setCenters shows it. setCenters builds the adapter
 * on first use and attaches CenterItemClickListener, which sends taps to onCenterClick.
 */
package com.obdera.accmobile.exam.ui.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.exam.entity.Center;
import com.obdera.accmobile.exam.ui.PaperActivity;
import com.obdera.accmobile.exam.ui.score.ContinueExamFragment;
import com.obdera.accmobile.exam.adapter.CenterAdapter;
import com.obdera.accmobile.exam.db.ContestRecords;
import com.obdera.accmobile.exam.request.ExamRequest;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import app.question.view.ListUtils;
import com.obdera.framework.util.NetworkCacheChecker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
@SuppressWarnings("unused")
public class CenterController<S> implements DataCallback<S> {

    private Context context;
    private ContinueExamFragment fragment;
    /**
     * Last list handed over; buildDataCallBack keeps it when a reply fails, and onCenterClick
     * indexes into it by adapter position.
     */
    private ArrayList<Center> centers;
    private String eduSubjectId;
    private RequestType requestParams;
    private BaseBuilder<S> dataRequest;
    private View rootView;
    public RecyclerView recyclerView;
    private boolean loadOnStart;
    /**
     * Null until the first non-empty list arrives; loadCenters does nothing while it is null.
     */
    private CenterAdapter adapter;
    private CourseSubject subject;

    public CenterController(Context context, CourseSubject subject, View rootView, ContinueExamFragment fragment, boolean loadOnStart) {
        this.context = context;
        this.rootView = rootView;
        this.loadOnStart = loadOnStart;
        this.subject = subject;
        // With no root view the constructor stops here, leaving fragment, recyclerView and
        // dataRequest null, so no request is made.
        if(this.rootView == null){
            ToastUtils.show(context, "CenterController rootView is null", Toast.LENGTH_SHORT);
            return;
        }

        this.fragment = fragment;
        initRecyclerView();

        eduSubjectId = subject.getEduSubjectID();
        requestParams = com.obdera.accmobile.exam.request.model.RequestType.CENTER;
        dataRequest = new ExamRequest<S>(requestParams, this);
        // The first-launch check below reads the flag as it stood before requestCenters overwrites
        // it with loadOnStart.
        requestParams.addParam("eduSubjectID", eduSubjectId);
        if (!SessionFacade.isFirstLaunch()){
            requestParams.addParam("courseID", subject.getTopicid());

        }

        requestCenters();
    }

    /**
     * Re-reads the centers for this subject and organisation from ContestRecords and pushes them
     * to the adapter.
     */
    public void loadCenters() {
        if (adapter != null) {
            centers = ContestRecords.getCenters(
                eduSubjectId,
                SessionFacade.getOrgName()
            );
            adapter.setCenters(centers);
        }
    }

    /**
     * Opens PaperActivity for the tapped center, passing it and the subject under the "center" and
     * "subject" extras that PaperController reads back. Any exception from the lookup or the
     * launch is only logged.
     */
    public void onCenterClick(View itemView, int position) {
        try{
            if(centers != null && position < centers.size() + 1){
                Center center = centers.get(position);
                Intent intent = new Intent(context, PaperActivity.class);
                intent.putExtra("center", center);
                intent.putExtra("subject", this.subject);
                context.startActivity(intent);
            }

        }catch (Exception e){
            Logger.error("CenterController", e.toString());
        }

    }

    /**
     * Stores the list and shows it: the first non-empty list creates the adapter, later lists
     * replace the adapter's data, and an empty or null list shows the fragment's empty state and
     * hides the RecyclerView.
     */
    public void setCenters(ArrayList<Center> centers){
        this.centers = centers;
        if (adapter == null) {
            if (ListUtils.isEmpty(centers)) {
                fragment.showNoQuestion();
                recyclerView.setVisibility(View.GONE);
            } else {
                adapter = new CenterAdapter(context, centers);
                recyclerView.setAdapter(adapter);
            }
        } else {
            adapter.setCenters(centers);
        }

        if (ListUtils.isEmpty(centers)) {
            fragment.showNoQuestion();
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }

        if (adapter != null)
            adapter.setOnItemClickListener(new CenterItemClickListener(this));
    }

    public void initRecyclerView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new DLLinearLayoutManager(context));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void buildDataCallBack(BuildResponse<S> response) {
        fragment.dismissLoading();
        if (response.getSuccess()) {
            centers = (ArrayList<Center>) response.getData();
            int code = response.getCode();
            if (centers != null && centers.size() > 0) {
                if (code == 0) { // 网络回源
                    // The key is the center interface property plus eduSubjectId plus organisation
                    // name, the same key requestCenters checks; subject "12" and organisation
                    // "abc" append "12abc".
                    NetworkCacheChecker.markCached(ConfigManager.getInstance().getConfig().getProperty("EXAM_QZ_CENTER_INTERFACE") + eduSubjectId + SessionFacade.getOrgName());
                    centers = ContestRecords.getCenters(eduSubjectId, SessionFacade.getOrgName());
                    fragment.dismissLoading();
                }
                setCenters(centers);
                fragment.dismissLoading();
                return;
            }
        }else{
            if (!ListUtils.isEmpty(centers)) {
                return;
            }
        }

        fragment.showNoQuestion();
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * 请求试卷
     */
    public void requestCenters() {
        // Order 1 starts on every call that has a subject ID; order 0 is added only when connected
        // and either the cache checker reports the key as valid or ContestRecords holds no
        // centers. Otherwise loading is dismissed, with a toast when offline.
        if (StringUtils.isEmpty(eduSubjectId)) {
            ToastUtils.show(context, "课程ID不能为空");
            return;
        }
        SessionFacade.setFirstLaunch(loadOnStart);

        dataRequest.addOrder(new int[]{1});
        dataRequest.start();

        // 执行网络请求
        if (NetworkUtil.isConnected(context)) {
            if (NetworkCacheChecker.isCacheValid(
                    1,
                    ConfigManager.getInstance().getConfig().getProperty("EXAM_QZ_CENTER_INTERFACE")
                            + eduSubjectId
                            + SessionFacade.getOrgName()
            )) {
                fragment.showLoadingView();
                dataRequest.addOrder(new int[]{0});
                dataRequest.start();
                return;
            }
            ContestRecords records = new ContestRecords();
            if(records.getCenters(eduSubjectId, SessionFacade.getOrgName()).isEmpty()){
                fragment.showLoadingView();
                dataRequest.addOrder(new int[]{0});
                dataRequest.start();
                return;
            }
        }
        if (!NetworkUtil.isConnected(context)) {
            ToastUtils.showMessage(context, "请连接网络");
        }
        fragment.dismissLoading();
    }

}
