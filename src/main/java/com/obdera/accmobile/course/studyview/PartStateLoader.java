/*
 * Drives a course's question-bank panel. loadQuestionBank shows the loading view and gets the
 * category list, the first category's item ID selects a function list, and showFunctionList adds a
 * FunctionPagerFragment for those functions to the given container. When connected, each step goes
 * over the network, with QuestionBankCallback and FunctionListCallback carrying the replies back;
 * offline, it reads CapacityCache instead. subjectId is set only in loadQuestionBank, so that call
 * comes first.
 */
package com.obdera.accmobile.course.studyview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.widget.PartErrorView;
import com.obdera.accmobile.coursenew.widget.PartLoadingView;
import com.obdera.accmobile.exam.cache.CapacityCache;
import com.obdera.accmobile.exam.center.FunctionPagerFragment;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.accmobile.newexam.entity.CapacityBean;
import com.obdera.accmobile.newexam.entity.QBCourseDeatailBean;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载题库模块的功能列表，并切换加载中、错误视图
 */

public class PartStateLoader<S> {
    /**
     * Holds the latest request; a function-list request replaces the question-bank one.
     */
    private RequestTask questionBankRequest;
    private PartErrorView errorView;
    private PartLoadingView loadingView;
    private Context context;
    private String moduleKey;
    /**
     * Package-visible so the callbacks can key cache entries by course.
     */
    String courseId;
    /**
     * The org name when signed in, otherwise empty; it is also read by QuestionBankCallback as a
     * cache key.
     */
    String subjectId;

    public PartStateLoader(PartErrorView errorView, PartLoadingView loadingView, String courseId, String moduleKey, Context context) {
        this.courseId = courseId;
        this.moduleKey = moduleKey;
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.context = context;
    }

    /**
     * 显示模块的功能列表
     */
    void showFunctionList(List<CapacityBean> mCapacityBeanList, FragmentManager fragmentManager, int resId) {
        // These checks repeat those in FunctionListCallback because the offline path reaches this
        // method with cached data.
        if (mCapacityBeanList == null || mCapacityBeanList.size() == 0) {
            showError();
            return;
        }

        CapacityBean capacityBean = mCapacityBeanList.get(0);
        if (capacityBean == null) {
            showError();
            return;
        }
        if (capacityBean.getCode() != 1) {
            showError();
            return;
        }
        // With a null context nothing further happens, and the loading view stays as it was.
        if (null != context) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // A finishing or destroyed activity returns without changing any view and commits
                // no transaction on it. isDestroyed exists only from API 17, hence the version
                // check.
                if (activity.isFinishing()) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity.isDestroyed()) {
                        return;
                    }
                }
            }
            List<CapacityBean.FunctionListBean> functionListBeans = capacityBean.getFunctionList();
            if (functionListBeans == null || functionListBeans.size() <= 0) {
                showError();
                return;
            }

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = FunctionPagerFragment.newInstance((ArrayList) functionListBeans, "",
                    moduleKey);
            // add puts the fragment in container resId without removing earlier ones, and then
            // both overlays are hidden.
            transaction.add(resId, fragment).commit();
            showContent();
        }
    }

    /**
     * 请求功能列表接口
     */
    final void requestFunctionList(String itemID, FragmentManager fragmentManager, int resId) {
        boolean netWorkType = NetworkUtil.isConnected(BaseApplication.instance);
        if (netWorkType) {// 有网络请求数据
            //请求功能列表接口
            questionBankRequest = new RequestTask<>(RequestCommand.GET_FUNCTION_LIST,
                    new FunctionListCallback(this, itemID, fragmentManager, resId));
            questionBankRequest.getParams().addParam("", courseId);
            questionBankRequest.getParams().addParam("itemID", itemID);
            questionBankRequest.start();
        } else { // 没网络读取本地缓存的功能列表数据
            // Offline, the cached list keyed by course, item and subjectId goes through the same
            // checks as a network reply.
            List<CapacityBean> CapacityBeenList = CapacityCache.getCapacityList(courseId, itemID, subjectId);
            showFunctionList(CapacityBeenList, fragmentManager, resId);
        }
    }


    /**
     * The content state hides both the loading and error views; showError and showLoading each
     * show only their own view.
     */
    public void showContent() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    public void loadQuestionBank(FragmentManager fragmentManager, int resId) {
        subjectId = SessionFacade.isSignedIn() ? SessionFacade.getOrgName() : "";
        showLoading();
        boolean netWorkType = NetworkUtil.isConnected(BaseApplication.instance);
        if (netWorkType) {//判断是否有网络
            /**有网络**/
            //请求题库分类接口
            questionBankRequest = new RequestTask<>(RequestCommand.GET_QUESTION_BANK,
                    new QuestionBankCallback(this, fragmentManager, resId));
            // Clearing the params leaves only the course ID and module values on this request.
            questionBankRequest.getParams().getMap().clear();
            questionBankRequest.getParams().addParam("", courseId);
            questionBankRequest.getParams().addParam("module", "");
            questionBankRequest.start();
        } else {
            loadCategory(courseId, fragmentManager, resId);
        }
    }


    public void loadCategory(String courseId, FragmentManager fragmentManager, int resId) {
        // Offline path: the first cached category's item ID, for example 42 turned into "42",
        // selects the function list. An empty or missing list, or a null first entry, shows the
        // error view.
        List<QBCourseDeatailBean.CategoryListBean> mCategoryListBeanList = CapacityCache.getCategoryList(courseId, "", subjectId);

        if (mCategoryListBeanList != null && mCategoryListBeanList.size() > 0) {
            QBCourseDeatailBean.CategoryListBean categoryListBean = mCategoryListBeanList.get(0);
            if (categoryListBean != null) {
                String itemID = "" + categoryListBean.getItemID();
                requestFunctionList(itemID, fragmentManager, resId);
                return;
            }
        }

        showError();
    }


    public void showError() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }


}
