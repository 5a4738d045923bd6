package com.obdera.accmobile.exam.center;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.exam.cache.CapacityCache;
import com.obdera.accmobile.newexam.entity.QBCourseDeatailBean;
import com.obdera.accmobile.newexam.entity.QbCourseClassBean;
import com.obdera.accmobile.newexam.widget.qbank_home.CapacityDoQuestionLayout;
import com.obdera.accmobile.newexam.widget.qbank_home.FullDoQuestionLayout;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 题库首页的科目页：一个科目的题库分类，每个分类一块，做题功能分类显示功能宫格，考试中心分类显示考试宫格。
 * The categories come from the question bank home request; offline, from the ones last stored for
 * the course and subject.
 */
public class SubjectFragment2 extends BaseFragment2 {

    /** Column types of the exam-center categories start with this; all others are function grids. */
    private static final String EXAM_CENTER_PREFIX = "P";

    String eduSubjectId;
    String eduSubjectName;
    QbCourseClassBean.CoursesMsgBean course;

    private LRecyclerView recyclerView;
    private CategoryAdapter adapter;
    private RequestTask<QBCourseDeatailBean> request;

    public static SubjectFragment2 newInstance(String eduSubjectId, String eduSubjectName,
                                               QbCourseClassBean.CoursesMsgBean course) {
        SubjectFragment2 fragment = new SubjectFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("eduSubjectID", eduSubjectId);
        bundle.putString("eduSubjectName", eduSubjectName);
        bundle.putSerializable("course", course);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            eduSubjectId = arguments.getString("eduSubjectID", "");
            eduSubjectName = arguments.getString("eduSubjectName", "");
            course = (QbCourseClassBean.CoursesMsgBean) arguments.getSerializable("course");
        }
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_subject_list);
        recyclerView = (LRecyclerView) findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        adapter = new CategoryAdapter();
        recyclerView.setAdapter(adapter);
        errorView.setRetryListener(new ReloadClickListener3(this));
        requestData();
    }

    /**
     * Asks for the subject's categories; the answer comes to {@link ListDataCallback}. Offline the
     * stored categories are shown, or the no-network message when there are none.
     */
    void requestData() {
        showLoadingView();
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            if (request == null) {
                request = new RequestTask<>(RequestCommand.GET_QUESTION_BANK, new ListDataCallback(this));
            }
            request.getParams().addParam("eduSubjectID", eduSubjectId);
            request.getParams().addParam("module", "");
            request.execute();
        } else {
            List<QBCourseDeatailBean.CategoryListBean> cached =
                    CapacityCache.getCategoryList(courseId(), "", eduSubjectId);
            if (cached.isEmpty()) {
                showMessage(R.string.error_load_failed, true);
            } else {
                showCategories(cached);
            }
        }
    }

    /**
     * Shows the categories of the answer (a list holding one {@link QBCourseDeatailBean}) and
     * stores them for offline use.
     */
    void showData(List list) {
        Object first = list.get(0);
        List<QBCourseDeatailBean.CategoryListBean> categories = first instanceof QBCourseDeatailBean
                ? ((QBCourseDeatailBean) first).getCategoryList() : null;
        if (categories == null || categories.isEmpty()) {
            showMessage(R.string.error_no_data, false);
            return;
        }
        CapacityCache.saveCategoryList(courseId(), categories, "", eduSubjectId);
        showCategories(categories);
    }

    /**
     * Shows the message in the error view; the retry button only when retrying can help.
     */
    void showMessage(int msg, boolean canRetry) {
        if (getActivity() == null || errorView == null) {
            return;
        }
        errorView.setMessage(msg);
        errorView.setReloadVisible(canRetry);
        showErrorView();
    }

    private void showCategories(List<QBCourseDeatailBean.CategoryListBean> categories) {
        if (getActivity() == null) {
            return;
        }
        adapter.setCategories(categories);
        hideLoadingView();
        hideErrorView();
    }

    private String courseId() {
        return course == null ? "" : String.valueOf(course.getCourseEduID());
    }

    static boolean isExamCenter(QBCourseDeatailBean.CategoryListBean category) {
        String type = category.getColumnType();
        return !TextUtils.isEmpty(type) && type.startsWith(EXAM_CENTER_PREFIX);
    }

    /**
     * One row per category. Each block loads its own grid when bound, so rows are not recycled.
     */
    class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_FUNCTION = 0;
        private static final int TYPE_EXAM_CENTER = 1;

        private final List<QBCourseDeatailBean.CategoryListBean> categories = new ArrayList<>();

        void setCategories(List<QBCourseDeatailBean.CategoryListBean> list) {
            categories.clear();
            categories.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return isExamCenter(categories.get(position)) ? TYPE_EXAM_CENTER : TYPE_FUNCTION;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewGroup block = viewType == TYPE_EXAM_CENTER
                    ? new FullDoQuestionLayout(parent.getContext())
                    : new CapacityDoQuestionLayout(parent.getContext());
            block.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(block) {
            };
            holder.setIsRecyclable(false);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            QBCourseDeatailBean.CategoryListBean category = categories.get(position);
            if (holder.itemView instanceof FullDoQuestionLayout) {
                ((FullDoQuestionLayout) holder.itemView).setData(category, eduSubjectName, false, 0);
            } else {
                ((CapacityDoQuestionLayout) holder.itemView).setData(category, eduSubjectName);
            }
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }
}
