/*
 * Shows a titled two-column grid of practice entries for one question-bank category, with a
 * loading view and a tappable error text. setData stores the category, subject ID and subject
 * name, shows the loading view, then fills the grid from the network through getNetData when
 * connected, or from CapacityCache through initCache when offline. Both paths end in showView,
 * which checks the first CapacityBean and binds a new CapacityExeAdapter, or hides the whole block
 * when there is nothing to show. A successful network reply is also saved to CapacityCache under
 * the category item ID. Item taps are routed by column type in setOnclick, with sign-in checks and
 * a purchase dialog for some types.
 */
package com.obdera.accmobile.newexam.widget.qbank_home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.home.utils.StatusViewManager;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;
import com.obdera.accmobile.newexam.entity.CapacityBean;
import com.obdera.accmobile.newexam.entity.QBCourseDeatailBean;
import com.obdera.accmobile.newexam.ui.chapaterexam.ChapterExpandListActivity;
import com.obdera.accmobile.newexam.ui.chapaterexam.GraspAdvanceActivity;
import com.obdera.accmobile.newexam.ui.paperless_practical.PaperLessAndPracticalActivity;
import com.obdera.accmobile.exam.adapter3.CapacityExeAdapter;
import com.obdera.accmobile.exam.cache.CapacityCache;
import com.obdera.accmobile.exam.nav.ExamTypeLauncherImpl;
import com.obdera.accmobile.request3.FunctionClickHelper;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

/**
 * 题库能力训练自定义布局
 *
 */
public class CapacityDoQuestionLayout<S> extends LinearLayout {

    /**
     * rootView holds the loading view added in initView and is hidden as a whole when there is no
     * data; tvErrorView is shown only after a failed request.
     */
    private RelativeLayout rootView;
    private TextView tvErrorView;
    private RecyclerView recyclerView;
    private TextView tvTitleName;
    private CapacityExeAdapter capacityExeAdapter;

    /**
     * Kept for intents, toasts, dialogs and the network check, since the click listeners and
     * callbacks run after construction.
     */
    private Context context;
    /**
     * Set by setData. The error-text retry and the network callback both read it, so setData must
     * run before either can work.
     */
    private QBCourseDeatailBean.CategoryListBean category;
    private StatusViewManager loadingAndErrorUtil;
    /**
     * 请求任务
     */
    private RequestTask<S> builder;
    /**
     * Taken from the category in setData. It is sent as a request parameter, used as a cache key
     * and passed as an extra to the launched screens.
     */
    private String eduSubjectID;
    private String eduSubjectName;

    /**
     * Used only by capacityJump to request the exam type for the A10007 and A10008 entries.
     */
    private FunctionClickHelper<Object> unifyPortTest;

    /**
     * 支付弹窗 跳转消息 1跳转购买界面
     **/
    private final int GOTOBUY = 1;
    /**
     * Second dialog type: its confirm button opens ChatWebActivity instead of MainActivity.
     */
    private final int GOTOUPGRADE = 2;

    /**
     * All three constructors call initView, so the views and helpers exist whether the layout is
     * built in code or inflated from XML.
     */
    public CapacityDoQuestionLayout(Context context) {
        super(context);
        initView(context);
    }


    public CapacityDoQuestionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CapacityDoQuestionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Attaching to this with true makes the inflated children part of this layout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_capacity_doquestion, this, true);
        this.context = context;
        unifyPortTest = new FunctionClickHelper<>();
        rootView = (RelativeLayout) findViewById(R.id.root_container);
        tvErrorView = (TextView) findViewById(R.id.tv_error_view);
        recyclerView = (RecyclerView) findViewById(R.id.rv_capacity_doquestion);
        tvTitleName = (TextView) findViewById(R.id.tv_titlename);
        // Entries are laid out two per row.
        recyclerView.setLayoutManager(new DLGridLayoutManager(context,2));

        loadingAndErrorUtil = new StatusViewManager(context);
        // The loading view gets a fixed height from a dimension resource, so the block keeps its
        // size while data loads.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = context.getResources().getDimensionPixelSize(R.dimen.comment_publish_list_height);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        rootView.addView(loadingAndErrorUtil.getLoadingView().get_view(), layoutParams);

        // Tapping the error text repeats the whole load with the stored category and subject name.
        tvErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                setData(category,eduSubjectName);
            }
        });
    }


    /**
     * Returns true when the user is not signed in, after opening the login screen. Callers treat
     * true as "stop here".
     */
    private boolean judgeIsLogin() {
        if (!SessionFacade.isSignedIn()) {
            EbookUtils.openLoginView(context);
            return true;
        }
        return false;
    }

    /**
     * Leaves the RecyclerView as it is; setData has already hidden it before loading starts.
     */
    private void noDataHideView() {
        rootView.setVisibility(View.GONE);
        tvErrorView.setVisibility(View.GONE);
    }

    /**
     * authList is the list bound to the adapter, so the tapped position indexes straight into it.
     */
    private void setOnclick(final List<CapacityBean.FunctionListBean> authList) {
        capacityExeAdapter.setOnItemClickListener(new CapacityExeAdapter.ItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                // Every entry needs a connection, even the ones that open a local screen.
                if (!NetworkUtil.isConnected(context)) {
                    EbookUtils.showCenterToast(context, "请连接网络!");
                    return;
                }
                // Only the A10005 branch leaves a non-null intent here. The other branches start
                // their screens themselves or return, which is why the check at the end is needed.
                Intent intent = null;
                EventTracker.trackEvent("点击-做题页面-智能做题", "类型名称", authList.get(position).getFunctionName());
                // A10001 and A10006 open their screens without a sign-in check.
                if (TextUtils.equals(authList.get(position).getColumnType(), "A10001")) {
                    intent = new Intent(context, ChapterExpandListActivity.class);
                    intent.putExtra("title", "知识点练习");
                    intent.putExtra("eduSubjectID", eduSubjectID);
                    context.startActivity(intent);
                    return;
                } else if (TextUtils.equals(authList.get(position).getColumnType(), "A10006")) {
                    intent = new Intent(context, PaperLessAndPracticalActivity.class);
                    intent.putExtra("from", "A10006");
                    intent.putExtra("eduSubjectID", eduSubjectID);
                    context.startActivity(intent);
                    return;
                } else {
                    // A column type that matches no case does nothing. A string switch needs a
                    // non-null column type.
                    switch (authList.get(position).getColumnType()) {
                        case "A10003":
                            if (!judgeIsLogin()) {
                                // The number passed to DoQuestionLauncher picks the mode: 6 here,
                                // 4 for A10004, 5 for A10002.
                                DoQuestionLauncher.startDoQuestion(context, eduSubjectID, 6);
                            } else {
                                return;
                            }
                            break;
                        case "A10004":
                            if (!judgeIsLogin()) {
                                DoQuestionLauncher.startDoQuestion(context, eduSubjectID, 4);
                            } else {
                                return;
                            }


                            break;

                        case "A10005":
                            if (!judgeIsLogin()) {
                                // This intent is started by the check after the switch.
                                intent = new Intent(context, GraspAdvanceActivity.class);
                                intent.putExtra("eduSubjectID", eduSubjectID);

                            } else {
                                return;
                            }


                            break;

                        case "A10002":
                            // A10002 launches practice only when SessionFacade.isFirstLaunch() is
                            // true and the user is signed in. Otherwise it needs a subject ID: for
                            // example, ID 0 shows a toast and no dialog, while ID 37 opens the
                            // purchase dialog with "37".
                            if (SessionFacade.isFirstLaunch()) {
                                if (judgeIsLogin()) {
                                    return;
                                }
                                DoQuestionLauncher.startDoQuestion(context, eduSubjectID, 5);
                            } else {
                                if (authList.get(position).getSubjectID() == 0) {
                                    EbookUtils.showCenterToast(context, "此课程暂未开通购买");
                                    return;
                                }
                                gradeCenterToolTip(GOTOBUY, String.valueOf(authList.get(position).getSubjectID()),
                                        eduSubjectName, "立即购买", "您需要购买课程才能使用");
                                return;
                            }

                            break;
                        case "A10007":
                            // A10007 and A10008 use the same rule as A10002 with the branches
                            // swapped. The purchase path runs when isFirstLaunch() is false;
                            // otherwise, after sign-in, capacityJump runs with the entry's code.
                            if (!SessionFacade.isFirstLaunch()) {
                                if (authList.get(position).getSubjectID() == 0) {
                                    EbookUtils.showCenterToast(context, "此课程暂未开通购买");
                                    return;
                                }
                                gradeCenterToolTip(GOTOBUY, String.valueOf(authList.get(position).getSubjectID()),
                                        eduSubjectName, "立即购买", "您需要购买课程才能使用");
                                return;
                            } else {
                                if (judgeIsLogin()) {
                                    return;
                                }
                                capacityJump("A10007", authList.get(position));
                            }
                            break;
                        case "A10008":
                            if (!SessionFacade.isFirstLaunch()) {
                                if (authList.get(position).getSubjectID() == 0) {
                                    EbookUtils.showCenterToast(context, "此课程暂未开通购买");
                                    return;
                                }
                                gradeCenterToolTip(GOTOBUY, String.valueOf(authList.get(position).getSubjectID()),
                                        eduSubjectName, "立即购买", "您需要购买课程才能使用");
                                return;
                            } else {
                                if (judgeIsLogin()) {
                                    return;
                                }
                                capacityJump("A10008", authList.get(position));
                            }
                            break;
                    }
                }
                // Null when a branch has already launched its own screen.
                if (intent != null) {
                    context.startActivity(intent);
                }
            }

        });
    }


    /**
     * Passes the entry's own eduSubjectID and subjectID, not the layout's eduSubjectID field,
     * together with the subject name and a fixed "1".
     */
    public void capacityJump(final String examType, CapacityBean.FunctionListBean item) {


        unifyPortTest.requestExamType(context, examType, eduSubjectName, new ExamTypeLauncherImpl(),
                String.valueOf(item.getEduSubjectID()), String.valueOf(item.getSubjectID()), "1");

    }

    public void getNetData(final QBCourseDeatailBean.CategoryListBean category) {

        // The callback is created only on the first call, so it reads the category field set by
        // setData, which keeps the cache key in saveCategory and saveFunction current.
        if (builder == null) {
            builder = new RequestTask<S>(RequestCommand.GET_CAPATER_DO_EXAM,
                    new DataCallback<S>() {
                        @Override
                        public void buildDataCallBack(BuildResponse<S> response) {
                            // On failure the block stays visible with the error text, so the user
                            // can tap it to retry. The grid stays hidden from setData.
                            if (!response.getSuccess()) {
                                //请求失败

                                rootView.setVisibility(View.VISIBLE);
                                tvErrorView.setVisibility(View.VISIBLE);
                                loadingAndErrorUtil.hideLoadingView();
                                return;
                            }

                            List<S> data = response.getData();
                            if (data == null || data.size() == 0) {
                                //没有数据，不现实任何
                                noDataHideView();
                                loadingAndErrorUtil.hideLoadingView();
                                return;
                            }
                            // Only the first element is used, and it is cast to CapacityBean.
                            CapacityBean capacityBean = (CapacityBean) data.get(0);
                            if (capacityBean == null) {
                                //没有数据，不现实任何
                                noDataHideView();
                                loadingAndErrorUtil.hideLoadingView();
                                return;
                            }

                            // Any code other than 1 is treated as no data.
                            if (capacityBean.getCode() != 1) {
                                //没有数据，不现实任何
                                noDataHideView();
                                loadingAndErrorUtil.hideLoadingView();
                                return;
                            }
                            List<CapacityBean.FunctionListBean> functionList = capacityBean.getFunctionList();
                            if (functionList == null || functionList.size() == 0) {
                                //没有数据，不现实任何

                                noDataHideView();
                                loadingAndErrorUtil.hideLoadingView();
                                return;
                            }

                            // The cache is written only after every check passes. The org name is
                            // the user key here, while initCache reads with "-1" when signed out.
                            CapacityCache.saveCategory(eduSubjectID, SessionFacade.getOrgName(), String.valueOf(CapacityDoQuestionLayout.this.category.getItemID()));
                            for (int i = 0; i < functionList.size(); i++) {
                                CapacityCache.saveFunction(String.valueOf(CapacityDoQuestionLayout.this.category.getItemID()),
                                        functionList.get(i));
                            }
                            // showView checks the same data again before binding it to the grid.
                            showView((List) data);
                        }
                    });
        }

        // The same RequestTask is reused on every call, so old parameters are cleared before the
        // current subject and item ID are added.
        builder.getRequest().getMap().clear();
        builder.getRequest().addParam("eduSubjectID", eduSubjectID);
        builder.getRequest().addParam("itemID", String.valueOf(category.getItemID()));
        builder.execute();

    }

    //支付弹窗
    public void gradeCenterToolTip(final int type, final String subjectId, final String courseName, String btnName, String tips) {

        // The dialog is themed with R.style.dialog through a ContextThemeWrapper and uses a custom
        // view for its tip and buttons.
        final AlertDialog.Builder al = new AlertDialog.Builder(
                new ContextThemeWrapper(context, R.style.dialog));
        View inflate = View.inflate(context, R.layout.dialog_grade_course_same,
                null);
        TextView tvTips = (TextView) inflate.findViewById(R.id.tv_tips);
        TextView tvUpgrade = (TextView) inflate.findViewById(R.id.tv_upgrade);
        tvTips.setText(tips);
        tvUpgrade.setText(btnName);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        al.setView(inflate);
        // show() returns the dialog, which is kept so both buttons can dismiss it.
        final AlertDialog show = al.show();
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                show.dismiss();
            }
        });

        tvUpgrade.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                switch (type) {
                    // GOTOBUY opens MainActivity with target 1.
                    case GOTOBUY:
                        Intent intent2 = new Intent(context, MainActivity.class);
                        intent2.putExtra("target", 1);
                        context.startActivity(intent2);
                        break;
                    case GOTOUPGRADE:
                        //客服
                        ChatWebActivity.start(context);
                        break;

                }


                // The dialog closes after either type's action.
                show.dismiss();
            }
        });
    }

    /**
     * 直接取缓存
     */
    public void initCache(QBCourseDeatailBean.CategoryListBean category){
        // "-1" is the user key used when nobody is signed in.
        String uname = "-1";
        if (SessionFacade.isSignedIn()) {
            uname = SessionFacade.getOrgName();
        }
        // Uses the eduSubjectID field, so setData must have set it. The category argument only
        // provides the item ID.
        List<CapacityBean> functions = CapacityCache.loadFunctions(eduSubjectID, String.valueOf(category.getItemID()), uname);
        showView(functions);
    }





    public void setData(QBCourseDeatailBean.CategoryListBean category,String eduSubjectName) {
        //获取eduSubjectID
        this.eduSubjectID = String.valueOf(category.getEduSubjectID());
        tvTitleName.setText(category.getItemName());
        this.eduSubjectName = eduSubjectName;
        this.category =category;

        // The grid is hidden and the loading view shown before either path. showView or the
        // failure branch hides the loading view again.
        loadingAndErrorUtil.showLoadingView();
        recyclerView.setVisibility(View.GONE);

        // Only the connection state picks the source. A failed network request shows the error
        // text and does not fall back to the cache.
        if (NetworkUtil.isConnected(context)) {

            getNetData(category);
        } else {
            initCache(category);
        }
    }


    public void showView(List<CapacityBean> data) {
        // When the hosting activity is gone, the block is hidden and nothing is bound.
        if (EbookUtils.isActivityDead(context)) {
            loadingAndErrorUtil.hideLoadingView();
            //没有数据，不现实任何
            noDataHideView();
            return;
        }

        if (data == null || data.size() == 0) {
            //没有数据，不现实任何
            noDataHideView();
            loadingAndErrorUtil.hideLoadingView();
            return;
        }
        CapacityBean capacityBean = data.get(0);
        if (capacityBean == null) {
            //没有数据，不现实任何
            noDataHideView();
            loadingAndErrorUtil.hideLoadingView();
            return;
        }

        if (capacityBean.getCode() != 1) {
            //没有数据，不现实任何
            noDataHideView();
            loadingAndErrorUtil.hideLoadingView();
            return;
        }
        List<CapacityBean.FunctionListBean> functionList = capacityBean.getFunctionList();
        if (functionList == null || functionList.size() == 0) {
            //没有数据，不现实任何
            noDataHideView();
            loadingAndErrorUtil.hideLoadingView();
            return;
        }

        // A new adapter is built on every successful show, so any old item click listener goes
        // with the old adapter.
        if (capacityExeAdapter != null) {
            capacityExeAdapter = null;
        }
        capacityExeAdapter = new CapacityExeAdapter();
        recyclerView.setAdapter(capacityExeAdapter);
        capacityExeAdapter.setFunctions(functionList);
        recyclerView.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.VISIBLE);
        tvErrorView.setVisibility(View.GONE);
        loadingAndErrorUtil.hideLoadingView();
        // Must run after the new adapter is set, because it registers the item click listener on
        // capacityExeAdapter.
        setOnclick(functionList);

    }


}
