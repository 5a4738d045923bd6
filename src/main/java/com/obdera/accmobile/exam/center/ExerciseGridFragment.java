package com.obdera.accmobile.exam.center;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment3;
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
 * 章节练习
 */
public class ExerciseGridFragment extends BaseFragment3 {


    private static ExerciseGridFragment instance;
    Context context;
    ArrayList<CapacityBean.FunctionListBean> functionList;
    FunctionClickHelper<Object> loader;
    int isRead = 1;
    String eduSubjectName;
    ChapterFunctionAdapter adapter;


    public ExerciseGridFragment() {
    }

    public static ExerciseGridFragment newInstance(ArrayList<CapacityBean.FunctionListBean> list, String eduSubjectName) {
        instance = new ExerciseGridFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        bundle.putString("eduSubjectName", eduSubjectName);
        instance.setArguments(bundle);
        return instance;
    }


    private void checkIsRead(String eduId, String subjectId, String orgName) {
        // 先判断是否有网络，再查询是否有未读的问题。如果有，adapter.setSelectedIndex().
        if (!NetworkUtil.isNetConnected(getActivity())) {
            return;
        }
        CourseInfoRequest courseInfoRequest = CourseInfoRequest.getInstance();
        DataCallback callback = new ReadStatusCallback2(this);
        courseInfoRequest.requestIsRead(eduId, subjectId, orgName, callback);
    }

    private void initFunctionGrid() {
        RecyclerView functionGrid = (RecyclerView) findView(R.id.rcl_chapterexercise);
        functionGrid.setLayoutManager(new DLGridLayoutManager(context, 5));
        adapter = new ChapterFunctionAdapter(context, functionList);
        functionGrid.setAdapter(adapter);

        adapter.setListener(new FunctionItemClickListener(this));

        if (!TextUtils.isEmpty(DoQuestionInfo.getDoQuestionInfo().getCourseEduID())
                && !TextUtils.isEmpty(DoQuestionInfo.getDoQuestionInfo().getEduSubjectID())) {
            checkIsRead(DoQuestionInfo.getDoQuestionInfo().getCourseEduID(), DoQuestionInfo.getDoQuestionInfo()
                    .getEduSubjectID(), SessionFacade.getOrgName());
        }
    }


    @Override
    public void initContent(Bundle state) {
        setContentLayout(R.layout.fragment_exercise_grid);
        EventBus.getDefault().register(this);
        initFunctionGrid();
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
        functionList = (ArrayList<CapacityBean.FunctionListBean>) bundle.getSerializable("list");
        eduSubjectName = bundle.getString("eduSubjectName", "");
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }


    @Subscriber(tag = "update_isread")
    public void onEventMainThread(UpdateIsReadEvent event) {
        if (NetworkUtil.isNetConnected(getActivity()) && event.isRead()) {
            if (!TextUtils.isEmpty(DoQuestionInfo.getDoQuestionInfo().getCourseEduID()) && !TextUtils
                    .isEmpty(DoQuestionInfo.getDoQuestionInfo().getEduSubjectID())) {
                checkIsRead(DoQuestionInfo.getDoQuestionInfo().getCourseEduID(), DoQuestionInfo.getDoQuestionInfo()
                        .getEduSubjectID(), SessionFacade.getOrgName());
            }
        }
    }
}
