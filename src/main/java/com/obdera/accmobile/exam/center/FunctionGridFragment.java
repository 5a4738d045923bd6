/*
 * Shows a grid of function entries passed in as a serializable list, and checks over the network
 * whether there is unread content so the adapter can mark it. newInstance builds the arguments.
 * onAttach stores the context, onCreate reads the list and subject name, and initContent builds
 * the grid and runs the first read check. Later update_isread events repeat the check when online,
 * and ReadStatusCallback handles each response.
 */
package com.obdera.accmobile.exam.center;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment3;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.adapter3.ChapterFunctionAdapter;
import com.obdera.accmobile.request3.FunctionClickHelper;
import com.obdera.accmobile.faq.reponse.UpdateIsReadEvent;
import com.obdera.accmobile.newexam.entity.CapacityBean;
import com.obdera.accmobile.newexam.entity.comment.DoQuestionInfo;
import com.obdera.accmobile.question.request.CourseInfoRequest;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.NetworkUtil;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 顶部功能入口
 */
public class FunctionGridFragment<S> extends BaseFragment3 {


    /**
     * Only the most recently created fragment is held here; each call to newInstance overwrites
     * it, and it is cleared when that fragment is destroyed.
     */
    private static FunctionGridFragment instance;
    /**
     * Stored in onAttach, which runs before initContent, where it is used for the layout manager
     * and the adapter.
     */
    Context context;
    ArrayList<CapacityBean.FunctionListBean> functionList;
    String eduSubjectName;
    FunctionClickHelper<Object> loader;
    /**
     * Starts at 1 until a read-status response arrives; initContent logs this value.
     */
    int isRead = 1;
    ChapterFunctionAdapter adapter;

    public FunctionGridFragment() {
    }


    /**
     * Besides building the arguments, this replaces the static instance with the new fragment.
     */
    public static FunctionGridFragment newInstance(ArrayList<CapacityBean.FunctionListBean> list, String eduSubjectName) {
        instance = new FunctionGridFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        bundle.putString("eduSubjectName", eduSubjectName);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * When offline, no request is sent and the adapter keeps its current state; otherwise the
     * response goes to ReadStatusCallback with this fragment.
     */
    private void checkIsRead(String eduId, String subjectId, String orgName) {
        // 先判断是否有网络，再查询是否有未读的问题。如果有，adapter.setSelectedIndex().
        if (!NetworkUtil.isNetConnected(getActivity())) {
            return;
        }
        CourseInfoRequest courseInfoRequest = CourseInfoRequest.getInstance();
        DataCallback callback = new ReadStatusCallback(this);
        courseInfoRequest.requestIsRead(eduId, subjectId, orgName, callback);
    }

    @Override
    protected void initContent(Bundle state) {
        setContentLayout(R.layout.fragment_function_grid);
        // Registered here and unregistered in onDestroy, so update_isread events reach this
        // fragment only in between.
        EventBus.getDefault().register(this);
        // The title view is hidden only when the base class provides one.
        if (this.titleView != null) {
            this.titleView.hideView();
        }
        RecyclerView functionGrid = (RecyclerView) findView(R.id.rcl_tutorcontent);

        functionGrid.setLayoutManager(new DLGridLayoutManager(context, 5));
        AppLogger2.log(">>>>> TopOneFragment isRead = " + isRead);
        // Uses the list read in onCreate, which has already run by the time the content is built.
        adapter = new ChapterFunctionAdapter(context, functionList);
        functionGrid.setAdapter(adapter);

        // Item taps are handled by FunctionItemClickListener with this fragment.
        adapter.setListener(new FunctionItemClickListener(this));

        // The read check runs only when both the course id and the subject id are non-empty.
        if (!TextUtils.isEmpty(DoQuestionInfo.getDoQuestionInfo().getCourseEduID())
                && !TextUtils.isEmpty(DoQuestionInfo.getDoQuestionInfo().getEduSubjectID())) {
            checkIsRead(DoQuestionInfo.getDoQuestionInfo().getCourseEduID(), DoQuestionInfo.getDoQuestionInfo()
                    .getEduSubjectID(), SessionFacade.getOrgName());
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loader = new FunctionClickHelper<>();

        Bundle bundle = this.getArguments();
        // The Serializable argument is cast back to the list type that newInstance stored under
        // the key list.
        functionList = (ArrayList<CapacityBean.FunctionListBean>) bundle.getSerializable("list");
        // A missing subject name becomes an empty string.
        eduSubjectName = bundle.getString("eduSubjectName", "");
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The static field is cleared only if it still points to this fragment, so a newer
        // instance is not lost.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Reacts only to events posted with the tag update_isread.
     */
    @Subscriber(tag = "update_isread")
    public void onEventMainThread(UpdateIsReadEvent event) {
        // An event whose isRead() is false, or an event received while offline, is ignored; the
        // same id checks as in initContent then apply.
        if (NetworkUtil.isNetConnected(getActivity()) && event.isRead()) {
            if (!TextUtils.isEmpty(DoQuestionInfo.getDoQuestionInfo().getCourseEduID())
                    && !TextUtils.isEmpty(DoQuestionInfo.getDoQuestionInfo().getEduSubjectID())) {
                checkIsRead(DoQuestionInfo.getDoQuestionInfo().getCourseEduID(), DoQuestionInfo
                        .getDoQuestionInfo().getEduSubjectID(), SessionFacade.getOrgName());
            }
        }
    }
}
