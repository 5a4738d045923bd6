/*
 * Renders one question page: the stem, then either an OptionPanel or, when there are no options, a
 * ZhuGuanQuesExamPanel, then a SolutionPanel, and for sub-questions a parent panel pinned to the
 * bottom. Arguments set in newInstance are read back in onCreate. onActivityCreated pulls the
 * question bean and its QuestionArray from the QuestionDataSource, and each onResume clears the
 * container and rebuilds every panel through refreshQuestion. setUserVisibleHint reports start and
 * stop of the question to the source, and userVisibleSent keeps each stop paired with an earlier
 * start. Text size is applied from AppPreferences on each rebuild and from a broadcast receiver
 * held between onAttach and onDetach.
 */
package com.obdera.accmobile.newexam.doquestion.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.accmobile.newexam.doquestion.QuestionSourceUtil;
import com.obdera.accmobile.newexam.entity.NewExamQuestionBean;
import com.obdera.accmobile.newexam.entity.doquesiton.QuestionArray;
import com.obdera.accmobile.newexam.entity.doquesiton.UserAnswer;
import com.obdera.accmobile.newexam.utils.DisplayUtil;
import com.obdera.accmobile.newexam.utils.oldutils.ImageZoomMarker;
import com.obdera.accmobile.newexam.view.QuestionContentPanel;
import com.obdera.accmobile.newexam.view.ShowAnswerAnalysisView;
import com.obdera.accmobile.newexam.widget.question.OptionPanel;
import com.obdera.accmobile.newexam.widget.question.ParentQuestionLittlePanel;
import com.obdera.accmobile.newexam.widget.question.SolutionPanel;
import com.obdera.accmobile.newexam.widget.question.ZhuGuanQuesExamPanel;
import com.obdera.framework.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class QuestionFragment<S> extends Fragment implements
        ImageZoomMarker {

    private boolean isSingle = false; // 判断是否是单个题解显示
    private String questionId;
    private int position; // 题目下标
    private int doQuestionMode; // 做题模式
    private int fromSource; // 试题来源。

    /**
     * Can be null: loadQuestion, showParentPanel, setUserVisibleHint and the ZhuGuan panel load
     * all check for it. It lives only in this field, not in the arguments, so a fragment the
     * system recreates has no source until setDataSource is called again.
     */
    QuestionDataSource questionSource;

    /**
     * Stores the IDs and modes under the same keys onCreate reads, including "couserID". isSingle
     * is not set here, so onCreate reads false and takes the paged branch. The data source is set
     * directly on the instance.
     */
    public static QuestionFragment newInstance(String courseId,
                                               String questionId, int pos, int doQuestionMode, int fromSource,
                                               QuestionDataSource questionSource,
                                               String eduSubjectId) {

        QuestionFragment fragment = new QuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("couserID", courseId);
        bundle.putString("questionId", questionId);
        bundle.putInt("position", pos);
        bundle.putInt("doQuestionMode", doQuestionMode);
        bundle.putInt("fromSource", fromSource);
        bundle.putString("eduSubjectID", eduSubjectId);
        fragment.setArguments(bundle);
        fragment.setDataSource(questionSource);
        return fragment;
    }

    public static QuestionFragment newErrorInstance(String courseId,
                                                    String questionId, int pos, int doQuestionMode, int fromSource,
                                                    QuestionDataSource questionSource, boolean errorStoreType,
                                                    String eduSubjectId) {
        QuestionFragment fragment = newInstance(courseId, questionId, pos, doQuestionMode,
                fromSource, questionSource, eduSubjectId);
        // getArguments returns the bundle that newInstance attached, so the flag added here
        // reaches onCreate.
        Bundle bundle = fragment.getArguments();
        bundle.putBoolean("isErrorStoreType", errorStoreType);
        return fragment;
    }

    private LinearLayout optionsContainer;// 题目内容容器
    private QuestionContentPanel stemContainer, contentPanel;// 显示部分
    private OptionPanel optionPanel;
    private SolutionPanel solutionPanel;
    private ParentQuestionLittlePanel parentQuestionPanel;
    private ZhuGuanQuesExamPanel zhuGuanPanel;
    private boolean solutionMode; // 是否是解答模式
    private boolean solutionVisible = false;
    private boolean isZhuGuan = false; // 默认不是主观
    private RelativeLayout rootLayout; // 答题的总容器
    private QuestionArray questionArray;
    NewExamQuestionBean.PaperShowBean.QuestionsBean question;
    private String courseId;
    private TextView hideStemText;
    private ShowAnswerAnalysisView answerAnalysisView;
    private boolean errorStoreType;
    private boolean userVisibleSent = false;
    private String eduSubjectId; // 科目的id

    /**
     * Both listeners keep a reference to this fragment so panel events can call back into it.
     */
    private ParentQuestionLittlePanel.ParentQuestionLittlePanelListener parentPanelListener = new ParentQuestionBridge(this);

    private OptionPanel.OptionPanelListener optionPanelListener = new OptionChangeListener(this);

    private RequestTask<S> involvedSitesRequest = null;

    /**
     * Prefixes the stem with the question number unless fromSource hides numbers or there is no
     * QuestionArray. For example, index 3 and content "X" give "3. X"; sub-questions use the child
     * index instead. Any exception is printed before addView runs, so a bad question shows no stem
     * instead of crashing.
     */
    private void showContent(NewExamQuestionBean.PaperShowBean.QuestionsBean question, QuestionArray questionArray) {
        try {
            contentPanel = new QuestionContentPanel(context);
            String content = question.getContent();
            if (questionArray != null) {
                if (!QuestionSourceUtil.hidesQuestionIndex(fromSource)) {
                    if (!isChildQuestion(fromSource, question)) {
                        contentPanel.setContent(questionArray.getQuestionIndex() + ". " + content);
                    } else {
                        contentPanel.setContent(questionArray.getChildIndex() + ". " + content);
                    }
                } else {
                    contentPanel.setContent(content);
                }
            } else {
                contentPanel.setContent(content);
            }
            // The attachment table is skipped when the value is empty or the literal text "null".
            if (!StringUtil.isEmpty(question.getAttAnswer()) && !"null".equals(question.getAttAnswer())) {
                contentPanel.setTitleTable(question.getAttAnswer());
            }
            optionsContainer.addView(contentPanel);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Order matters. The content goes first. showOptions comes next, because it sets isZhuGuan,
     * which buildUserAnswer reads. In error-store mode the analysis view follows. The solution
     * panel comes next so it sits below these, then the parent panel on rootLayout. Text size is
     * applied last so it reaches the panels just built.
     */
    private void refreshQuestion(NewExamQuestionBean.PaperShowBean.QuestionsBean question) {
        if (question == null)
            return;
        if (optionsContainer != null) {
            optionsContainer.removeAllViews();
        }
        showContent(question, questionArray);
        showOptions(question);
        // In error-store mode the solution starts hidden under the analysis view.
        // hideAnswerAnalysis later removes that view and toggles the solution on.
        if (errorStoreType) {
            solutionVisible = false;
            showAnswerAnalysis();
        }
        showSolution(question);
        showParentPanel(question);
        applyTextSize();
    }

    /**
     * A null or empty option list counts as zero and leads to the ZhuGuan panel. Otherwise
     * quesViewType must parse as an int, or Integer.parseInt throws NumberFormatException.
     */
    private void showOptions(NewExamQuestionBean.PaperShowBean.QuestionsBean question) {
        int optionSize = 0;
        if (question.getOptions() == null) {
            optionSize = 0;
        } else {
            optionSize = question.getOptions().size();
        }
        if (optionSize > 0) {
            int questionType = Integer.parseInt(question.getQuesViewType());
            optionPanel = OptionPanel.newInstance(context, questionType);
            optionPanel.loadData((ArrayList) question.getOptions(), question.getQuesViewType(), question.getUserAnswer(), question.getRightAnswer(),
                    solutionMode);
            optionPanel.setOptionPanelListener(optionPanelListener);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A parentID other than "0" outside solution mode gets options_padding_child_question
            // as its bottom margin; every other case gets solution_padding_bottom.
            if (!"0".equals(question.getParentID()) && !solutionMode) {// 小题有父题
                ll.bottomMargin = getResources().getDimensionPixelSize(R.dimen.options_padding_child_question);
            } else {
                ll.bottomMargin = getResources().getDimensionPixelSize(R.dimen.solution_padding_bottom);
            }
            optionsContainer.addView(optionPanel, ll);
        } else {
            if (optionSize == 0) {
                /** 主观题 */
                isZhuGuan = true;
                // The panel is given the source, the bean and the saved answer from the source, or
                // null when there is no source.
                zhuGuanPanel = new ZhuGuanQuesExamPanel(context);
                zhuGuanPanel.initView(doQuestionMode);
                zhuGuanPanel.loadData(questionSource, question, questionSource == null ? null : questionSource.getUserAnswer(questionId));
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ll.topMargin = 10;
                // The bottom margin is 30 dp converted to pixels for this screen; the top margin
                // of 10 is set in raw pixels.
                ll.bottomMargin = DisplayUtil.dip2px(context, 30);
                optionsContainer.addView(zhuGuanPanel, ll);
            }
        }
    }

    /**
     * Removes the earlier parent panel first, so repeated refreshes do not stack copies on
     * rootLayout. Top-level questions stop there. A sub-question gets a new panel aligned to the
     * bottom of rootLayout and labelled with the part name, which requires questionArray to be
     * set.
     */
    private void showParentPanel(NewExamQuestionBean.PaperShowBean.QuestionsBean question) {
        if (parentQuestionPanel != null) {
            rootLayout.removeView(parentQuestionPanel);
        }
        if (!isChildQuestion(fromSource, question)) {
            return;
        } else {
            if (questionSource != null) {
                parentQuestionPanel = new ParentQuestionLittlePanel(fromSource, context, questionSource.getAnswerIndexMap(),
                        parentPanelListener);
                parentQuestionPanel.load(question, questionArray.getPartName());

                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rootLayout.addView(parentQuestionPanel, rl);
            }
        }

    }

    /**
     * A new SolutionPanel is built on each refresh. Its visibility follows solutionVisible, so a
     * toggle made earlier survives the rebuild in onResume. In solution mode it also starts the
     * involved-sites request with the joined point IDs.
     */
    private void showSolution(NewExamQuestionBean.PaperShowBean.QuestionsBean question) {
        solutionPanel = new SolutionPanel(context, solutionMode, QuestionSourceUtil.getSolutionOption(fromSource));
        solutionPanel.loadData(question);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.bottomMargin = getResources().getDimensionPixelSize(R.dimen.options_padding_child_question);
        if (isChildQuestion(fromSource, question)) {
            optionsContainer.addView(solutionPanel, param);
        } else {
            optionsContainer.addView(solutionPanel);
        }
        solutionPanel.setVisibility(solutionVisible ? View.VISIBLE : View.GONE);
        if (solutionMode) {// 解析模式去设置
            loadInvolvedTestSites(solutionPanel, courseId, joinPointIds(question), eduSubjectId);
        }
    }

    /**
     * Packs the question ID, the right answer, the user answer and the isZhuGuan flag set by
     * showOptions. A blank user answer gets score 0 explicitly; for other answers no score is set
     * here.
     */
    final UserAnswer buildUserAnswer(NewExamQuestionBean.PaperShowBean.QuestionsBean question) {
        UserAnswer usAnswer = new UserAnswer(question.getQuestionID(), question.getRightAnswer(),
                question.getUserAnswer(), isZhuGuan);
        if (StringUtil.isBlank(question.getUserAnswer())) {
            usAnswer.setUserScore(0);
        }
        return usAnswer;
    }

    /**
     * A stored size of 0 skips the change and leaves the panels at their layout sizes.
     */
    private void applyTextSize() {
        int size = AppPreferences.getInstance().getUserTextSize();
        if (size == 0) {
            return;
        }
        adjustFontSize(size);
    }

    /**
     * Looks the bean up by questionId, then its QuestionArray by the bean's own question ID. It
     * returns early, leaving the fields as they were, when there is no source or no bean.
     */
    private  void loadQuestion() {
        if (questionSource == null) {
            return;
        }
        question = questionSource.getQuestionBean(questionId);
        if (question == null)
            return;
        questionArray = questionSource.getQuestionArray(question.getQuestionID());

        // When the bean has no user answer yet but the source holds one, the saved answer is
        // copied in so the panels built later show it.
        if (questionSource.getUserAnswer(questionId) != null && StringUtil.isEmpty(question.getUserAnswer())) {
            UserAnswer userAnswer = questionSource.getUserAnswer(questionId);
            question.setUserAnswer(userAnswer.getUserAnswer());
        }
    }

    //显示答案解析的布局
    private void showAnswerAnalysis() {
        // AnalysisBridge passes the view's events back to this fragment.
        answerAnalysisView = new ShowAnswerAnalysisView(getContext());
        answerAnalysisView.setShowAnswerAnalysisListener(new AnalysisBridge(this));
        optionsContainer.addView(answerAnalysisView);
    }

    /**
     * Applies the broadcast size to the panels at once. A broadcast without the extra uses 16.
     */
    class TextSizeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int action = intent.getIntExtra("action.update.textsize", 16);
            adjustFontSize(action);
        }
    }

    private TextSizeReceiver textSizeReceiver;

    /** The host the fragment is attached to; set in onAttach. */
    Context context;

    /**
     * The receiver is registered here and unregistered in onDetach; a registration failure is
     * only printed.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        textSizeReceiver = new TextSizeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.update.textsize");
        try {
            getActivity().registerReceiver(textSizeReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends each point's ID in list order with nothing between them; for example, IDs 12 and 34
     * give "1234". A null or empty list gives "".
     */
    public String joinPointIds(NewExamQuestionBean.PaperShowBean.QuestionsBean question) {
        StringBuffer sb = new StringBuffer();
        List<NewExamQuestionBean.PaperShowBean.QuestionsBean.PointBean> list = question.getPoints();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                NewExamQuestionBean.PaperShowBean.QuestionsBean.PointBean pointBean = list.get(i);
                sb.append(pointBean.getPointID());
            }
        }
        return sb.toString();
    }

    /**
     * Implemented by the host. This fragment calls getQuestionBean, getQuestionArray and
     * getUserAnswer while loading, getAnswerIndexMap for the parent panel, and startQuestion and
     * stopQuestion from setUserVisibleHint.
     */
    public interface QuestionDataSource {
        HashMap<String, Integer> getAnswerIndexMap();


        void saveAnswer(UserAnswer answer, boolean isFromObjective);

        UserAnswer getUserAnswer(String questionId);

        void startQuestion(String questionID);

        void stopQuestion(String questionID);

        com.obdera.accmobile.newexam.entity.NewExamQuestionBean.PaperShowBean.QuestionsBean getQuestionBean(
                String questionId);

        QuestionArray getQuestionArray(String questionID);

        void submitAnswers();
    }


    /**
     * Must be called before onActivityCreated for loadQuestion to find the question.
     */
    public void setDataSource(QuestionDataSource questionSource) {
        this.questionSource = questionSource;
    }

    /**
     * 更新查看解析
     */
    public void updateSolutionAnswer(com.obdera.accmobile.newexam.entity.doquesiton.UserAnswer usAnswer) {
        if (solutionPanel != null) {
            solutionPanel.chanageAnswerForSolution(usAnswer);
        }
    }

    /**
     * Each call builds a new request, clears its parameters, then adds the course, point list and
     * subject IDs. The reply goes to SolutionLoader together with the panel passed in here.
     */
    public void loadInvolvedTestSites(SolutionPanel solutionPanel, String course_id, String point_list, String eduSubjectID) {

        involvedSitesRequest = new RequestTask<>(RequestCommand.GET_INVOLVEDTESTSITES,
                new SolutionLoader(this, solutionPanel));
        involvedSitesRequest.getParams().getMap().clear();
        involvedSitesRequest.getParams().addParam("courseID", course_id);
        involvedSitesRequest.getParams().addParam("pointList", point_list);
        involvedSitesRequest.getParams().addParam("eduSubjectID", eduSubjectID);
        involvedSitesRequest.execute();
    }

    public void setStemVisible(boolean visible) {
        if(stemContainer != null){
            stemContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            hideStemText.setText(visible ? "隐藏题干" : "显示题干");
        }
    }

    /** 判断题目是否是子题 */

    public boolean isChildQuestion(int fromSource, NewExamQuestionBean.PaperShowBean.QuestionsBean questionBean) {
        boolean bool = false;
        boolean contains = DisplayUtil.isNotEmpty(questionBean.getParentID());
        if (contains && !"0".equals(questionBean.getParentID())) {
            bool = true;
        }
        return bool;
    }

    /**
     * Panels that are not built yet are skipped, so this is safe to call before the first refresh.
     */
    public void adjustFontSize(int textSize) {
        if (contentPanel != null) {
            contentPanel.setTextSize(textSize);
        }
        if (optionPanel != null) {
            optionPanel.adjustFontSize(textSize);
        }
        if (solutionPanel != null) {
            solutionPanel.adjustFontSize(textSize);
        }
    }

    /**
     * 隐藏查看答案解析
     */
    public void hideAnswerAnalysis() {
        if (answerAnalysisView != null) {
            answerAnalysisView.setVisibility(View.GONE);
            optionsContainer.removeView(answerAnalysisView);
        }
        toggleSolution();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key has to match the one newInstance writes.
        courseId = getArguments().getString("couserID");
        isSingle = getArguments().getBoolean("isSingle");
        eduSubjectId = getArguments().getString("eduSubjectID","");
        // In single mode the bean comes from the arguments as a Serializable. Solution mode
        // defaults to true, and the solution shows whenever solution mode is on.
        if (isSingle) {
            question = (NewExamQuestionBean.PaperShowBean.QuestionsBean) getArguments().getSerializable("question");
            solutionMode = getArguments().getBoolean("isSolutionMode", true);
            solutionVisible = solutionMode;
        } else {
            questionId = getArguments().getString("questionId");
            doQuestionMode = getArguments().getInt("doQuestionMode");
            position = getArguments().getInt("position");
            fromSource = getArguments().getInt("fromSource");
            // 该做题模式下直接显示解析
            if (doQuestionMode == 257) {
                solutionMode = true;
                solutionVisible = true;
            }
            // True only when the fragment was made by newErrorInstance with the flag set;
            // otherwise false.
            errorStoreType = getArguments().getBoolean("isErrorStoreType", false);
        }
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the cast below requires the layout's root to be a
        // RelativeLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_question, container, false);
        optionsContainer = (LinearLayout) view.findViewById(R.id.fragment_question_options_container);
        rootLayout = (RelativeLayout) view;

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRootViewId(R.id.fragment_question_root_container);
        // The question is loaded here, once the view exists, but the panels are built only in
        // onResume, which runs after this.
        loadQuestion();
        app.skin.manager.SkinManager.getInstance().applySkin(getView(), true);
        // Sends a start the pager requested while the page was already visible; the
        // userVisibleSent check stops a second start.
        onViewReady();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before every rebuild. When question is null, refreshQuestion returns at once and
        // the container stays empty.
        if (optionsContainer != null)
            optionsContainer.removeAllViews();
        refreshQuestion(question);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Unregistered on detach, pairing with registration in onAttach.
        getActivity().unregisterReceiver(textSizeReceiver);
        super.onDetach();
    }

    /**
     * Comes from the arguments; it stays 0 in single mode, which never reads it.
     */
    public int getPosition() {
        return position;
    }

    public com.obdera.accmobile.newexam.entity.NewExamQuestionBean.PaperShowBean.QuestionsBean getQuestion() {
        return question;
    }

    /**
     * 显示答案解析
     */
    public void showSolutionPanel() {
        if (solutionPanel == null) {
            return;
        }
        solutionPanel.setVisibility(View.VISIBLE);
        solutionVisible = true;
    }

    /**
     * 隐藏解析
     */
    public void hideSolution() {
        if (solutionPanel == null) {
            return;
        }
        solutionPanel.setVisibility(View.GONE);
        solutionVisible = false;
    }

    /** Shows or hides the parent question's stem over this sub-question. */
    public void refreshChild(boolean show) {
        setStemVisible(show);
    }

    /** Gives the fragment's root view the id, so the page's question container can be found by it. */
    private void setRootViewId(int id) {
        if (rootLayout != null) {
            rootLayout.setId(id);
        }
    }

    /** With the question loaded, a page that is already the visible one starts its question. */
    private void onViewReady() {
        if (getUserVisibleHint() && !userVisibleSent) {
            setUserVisibleHint(true);
        }
    }

    /**
     * 显示或隐藏解析
     */
    public void toggleSolution() {
        // Reads the panel's real visibility and keeps solutionVisible in step, so the next rebuild
        // keeps the same state.
        if (solutionPanel == null) {
            return;
        }
        if (solutionPanel.getVisibility() == View.VISIBLE) {
            solutionPanel.setVisibility(View.GONE);
            solutionVisible = false;
        } else {
            solutionPanel.setVisibility(View.VISIBLE);
            solutionVisible = true;
        }
    }

    /**
     * Each true call sends startQuestion, even a repeated one. A false call sends stopQuestion
     * only after a start and then clears the flag, so a stop is never sent without a start.
     * Exceptions from the source are printed and swallowed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (questionSource == null) {
                return;
            }
            if (isVisibleToUser) {
                userVisibleSent = true;
                questionSource.startQuestion(questionId);
            } else if (userVisibleSent) {
                questionSource.stopQuestion(questionId);
                userVisibleSent = false;
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

}
