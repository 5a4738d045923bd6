/*
 * Shows a titled three-column grid of practice-center entries for one course category. It loads
 * the entries from the network when a connection is available and otherwise from a local cache.
 * setData stores the category and point options, shows the loading view and picks the source. Both
 * paths end in showView, which checks the first FullExeBean and fills authList. When pointFlag is
 * set, a second request appends extra entries before setMyAdapter builds the adapter and its click
 * routing.
 */
package com.obdera.accmobile.newexam.widget.qbank_home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.home.utils.StatusViewManager;
import com.obdera.accmobile.newexam.entity.FullExeBean;
import com.obdera.accmobile.newexam.entity.QBCourseDeatailBean;
import com.obdera.accmobile.newexam.ui.fullexam.FullExamPaperActivity;
import com.obdera.accmobile.exam.adapter3.CenterListAdapter;
import com.obdera.accmobile.exam.cache.ExamCenterCache;
import com.obdera.accmobile.exam.nav.ExamTypeLauncherImpl;
import com.obdera.accmobile.exam.nav.FullExamLauncher;
import com.obdera.accmobile.request3.FunctionClickHelper;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class FullDoQuestionLayout<S> extends LinearLayout {
    /**
     * Category last passed to setData; its eduSubjectID keys the cache and both requests, and its
     * itemID goes to the center request.
     */
    private QBCourseDeatailBean.CategoryListBean category;
    private RecyclerView recyclerView;
    private RelativeLayout rootView;
    private TextView tvErrorView;
    /**
     * Center-list request, created on the first getNetData call and reused afterwards, so later
     * calls only add parameters and execute it again.
     */
    private RequestTask<S> builder;
    private CenterListAdapter fullExeAdapter;
    /**
     * Entries shown in the grid, indexed by click position. showView replaces it with the first
     * bean's center list and getPointData may append to it.
     */
    private List<FullExeBean.CenterListBean> authList;
    private StatusViewManager loadingAndErrorUtil;
    private Context context;
    private FunctionClickHelper<S> unifyPortTest;
    private TextView tvTitleName;
    private String eduSubjectName;
    /**
     * When true, showView fetches point data for pointItemID before building the adapter.
     */
    private boolean pointFlag = false;
    private int pointItemID;

    public FullDoQuestionLayout(Context context) {
        super(context);
        initView(context);
    }

    public FullDoQuestionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FullDoQuestionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Point-data request, raw-typed, also created once and reused by later getPointData calls.
     */
    private RequestTask builders;


    /**
     * Requests point centers for the category's eduSubjectID and pointItemID and appends them to
     * authList. Every outcome, including failure, empty data or a code other than 1, still ends in
     * setMyAdapter. So the grid still shows the entries showView already loaded, and the
     * hideLoadingView calls on the failure branches come before setMyAdapter hides the loading
     * view again.
     */
    private void getPointData() {
        if (builders == null) {
            builders = new RequestTask(RequestCommand.GET_POINT_DATA,
                    new DataCallback<S>() {
                        @Override
                        public void buildDataCallBack(BuildResponse<S> response) {
                            if (response.getSuccess()) {
                                List<S> info = response.getData();
                                if (info != null && info.size() != 0) {
                                    // Only the first element is read, cast to FullExeBean whatever
                                    // S is; any further elements are ignored.
                                    FullExeBean bean = (FullExeBean) info.get(0);
                                    if (bean != null && bean.getCode() == 1) {
                                        List<FullExeBean.CenterListBean> centerList = bean.getCenterList();
                                        if (centerList != null && centerList.size() != 0) {
                                            authList.addAll(centerList);
                                        } else {
                                            loadingAndErrorUtil.hideLoadingView();
                                        }
                                    } else {
                                        loadingAndErrorUtil.hideLoadingView();
                                    }
                                } else {
                                    loadingAndErrorUtil.hideLoadingView();
                                }
                            } else {
                                loadingAndErrorUtil.hideLoadingView();
                            }
                            setMyAdapter();
                        }
                    });
        }
        builders.getParams().addParam("eduSubjectID", String.valueOf(category.getEduSubjectID()));
        builders.getParams().addParam("itemID", String.valueOf(pointItemID));
        builders.execute();
    }

    /**
     * Run by every constructor: inflates the item layout into this view, binds the child views and
     * adds the loading view to rootView at the fixed card height.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_real_practice_center_type_title_item, this, true);
        this.context = context;
        if (unifyPortTest == null) {
            unifyPortTest = new FunctionClickHelper<>();
        }
        rootView = (RelativeLayout) findViewById(R.id.rl_item_rootview);
        tvErrorView = (TextView) findViewById(R.id.tv_error);
        recyclerView = (RecyclerView) findViewById(R.id.rv_center_type);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        recyclerView.setLayoutManager(new DLGridLayoutManager(context, 3));
        loadingAndErrorUtil = new StatusViewManager(context);
        int height = context.getResources().getDimensionPixelSize(R.dimen.bas_exam_center_create_card_height_2);
        rootView.addView(loadingAndErrorUtil.getLoadingView().get_view(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        tvErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Retries with the arguments the last setData call stored. The error text only
                // becomes visible after a failed center request, which setData starts, so category
                // is set by then.
                setData(category, eduSubjectName, pointFlag, pointItemID);
            }
        });
    }

    /**
     * Hides the whole block, not just the list; used when the activity is gone or there is nothing
     * valid to show.
     */
    private void noDataHIdeView() {
        rootView.setVisibility(GONE);
        tvErrorView.setVisibility(GONE);
        loadingAndErrorUtil.hideLoadingView();
    }

    /**
     * Fetches the center list for the current category. On success the list is cached under the
     * subject ID and the user ID, or "-1" when logged out, before it is shown, so initCache can
     * replay it offline. On failure the block stays visible with the error text acting as a retry
     * button.
     */
    public void getNetData() {
        if (builder == null) {
            builder = new RequestTask<>(RequestCommand.GET_EXAM_CENTER,
                    new DataCallback<S>() {
                        @Override
                        public void buildDataCallBack(BuildResponse<S> response) {
                            if (response.getSuccess()) {
                                List<S> info = response.getData();
                                ExamCenterCache.saveCenterList(String.valueOf(category.getEduSubjectID()),
                                        SessionFacade.isLogin() ? SessionFacade.getUserId() : "-1", (List<FullExeBean>) info);
                                showView((List<FullExeBean>) info);
                            } else {
                                rootView.setVisibility(VISIBLE);
                                tvErrorView.setVisibility(VISIBLE);
                                loadingAndErrorUtil.hideLoadingView();
                            }
                        }

                    });
        }
        builder.getParams().addParam("eduSubjectID", String.valueOf(category.getEduSubjectID()));
        builder.getParams().addParam("itemID", String.valueOf(category.getItemID()));
        // Sends "1" inside an experience session and "0" otherwise.
        builder.getParams().addParam("isExper", SessionFacade.isExperience() ? "1" : "0");
        builder.execute();
    }

    /**
     * Offline path: reads the list getNetData cached under the same subject and user key, so a
     * logged-out entry ("-1") is not reused for a logged-in user. A null or empty result reaches
     * showView, which hides the block.
     */
    public void initCache() {
        String userCode = "-1";
        if (SessionFacade.isLogin()) {
            userCode = SessionFacade.getUserId();
        }
        List<FullExeBean> cacheList = ExamCenterCache.getCenterList(String.valueOf(category.getEduSubjectID()), userCode);
        showView(cacheList);
    }


    /**
     * Entry point; call it before getNetData, initCache or showView, because they read category
     * and the point options. It hides the grid and shows loading until showView or a request
     * result decides what to display.
     */
    public void setData(QBCourseDeatailBean.CategoryListBean category, String name, boolean pointFlag, int pointItemID) {
        this.category = category;
        this.eduSubjectName = name;
        this.pointFlag = pointFlag;
        this.pointItemID = pointItemID;
        tvTitleName.setText(category.getItemName());
        loadingAndErrorUtil.showLoadingView();
        recyclerView.setVisibility(GONE);
        if (NetworkUtil.isNetworkAvailable(context)) {
            getNetData();
        } else {
            initCache();
        }

    }

    /**
     * Builds a new adapter over authList on each call, shows the grid, clears the loading and
     * error views, then installs the click routing.
     */
    public void setMyAdapter() {
        if (fullExeAdapter != null) {
            fullExeAdapter = null;
        }
        fullExeAdapter = new CenterListAdapter();
        recyclerView.setAdapter(fullExeAdapter);
        fullExeAdapter.setCenters(authList);
        recyclerView.setVisibility(VISIBLE);
        rootView.setVisibility(VISIBLE);
        tvErrorView.setVisibility(GONE);
        loadingAndErrorUtil.hideLoadingView();
        fullExeAdapter.setClickListener(new CenterListAdapter.OnCenterClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                EventTracker.onEvent("点击-做题页面-整卷练习", "类型名称", authList.get(position).getCenterName());
                // Columns "P10002" and "P10001" take the same steps. Outside an experience
                // session, an entry with subjectID 0 only shows a toast, and any other entry opens
                // the purchase confirm dialog. Inside one, a logged-out user is sent to login;
                // otherwise the exam type is requested online, or a toast asks for a network
                // connection.
                if (TextUtils.equals(authList.get(position).getColumnType(), "P10002")) {
                    if (!SessionFacade.isExperience()) {
                        if (authList.get(position).getSubjectID() == 0) {
                            EbookUtils.showCenterToast(context, "此课程暂未开通购买");
                            return;
                        }
                        unifyPortTest.showConfirmDialog(context, 1, String.valueOf(authList.get(position).getSubjectID()), "立即购买", eduSubjectName, "您需要购买课程才能使用");
                        return;
                    }
                    if (!SessionFacade.isLogin()) {
                        EbookUtils.openLoginView(context);
                        return;
                    }
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        unifyPortTest.requestExamType(context, authList.get(position).getColumnType(), eduSubjectName, new ExamTypeLauncherImpl(),
                                String.valueOf(authList.get(position).getEduSubjectID()), String.valueOf(authList.get(position).getSubjectID()), "1");
                    } else {
                        EbookUtils.showCenterToast(context, "请连接网络");
                    }

                    return;
                }

                // Same routing as the "P10002" branch above.
                if (TextUtils.equals(authList.get(position).getColumnType(), "P10001")) {
                    if (!SessionFacade.isExperience()) {
                        if (authList.get(position).getSubjectID() == 0) {
                            EbookUtils.showCenterToast(context, "此课程暂未开通购买");
                            return;
                        }
                        unifyPortTest.showConfirmDialog(context, 1, String.valueOf(authList.get(position).getSubjectID()), "立即购买", eduSubjectName, "您需要购买课程才能使用");
                        return;
                    }
                    if (!SessionFacade.isLogin()) {
                        EbookUtils.openLoginView(context);
                        return;
                    }
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        unifyPortTest.requestExamType(context, authList.get(position).getColumnType(), eduSubjectName, new ExamTypeLauncherImpl(),
                                String.valueOf(authList.get(position).getEduSubjectID()), String.valueOf(authList.get(position).getSubjectID()), "1");
                    } else {
                        EbookUtils.showCenterToast(context, "请连接网络");
                    }
                    return;
                }

                // Any other column type opens a full exam: online through requestFullExam with
                // "2". Offline, only an entry with isBuy 1 opens FullExamPaperActivity directly,
                // getting centerID, titleContent and eduSubjectID as string extras; others show a
                // toast.
                if (NetworkUtil.isNetworkAvailable(context)) {
                    unifyPortTest.requestFullExam(context, "2", authList.get(position), eduSubjectName, new FullExamLauncher());
                } else {
                    if (authList.get(position).getIsBuy() == 1) {
                        Intent intent = new Intent(context, FullExamPaperActivity.class);
                        intent.putExtra("centerID", String.valueOf(authList.get(position).getCenterID()));
                        intent.putExtra("titleContent", authList.get(position).getCenterName());
                        intent.putExtra("eduSubjectID", String.valueOf(authList.get(position).getEduSubjectID()));
                        context.startActivity(intent);
                    } else {
                        EbookUtils.showCenterToast(context, "请连接网络");
                    }
                }
            }
        });
    }

    /**
     * Accepts the list only when the host activity is alive, the list is non-empty and its first
     * bean is non-null with code 1; otherwise it hides the block. A null center list becomes an
     * empty one, so setMyAdapter and getPointData's addAll get a non-null list.
     */
    public void showView(List<FullExeBean> info) {
        if (EbookUtils.isActivityDead(context)) {
            noDataHIdeView();
            return;
        }
        if (info != null && info.size() != 0) {
            FullExeBean infoBean = info.get(0);
            if (infoBean == null) {
                noDataHIdeView();
                return;
            }
            if (infoBean.getCode() != 1) {
                noDataHIdeView();
                return;
            }
            authList = infoBean.getCenterList();
            if (authList == null) {
                authList = new ArrayList<>();
            }
            if (pointFlag) {
                getPointData();
            } else {
                setMyAdapter();
            }

        } else {
            noDataHIdeView();
        }
    }
}
