/*
 * Renders one exam question as a page: a stem, then either an option list (objective) or a
 * subjective answer panel, an optional analysis entry, a solution panel and, for sub-questions, a
 * parent panel pinned to the bottom of the page. Factory methods put the mode flags into the
 * arguments bundle and onCreate reads them back. onActivityCreated loads the question through the
 * QuestionPageListener, and onResume renders it, rebuilding the container each time. Visibility
 * changes from the pager report shown and hidden events to the listener and, in one mode, save the
 * subjective answer. Text size comes from preferences at render time, and from a broadcast
 * receiver registered between onAttach and onDetach.
 */
package com.obdera.accmobile.exam.newexam.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.entity.QuestionArray;
import com.obdera.accmobile.exam.newexam.data.entities.UserAnswer2;
import com.obdera.accmobile.analytics.ContextHelper;
import com.obdera.accmobile.exam.newexam.util.ExamContentCallback;
import com.obdera.accmobile.exam.newexam.util.ExamModeUtil;
import com.obdera.accmobile.exam.newexam.view.question.OptionPanel;
import com.obdera.accmobile.exam.newexam.view.question.ParentQuestionLittlePanel;
import com.obdera.accmobile.exam.newexam.view.question.QuestionContentPanel;
import com.obdera.accmobile.exam.newexam.view.question.SolutionPanel;
import com.obdera.accmobile.exam.newexam.view.question.ZhuGuanQuesExamPanel;
import com.obdera.accmobile.exam.view.ShowAnswerAnalysisView;
import com.obdera.accmobile.message.widget.CommentComponent;
import com.obdera.accmobile.exam.db.ExamDataCache;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import app.skin.AttrsHelper;

@SuppressLint("ValidFragment")
public class QuestionFragment<S>
        extends BaseFragment implements ExamContentCallback {

    /**
     * True for pages made by newSingleInstance, which carry the whole Question in the arguments
     * instead of an id and a provider.
     */
    private boolean isSingle = false;
    private LinearLayout questionContainer;
    private ScrollView scrollView;
    private boolean supportComment = false;
    /**
     * 解析是否显示
     */
    private boolean solutionVisible = false,
            //是否为主观题
            zhuGuanSubmitted = false;
    private ParentQuestionLittlePanel parentPanel;
    /**
     * Both panel listeners are created with the fragment, so every render reuses the same
     * instances.
     */
    private ParentQuestionLittlePanel.ParentQuestionListener parentPanelListener = new ParentPanelListener(this);
    //主观题面板
    private ZhuGuanQuesExamPanel zhuGuanPanel;
    private OptionPanel.OnAnswerChangeListener optionPanelListener = new OptionAnswerListener(this);
    /**
     * Read from the arguments; 257 turns on solution mode in onCreate, and 256 enables saving the
     * subjective answer when the page is hidden.
     */
    private int doQuestionMode;//做题模式
    /**
     * Passed to the option and solution panels when they are built; set from the arguments, by
     * mode 257, or by showSolution.
     */
    private boolean solutionMode;//解题模式

    private String questionId;
    private TextSizeReceiver textSizeReceiver;
    private boolean errorStoreType;
    private ShowAnswerAnalysisView analysisView;
    private QuestionContentPanel stemLayout;
    private QuestionContentPanel contentPanel;
    private OptionPanel optionPanel;
    private SolutionPanel solutionPanel;
    /**
     * Set through setDataProvider rather than the arguments bundle; while it is null,
     * loadQuestion, addParentPanel and setUserVisibleHint skip their work.
     */
    QuestionPageListener dataProvider;

    /**
     * 页面是否已对用户显示
     */
    private boolean userVisibleShown = false;
    /**
     * 用来显示评论的对象
     */
    private CommentComponent<S> commentComponent;
    /**
     * Comes from the arguments for single pages and from loadQuestion otherwise; while it is null,
     * renderQuestion draws nothing.
     */
    Question question;
    private QuestionArray questionArray;
    private int fromSource;
    private TextView stemToggleText;
    private int position;
    private RelativeLayout rootLayout;
    /** Set by the option panel when the user picks an answer; cleared by getUserAnswer. */
    boolean answerChanged;

    /**
     * 创建单题页面
     */
    public static QuestionFragment newSingleInstance(Question question,
                                                     boolean solutionMode,
                                                     boolean supportComment) {

        // The question travels as a Serializable in the arguments, so it is restored with the
        // fragment; no provider is set, so this page never loads or saves answers through one.
        QuestionFragment f = new QuestionFragment<>();
        Bundle args = new Bundle();
        args.putBoolean("isSingle", true);
        args.putBoolean("isSolutionMode", solutionMode);
        args.putBoolean("isSupportComment", supportComment);
        args.putSerializable("question", question);
        f.setArguments(args);
        return f;
    }

    /**
     * 创建普通试卷模式试题
     */
    public static QuestionFragment newInstance(String questionId,
                                               int position, int doQuesMode, int fromSource, QuestionPageListener provider) {

        QuestionFragment f = new QuestionFragment<>();
        Bundle args = new Bundle();
        args.putString("questionId", questionId);
        args.putInt("position", position);
        args.putInt("doQuestionMode", doQuesMode);
        args.putInt("fromSource", fromSource);
        f.setArguments(args);
        // Only plain values go into the arguments; the provider is set directly on the instance.
        f.setDataProvider(provider);

        return f;
    }

    public static QuestionFragment newErrorStoreInstance(String questionId,
                                                         int position, int doQuesMode, int fromSource,
                                                         QuestionPageListener provider, boolean errorStoreType) {

        // Builds a normal page and adds the error-store flag to its arguments; this works because
        // the bundle is changed before onCreate reads it.
        QuestionFragment fragment = QuestionFragment.newInstance(questionId, position, doQuesMode, fromSource, provider);
        fragment.getArguments().putBoolean("isErrorStoreType", errorStoreType);
        return fragment;
    }

    /**
     * Rebuilds the container from scratch in a fixed order: stem, options or subjective panel, the
     * analysis entry in error-store mode, the solution panel, then the parent panel outside the
     * container, and last the text size. onResume, refresh and showSolution all call this, and
     * each call replaces every panel.
     */
    private void renderQuestion(Question question) {
        if (question == null) {
            return;
        }
        if (questionContainer != null) {
            questionContainer.removeAllViews();
        }

        //渲染题干
        renderQuestionContent(question, questionArray);

        //渲染选项
        addOptionPanel(question);

        //错题本模式添加查看解析入口
        if (errorStoreType){
            // Error-store pages add the solution panel hidden on every render, even if it had been
            // toggled on before, and show the analysis entry in its place.
            solutionVisible = false;
            addAnalysisView();
        }

        //添加解析
        addSolutionPanel(question);

        //添加父题界面
        addParentPanel(question);

        //应用字体设置
        applyTextSizeFromSettings();
    }

    /**
     * 渲染试题主干
     */
    private void renderQuestionContent(Question question, QuestionArray questionIndex) {
        // A sub-question outside compound mode is numbered by its child index and every other
        // question by its question index; for example, a child index of 2 puts "2. " before the
        // HTML content. Without a QuestionArray the content is shown unnumbered. Any exception is
        // printed and the stem is left out.
        try {
            contentPanel = new QuestionContentPanel(context);
            if (questionIndex != null) {
                //子题且非复合模式时使用子题序号，否则使用试题序号
                if (isSubQuestion(fromSource, question)
                        && !ExamModeUtil.isCompound(fromSource)) {
                    contentPanel.setHtmlContent(questionIndex.getChildIndex() + ". " + question.getContent());
                } else {
                    contentPanel.setHtmlContent(questionIndex.getQuestionIndex() + ". " + question.getContent());
                }
            } else {
                contentPanel.setHtmlContent(question.getContent());
            }
            questionContainer.addView(contentPanel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加选项面板或主观题作答面板
     */
    private void addOptionPanel(Question question) {
        //渲染选项
        int optionCount = question.getOptions() == null ? 0 : question.getOptions().size();
        // context is inherited from the base fragment; if it is missing it is filled from the
        // activity, and with neither available nothing is added.
        if (null == context) {
            context = getActivity();
        }
        //如果是选项数为0的则为主观题，数量大于0则为客观题，其他值则不处理
        if (null == context) {
            return;
        }
        // When options are present the question is objective: the panel type follows the question
        // type id, and the panel receives the options, the user's answer, the correct answer and
        // the solution-mode flag.
        if (optionCount > 0) {
            optionPanel = OptionPanel.createPanel(getActivity(), question.getQuesTypeID());
            optionPanel.populate((ArrayList) question.getOptions(),
                    "" + question.getQuesTypeID(), question.getUserAnswer(), question.getAnswer(), solutionMode);
            optionPanel.setOptionPanelListener(optionPanelListener);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Sub-questions (parent id other than "0") outside solution mode get the
            // option_item_margin bottom margin; all others get dp10.
            if (!"0".equals(question.getParentID()) && !solutionMode) {
                param.bottomMargin = getResources().getDimensionPixelSize(R.dimen.option_item_margin);
            } else {
                param.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp10);
            }
            questionContainer.addView(optionPanel, param);
        } else if (optionCount == 0) {
            zhuGuanSubmitted = true;

            zhuGuanPanel = new ZhuGuanQuesExamPanel(context);
            zhuGuanPanel.init(doQuestionMode);
            zhuGuanPanel.bindAnswer(question, dataProvider == null ? null : dataProvider.getUserAnswer(questionId));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = 10;
            questionContainer.addView(zhuGuanPanel, params);
        }
    }

    /**
     * 添加子题需要显示的父题界面
     */
    private void addParentPanel(Question question) {
        // The parent panel lives in rootLayout rather than questionContainer, so removeAllViews
        // does not clear it; it is removed here first so renders do not stack copies.
        if (parentPanel != null) {
            rootLayout.removeView(parentPanel);
        }
        if (!isSubQuestion(fromSource, question)) {
            return;
        }
        // Needs the provider's answer index map, and questionArray must have been loaded because
        // its part name is read.
        if (dataProvider != null) {
            parentPanel = new ParentQuestionLittlePanel(context, dataProvider.getAnswerIndexMap(), parentPanelListener);
            parentPanel.bindQuestion(question, questionArray.getPartName());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Aligned to the bottom of the root layout, outside the scrolling question container.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rootLayout.addView(parentPanel, layoutParams);
        }
    }

    /**
     * 添加解析界面，并根据是否显示解析设置其可见性
     */
    private void addSolutionPanel(Question question) {
        solutionPanel = new SolutionPanel(context, solutionMode);
        solutionPanel.bindQuestion(question);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.option_item_margin);

        // Sub-questions get an option_item_margin bottom margin; other questions use default
        // layout params.
        if (isSubQuestion(fromSource, question)) {
            questionContainer.addView(solutionPanel, params);
        } else {
            questionContainer.addView(solutionPanel);
        }

        // Visibility is taken from solutionVisible, which is why showSolution sets that flag
        // before re-rendering.
        solutionPanel.setVisibility((solutionVisible ? View.VISIBLE : View.GONE));

    }

    /**
     * 构造用户答案信息
     */
    final UserAnswer2 buildUserAnswer(Question question) {
        // zhuGuanSubmitted is passed along; a score is computed only when the question holds a
        // user answer, otherwise none is set here.
        UserAnswer2 userAnswer = new UserAnswer2(question.getId(),
                question.getAnswer(), question.getUserAnswer(), zhuGuanSubmitted);

        if (StringUtils.isNotEmpty(question.getUserAnswer())) {
            userAnswer.setUserScore(ExamDataCache.calculateUserScore(question.getQuesTypeID(),
                    question.getAnswer(), question.getUserAnswer(), question.getScore(), question.getSplitScore()));
        }

        return userAnswer;
    }

    /**
     * 该应用页面 设置字体
     */
    private void applyTextSizeFromSettings() {
        AppPreferences settings = AppPreferences.getInstance();
        int textSize = settings.getUserTextSize();
        // A stored size of 0 is skipped, leaving the panels at their default sizes.
        if (textSize == 0) {
            return;
        }

        applyTextSize(textSize);
    }

    /**
     * 加载需要显示的试题数据
     */
    private void loadQuestion() {
        if (dataProvider == null) {
            return;
        }
        // The question is fetched by the page's id, and its position data by the question's own
        // id.
        question = dataProvider.getQuestion(questionId);
        if (question == null) {
            return;
        }

        questionArray = dataProvider.getQuestionArray(question.getId());
        // A saved answer from the provider is copied onto the question only when the question has
        // none, so an answer already on the question takes precedence.
        if (dataProvider.getUserAnswer(questionId) != null) {
            if (StringUtils.isEmpty(question.getUserAnswer())) {
                UserAnswer2 userAnswer2 = dataProvider.getUserAnswer(questionId);
                question.setUserAnswer(userAnswer2.getUserAnswer());
            }
        }
    }

    /**
     * 添加查看解析界面
     */
    private void addAnalysisView() {

        // Added right after the options, so the entry sits between them and the solution panel;
        // the next render's removeAllViews clears it.
        analysisView = new ShowAnswerAnalysisView(getContext());
        analysisView.setShowAnswerAnalysisListener(new AnalysisListener(this));
        questionContainer.addView(analysisView);
    }

    public void setDataProvider(QuestionPageListener provider) {
        this.dataProvider = provider;
    }

    public void setStemVisible(boolean show) {
        // Does nothing while stemLayout is null; stemToggleText is used unchecked, so it has to be
        // set whenever stemLayout is.
        if (stemLayout != null) {
            stemLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            stemToggleText.setText(show ? "隐藏题干" : "显示题干");
        }
    }

    /**
     * Compound mode decides by whether there is parent content; other modes by a parent id that is
     * non-empty and not "0". Outside compound mode, a parent id of "0" or "" gives false and "12"
     * gives true.
     */
    public boolean isSubQuestion(int fromSource, Question question) {
        if (ExamModeUtil.isCompound(fromSource)) {
            return ContextHelper.isNotEmpty(question.getParentContent());
        } else {
            return ContextHelper.isNotEmpty(question.getParentID()) && !"0".equals(question.getParentID());
        }
    }


    /**
     * Resizes only the stem, option and solution panels, skipping any not built yet; the size is
     * not stored, so the next render applies the preference value again.
     */
    public void applyTextSize(int size) {
        if (contentPanel != null) {
            contentPanel.setContentTextSize(size);
        }

        if (optionPanel != null) {
            optionPanel.setItemTextSize(size);
        }

        if (solutionPanel != null) {
            solutionPanel.setContentTextSize(size);
        }
    }


    public void showSolution() {
        // Sets both flags before re-rendering because the option and solution panels read them
        // when built; in error-store mode renderQuestion still resets solutionVisible to false.
        solutionMode = true;
        solutionVisible = true;
        renderQuestion(question);
    }

    public void hideAnalysisView() {
        // Removes the analysis entry, then flips the solution panel; in error-store mode, where
        // the panel starts hidden, this reveals the solution.
        if (analysisView != null) {
            analysisView.setVisibility(View.GONE);
            questionContainer.removeView(analysisView);
        }
        //切换解析显示状态
        toggleSolution();
    }

    public int getPosition() {
        return position;
    }

    public Question getQuestion() {
        return question;
    }

    /** Whether the answer on this page changed since getUserAnswer last took it. */
    public boolean isAnswerChanged() {
        return answerChanged;
    }

    /** The page's answer as it stands now (the subjective panel's, for a subjective question). */
    public UserAnswer2 getUserAnswer() {
        // Clears the change flag first and prefers the subjective panel's answer; otherwise the
        // answer is rebuilt from the question, which therefore must be loaded.
        answerChanged = false;
        UserAnswer2 zhuGuanAnswer = getZhuGuanAnswer();
        return zhuGuanAnswer != null ? zhuGuanAnswer : buildUserAnswer(question);
    }

    /** Draws the page again once it has its views. */
    public void refresh() {
        // Guarded on getView because rendering adds views to questionContainer, which exists only
        // after onCreateView.
        if (getView() != null) {
            renderQuestion(question);
        }
    }

    /** Shows or hides the parent question's stem over this sub-question. */
    public void showChildQuestion(boolean show) {
        setStemVisible(show);
    }

    public UserAnswer2 getZhuGuanAnswer() {
        if (zhuGuanPanel != null) {
            return zhuGuanPanel.getZhuGuanUserAnswer();
        }
        return null;
    }

    /**
     * 是否为主观题
     */
    public boolean isZhuGuanSubmitted() {
        return zhuGuanSubmitted;
    }

    public void toggleSolution() {
        if (solutionPanel == null) {
            return;
        }

        // Reads the panel's real visibility rather than solutionVisible, then keeps the flag in
        // step so that, outside error-store mode, the next render shows the same state.
        if (solutionPanel.getVisibility() == View.VISIBLE) {
            solutionPanel.setVisibility(View.GONE);
            solutionVisible = false;
        } else {
            solutionPanel.setVisibility(View.VISIBLE);
            solutionVisible = true;
        }
    }

    /**
     * 监听发表评论事件
     */
    @Subscriber(tag = "CommentAndPraiseDetailActivity")
    public void onEventMainThread(Bundle bundle) {
        // Acts on the tagged event only when a comment component exists.
        if (commentComponent != null) {
            commentComponent.onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; the first call draws the question that onActivityCreated loaded,
        // and nothing is drawn while question is null.
        renderQuestion(question);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments must be non-null here, so the fragment has to come from one of the factory
        // methods.
        isSingle = getArguments().getBoolean("isSingle");
        if (isSingle) {
            question = (Question) getArguments().getSerializable("question");
            // Single pages default to solution mode and show the solution whenever that mode is
            // on.
            solutionMode = getArguments().getBoolean("isSolutionMode", true);
            supportComment = getArguments().getBoolean("isSupportComment", false);
            solutionVisible = solutionMode;
        } else {
            questionId = getArguments().getString("questionId");
            doQuestionMode = getArguments().getInt("doQuestionMode");
            position = getArguments().getInt("position");
            fromSource = getArguments().getInt("fromSource");
            if (doQuestionMode == 257) {
                solutionMode = true;
                solutionVisible = true;
            }
            errorStoreType = getArguments().getBoolean("isErrorStoreType", false);
        }
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.question_card_item_2, container, false);
        questionContainer = root.findViewById(R.id.ll_question_content);
        scrollView = root.findViewById(R.id.scrollView);
        // The layout's root must be a RelativeLayout, because the parent panel is added to it with
        // RelativeLayout rules.
        rootLayout = (RelativeLayout) root;
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupView(R.id.question_fragment_content);

        //加载试题数据
        loadQuestion();

        AttrsHelper.getInstance().applyAttrs(getView(), true);

        onFirstShow();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The same receiver instance is unregistered in onDetach; the activity must be non-null
        // here for the registration to work.
        textSizeReceiver = new TextSizeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.update.textsize");
        getActivity().registerReceiver(textSizeReceiver, intentFilter);
    }

    @Override
    public void onDetach() {
        getActivity().unregisterReceiver(textSizeReceiver);
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        try {
            // Without a provider nothing is reported or saved, but the base class has already
            // recorded the hint.
            if (dataProvider == null) {
                return;
            }
            if (isVisibleToUser) {
                userVisibleShown = true;
                dataProvider.onQuestionShown(questionId);

            } else {

                if (userVisibleShown) {
                    dataProvider.onQuestionHidden(questionId);
                    userVisibleShown = false;

                    //保存主观题答案
                    if (doQuestionMode == 256 && zhuGuanSubmitted && zhuGuanPanel != null) {
                        UserAnswer2 zhuGuanAnswer = zhuGuanPanel.getZhuGuanUserAnswer();
                        if (zhuGuanAnswer != null && !StringUtils.isEmpty(zhuGuanAnswer.getUserAnswer())) {
                            question.setUserAnswer(zhuGuanAnswer.getUserAnswer());
                        }

                        dataProvider.saveAnswer(zhuGuanAnswer, false);
                    }
                }
            }


        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failure here does not break the
            // visibility change.
            e.printStackTrace();
        }
    }

    /**
     * Callback the pager gives each page to look up questions, saved answers and position data,
     * and to hear when pages are shown, hidden or answered.
     */
    public interface QuestionPageListener {

        Question getQuestion(String questionId);

        void onQuestionShown(String questionId);

        void onQuestionHidden(String questionId);

        void saveAll();

        HashMap<String, Integer> getAnswerIndexMap();

        void saveAnswer(UserAnswer2 userAnswer, boolean isUserSubmit);

        UserAnswer2 getUserAnswer(String questionId);

        QuestionArray getQuestionArray(String questionId);
    }

    class TextSizeReceiver
            extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra has the same key as the action; if the extra is absent the size falls back
            // to 16.
            int updatedTextSize = intent.getIntExtra("action.update.textsize", 16);
            applyTextSize(updatedTextSize);
        }
    }


}
