/*
 * Shows a user's wrong-answer or favourite records for one subject as a pull-to-refresh, load-more
 * list. The `type` argument picks the data: "0" lists knowledge points fetched by two
 * `ExamRequest` builders, whose replies come back through `buildDataCallBack`. "1" lists paper
 * questions fetched page by page through `ErrorQuestionLoader` into `handler`. The `from` argument
 * chooses error mode (2 or 6) or favourites mode (4 or 8), and where the subject id comes from.
 * `fromRowForError` and `toRowForError` form a shared 20-row window that refresh resets and
 * load-more advances. `isLoadingMore` and `isRefreshing` tell the result handlers whether to
 * append, replace or only show the list's own indicators.
 */
package com.obdera.accmobile.exam.ui.score;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.BaseFragment3;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.exam.entity.ErrorStoreTotalInfo;
import com.obdera.accmobile.newexam.oldentity.PointWithCount;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.adapter.PointErrorAdapter;
import com.obdera.accmobile.exam.adapter.QuestionAdapter;
import com.obdera.accmobile.exam.db.ExamAnswerDao;
import com.obdera.accmobile.exam.errorquestion.ErrorQuestionLoader;
import com.obdera.accmobile.exam.request.model.RequestType;
import com.obdera.accmobile.exam.newexam.ui.DoQuestionActivity;
import com.obdera.accmobile.exam.request.ExamRequest;
import com.obdera.accmobile.exam.ui.activities.ErrorAndFavActivity;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.baseui.widget.XListView;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 错题和收藏列表的Fragment
 */
public class ErrorPointsFragment<S> extends BaseFragment3 implements DataCallback<S>,
        XListView.OnLoadMoreListener, AdapterView.OnItemClickListener {

    // 是否正在加载更多
    boolean isLoadingMore;

    // 是否正在刷新
    boolean isRefreshing;
    /**
     * Row window sent with every page request; the first page is 1..20, and each load-more moves
     * it on by 20, e.g. 21..40 and then 41..60.
     */
    int fromRowForError = 1;
    int toRowForError = 20;
    LRecyclerView recyclerView;
    private BaseBuilder<S> errorPointsRequest;
    private BaseBuilder<S> favPointsRequest;
    private List<PointWithCount> pointList = new ArrayList<PointWithCount>();
    private PointErrorAdapter pointAdapter;
    private String type; // 0知识点错题，1试卷错题
    private QuestionAdapter questionAdapter;
    List<Question> questionList = new ArrayList<Question>();
    private ErrorQuestionLoader pointLoader;

    /**
     * 跳转question的类型
     */
    private int from;

    /**
     * Stays null until initSubjectId runs, and also stays null when `from` is not 2, 4, 6 or 8.
     */
    String eduSubjectId = null;

    /**
     * 接收加载结果的Handler
     */
    private Handler handler = new PaperHandler(this);

    // 本次查询到的题目
    private List<Question> newQuestions = new ArrayList<>();
    private LRecyclerViewAdapter wrapAdapter;

    /**
     * 重置试题数据信息
     */
    final void reloadQuestions() {
        // Cleared first, so an unknown `from` still leaves no questions from an earlier query.
        newQuestions.clear();
        boolean isErrorMode;
        // 2 and 6 read wrong answers and 4 and 8 read favourites; any other value queries nothing.
        if (from == 2 || from == 6) {
            isErrorMode = true;
        } else if (from == 4 || from == 8) {
            isErrorMode = false;
        } else {
            return;
        }
        queryQuestions(isErrorMode);
    }

    /**
     * 加载数据信息
     */
    final void loadIfTypeSet() {
        // Without a type (no fragment arguments were given), nothing is requested at all.
        if (!StringUtils.isEmpty(type)) {
            loadByType();
        }
    }

    /**
     * 初始化基本信息
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The defaults, paper errors in error mode, apply only when a Bundle exists; with no
            // arguments `type` stays null and `from` stays 0.
            type = bundle.getString("type", "1");
            from = bundle.getInt("from", 2);
        }
        // Both builders report to this fragment, so their replies arrive in buildDataCallBack and
        // are told apart there by request type.
        errorPointsRequest = new ExamRequest<S>(RequestType.EXAM_GET_MY_ERROR_POINTS, this);
        favPointsRequest = new ExamRequest<S>(RequestType.EXAM_GET_MY_FAVORITES_POINTS, this);
        // Must run after `from` is read, because the subject source depends on it.
        initSubjectId();
        errorPointsRequest.getRequest().addParam("eduSubjectID", eduSubjectId);
        favPointsRequest.getRequest().addParam("eduSubjectID", eduSubjectId);
        pointLoader = new ErrorQuestionLoader(getActivity(), handler);
    }

    /**
     * 初始化课程id信息
     */
    private void initSubjectId() {
        if (from == 2 || from == 4) {
            eduSubjectId = SessionFacade.getClassName();
            return;
        }

        if (from == 6 || from == 8) {
            // The cast requires the host activity to be ErrorAndFavActivity and throws
            // ClassCastException otherwise.
            eduSubjectId = ((ErrorAndFavActivity) getActivity()).subjectId;
        }
    }

    /**
     * 绑定列表事件的监听信息
     */
    private void bindListeners() {
        if (!StringUtils.isEmpty(type)) {
            // Paper lists register with setSubjectSelectedListener, and every other non-empty type
            // registers with setSubjectChangedListener.
            if ("1".equals(type)) {
                ((ErrorAndFavActivity) getActivity())
                        .setSubjectSelectedListener(new SubjectChangeListener(this));
            } else {
                ((ErrorAndFavActivity) getActivity())
                        .setSubjectChangedListener(new SubjectSelectListener(this));
            }
        }

        // Needs initRecyclerView to have run first, or `recyclerView` is still null here.
        errorView.setRetryClickListener(new PaperRefreshClickListener(this));
        recyclerView.setOnLoadMoreListener(new PaperLoadMoreListener(this));
        recyclerView.setOnRefreshListener(new PaperRefreshListener(this));
    }

    /**
     * 刷新题目作数据
     */
    private void refreshQuestionList() {
        // A normal load replaces the list; a load-more appends and clears the flag so that the
        // next load replaces again.
        if (!isLoadingMore) {
            questionList.clear();
        } else {
            isLoadingMore = false;
        }
        questionList.addAll(newQuestions);

        // The adapter is built on the first result only and wrapped in LRecyclerViewAdapter, which
        // adds the header and footer; later results just notify the wrapper.
        if (questionAdapter == null) {
            questionAdapter = new QuestionAdapter(questionList, getActivity());
            wrapAdapter = new LRecyclerViewAdapter(questionAdapter);
            recyclerView.setAdapter(wrapAdapter);
            bindQuestionListener();
        } else {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 发送请求数据
     */
    private void sendRequest(BaseBuilder<S> builder) {
        // When offline nothing is sent; the error view with the network message and a toast are
        // shown instead.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            hideErrorView();
            // Load-more and pull-to-refresh already show the list's own footer or header spinner,
            // so the full-page loading view is only for a first load.
            if (!isLoadingMore && !isRefreshing) {
                // 不是加载更多
                showLoadingView();
            }
            // The paging window and subject are set again on each send, so a changed subject or
            // window reaches the shared builder.
            builder.getRequest().addParam("fromRow", fromRowForError + "");
            builder.getRequest().addParam("toRow", toRowForError + "");
            builder.getRequest().addParam("eduSubjectID", eduSubjectId);
            builder.start();
        } else {
            errorView.setErrorText(getResources().getString(R.string.network_unavailable_check));
            showErrorView();
            ToastUtils.show(getActivity(), "请连接网络");
        }
    }

    /**
     * 处理知识点列表请求结果
     */
    private void handlePointsResult(BuildResponse<S> response, boolean isError) {
        // 请求知识点错题
        if (response.getSuccess()) {
            // 请求数据完成，更新UI
            List<S> result = response.getData();
            // Only a successful reply reaches here. The point data is the `getAllPoint` list of
            // the first element, cast to ErrorStoreTotalInfo.
            if (result != null && result.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                // This local list shadows the field, which is why the field is written through
                // `this.pointList`; in the else branches below, plain `pointList` means the field.
                ArrayList<PointWithCount> pointList = ((ErrorStoreTotalInfo) result.get(0))
                        .getAllPoint();
                if (pointList != null && pointList.size() > 0) {
                    // Normal and refresh loads replace the points and end the pull-to-refresh
                    // header; load-more appends to what is already shown.
                    if (!isLoadingMore) {
                        this.pointList.clear();
                        if (isRefreshing) {
                            isRefreshing = false;
                            recyclerView.refreshComplete(1);
                        }
                        this.pointList.addAll(pointList);
                        if (pointAdapter == null) {
                            pointAdapter = new PointErrorAdapter(getActivity(), this.pointList);
                            wrapAdapter = new LRecyclerViewAdapter(pointAdapter);
                            recyclerView.setAdapter(wrapAdapter);
                            bindPointListener();
                        } else {
                            pointAdapter.notifyDataSetChanged();
                        }
                    } else {
                        isLoadingMore = false;
                        this.pointList.addAll(pointList);
                        recyclerView.refreshComplete(1);
                        wrapAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // For a null result after a subject switch, the old points are dropped and a
                // retryable failure is shown; during load-more only the flag is cleared.
                if (result == null) {
                    // 如果切换科目了
                    if (((ErrorAndFavActivity) getActivity()).subjectChanged) {
                        if (!isLoadingMore) {
                            pointList.clear();
                            this.errorView.setErrorText(getResources().getString(R.string.error_points_load_failed));
                            this.errorView.showRetryButton(true);
                            showErrorView();
                            return;
                        } else {
                            isLoadingMore = false;
                        }
                    } else {
                        // If points are already shown, an empty page just ends the footer spinner
                        // and keeps the list.
                        if (pointList.size() != 0) {
                            isLoadingMore = false;
                            recyclerView.refreshComplete(1);
                            return;
                        }
                        // With nothing shown at all, the text depends on the request: the
                        // wrong-answer message for error points and the empty message for
                        // favourites, without a retry button.
                        if (isError) {
                            this.errorView.setErrorText(getResources().getString(R.string.error_points_error));
                        } else {
                            this.errorView.setErrorText(getResources().getString(R.string.error_points_empty));
                        }
                        this.errorView.showRetryButton(false);
                        showErrorView();
                        return;
                    }
                } else {
                    // 如果切换科目了
                    if (((ErrorAndFavActivity) getActivity()).subjectChanged) {
                        if (!isLoadingMore) {
                            pointList.clear();
                            this.errorView.setErrorText(getResources().getString(R.string.error_points_load_failed));
                            this.errorView.showRetryButton(true);
                            showErrorView();
                            return;
                        } else {
                            isLoadingMore = false;
                        }
                    } else {
                        // In this branch the result is non-null but empty, so the size check below
                        // always holds and the message is picked by `isError`.
                        if (pointList.size() == 0) {
                            if (result.size() == 0) {
                                if (isError) {
                                    this.errorView.setErrorText(getResources().getString(R.string.error_points_error));
                                } else {
                                    this.errorView.setErrorText(getResources().getString(R.string.error_points_empty));
                                }
                            }
                            this.errorView.showRetryButton(false);
                            showErrorView();
                            return;
                        }
                        isLoadingMore = false;
                    }
                }
                // Reached after a load-more on a switched subject or an empty page under existing
                // points; the footer is set to its "all shown" state.
                recyclerView.refreshComplete(0);
                recyclerView.setNoMore(true);
            }
        }
    }

    /**
     * 添加新的题目数据信息
     */
    private void queryQuestions(boolean isErrorMode) {
        // Reads the window from the local answer database rather than the network, and replaces
        // `newQuestions` with that page.
        newQuestions = ExamAnswerDao.getQuestions(eduSubjectId, fromRowForError, toRowForError, isErrorMode);
        // Nothing old and nothing new shows the empty-state view; old rows with no new ones only
        // switch the footer to "no more". The list is refreshed in every case.
        if (questionList.size() == 0 && newQuestions.size() == 0) {
            if (isErrorMode) {
                errorView.setErrorText(getResources().getString(R.string.error_points_error));
            } else {
                errorView.setErrorText(getResources().getString(R.string.error_points_empty));
            }
            this.errorView.showRetryButton(false);
            showErrorView();
        } else if (questionList.size() != 0 && newQuestions.size() == 0) {
            recyclerView.setNoMore(true);
        }

        refreshQuestionList();
    }

    /**
     * 加载分页的数据信息
     */
    private void fetchPage(int apiType) {
        // 请求分页数据
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            // The loader posts its result to `handler`; the first argument is passed as null.
            pointLoader.startPagedLoad(null, apiType, fromRowForError, toRowForError, eduSubjectId);
        } else {
            // Offline with questions already shown, the list is left as it is and no error view
            // covers it.
            if (questionList.size() == 0) {
                errorView.setErrorText(getResources().getString(R.string.network_unavailable_check));
                showErrorView();
            }
        }
    }

    /***
     * 当筛选内容发生改变时，重新查询数据
     */
    final void resetAndReload() {
        if (!StringUtils.isEmpty(type)) {
            // Reloads only when the host activity flags a subject change; the window goes back to
            // 1..20 and the "no more" footer is cleared so paging works again.
            if (((ErrorAndFavActivity) getActivity()).subjectChanged) {
                // 重新加载
                fromRowForError = 1;
                toRowForError = 20;
                recyclerView.setNoMore(false);
                isLoadingMore = false;
                loadByType();
            }
        }
    }

    private void initRecyclerView() {
        recyclerView = (LRecyclerView) findView(R.id.error_points_recycler_view);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(getActivity()));
        // Three footer texts: loading, everything shown, and network failure with tap to retry.
        recyclerView.setRefreshProgressStyle(2);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了",
                "网络不给力啊，点击再试一次吧");
        recyclerView
                .setFooterViewColor(R.color.list_footer_text_color,
                        R.color.list_footer_text_color, R.color.list_footer_background);
    }

    /**
     * 加载对应的错题或者收藏数据信息
     */
    final void loadByType() {
        // Throws NullPointerException if `type` is null, so callers check it first, as
        // loadIfTypeSet and resetAndReload do.
        switch (type) {
            case "0":
                // 知识点的错题
                switch (from) {
                    case 2:
                    case 6:
                        loadErrorPoints();
                        break;
                    case 4:
                    case 8:
                        loadFavoritePoints();
                        break;
                    default:
                        break;
                }
                break;
            case "1":
                // Paper lists show the full-page loading view themselves because fetchPage, unlike
                // sendRequest, does not.
                if (!isLoadingMore && !isRefreshing) {
                    // 不是加载更多
                    showLoadingView();
                }
                // 试卷的错题
                int apiType;
                switch (from) {
                    case 2:
                    case 6:
                        // Loader type 5 for wrong answers and 7 for favourites, the same numbers
                        // startQuestionActivity passes as "cmd".
                        apiType = 5;
                        break;
                    case 4:
                    case 8:
                        apiType = 7;
                        break;
                    default:
                        return;
                }
                fetchPage(apiType);
                break;
            default:
                break;
        }
    }

    /**
     * 开始做题
     *
     */
    protected void startQuestionActivity(Context context, String classId, String questionId) {
        // Error mode opens the question screen with cmd 5 and batchDeleteErrorStore 0, favourites
        // with cmd 7 and 1; any other `from` only shows a toast.
        Intent intent = new Intent(context, DoQuestionActivity.class);
        intent.putExtra("eduSubjectId", classId);
        switch (from) {
            case 2:
            case 6:
                intent.putExtra("cmd", 5); // 错题
                intent.putExtra("batchDeleteErrorStore", 0);
                break;
            case 4:
            case 8:
                intent.putExtra("cmd", 7); // 收藏
                intent.putExtra("batchDeleteErrorStore", 1);
                break;
            default:
                ToastUtils.showWithDuration(context, "from is null", Toast.LENGTH_SHORT);
                return;
        }
        intent.putExtra("questionId", questionId);
        context.startActivity(intent);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // The layout must be set before initRecyclerView looks up its views, and the listeners are
        // bound only after the list exists.
        setContentLayout(R.layout.fragment_error_points);
        initData();
        initRecyclerView();
        bindListeners();
        loadIfTypeSet();
    }

    @Override
    public void buildDataCallBack(BuildResponse<S> response) {
        // The loading view is hidden first for every reply. A failed reply only shows the error
        // view and leaves the paging flags as they are.
        hideLoadingView();
        if (response.getSuccess()) {
            switch ((RequestType) response.getRequest()) {
                case EXAM_GET_MY_ERROR_POINTS:
                    // The boolean picks the empty-state text: true for the wrong-answer message,
                    // false for the favourites message.
                    handlePointsResult(response, true);
                    break;
                case EXAM_GET_MY_FAVORITES_POINTS:
                    handlePointsResult(response, false);
                    break;
                default:
                    break;
            }
        } else {
            showErrorView();
        }
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void onLoad() {
        super.onLoad();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach the fragment for its
        // whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any event posted with this tag reloads the current type, using the current row window.
     */
    @Subscriber(tag = "error_store_ques_changed")
    public void onEventMainThread(Object event) {
        // Needs `type` to be set, since loadByType switches on it.
        loadByType();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        // Type "0" opens the tapped knowledge point; type "1" opens the question at the same
        // position.
        switch (type) {
            case "0":
                // 知识点的错题点击事件(下一级页面是对应知识点的题目)
                startQuestionFromPoint(position);
                break;
            case "1":
                // 试卷错题
                if (questionList.size() > 0) {
                    Question question = questionList.get(position);
                    // The question screen opens only while the host activity is in error or
                    // favourites mode.
                    if (((ErrorAndFavActivity) getActivity()).isErrorMode()
                            || ((ErrorAndFavActivity) getActivity()).isFavMode()) {
                        // 错题
                        startQuestionActivity(getActivity(), eduSubjectId, question.getId());
                    }
                }
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Set before loading so that the result handlers append instead of replacing; e.g. after
        // the first page the window becomes 21..40.
        isLoadingMore = true;
        fromRowForError = toRowForError + 1;
        toRowForError = toRowForError + 20;
        loadByType();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The window goes back to 1..20. For point lists the flag is cleared when a non-empty
        // result arrives.
        isRefreshing = true;
        fromRowForError = 1;
        toRowForError = 20;
        loadByType();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Only favourite point lists (4 or 8) reload each time the fragment becomes visible.
        if ("0".equals(type)) {
            if (from == 8 || from == 4) {
                loadByType();
            }
        }
    }

    /**
     * 添加绑定题目点击事件信息
     */
    public void bindQuestionListener() {
        questionAdapter.setOnQuestionClickListener(new PaperItemClickListener(this));
    }

    /**
     * 加载知识点错题信息
     */
    public void loadErrorPoints() {
        // The list is made visible before the request, in case an earlier empty state hid it.
        recyclerView.setVisibility(View.VISIBLE);
        sendRequest(errorPointsRequest);
    }

    /**
     * 加载收藏的知识点信息
     */
    public void loadFavoritePoints() {
        recyclerView.setVisibility(View.VISIBLE);
        sendRequest(favPointsRequest);
    }

    public void bindPointListener() {
        pointAdapter
                .setOnPointClickListener(new PaperItemSelectListener(this));
    }

    /**
     * 获取错题的详细信息（重新作答）
     */
    protected void startQuestionFromPoint(int index) {
        Intent intent = new Intent(getActivity(), DoQuestionActivity.class);
        PointWithCount pointWithCount = pointList.get(index);
        // The point's own course id is preferred and the activity's subject id is the fallback; if
        // both are empty, a toast is shown and nothing opens.
        String subjectID = StringUtils.isEmpty(pointWithCount.getSiteCourseID()) ?
                ((ErrorAndFavActivity) getActivity()).subjectId
                : pointWithCount
                .getSiteCourseID();
        intent.putExtra("eduSubjectId", subjectID);
        if (StringUtils.isEmpty(intent.getStringExtra("eduSubjectId"))) {
            ToastUtils.showWithDuration(ModelApplication.getAppContext(), "科目ID为空", Toast.LENGTH_SHORT);
            return;
        }

        intent.putExtra("pointID", pointWithCount.getPointID());
        intent.putExtra("pointName", pointWithCount.getPointName());

        // cmd is 6 for wrong answers and 8 otherwise, chosen by the activity's current mode.
        intent.putExtra("cmd", ((ErrorAndFavActivity) getActivity()).isErrorMode()
                ? 6 : 8); // 错题
        intent.putExtra("class", ErrorAndFavActivity.class);
        // Started through the activity, so the result for request code 147 is delivered to
        // ErrorAndFavActivity.
        getActivity().startActivityForResult(intent, 147);
    }
}
