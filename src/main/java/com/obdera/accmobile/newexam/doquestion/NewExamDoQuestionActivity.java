/*
 * Runs one question-answering session: it loads a paper, either from the server in a request form
 * chosen by cmd or from the local cache, shows its questions in a paged view, times the attempt,
 * scores the answers, and then submits the result or stores it locally. updateUI picks the load
 * path. loadPaperFromCache and the public onQuestionsLoaded entry point build the lookup maps and
 * quesIds, and then call setupPager to create or refresh the adapter. The answer card, report and
 * question fragments reach this state through listener objects built with this activity.
 * displayMode switches the screen between answering (256) and result display (257). saveAndExit,
 * saveRecordHistory and readRecordHistory keep unfinished work under questionTag so that a later
 * session can resume it.
 */
package com.obdera.accmobile.newexam.doquestion;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.widget.LoadingLayout;
import com.obdera.accmobile.app.ui.widget.StatusView;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.analytics.CourseAccessHelper;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.ebook.utils.EncryptUtils;
import com.obdera.accmobile.exam.db.ChapterPointStore;
import com.obdera.accmobile.exam.db.ChapterRecordStore;
import com.obdera.accmobile.exam.db.CollectRecordManager;
import com.obdera.accmobile.exam.db.push.PushRecordDao;
import com.obdera.accmobile.exambank.db.service.ExamRecordStore;
import com.obdera.accmobile.exam.db.PaperListService;
import com.obdera.accmobile.exambank.db.service.PjImageStore;
import com.obdera.accmobile.exam.db.RecordHistoryStore;
import com.obdera.accmobile.exam.db.ResultRecordStore;
import com.obdera.accmobile.exam.db.UnDoneRecordStore;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.accmobile.exam.loader.ChapterDataLoader;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.faq.activities.FaqAboutActivity;
import com.obdera.accmobile.faq.entity.Faq;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.newexam.doquestion.adapter.QuestionPagerAdapter;
import com.obdera.accmobile.newexam.doquestion.fragment.ExamReportFragment;
import com.obdera.accmobile.newexam.doquestion.fragment.QuestionFragment;
import com.obdera.accmobile.newexam.doquestion.fragment.AnswerCardFragment;
import com.obdera.accmobile.newexam.doquestion.helper.ExamRequestHelper;
import com.obdera.accmobile.newexam.doquestion.helper.PagerConfigUtil;
import com.obdera.accmobile.newexam.doquestion.helper.QuestionCollectHelper;
import com.obdera.accmobile.newexam.doquestion.helper.QuestionTypeUtil;
import com.obdera.accmobile.newexam.doquestion.helper.QuestionTypeUtil2;
import com.obdera.accmobile.newexam.doquestion.helper.WarmTipDialog;
import com.obdera.accmobile.newexam.entity.NewExamQuestionBean;
import com.obdera.accmobile.newexam.entity.NewExamResultBean;
import com.obdera.accmobile.newexam.entity.RecordUnDoneBean;
import com.obdera.accmobile.newexam.entity.SelfExamBean;
import com.obdera.accmobile.newexam.entity.doquesiton.QuesPart;
import com.obdera.accmobile.newexam.entity.doquesiton.QuestionArray;
import com.obdera.accmobile.newexam.entity.doquesiton.RecordHistoryBean;
import com.obdera.accmobile.newexam.entity.doquesiton.UserAnswer;
import com.obdera.accmobile.newexam.ui.recommend.RecommendPopup;
import com.obdera.accmobile.newexam.utils.DisplayUtil;
import com.obdera.accmobile.newexam.utils.ExamCountdownDialog;
import com.obdera.accmobile.newexam.view.FilterableViewPager;
import com.obdera.accmobile.newexam.view.FontSizePopup;
import com.obdera.accmobile.newexam.widget.answercard.AnswerItemView;
import com.obdera.accmobile.newexam.widget.bar.CurrentQuestionBar;
import com.obdera.accmobile.newexam.widget.bar.DoQuestionBar;
import com.obdera.accmobile.newexam.widget.bar.NewExamDoquesTitleView;
import com.obdera.accmobile.personal.bean.TaskDoExerciseNumBean;
import com.obdera.accmobile.task.db.TaskDoExerciseNumDao;
import com.obdera.accmobile.request.url.ApiRequestManager;
import com.obdera.accmobile.request.url.ApiRequestType;
import com.obdera.accmobile.network.request.TaskRequest;
import com.obdera.accmobile.taxrule.utils.EditTextUtils;
import com.obdera.accmobile.widget.skinloader.activity.SkinBaseFragmentActivity;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.LoadingView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import app.question.view.ListUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtil;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.util.UiUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 做题界面
 */
public class NewExamDoQuestionActivity<S> extends SkinBaseFragmentActivity {

    @Override
    public boolean enableSkin() {
        return true;
    }

    @Override
    public boolean enableStatusBarSkin() {
        return true;
    }

    /**
     * Maps each question id to its QuestionArray, which supplies the part name, part index and
     * child index used by updatePartInfo, onPageSelectedRefresh and the answer-card items.
     * onQuestionsLoaded rebuilds it with a grouped layout or an indexed layout, depending on cmd.
     */
    HashMap<String, QuestionArray> quesArrayMap;
    /**
     * Question beans by id, rebuilt in onQuestionsLoaded and combined with quesArrayMap by
     * getQuesParts.
     */
    HashMap<String, NewExamQuestionBean.PaperShowBean.QuestionsBean> questionMap;

    HashMap<String, Integer> partIndexMap;
    private float totalScore;//总分
    /** The paper's total score as the server sends it with a recorded paper. */
    String paperTotalScore;
    /**
     * onQuestionsLoaded increments this for each question that has a non-empty option list, and
     * buildExamResult divides by it when it computes the right rate.
     */
    private int objectiveCount;// 客观题数量
    /**
     * Ids from quesIds that already had a restored answer, appended by collectAnsweredIds when a
     * saved history is resumed.
     */
    public ArrayList<String> answeredIds = new ArrayList<>();
    List<NewExamQuestionBean> paperBeans = new ArrayList<>();
    ChapterDataLoader paperParser = new ChapterDataLoader<>();
    ArrayList<String> wrongIds = new ArrayList<>();
    ArrayList<String> rightIds = new ArrayList<>();
    ArrayList<NewExamQuestionBean.PaperShowBean.QuestionsBean> questions = new ArrayList<>();
    //判断是否正在显示结果界面
    boolean isShowingResult = false;
    FontSizePopup.OnOptionSelectedListener answerCardCallback = new CalculatorListener(this);
    /**
     * 256 is the answering mode a session starts in. 257 is the result mode, set by
     * switchToResultMode and by the error/store setup in findViews. toggleDisplayMode, jumpToPage,
     * setupPager and onBackPressed all branch on it.
     */
    int displayMode = 256;

    private String questionTag;

    private FrameLayout loadingContainer;
    private LoadingIndicator statusView;

    //http请求， 任务，请求参数
    private String quesCode;

    private String spendTimeStr;

    /**
     * Kept from showSubmitChoiceDialog, which builds a fresh dialog on each call.
     */
    WarmTipDialog confirmDialog;

    //标记是否继续考试
    private boolean isGoing = false;
    private boolean isFree = false;
    private boolean isOffLine = false;
    private boolean isShowNoAnswer = false;//查看错题显示无解析
    private boolean isErrorOrStorePoint = false;//查看章节点收藏 章节错题

    //参数
    String bizCode = "";
    String bizID = "";
    String paperViewID;
    private String boardID;
    private String subjectID;
    String eduSubjectID;
    String courseID;
    private String centerID = "";
    private String serialID = "";
    String pushID = "";
    private String chapterID = "";
    private String pointID = "";
    private String recordTitle;
    private String recordSubTitle;
    private String title;
    private String pointStr;//自助生成的试卷知识点
    private String questionTypes;//自助生成的试卷 题型
    private String questionNum;//自助生成的试卷数量
    /**
     * The page to show after a paged load. findViews sets it to the offset of startIndex inside
     * its 25-question block, and setupPager clamps it to the last page for index-less sources.
     */
    int currentPos = 0;
    private int startIndex = 1;

    //页面控件
    private RelativeLayout titleLayout;
    FilterableViewPager viewPager;
    DoQuestionBar doQuestionBar;
    NewExamDoquesTitleView titleView;
    CurrentQuestionBar currentQuestionBar;
    private TextView tipText;
    private RecommendPopup recommendPopup;
    private ImageView collectImage;//收藏

    QuestionPagerAdapter pagerAdapter;
    private LoadingLayout loadingLayout;
    String examCountStr;

    //分页用参数
    int rangeStart = 1;
    /**
     * rangeStart..rangeEnd is an inclusive, 1-based window of pageSize questions (1..25 at start)
     * that requestQuestions sends as startIndex and endIndex. shiftRange moves both ends by
     * pageSize, and findViews realigns them to the block that holds startIndex.
     */
    int rangeEnd = 25;
    int pageSize = 25;
    boolean isLoaded = false;
    boolean isPushReady = false;

    boolean isCollecting = false;

    boolean canGoNext = true;
    boolean canGoPrev = true;
    private RequestTask<S> requestHelper = null;

    ProgressDialog progressDialog;

    /**
     * Receives the reply to requestCreatePaper.
     */
    ExamRequestHelper.ExamRequestCallback saveCallback = new LoadPaperCallback(this);

    //判断是否提交考试
    private boolean isSubmitting = false;
    HashMap<String, Integer> quesNumMap = new HashMap<>();

    /**
     * The id last passed to jumpToPage in result mode. A repeat of the same id moves the pager
     * directly instead of filtering again.
     */
    private String currentPageKey;
    private CurrentQuestionBar.CurrentQuestionBarCallback barCallback = new CurrentQuestionBarListener(this);

    AnswerCardFragment.AnswerCardCallbacks questionFragmentListener = new AnswerCardDataSource(this);
    public QuestionFragment.QuestionDataSource answerCardListener = new QuestionDataSourceImpl(this);
    public QuestionPagerAdapter.QuestionPagerCallback adapterCallback = new QuestionPagerCallbackImpl(this);
    ExamReportFragment.ReportDataSource resultFragmentListener = new ReportDataSourceImpl(this);
    DoQuestionBar.DoQuestionBarCallback doQuestionBarCallback = new DoQuestionBarListener(this);

    /**
     * Toggles the collected state of the shown question. On a detail screen the helper handles the
     * login check itself. Elsewhere the network is checked first, and a user who is not logged in
     * only gets a login prompt. In both paths the bar changes to the inverse of the state
     * CollectRecordManager holds, and only when handleCollectClick returns true; on a detail
     * screen that state is read after the helper call, elsewhere before it.
     */
    final void collectCurrentQuestion() {
        String currentQuesId = getCurrentQuestionId();
        String currentPointId = QuestionTypeUtil2.findParentQuestionId(currentQuesId, questions);
        if (QuestionSourceUtil.isDetail(cmd)) {
            //详情界面点击收藏需要判断是否登陆
            if (!QuestionCollectHelper.handleCollectClick(
                    NewExamDoQuestionActivity.this,
                    NewExamDoQuestionActivity.this,
                    currentQuestionBar.currentQuesIsCollected(),
                    currentQuesId,
                    currentPointId,
                    eduSubjectID
            )) {
                return;
            }
            boolean isCollected = CollectRecordManager.isCollected(currentPointId, currentQuesId, SessionFacade.getUid());
            currentQuestionBar.setCollected(!isCollected);

        } else {
            boolean isCollected = CollectRecordManager.isCollected(currentPointId, currentQuesId, SessionFacade.getUid());
            // Offline nothing changes; the toast says that either cancelling or collecting needs a
            // connection, depending on the current stored state.
            if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtil.showToast(NewExamDoQuestionActivity.this, isCollected ? R.string.paper_cancel_collect_online : R.string.paper_collect_online);
                return;
            }
            if (SessionFacade.isLogin()) {
                EbookUtils.showLoading(context);
                if (!QuestionCollectHelper.handleCollectClick(
                        NewExamDoQuestionActivity.this,
                        this,
                        isCollected,
                        currentQuesId,
                        currentPointId,
                        eduSubjectID
                )) {
                    return;
                }
                currentQuestionBar.setCollected(!isCollected);
            } else {
                new CourseAccessHelper(NewExamDoQuestionActivity.this).showLoginDialog(BaseApplication.instance.getString(R.string.access_login_tip));
            }
        }
    }

    private QuesPart[] quesParts;
    /**
     * Built on the first call from quesArrayMap and questionMap and cached afterwards, so a later
     * onQuestionsLoaded that rebuilds those maps does not change the parts returned here.
     */
    final QuesPart[] getQuesParts() {
        if (quesParts == null) {
            quesParts = QuestionTypeUtil2.buildSortedParts(quesArrayMap, questionMap);
        }
        return quesParts;
    }
    /**
     * Returns null when there is no adapter; otherwise it returns the adapter's cached fragment
     * for the current pager index.
     */
    final QuestionFragment getCurrentQuestionFragment() {
        if (pagerAdapter == null) {
            return null;
        }
        return (QuestionFragment) pagerAdapter.getCachedFragment(getCurrentIndex());
    }
    /**
     * Both this getter and getCurrentQuestionId read the pager's current index. Without an adapter
     * they return null and "" respectively, which is why askFaq checks for null.
     */
    final NewExamQuestionBean.PaperShowBean.QuestionsBean getCurrentQuestion() {
        if (pagerAdapter != null && pagerAdapter.getCount() >= getCurrentIndex()) {
            return pagerAdapter.getQuestion(getCurrentIndex());
        }
        return null;
    }
    final String getCurrentQuestionId() {
        if (pagerAdapter != null && pagerAdapter.getCount() >= getCurrentIndex()) {
            return pagerAdapter.getQuestionId(getCurrentIndex());
        }
        return "";
    }

    /**
     * The pager's current item is the only record of the current position; the getters above and
     * the leave index in saveRecordHistory all read it.
     */
    final int getCurrentIndex() {
        return viewPager.getCurrentItem();
    }

    /**
     * Persists the session when the user leaves. A detail screen just closes. Otherwise it stores
     * an unfinished record for the cmd values that keep one, and caches the question list in the
     * exam, chapter-point or chapter store that matches cmd. It then either clears the saved
     * history and closes when nothing was answered, or saves the history for a later resume; on
     * that last path the activity is not finished here.
     */
    final void saveAndExit() {
        // The key is rebuilt from the current ids because init computed it before
        // loadPaperFromCache could replace bizID and bizCode.
        questionTag = QuestionTypeUtil.buildQuestionKey(cmd, bizCode, bizID, eduSubjectID, paperViewID);
        if (QuestionSourceUtil.isDetail(cmd)) {
            finish();
            return;
        }
        if (QuestionSourceUtil.savesUndoneRecord(cmd) ||
                cmd == 16) {
            UnDoneRecordStore.saveUnDoneRecord(
                    buildUnDoneRecord(userAnswers),
                    cmd
            );
        }
        // Skipped when resuming (isGoing) and for error/store or index-less sources, so only a
        // fresh attempt writes its full question list to ExamRecordStore.
        if (questions != null && questions.size() > 0 &&
                !isGoing && !QuestionSourceUtil.isErrorOrStore(cmd) && !QuestionSourceUtil.isWithoutIndex(cmd)) {
            ExamRecordStore.saveQuestions(questions, SessionFacade.getUid(),
                    eduSubjectID, paperName, "0", bizCode, bizID, paperViewID, String.valueOf(cmd));
        }

        if (questions != null && questions.size() > 0 && QuestionSourceUtil.isChapterPoint(cmd)) {
            ChapterPointStore.saveQuestions(questions, SessionFacade.getUid(), eduSubjectID, title, bizCode, bizID);
        }
        if (questions != null && questions.size() > 0 && QuestionSourceUtil.isChapterRecord(cmd)) {
            ChapterRecordStore.saveQuestions(questions, SessionFacade.getUid(), eduSubjectID, title, bizCode, bizID);
        }
        // No answers means nothing to resume, so any earlier history and answers under questionTag
        // are deleted before the activity closes.
        if (userAnswers == null || userAnswers.size() == 0) {
            RecordHistoryStore.deleteRecordHistory(questionTag);
            RecordHistoryStore.deleteUserAnswers(questionTag);
            finish();
            return;
        }
        if (quesIds != null && quesIds.size() != 0) {
            saveRecordHistory();
        }
    }

    /**
     * In answering mode this opens the answer card; in any other mode it shows the report
     * fragment.
     */
    final void toggleDisplayMode() {
        if (displayMode == 256) {
            showQuestionFragment();
        } else {
            showResultFragment();
        }
    }

    /**
     * recommendState encodes the stored evaluation of this push and question for the popup: 0
     * means none, 1 means positive, 2 means an evaluation that is not positive.
     */
    final void showRecommendPopup() {
        int recommendState = 0;
        if (!PjImageStore.hasEvaluation(SessionFacade.getUid(), pushID, getCurrentQuestionId())) {
            recommendState = 0;
        } else {
            if (PjImageStore.isPositive(
                    SessionFacade.getUid(), pushID, getCurrentQuestionId())) {
                recommendState = 1;
            } else {
                recommendState = 2;
            }
        }
        recommendPopup = new RecommendPopup<>(NewExamDoQuestionActivity.this,
                pushID, getCurrentQuestionId(), recommendState);
        recommendPopup.showAsDropDown(currentQuestionBar);
        recommendPopup.setFeedbackListener(new RecommendListener(this));
    }

    /**
     * History read back by readRecordHistory. When it is present, onQuestionsLoaded restores its
     * answers and setupPager resumes its leave index and time.
     */
    private RecordHistoryBean recordHistory;//做题记录，用于继续做题
    private void readRecordHistory() {
        Log.d("--->", "读取试卷记录");
        // Only the first matching history is used, and it is deleted from the store as soon as it
        // is read, so a saved session can be resumed once. Once a history is held, later calls do
        // nothing.
        if (this.recordHistory == null) {
            List<RecordHistoryBean> historys = RecordHistoryStore.queryRecordHistory(this.questionTag);
            if (historys != null && historys.size() > 0) {
                this.recordHistory = historys.get(0);
            }
            if (recordHistory != null) {
                //调取数据，删除数据
                RecordHistoryStore.deleteRecordHistory(questionTag);
                RecordHistoryStore.deleteUserAnswers(questionTag);
            }
        }
    }

    /**
     * Snapshots the answers, current page, elapsed bar time and total question count under
     * questionTag; readRecordHistory reads this record on a later continue-mode start.
     */
    private void saveRecordHistory() {
        questionTag = QuestionTypeUtil.buildQuestionKey(cmd, bizCode, bizID, eduSubjectID, paperViewID);
        RecordHistoryBean historyBean = new RecordHistoryBean();
        historyBean.setRecordCmd(cmd);
        historyBean.setTotalQuesCount(quesIds.size());
        historyBean.setUserAnswerHashMap(userAnswers);
        historyBean.setLeaveIndex(getCurrentIndex());
        historyBean.setLeaveUseTime((int) doQuestionBar.getSpendTime());
        historyBean.setNowDate(new Date());
        historyBean.setUserAnswerSize(userAnswers.size());
        RecordHistoryStore.saveRecordHistory(questionTag, historyBean);
    }

    /**
     * Builds the submission: fixed metadata, a pkey made by EncryptUtils.encrypt, and a scoring
     * pass. For each id in ids it scans the question list for that id. It adds the score of
     * objective questions (those with options) to the objective total, copies the user's answer
     * onto the bean, and adds the score to rightScore when the answer string equals the right
     * answer. correctNum, errorNum and userScore come instead from each UserAnswer's result flag:
     * 1 counts as correct, -1 as wrong, and any other value as neither.
     */
    final NewExamResultBean buildExamResult(ArrayList<String> ids, HashMap<String, UserAnswer> userAnswersFromFragment,
                                              ArrayList<NewExamQuestionBean.PaperShowBean.QuestionsBean> questions) {
        NewExamResultBean result = new NewExamResultBean();
        result.setEduSubjectID(eduSubjectID);
        result.setFree(isFree);
        result.setCmd(String.valueOf(cmd));
        result.setPaperViewID(paperViewID);
        result.setBizCode(bizCode);
        result.setBizID(bizID);
        result.setPaperName(paperName);
        String time = "120";//考试用时
        result.setPaperTime(time);//考试总时间
        result.setCourseID(courseID);
        result.setSiteID(1);
        result.setAppFlag("1");
        String endTime = DateUtil.getDateTime(new Date()); //交卷时间
        result.setTime(endTime);
        result.setCompleteTime(endTime);
        result.setPlatformSource("1");
        String versionCode = AppInfoUtils.getVersionName(BaseApplication.instance);
        result.setVersion(versionCode);
        SessionFacade.getUserName();
        String uid = SessionFacade.getUid();
        result.setUserID(uid);

        String ltime = AppPreferences.getInstance().getLtime();
        result.setLtime(ltime);
        //本地提交所需key
        String randomKey = AppPreferences.getInstance().getRandomKey();

        // The pkey input is uid + bizCode + version + "1" + endTime + randomKey + the
        // PERSONAL_KEY3 property, concatenated in that order. buildRequestParams uses the same
        // pieces but inserts courseID after bizCode.
        String key = ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3");
        result.setPkey(EncryptUtils.encrypt(
                uid + bizCode + versionCode + "1" + endTime + randomKey + key));
        result.setCompleteCode("1");
        float rightScore = 0;//答对题目的分数
        float userScore = 0;//考生得到的分数
        int correctNum = 0;//考生答对的题目数量
        int errorNum = 0;
        float totalScore = 0;//客观题总分数
        for (String _id : ids) {
            for (int i = 0; i < questions.size(); i++) {
                if (questions.get(i).getQuestionID().equals(_id)) {
                    // Only questions that carry both a score and options add to the objective
                    // total, so questions without options are left out of quesTotalScore.
                    if (!StringUtil.isEmpty(questions.get(i).getScore())) {
                        if (!ListUtils.isEmpty(questions.get(i).getOptions())) {
                            totalScore = totalScore + Float.parseFloat(questions.get(i).getScore());
                        }
                    }
                    // A matched question without an answer is sent with an empty user answer.
                    if (userAnswersFromFragment != null &&
                            userAnswersFromFragment.get(_id) != null) {
                        questions.get(i).setUserAnswer(userAnswersFromFragment.get(_id).getUserAnswer());
                        // Exact string equality decides the score here. With right answer "AB", a
                        // user answer of "AB" adds the question's score and "BA" adds nothing.
                        if (questions.get(i).getRightAnswer()
                                .equals(userAnswersFromFragment.get(_id).getUserAnswer())
                                && !StringUtil.isEmpty(questions.get(i).getScore())) {
                            rightScore = rightScore
                                    + Float.parseFloat(questions.get(i).getScore());
                        }
                    } else {
                        questions.get(i).setUserAnswer("");
                    }
                }
            }
            result.setQuestions(questions);
            // The counts below rely on the UserAnswer result flag rather than the string
            // comparison above, so rightScore and userScore are computed independently.
            UserAnswer userAnswer = userAnswersFromFragment.get(_id);
            if (userAnswer != null) {
                if (userAnswer.getUswerAnswerResult() == 1) {
                    correctNum++;
                    userScore = userScore + userAnswer.getUserScore();
                    rightIds.add(_id);
                    continue;
                }
                if (userAnswer.getUswerAnswerResult() == -1) {
                    errorNum++;
                    wrongIds.add(_id);
                }
            }
        }
        // The total-score field receives rightScore as text, so 4.0f becomes "4.0". The objective
        // total goes to setQuesTotalScore instead.
        result.setTotalScore(rightScore + "");
        result.setCorrectNum(correctNum);
        result.setErrorNum(errorNum);
        result.setExamScore(userScore);
        // The right rate is a percentage over objectiveCount, rounded to two places. Three correct
        // of 8 gives 3 * 100.0 / 8 = 37.5, times 100 = 3750, rounded and divided by 100 = 37.5.
        // One of 3 gives 3333.33…, rounded to 3333, so 33.33. With no correct answer the rate is
        // left unset.
        if (correctNum > 0) {
            result.setRightRate(
                    (double) ((int) Math.round(correctNum * 100.0 / objectiveCount * 100.0)) / 100.0);
        }
        //这两种情况使用传入的用时
        if (cmd == 15 ||
                typeFrom == 22) {
            if (!StringUtil.isEmpty(spendTimeStr)) {
                // For cmd 15 or typeFrom 22 the time comes from the spendTime intent extra, and an
                // empty or non-numeric value leaves the spend time unset. Every other source uses
                // the bar's elapsed time.
                try {
                    int ttl = Integer.parseInt(spendTimeStr);
                    result.setSpendTime(ttl);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            result.setSpendTime((int) doQuestionBar.getSpendTime());//做题总的耗时时间
        }
        result.setPaperName(paperName);
        result.setDoQuesTotalNum(userAnswersFromFragment == null ? 0 : userAnswersFromFragment.size());
        result.setQuesTotalScore(totalScore);

        int totalCount = pagerAdapter != null && pagerAdapter.getQuestionIds() != null
                ? pagerAdapter.getQuestionIds().size() : 0;
        int leftNum =
                totalCount - (userAnswersFromFragment == null ? 0 : userAnswersFromFragment.size());
        result.setCompleteCode("1");

        // The paper name splits on '-'. "A-B-C" gives title "A" and subtitle "B". A name without
        // '-' sets only the title, and an empty name keeps whatever recordTitle and recordSubTitle
        // already hold, which at first are the intent values.
        if (!StringUtil.isEmpty(paperName)) {
            String[] splitStrings = paperName.split("-");
            if (splitStrings != null && splitStrings.length > 0) {
                recordTitle = splitStrings[0];
            }
            if (splitStrings != null && splitStrings.length > 1) {
                recordSubTitle = splitStrings[1];
            }
        }
        result.setTitle(recordTitle);
        result.setSubtitle(recordSubTitle);
        result.setTotalNum(String.valueOf(totalCount));
        int doNum = userAnswersFromFragment == null ? 0 : userAnswersFromFragment.size();
        int notDoNum = totalCount - doNum;
        result.setToDoNum(String.valueOf(doNum));
        result.setNotToDoNum(String.valueOf(notDoNum));
        return result;
    }
    /**
     * Uses the same counts and title split as buildExamResult, for the unfinished-work store. The
     * completion code is "1" only when no page is left unanswered (leftNum 0); 20 pages with 19
     * answers gives "0".
     */
    private RecordUnDoneBean buildUnDoneRecord(
            HashMap<String, UserAnswer> userAnswersFromFragment) {
        RecordUnDoneBean result = new RecordUnDoneBean();
        result.setUserID(SessionFacade.getUid());
        result.setCourseID(courseID);
        result.setEduSubjectID(eduSubjectID);
        result.setPaperViewID(paperViewID);
        result.setBizID(bizID);
        result.setBizCode(bizCode);
        String endTime = DateUtil.getDateTime(new Date());
        result.setTime(endTime);
        result.setSpendTime(String.valueOf(doQuestionBar.getSpendTime()));
        int totalCount = pagerAdapter != null && pagerAdapter.getQuestionIds() != null
                ? pagerAdapter.getQuestionIds().size() : 0;
        int leftNum = totalCount - (userAnswersFromFragment == null ? 0 : userAnswersFromFragment.size());

        if (leftNum == 0) {
            result.setCompleteCode("1");
        } else {
            result.setCompleteCode("0");
        }
        if (!StringUtil.isEmpty(paperName)) {
            String[] splitStrings = paperName.split("-");
            if (splitStrings != null && splitStrings.length > 0) {
                recordTitle = splitStrings[0];
            }
            if (splitStrings != null && splitStrings.length > 1) {
                recordSubTitle = splitStrings[1];
            }
        }
        result.setTitle(recordTitle);
        result.setSubtitle(recordSubTitle);
        result.setTotalNum(String.valueOf(totalCount));
        int doNum = userAnswersFromFragment == null ? 0 : userAnswersFromFragment.size();
        int notDoNum = totalCount - doNum;
        result.setToDoNum(String.valueOf(doNum));
        result.setNotToDoNum(String.valueOf(notDoNum));
        return result;
    }

    private UserAnswer buildUserAnswer(NewExamQuestionBean.PaperShowBean.QuestionsBean itemBean) {
        int optionCount = itemBean.getOptions() == null ? 0 : itemBean.getOptions().size();
        UserAnswer userAnswer = new UserAnswer(itemBean.getQuestionID(),
                itemBean.getRightAnswer(), itemBean.getUserAnswer(), optionCount == 0);
        if (StringUtils.isNotEmpty(itemBean.getUserAnswer())) {
            userAnswer.setUserScore(0);
        }
        return userAnswer;
    }
    /**
     * 保存做题任务数据
     *
     * @param isFree    是否免费
     * @param isDone    任务标记
     * @param taskIndex 任务标识
     * @param count     用户做题数量
     */
    private void saveDoTaskData(int isFree, int isDone, String taskIndex, int count) {
        // Online, the count goes to the task API with taskType "2" and the given free and done
        // flags, and StoreInfoCallback receives taskIndex and count. Offline, it is written to
        // TaskDoExerciseNumDao with the same task type and the session's free flag; this is the
        // stored count that submitResult adds to on a later submission.
        if (NetworkUtil.isNetworkAvailable(NewExamDoQuestionActivity.this)) {
            RequestType requestType = ApiRequestType.SAVE_DO_TASK_DATA;
            requestType.addParam("isFree", "" + isFree);
            requestType.addParam("taskFlag", "" + isDone);
            requestType.addParam("taskType", "2");
            requestType.addParam("count", "" + count);
            new ApiRequestManager();
            String url = ApiRequestManager.getInstance().getPostUrl(requestType);//拼接字符串
            new ApiRequestManager();
            Map<String, String> headMap = ApiRequestManager.getInstance().buildParams(requestType);
            TaskRequest taskRequest = new TaskRequest(url, headMap);
            taskRequest.setCallback(new StoreInfoCallback(this, taskIndex, count));
            taskRequest.execute();
        } else {
            AppLogger2.log(">>>>无网络 存储信息" + taskIndex);
            TaskDoExerciseNumDao.save(SessionFacade.getUid(), taskIndex, "2",
                    SessionFacade.isFreeUser() ? "1" : "0", String.valueOf(count));
        }
    }
    /**
     * Builds the bar label for the question at position. For cmd values that use part names it is
     * just the part name; otherwise it is the numeral form of the part index, "、", and the name.
     * The index is shown 1-based, so position 0 of 30 appears as 1 of 30.
     */
    private void updatePartInfo(int position, String quesID) {
        String partInfoStr;
        if (QuestionSourceUtil.usesPartName(cmd)) {
            partInfoStr = QuestionTypeUtil2.getQuestionArray(quesArrayMap, quesID).getPartName();
        } else {
            partInfoStr = QuestionTypeUtil2.toChineseNumeral
                    (QuestionTypeUtil2.getQuestionArray(quesArrayMap, quesID).getPartIndex()) + "、" + QuestionTypeUtil2.getQuestionArray
                    (quesArrayMap, quesID).getPartName();
        }
        currentQuestionBar.updateQuestionTypeAndIndex(partInfoStr, position + 1, pagerAdapter.getQuestionIds().size());


        // Error/store screens also show the bar's extra action.
        if (QuestionSourceUtil.isErrorOrStore(cmd)) {
            currentQuestionBar.setTvActionVisibility(true);
        }

    }
    /**
     * 删除错题
     */
    final void showDeleteWrongDialog(Context context,
                                       final NewExamQuestionBean.PaperShowBean.QuestionsBean questionsBean) {
        // The left button is labelled confirm and runs DeleteQuestionClickListener with this bean;
        // the right button runs the cancel listener.
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.show();
        dialog.setTitleText("提示");
        dialog.setMessage("是否删除该道错题?");
        dialog.getHolder().leftButton.setText("确定");
        dialog.getHolder().rightButton.setText("取消");
        dialog.setLeftClickListener(new DeleteQuestionClickListener(this, questionsBean, dialog));
        dialog.setRightClickListener(new CancelClickListener(this, dialog));
    }
    final void showSettingPopup(View view) {
        FontSizePopup fontSizePopup = FontSizePopup.create(context);
        fontSizePopup.setListener(answerCardCallback);
        // Centres the popup under the view, then shifts it 50 px left. With a 1080 px screen and a
        // 600 px popup, (1080 - 600) / 2 = 240, so xOff is 190.
        int width = (DisplayUtil.getScreenSize(context)[0] - fontSizePopup.getWidth()) / 2;
        int xOff = width - 50;
        fontSizePopup.showAsDropDown(view, xOff, 0);
        fontSizePopup.update();
    }
    /**
     * 提交考试结果
     */
    private void submitResult(NewExamResultBean result) {
        //做题任务统计
        if (result != null) {
            // Task statistics come first and sit inside their own try block, so a failure there
            // does not stop the submission below. totalCount counts only answers flagged correct
            // or wrong.
            try {
                int totalCount = result.getCorrectNum() + result.getErrorNum();
                if (SessionFacade.isLogin()) {
                    // Free users are counted under "ztlj_ygk" and members under "ztlj_wgk".
                    // Without a stored record, the new count is sent alone. With a record whose
                    // free flag matches, the stored count is added, so a stored "10" plus 5 sends
                    // 15. A record with the other free flag, or with an empty count, sends
                    // nothing, and an unparsable count is treated as 0.
                    if (SessionFacade.isFreeUser()) {//试用状态
                        TaskDoExerciseNumBean taskDoExerciseNumBean = TaskDoExerciseNumDao.query(SessionFacade.getUid(),
                                "ztlj_ygk");
                        if (taskDoExerciseNumBean == null) {//无数据或首次
                            saveDoTaskData(SessionFacade.isFreeUser() ? 1 : 0, 2,
                                    "ztlj_ygk", totalCount);
                        } else if ("1".equals(taskDoExerciseNumBean.getIsFree())) {//有数据并且符合条件
                            String doExerciseNum = taskDoExerciseNumBean.getDoExerciseNum();
                            if (!TextUtils.isEmpty(doExerciseNum)) {//有数据
                                int doExerciseCount = 0;
                                try {
                                    doExerciseCount = Integer.parseInt(doExerciseNum);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                saveDoTaskData(SessionFacade.isFreeUser() ? 1 : 0, 2,
                                        "ztlj_ygk", doExerciseCount + totalCount);//累加
                            }
                        }
                    } else {//正式会员
                        TaskDoExerciseNumBean taskDoExerciseNumBean = TaskDoExerciseNumDao.query(SessionFacade.getUid(),
                                "ztlj_wgk");
                        if (taskDoExerciseNumBean == null) {
                            saveDoTaskData(SessionFacade.isFreeUser() ? 1 : 0, 2,
                                    "ztlj_wgk", totalCount);
                        } else if ("0".equals(taskDoExerciseNumBean.getIsFree())) {//有数据并且符合条件
                            String doExerciseNum = taskDoExerciseNumBean.getDoExerciseNum();
                            if (!TextUtils.isEmpty(doExerciseNum)) {//有数据
                                int doExerciseCount = 0;
                                try {
                                    doExerciseCount = Integer.parseInt(doExerciseNum);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                saveDoTaskData(SessionFacade.isFreeUser() ? 1 : 0, 2,
                                        "ztlj_wgk", doExerciseCount + totalCount);//累加
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Online, the result is queued on the shared Volley queue for the courseapi + SUBMIT URL.
        // Offline, saveResultLocally keeps it.
        if (NetworkUtil.isNetworkAvailable(NewExamDoQuestionActivity.this)) {
            BaseVolleyApplication.getInstance().getRequestQueue().add(
                    ExamRequestHelper.createResultRequest(
                        1,
                        ConfigManager.getInstance().getProperties().getProperty("courseapi")
                                + ConfigManager.getInstance().getProperties().getProperty("SUBMIT")
                        , new SubmitResponseListener(this), new SubmitErrorListener(this), result));
        } else {
            saveResultLocally(result);
        }
    }

    /**
     * Looks the fragment up by its simple class name, the same tag showQuestionFragment and
     * showResultFragment use, and hides it with a slide-out animation. Nothing is committed while
     * the activity is finishing.
     */
    final void hideFragmentByClass(Class resultViewClass) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(0, R.anim.fragment_slide_right_close, 0, 0);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(resultViewClass.getSimpleName());
        transaction.hide(fragment);
        if (isFinishing()) {
            return;
        }
        transaction.commit();
    }

    /**
     * Moves to a question by id. A null or empty id does nothing. When the id equals the one last
     * filtered in result mode, only the page index changes; otherwise the pager filters its items
     * to this id and ReplayCallback receives the position. The id is remembered only in result
     * mode, so in answering mode every call filters again.
     */
    final void jumpToPage(String quesId, int position) {
        if (quesId == null) {
            return;
        }
        if (!StringUtils.isEmpty(currentPageKey) && quesId.equals(currentPageKey)) {
            if (position != getCurrentIndex()) {
                viewPager.setCurrentItem(position);
            }
            return;
        }
        if (!TextUtils.isEmpty(quesId)) {
            if (displayMode == 257) {
                currentPageKey = quesId;
            }
            viewPager.filterItems(quesId, new ReplayCallback(this, position));
        }
    }

    /**
     * Keeps the paper's raw response as the user's record of this subject and paper, so the paper
     * can be opened again later.
     */
    final void updatePlayRecord(String eduSubjectID, String bizID, String json) {
        RecordHistoryStore.saveRecord(SessionFacade.getOrgName(), eduSubjectID, bizID, paperViewID, json);
    }

    private void savePaperRecord(String recordKey, String recordData, String recordName) {
        try {
            if (!TextUtils.isEmpty(recordName) && recordKey != null && recordKey.length() != 0) {
                Logger.info("NewExamDoQuestionActivity",
                        "==BB=存储试卷成功=== " + recordName);
                RecordHistoryStore.savePaperRecord(SessionFacade.getUid(), recordKey, recordData, paperViewID, "" + recordName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换到结果模式
     */
    final void switchToResultMode() {
        // The clock stops before the mode changes, so no further time is counted. Then the bar
        // leaves answering mode and the title icon is set for cmd.
        doQuestionBar.stopTimer();
        displayMode = 257;
        doQuestionBar.setDoQuestionMode(false);
        QuestionTypeUtil.setStateIcon(cmd, collectImage);
    }
    // 取消当前题目收藏
    final void showCancelCollectDialog(Context context,
                                         final NewExamQuestionBean.PaperShowBean.QuestionsBean questionsBean) {
        // The left button runs DeleteParentQuestionClickListener with this bean; the right button
        // runs DismissDialogListener.
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.show();
        dialog.setTitleText("提示");
        dialog.setMessage("取消该题目收藏?");
        dialog.getHolder().leftButton.setText("确定");
        dialog.getHolder().rightButton.setText("取消");
        dialog.setLeftClickListener(new DeleteParentQuestionClickListener(this, questionsBean, dialog));
        dialog.setRightClickListener(new DismissDialogListener(this, dialog));
    }
    /**
     * The offline path of submitResult. A cmd 23 paper is not stored; it only closes the progress
     * dialog and reports the failure. Otherwise the result JSON is saved with the day as a
     * yyyy-MM-dd string, the history is saved, and the screen moves to the report in result mode
     * before the progress dialog closes.
     */
    private void saveResultLocally(NewExamResultBean result) {
        if (cmd == 23) {
            DisplayUtil.dismissDialog(progressDialog);
            ToastUtil.showToast(NewExamDoQuestionActivity.this, "智能推题,提交失败");
            return;
        }
        String json = QuestionTypeUtil2.toResultJson(result);
        Logger.info("e", "=jsonStr=>" + json);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date = format.format(new Date());
        ResultRecordStore.saveResult(
                SessionFacade.getUid(), result, json, date);
        saveRecordHistory();
        showResultFragment();
        switchToResultMode();
        DisplayUtil.dismissDialog(progressDialog);
    }

    /**
     * Uses the same lookup as hideFragmentByClass, but removes the fragment instead of hiding it,
     * so the next show call builds a new one.
     */
    final void closeFragmentByClass(Class resultViewClass) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(0, R.anim.fragment_slide_right_close, 0, 0);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(resultViewClass.getSimpleName());
        transaction.remove(fragment);
        if (isFinishing()) {
            return;
        }
        transaction.commit();
    }
    /**
     * For cmd values that list collected questions the bar is simply marked as collected.
     * Collect-query sources leave the bar unchanged. All others read the stored state for this
     * point and question.
     */
    private void updateCollectedState(String currentQuesId, String currentPointId) {
        if (QuestionSourceUtil.isCollected(cmd)) {
            currentQuestionBar.setCollected(true);
        } else if (!QuestionSourceUtil.isCollectQuery(cmd)) {
            currentQuestionBar.setCollected(CollectRecordManager.isCollected(
                    currentPointId, currentQuesId, SessionFacade.getUid()));
        }
    }
    /**
     * Appends, in quesIds order, each id that has an entry in userAnswers. A null quesIds does
     * nothing. onQuestionsLoaded calls this right after the restored answers replace userAnswers.
     */
    private void collectAnsweredIds() {
        if (quesIds == null) {
            return;
        }
        if (answeredIds == null) {
            answeredIds = new ArrayList<>();
        }
        for (String id : quesIds) {
            if (userAnswers.containsKey(id)) {
                answeredIds.add(id);
            }
        }
    }
    /**
     * Remembers that the user answered this push, so it is not offered again.
     */
    final void savepushid(boolean answered) {
        if (answered) {
            PushRecordDao.saveReported(SessionFacade.getOrgName(), pushID);
        }
    }

    /**
     * Stops the exam clock once the paper is handed in.
     */
    final void pauseExam() {
        doQuestionBar.stopTimer();
    }

    /**
     * Only cmd 23 shows the evaluation image, and it is shown according to whether this push and
     * question already carry an evaluation.
     */
    final void refreshPjImage(String currentPushId, String currentQuesId) {
        if (cmd == 23) {
            boolean isPj = PjImageStore.hasEvaluation(SessionFacade.getUid(), currentPushId, currentQuesId);
            currentQuestionBar.pjImageShow(isPj);
        }
    }
    private void putUserAnswers(ArrayList<NewExamQuestionBean.PaperShowBean.QuestionsBean> questions) {
        if (questions != null && questions.size() > 0) {
            for (int i = 0; i < questions.size(); i++) {
                NewExamQuestionBean.PaperShowBean.QuestionsBean itemBean = questions.get(i);
                userAnswers.put(itemBean.getQuestionID(), buildUserAnswer(itemBean));
            }
        }
    }
    /**
     * Does nothing when the current page has no cached fragment.
     */
    final void setSolutionVisible(boolean flag) {
        QuestionFragment questionFragment = getCurrentQuestionFragment();
        if (questionFragment != null) {
            if (flag) {
                questionFragment.showSolutionPanel();
            } else {
                questionFragment.hideSolution();
            }
        }
    }
    /**
     * Adds the answer card only when no fragment is registered under its tag. The listener is
     * attached before the transaction commits.
     */
    private void showQuestionFragment() {
        AnswerCardFragment questionFragment = (AnswerCardFragment) getSupportFragmentManager()
                .findFragmentByTag(AnswerCardFragment.class.getSimpleName());
        if (questionFragment == null) {
            questionFragment = new AnswerCardFragment();
            questionFragmentListener.attach(questionFragment);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_right_close);
            transaction.add(R.id.frame_exam, questionFragment,
                    AnswerCardFragment.class.getSimpleName());
            if (isFinishing()) {
                return;
            }
            transaction.commit();
        }
    }
    /**
     * The left button exits through ExitActivityClickListener; the right button dismisses.
     */
    private void showExitConfirmDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.show();
        dialog.setTitleText("提示");
        dialog.showTitle();
        dialog.setMessage("数据还未提交，确定退出吗？");
        dialog.getHolder().leftButton.setText("确定");
        dialog.getHolder().rightButton.setText("取消");
        dialog.setLeftClickListener(new ExitActivityClickListener(this, dialog));
        dialog.setRightClickListener(new DismissClickListener(this, dialog));
    }
    /**
     * Offers three choices: hand in, stop answering, or keep going. Each call replaces
     * confirmDialog with a new dialog.
     */
    private void showSubmitChoiceDialog() {
        confirmDialog = new WarmTipDialog(this);
        confirmDialog.setTitleText("温馨提示");
        confirmDialog.setMessage("您已经开始做题,请选择");
        confirmDialog.addButton("交卷", new ReExamCallback(this));
        confirmDialog.addButton("停止做题", new ExitAfterDismissCallback(this));
        confirmDialog.addButton("继续做题", new DismissOnlyCallback(this));
        confirmDialog.show();
    }

    /**
     * A modal rest dialog that neither an outside touch nor back can cancel; dismissing it runs
     * ResumeTimeDismissListener. The remaining count is clamped at zero, so 30 pages with 12
     * answers shows 18 left.
     */
    final void showRestDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setOnDismissListener(new ResumeTimeDismissListener(this));
        dialog.setTitleText("休息一下");
        dialog.showTitle();
        int count = pagerAdapter != null ? pagerAdapter.getCount() : 0;
        int doneCount = userAnswers == null ? 0 : userAnswers.size();
        dialog.setMessage("共" + count + "道题，剩" + Math.max(0, count - doneCount) + "道未做");
        dialog.getHolder().leftButton.setText("继续做题");
        dialog.getHolder().rightButton.setVisibility(View.GONE);
        dialog.setLeftClickListener(new DismissResumeTimeClickListener(this, dialog));
    }

    /**
     * Shows an existing report again if one is registered. Otherwise it creates one, binds the
     * report data source and adds it under its class name. Both paths use the slide-in animation.
     */
    final void showResultFragment() {
        ExamReportFragment resultFragment = (ExamReportFragment) getSupportFragmentManager()
                .findFragmentByTag(ExamReportFragment.class.getSimpleName());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (resultFragment == null) {
            ExamReportFragment newFragment = new ExamReportFragment<>();
            resultFragmentListener.bindTo(newFragment);
            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_right_close);
            transaction.add(R.id.frame_exam, newFragment, ExamReportFragment.class.getSimpleName());
        } else {
            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_right_close);
            transaction.show(resultFragment);
        }
        if (isFinishing()) {
            return;
        }
        transaction.commit();
    }

    /**
     * cmd 4 opens the countdown dialog with examCountStr as the minute count. If that text is
     * missing or not a number, the error is printed and neither the dialog nor the bar timer
     * starts here. Every other cmd starts the bar timer.
     */
    private void startTimerByCmd() {
        if (cmd == 4) {
            try {
                int coutTime = Integer.parseInt(examCountStr);
                startExamDialog(coutTime);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            doQuestionBar.startTimer();
        }
    }
    /**
     * 提交作答结果
     */
    final void submitExam() {
        //没有答案不能交卷
        if (userAnswers.size() == 0) {
            ToastUtils.showShort(context, R.string.noanswer_cannot_submit);
            return;
        }
        // isSubmitting is set before scoring. As a result, a cmd 23 paper reports that it is
        // already submitted on a second tap, and onBackPressed closes it without the exit prompt.
        progressDialog = DisplayUtil.showProgressDialog(context, progressDialog, getString(R.string.paper_submitting));
        progressDialog.setCanceledOnTouchOutside(false);
        isSubmitting = true;
        submitResult(buildExamResult(quesIds, userAnswers, questions));
    }

    /**
     * Posts the move to the next page. On the last page, or without an adapter, the answer card
     * opens instead.
     */
    final void goNextQuestion() {
        int nextIndex = getCurrentIndex() + 1;
        if (pagerAdapter != null && nextIndex < pagerAdapter.getCount()) {
            viewPager.post(new ScrollToItemRunnable(this, nextIndex));
        } else {
            showQuestionFragment();
        }
    }

    /**
     * For a question whose child index is 1, the child view is refreshed. When a result is showing
     * on cmd 23, the solution panel also opens for the new page.
     */
    private void onPageSelectedRefresh() {
        int childIndex = QuestionTypeUtil2.getQuestionArray(quesArrayMap, getCurrentQuestionId()).getChildIndex();
        if (childIndex == 1) {
            final QuestionFragment questionFragment = getCurrentQuestionFragment();
            if (questionFragment != null) {
                questionFragment.refreshChild(true);
            }
        }
        if (isShowingResult && cmd == 23) {
            setSolutionVisible(true);
        }
    }
    /**
     * SUBMIT_FLAG 1 asks for confirmation first; any other value submits at once. A missing uid
     * blocks submission, and a cmd 23 paper that is already being submitted is not sent again. cmd
     * 2, 21 and 24 also require a logged-in session and open the login screen otherwise.
     */
    final void onSubmitClick(int SUBMIT_FLAG) {
        if (StringUtil.isEmpty(SessionFacade.getUid())) {
            ToastUtil.showToast(NewExamDoQuestionActivity.this, "您还没有登录,请登录之后再做题交卷");
        } else if (cmd == 23 && isSubmitting) {
            ToastUtil.showToast(NewExamDoQuestionActivity.this, "试卷已提交");
        } else if (cmd == 2 || cmd == 21 || cmd == 24) {
            if (SessionFacade.isLogin()) {//已经登陆
                if (SUBMIT_FLAG == 1) {
                    confirmSubmit();
                } else { //直接交卷
                    submitExam();
                }

            } else {//需要登陆
                LoginUtils.startLogin(NewExamDoQuestionActivity.this);
            }
        } else {
            if (SUBMIT_FLAG == 1) {
                confirmSubmit();
            } else {
                submitExam();
            }
        }
    }

    /**
     * Creates one card item per quesIds entry, each built from that question's QuestionArray.
     * getAnswerQuestionItem builds the array on first use after setupPager clears it.
     */
    private void initAnswerQuestionItems() {
        int size = quesIds.size();
        answerQuestionItems = new AnswerItemView.AnswerItemQuestionData[size];
        for (int i = 0; i < size; i++) {
            answerQuestionItems[i] = new AnswerItemView.AnswerItemQuestionData(quesArrayMap.get(quesIds.get(i)));
        }
    }

    private void initAnswerSolutionItems() {
        int size = quesIds.size();
        answerSolutionItems = new AnswerItemView.AnswerItemSolutionData[size];
        for (int i = 0; i < size; i++) {
            answerSolutionItems[i] = new AnswerItemView.AnswerItemSolutionData(quesArrayMap.get(quesIds.get(i)));
        }
    }

    /**
     * 填充做题卡集合
     */
    final AnswerItemView.AnswerItemQuestionData getAnswerQuestionItem(int position) {
        if (answerQuestionItems == null) {
            initAnswerQuestionItems();
        }
        // Items are built from quesIds and built again after setupPager receives a new id list.
        UserAnswer userAnswer = userAnswers.get(quesIds.get(position));
        // Status 0 marks an unanswered question or an empty answer, and 1 marks an answered one.
        // The status is recomputed on every call.
        if (userAnswer == null || StringUtils.isEmpty(userAnswer.getUserAnswer())) {
            answerQuestionItems[position].setAnswerStatus(0);
        } else {
            answerQuestionItems[position].setAnswerStatus(1);
        }
        return answerQuestionItems[position];
    }
    final AnswerItemView.AnswerItemSolutionData getAnswerSolutionItem(int position) {
        if (answerSolutionItems == null) {
            initAnswerSolutionItems();
        }
        // Solution items use status 2 for an unanswered question and otherwise copy the answer's
        // result flag, which buildExamResult counts as correct for 1 and wrong for -1.
        UserAnswer userAnswer = userAnswers.get(quesIds.get(position));
        if (userAnswer == null || StringUtils.isEmpty(userAnswer.getUserAnswer())) {
            answerSolutionItems[position].setStatus(2);
        } else {
            answerSolutionItems[position].setStatus(userAnswer.getUswerAnswerResult());
        }
        return answerSolutionItems[position];
    }
    /**
     * 移动分页ID范围
     */
    final void shiftRange(int shiftType) {
        // Type 1 moves the window back one page and type 2 moves it forward one page, so 26..50
        // becomes 1..25 or 51..75; any other type leaves it unchanged. No bound is applied here.
        if (1 == shiftType) {
            rangeStart = rangeStart - pageSize;
            rangeEnd = rangeEnd - pageSize;
        } else if (2 == shiftType) {
            rangeStart = rangeStart + pageSize;
            rangeEnd = rangeEnd + pageSize;
        }
    }
    /**
     * Saves the index, then broadcasts action.update.textsize with the index under the same extra
     * key, so registered receivers can restyle.
     */
    final void setTextSize(int sizeIndex) {
        AppPreferences.getInstance().saveTextSize(sizeIndex);
        Logger.debug("pxTextSize", "" + sizeIndex);
        Intent intent = new Intent();
        intent.putExtra("action.update.textsize", sizeIndex);
        intent.setAction("action.update.textsize");
        sendBroadcast(intent);
    }
    /**
     * 开始考试的对话框
     */
    private void startExamDialog(int countTime) {
        // Nothing is shown for other cmd values or for a zero minute count. The confirm callback
        // receives the minutes.
        if (cmd == 4 && countTime != 0) {
            ExamCountdownDialog dialog = new ExamCountdownDialog();
            dialog.setMinutes(countTime);
            dialog.show(getSupportFragmentManager(), "startExamDialog");
            dialog.setListener(new CountdownConfirmCallback(this, countTime));
        }
    }
    /**
     * Refreshes a page in this order: bar label and count, collected state, evaluation image, then
     * the fragment-level refresh. setupPager calls it for the initial page.
     */
    final void onQuestionSelected(int position) {
        String currentQuesId = pagerAdapter.getQuestionId(position);
        String currentPointId = QuestionTypeUtil2.findParentQuestionId(currentQuesId, questions);
        updatePartInfo(position, currentQuesId);
        updateCollectedState(currentQuesId, currentPointId);
        refreshPjImage(pushID, currentQuesId);
        onPageSelectedRefresh();
    }

    /**
     * Requests the questions of a recorded paper by bizID, serialID, paperViewID and eduSubjectID;
     * PaperLoadCallback receives the reply.
     */
    public void requestRecordPaperQuestions() {
        requestHelper = new RequestTask<>(
                RequestCommand.GET_RECORDSPAPERQUES, new PaperLoadCallback(this));
        // Any parameters still held on the request type are cleared first, so only this request's
        // values are sent.
        requestHelper.getRequestType().getMap().clear();
        requestHelper.getRequestType().addParam("bizID", bizID);
        requestHelper.getRequestType().addParam("serialID", serialID);
        requestHelper.getRequestType().addParam("paperViewID", paperViewID);
        requestHelper.getRequestType().addParam("eduSubjectID", eduSubjectID);
        requestHelper.execute();
    }
    //从本地缓存读取试卷
    public void loadPaperFromCache() {
        String jsonStr = "";
        // cmd 7 looks up the cached paper by paperViewID; every other cmd looks it up by bizID.
        if (cmd == 7) {
            jsonStr = RecordHistoryStore.getPaperJsonByPaperViewID(SessionFacade.getUid(),
                    eduSubjectID, paperViewID);
        } else {
            jsonStr = RecordHistoryStore.getPaperJsonByBizID(SessionFacade.getUid(), eduSubjectID, bizID);
        }
        paperBeans = new ChapterDataLoader<NewExamQuestionBean>().parsePaperList(jsonStr);
        // Only a cache entry with at least one question is used. Its course id, biz ids and name
        // then replace the intent values before the questions go to onQuestionsLoaded. An empty or
        // unparsable entry shows the cache failure without a retry button.
        if (paperBeans != null && paperBeans.size() > 0 &&
                paperBeans.get(0) != null && paperBeans.get(0).getPaperShow() != null &&
                paperBeans.get(0).getPaperShow().getQuestions() != null &&
                paperBeans.get(0).getPaperShow().getQuestions().size() > 0) {
            courseID = paperBeans.get(0).getPaperShow().getCourseID();
            bizID = paperBeans.get(0).getPaperShow().getBizID();
            bizCode = paperBeans.get(0).getPaperShow().getBizCode();
            paperName = paperBeans.get(0).getPaperShow().getPaperName();
            questions = (ArrayList<NewExamQuestionBean.PaperShowBean.QuestionsBean>) paperBeans.get(0).getPaperShow().getQuestions();

            if (questions != null && questions.size() > 0) {
                onQuestionsLoaded(questions);
            } else {
                showLoading(getResources().getString(R.string.exam_cache_failed), true);
            }
        } else {
            showLoading(getResources().getString(R.string.exam_cache_failed), false);
        }
    }
    public String getBoardID() {
        return boardID;
    }

    public String getSubjectID() {
        return subjectID;
    }

    /**
     * Registers PageChangeListener. setupPager calls this only when it first creates the adapter,
     * so the listener is added once per adapter.
     */
    public void addPageChangeListener() {
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }


    /**
     * 确认是否提交
     */
    public void confirmSubmit() {
        //没有答案不能交卷
        if (userAnswers.size() == 0) {
            ToastUtils.showShort(context, R.string.noanswer_cannot_submit);
            return;
        }
        // When every question has an answer (cmd 23 excepted), the paper is handed in without a
        // prompt. Otherwise a dialog asks first, and for cmd 23 it shows its own analysis message
        // instead of the unanswered warning.
        if (userAnswers.size() == questions.size() && cmd != 23) {
            submitExam();
        } else {
            String tipInfo = "您还有题目未作答，确认交卷吗？";
            final ConfirmDialog dialog = new ConfirmDialog(context);
            if (cmd == 23) {
                dialog.show();
                dialog.setTitleText("提示");
                dialog.showTitle();
                tipInfo = "结果将送大数据分析，越认真的做题越会得到精准的题目推荐。";
            } else {
                dialog.show();
                dialog.setTitleText("提示");
                dialog.showTitle();
            }
            dialog.setMessage(tipInfo);
            dialog.getHolder().leftButton.setText("确定");
            dialog.getHolder().rightButton.setText("取消");
            // The left (confirm) button hands the paper in, the right (cancel) one only closes.
            dialog.setLeftClickListener(new ConfirmSubmitClickListener(this, dialog));
            dialog.setRightClickListener(new DismissDialogClickListener(this, dialog));
        }
    }

    //请求题目
    public void requestQuestions(int startIndex, int endIndex, final int fromType) {
        // Requests one page of questions for the paged sources; fromType is passed on to
        // PaperMoreCallback.
        Logger.info("NewExamDoQuestionActivity", "==startIndex=>" + startIndex + "=endIndex==>" + endIndex + "=fromType=>" + fromType);
        RequestType requestType = QuestionTypeUtil.getExamRequestType(cmd);
        requestHelper = new RequestTask<>(requestType, new PaperMoreCallback(this, fromType));
        requestHelper.getRequestType().getMap().clear();
        requestHelper.getRequestType().addParam("bizCode", bizCode);


        // chapterID is sent for every source that has chapters. pointID is sent too, unless the
        // screen is a chapter error/store point or the cmd is a point-question source. The range
        // pair is sent only for indexed, non-point sources.
        if (!QuestionSourceUtil.isWithoutChapter(cmd)) {
            requestHelper.getRequestType().addParam("chapterID", chapterID);
            if (!isErrorOrStorePoint && !QuestionSourceUtil.isPointQuestion(cmd)) {
                requestHelper.getRequestType().addParam("pointID", pointID);
            }
        }
        requestHelper.getRequestType().addParam("eduSubjectID", eduSubjectID);
        requestHelper.getRequestType().addParam("courseID", courseID);
        requestHelper.getRequestType().addParam("typeID", "1");

        if (!QuestionSourceUtil.isWithoutIndex(cmd) && !QuestionSourceUtil.isPointQuestion(cmd)) {
            requestHelper.getRequestType().addParam("startIndex", String.valueOf(startIndex));
            requestHelper.getRequestType().addParam("endIndex", String.valueOf(endIndex));
        }
        requestHelper.execute();
    }

    /**
     * 对题目或解析提问
     */
    public void askFaq(String boardId, String source) {
        // Opens the FAQ screen for the current question, with boardId parsed as an integer and
        // source used as both title and source. Without a current question, a toast is shown.
        if (getCurrentQuestion() != null) {
            Faq faq = new Faq();
            faq.setQuestionID(getCurrentQuestion().getQuestionID());
            faq.setBoardID(Integer.valueOf(boardId));
            faq.setCategoryID(16);
            faq.setTitle(source);
            faq.setSource(source);
            Intent intent = new Intent(this, FaqAboutActivity.class);
            intent.putExtra("faq", faq);
            intent.putExtra("subjectID", eduSubjectID);
            startActivity(intent);
        } else {
            ToastUtil.showToast(this, R.string.question_not_exist);
        }
    }

    /**
     * Shows a status view over the content and disables the bar buttons. A null tip falls back to
     * the loading text, and retry goes through RetryClickListener.
     */
    public void showLoading(String tip, boolean isShowRetry) {
        doQuestionBar.setCanClickForBtn(false);
        loadingView.hideView();
        statusView = new StatusView(this);
        loadingContainer.addView(statusView.get_view());
        loadingContainer.setVisibility(View.VISIBLE);
        statusView.showView();
        String tips = tip == null ?
                getResources().getString(R.string.paper_loading_question) : tip;
        statusView.setTipText(tips);
        statusView.setRetryVisible(isShowRetry);
        statusView.setRetryListener(new RetryClickListener(this));
    }

    /**
     * Entry point for a loaded question list. It hides loading and registers a sprint paper in
     * PaperListService if it is not there yet. It builds quesArrayMap (grouped by part name or
     * indexed, depending on cmd), the id and child maps and the distinct id list, restores saved
     * answers if a history was read, and hands quesIds to setupPager.
     */
    public void onQuestionsLoaded(ArrayList<NewExamQuestionBean.PaperShowBean.QuestionsBean> questions) {
        loadingView.hideView();
        doQuestionBar.setCanClickForBtn(true);
        loadingContainer.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(paperViewID) && QuestionSourceUtil.isSprintPaper(cmd)) {
            try {
                if (!PaperListService.hasPaper(paperViewID)) {
                    PaperListService.addPaper(paperViewID);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (QuestionSourceUtil.usesPartName(cmd)) {
            quesArrayMap = QuestionTypeUtil2.buildGroupedArrayMap(questions);
        } else {
            quesArrayMap = QuestionTypeUtil2.buildIndexMap(questions);
        }
        // totalScore adds up every scored question, with options or not, while objectiveCount
        // counts only questions with options. Both add to the current field values.
        for (NewExamQuestionBean.PaperShowBean.QuestionsBean itemBean : questions) {
            if (!StringUtil.isEmpty(itemBean.getScore())) {
                totalScore = totalScore + Float.parseFloat(itemBean.getScore());
            }
            if (!ListUtils.isEmpty(itemBean.getOptions())) {
                objectiveCount++;
            }
        }
        questionMap = QuestionTypeUtil2.buildQuestionMap(questions);
        partIndexMap = QuestionTypeUtil2.countChildrenByParent(questions);
        if (questions != null && questions.size() > 0) {
            // quesIds is rebuilt only for a non-empty list; an empty one leaves the previous ids
            // in place.
            quesIds = QuestionTypeUtil2.distinctQuestionIds(questions);
        }
        // The restored answers replace userAnswers entirely, and answeredIds is then filled from
        // them.
        if (recordHistory != null) {
            userAnswers = recordHistory.getUserAnswerHashMap();
            collectAnsweredIds();
        }

        setupPager(quesIds);
    }
    /** Keeps the total score sent with a recorded paper. */
    final void setPaperTotalScore(String totalScore) {
        paperTotalScore = totalScore;
    }

    /**
     * Binds an id list to the pager. The cached card items are dropped first so they are rebuilt
     * for the new ids. If an adapter already exists, it only swaps the ids and keeps the current
     * page. On first creation it sets answering or result mode (cmd 15 and offline screens open in
     * result mode), creates the adapter, and in answering mode resumes a saved history's page and
     * time.
     */
    public void setupPager(ArrayList<String> quesIds) {
        int setItem = 0;
        boolean isNewAdapter = pagerAdapter == null;
        answerQuestionItems = null;
        answerSolutionItems = null;
        if (pagerAdapter != null) {
            pagerAdapter.setQuestionIds(quesIds);
            pagerAdapter.setCurrentPosition(getCurrentIndex());
            pagerAdapter.notifyDataSetChanged();
            setItem = getCurrentIndex();
        } else {
            if (cmd != 15 && !isOffLine) {
                doQuestionBar.setDoQuestionMode(true);
            } else {
                switchToResultMode();
            }
            pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), quesIds, displayMode,
                    adapterCallback, cmd, QuestionSourceUtil.isErrorOrStore(cmd), courseID, eduSubjectID);
            try {
                viewPager.setAdapter(pagerAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (displayMode == 256) {
                if (recordHistory != null) {
                    // cmd 4 resumes with the saved time multiplied by 60, so 15 becomes 900. Other
                    // sources pass the saved time to startTimerWithTime unchanged.
                    if (cmd == 4) {
                        doQuestionBar.startOrResumePaperTime(
                                Integer.valueOf(recordHistory.getLeaveUseTime()) * 60);
                    } else {
                        doQuestionBar.startTimerWithTime(recordHistory.getLeaveUseTime());
                    }
                    viewPager.setCurrentItem(recordHistory.getLeaveIndex());
                    setItem = recordHistory.getLeaveIndex();
                }
            }
        }
        // Index-less sources jump to currentPos, clamped to the last page: with 10 pages, a
        // currentPos of 12 becomes 9.
        if (QuestionSourceUtil.isWithoutChapter(cmd)) {
            Logger.info("NewExamDoQuestionActivity", "======currentPos==>" + currentPos);
            if (pagerAdapter != null && currentPos > (pagerAdapter.getCount() - 1)) {
                currentPos = pagerAdapter.getCount() - 1;
            }
            setItem = currentPos;
            viewPager.setCurrentItem(setItem);
        }
        // The first or restored page is refreshed explicitly, because the page listener is only
        // added at the end of this method.
        if (quesIds != null && quesIds.size() > 0) {
            onQuestionSelected(setItem);
        }
        if (cmd == 23) {
            doQuestionBar.setDoquestionForPushShow(cmd);
            currentQuestionBar.setPjShow(cmd);
        }
        // Screens opened to hide solutions hide the analysis button on every call.
        if (isShowNoAnswer) {
            doQuestionBar.setAnswerAnalysisVisibleGone(View.GONE);
        }
        // The timer is started only when the adapter is first created in answer mode with no
        // saved history to resume.
        if (isNewAdapter && displayMode == 256 && recordHistory == null) {
            startTimerByCmd();
        }
        // The page listener is added only when the adapter is first created.
        if (isNewAdapter) {
            addPageChangeListener();
        }
    }

    /**
     * Returns null for the base error view; load failures are shown by showLoading's status view
     * instead.
     */
    @Override
    public LoadingIndicator createErrorView() {
        return null;
    }

    @Override
    public LoadingView createLoadingView() {
        return super.createLoadingView();
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void findViews() {
        // Collects the views and applies the cmd-dependent layout. cmd 5 and 23 show the source
        // note. Error/store sources get the detail title bar, result mode and a page window around
        // startIndex.
        loadingContainer = (FrameLayout) findViewById(R.id.new_exam_frame_loading);
        titleLayout = (RelativeLayout) findViewById(R.id.frame_exam);
        doQuestionBar = (DoQuestionBar) findViewById(R.id.doquestion_dobar);
        titleView = (NewExamDoquesTitleView) findViewById(R.id.exam_header);


        currentQuestionBar = (CurrentQuestionBar) findViewById(R.id.currentquestionbar);
        viewPager = (FilterableViewPager) findViewById(R.id.viewpager);
        doQuestionBar.setDoQuestionMode(true);
        doQuestionBar.setCanClickForBtn(true);
        collectImage = (ImageView) titleLayout.findViewById(R.id.new_exam_doques_collect_current);
        tipText = (TextView) titleLayout.findViewById(R.id.exam_head_tip);
        if (cmd == 5 || cmd == 23) {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText("示例大数据 提供");
        } else {
            tipText.setVisibility(View.GONE);
        }
        QuestionTypeUtil.setStateIcon(cmd, collectImage);
        if (QuestionSourceUtil.isErrorOrStore(cmd)) {
            doQuestionBar.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            if (titleView != null) {
                titleView.getLeftButton().setOnClickListener(new BackClickListener(this));
                titleView.setTitle("详情");
                titleView.getRightButton().setBackgroundResource(R.drawable.item_images_icon);
                RelativeLayout.LayoutParams buttonLp = new RelativeLayout.LayoutParams
                        (UiUtil.dp2px(17), UiUtil.dp2px(17));
                buttonLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                titleView.getRightButton().setLayoutParams(buttonLp);
                EditTextUtils.expandTouchArea(titleView.getRightButton(), 20, 20, 25, 50);
                titleView.getRightButton().setOnClickListener(new TitleClickListener(this));
            }
            doQuestionBar.stopTimer();
            displayMode = 257;
            doQuestionBar.setDoQuestionMode(false);
            currentQuestionBar.setErrorStoreSolutionMode(QuestionSourceUtil.isErrorStoreSolution(cmd));

            // startIndex is placed within its 25-question block. An index of 30 gives currentPos
            // 5, rangeStart 30 - 5 + 1 = 26 and rangeEnd 50. The default of 0 gives currentPos 0
            // and the window 1..25.
            int tempInt = (startIndex) % pageSize;
            currentPos = tempInt;
            rangeStart = startIndex - tempInt + 1;
            rangeEnd = rangeStart + pageSize - 1;
        }
        if (cmd == 23) {
            doQuestionBar.setDoquestionForPushShow(cmd);
            currentQuestionBar.setPjShow(cmd);
        }
        // Pager behaviour is configured by cmd last, after the views above are in place.
        PagerConfigUtil.configure(cmd, viewPager);
    }
    /**
     * Requests the board id for subjectId; UrlBuilder receives the reply.
     */
    public void requestBoardId(String subjectId) {
        requestHelper = new RequestTask<>(RequestCommand.GET_BOARDID,
                new UrlBuilder(this));
        requestHelper.getRequestType().getMap().clear();
        requestHelper.getRequestType().addParam("subjectID", subjectId);
        requestHelper.execute();
    }

    public void setBoardID(String boardID) {
        this.boardID = boardID;
    }

    public void setSubjectID(String subjectID) {
        this.subjectID = subjectID;
    }

    String paperName;

    @Override
    protected void init() {
        // Reads the launch extras; index defaults to 0 and the booleans to false. For a fresh
        // attempt (not continued), bizCode is replaced by the code derived from cmd, and
        // questionTag is then built from the final values.
        startIndex = getIntent().getIntExtra("index", 0);
        courseID = getIntent().getStringExtra("courseID");
        eduSubjectID = getIntent().getStringExtra("eduSubjectID");
        centerID = getIntent().getStringExtra("centerID");
        chapterID = getIntent().getStringExtra("chapterID");
        pointID = getIntent().getStringExtra("pointID");
        paperViewID = getIntent().getStringExtra("paperViewID");
        quesCode = getIntent().getStringExtra("quesCode");

        isGoing = getIntent().getBooleanExtra("isGoing", false);
        isShowNoAnswer = getIntent().getBooleanExtra("isShowNoAnswer", false);
        isFree = getIntent().getBooleanExtra("isFree", false);
        isOffLine = getIntent().getBooleanExtra("isOffLine", false);
        isErrorOrStorePoint = getIntent().getBooleanExtra("isErrorOrStorePoint", false);
        bizID = getIntent().getStringExtra("bizID");
        serialID = getIntent().getStringExtra("serialID");
        pushID = getIntent().getStringExtra("pushID");
        bizCode = getIntent().getStringExtra("bizCode");
        recordTitle = getIntent().getStringExtra("recordTitle");
        recordSubTitle = getIntent().getStringExtra("recordSubTitle");
        title = getIntent().getStringExtra("title");
        spendTimeStr = getIntent().getStringExtra("spendTime");
        // A self-built paper supplies its points, types and count for buildRequestParams, and its
        // courseID overrides the extra.
        SelfExamBean selfExamBean = (SelfExamBean) getIntent().getSerializableExtra("self");
        if (selfExamBean != null) {
            pointStr = selfExamBean.getPointStr();
            questionTypes = selfExamBean.getQuestionTypes();
            questionNum = selfExamBean.getQuestionNum();
            courseID = selfExamBean.getCourseID();
        }
        if (!isGoing) {
            bizCode = QuestionTypeUtil.getQuestionCode(cmd);
        }
        questionTag = QuestionTypeUtil.buildQuestionKey(cmd, bizCode, bizID, eduSubjectID, paperViewID);
    }

    /**
     * Requests a paper by cmd. Users without a bought course add isTry=1, and PaperFirstCallback
     * receives the reply.
     */
    public void requestQuestionsByCmd(int cmd) {
        RequestType requestType = QuestionTypeUtil.getExamRequestType(cmd);
        requestHelper = new RequestTask<>(requestType, new PaperFirstCallback(this));
        requestHelper.getRequestType().getMap().clear();
        requestHelper.getRequestType().addParam("bizCode", bizCode);
        requestHelper.getRequestType().addParam("courseID", courseID);
        requestHelper.getRequestType().addParam("eduSubjectID", eduSubjectID);
        requestHelper.getRequestType().addParam("typeID", "1");
        if (!SessionFacade.hasBoughtCourse()) {
            requestHelper.getRequestType().addParam("isTry", "1");
        }
        requestHelper.getRequestType().addParam("questionTag", questionTag);
        requestHelper.execute();
    }

    /**
     * Builds the parameters for creating a paper. Always included: bizCode, chapterID, course and
     * subject ids, login time, pkey, platform, time, title, user id, version and questionTag.
     * pointID is added only when non-empty, pushID for cmd 23, paperViewID and centerID for centre
     * sources, paperViewID for cmd 24, and the point list, type list and count for cmd 1.
     */
    public HashMap<String, String> buildRequestParams(int cmd) {
        HashMap<String, String> maps = new HashMap<String, String>();
        String time = DateUtil.getDateTime(new Date());
        String versionCode = AppInfoUtils.getVersionName(BaseApplication.instance);
        String uid = SessionFacade.getUid();
        String ltime = AppPreferences.getInstance().getLtime();
        //本地提交所需key
        String randomKey = AppPreferences.getInstance().getRandomKey();
        String key = ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3");
        String pkey = EncryptUtils.encrypt(
                uid + bizCode + courseID + versionCode + "1" + time + randomKey + key);
        maps.put("bizCode", bizCode);
        maps.put("chapterID", chapterID);
        if (!StringUtil.isEmpty(pointID)) {
            maps.put("pointID", pointID);
        }
        if (cmd == 23) {
            maps.put("pushID", pushID);
        }
        if (QuestionSourceUtil.needsCenterParams(cmd)) {
            maps.put("paperViewID", paperViewID);
            maps.put("centerID", centerID);
        }
        if (cmd == 24) {
            maps.put("paperViewID", paperViewID);
        }
        if (cmd == 1) {
            maps.put("pointList", pointStr);
            maps.put("quesViewTypeList", questionTypes);
            maps.put("num", questionNum);
        }
        maps.put("courseID", courseID);
        maps.put("eduSubjectID", eduSubjectID);
        maps.put("ltime", ltime);
        maps.put("pkey", pkey);
        maps.put("platformSource", "1");
        maps.put("time", time);
        maps.put("title", title);
        maps.put("userID", uid);
        maps.put("version", versionCode);
        maps.put("questionTag", questionTag);
        return maps;
    }

    /**
     * Sends the create parameters to the courseapi + CREATE URL; saveCallback receives the reply.
     */
    public void requestCreatePaper(int cmd) {
        ExamRequestHelper.sendJsonRequest(1,
                ConfigManager.getInstance().getProperties().getProperty("courseapi")
                        + ConfigManager.getInstance().getProperties().getProperty("CREATE")
                , buildRequestParams(cmd), saveCallback);
    }

    /**
     * Handles back. For sources that can be answered: in result mode the report is shown first. In
     * answering mode, a visible answer card returns to its part title, a submitted cmd 23 paper
     * closes, and a loaded paper asks whether to submit, stop or continue (cmd 23 only asks to
     * confirm exit); anything else closes. On other screens, a visible report returns to its part
     * title before the activity closes.
     */
    @Override
    public void onBackPressed() {
        if (loadingLayout != null) {
            finish();
            return;
        }
        if (cmd != 15 && !isOffLine && !QuestionSourceUtil.isErrorOrStore(cmd)) {
            if (displayMode != 256) {
                if (!isResultFragmentShowing()) {
                    showResultFragment();
                    return;
                }
            } else {
                if (isQuestionFragmentShowing()) {
                    questionFragmentListener.showPartTitle();
                    return;
                }
                if (quesIds != null && quesIds.size() != 0) {
                    if (cmd == 23 && isSubmitting) {
                        finish();
                        return;
                    }
                    if (questions != null && questions.size() != 0) {
                        if (cmd == 23 && !isSubmitting) {
                            showExitConfirmDialog();
                            return;
                        }
                        showSubmitChoiceDialog();
                        return;
                    }
                    finish();
                    return;
                }
            }
        } else if (isResultFragmentShowing()) {
            resultFragmentListener.showPartTitle();
            return;
        }
        finish();
    }

    private boolean isQuestionFragmentShowing() {
        AnswerCardFragment fragment = (AnswerCardFragment) getSupportFragmentManager()
                .findFragmentByTag(AnswerCardFragment.class.getSimpleName());
        if (fragment != null && fragment.isVisible()) {
            return true;
        }
        return false;
    }

    private boolean isResultFragmentShowing() {
        ExamReportFragment fragment = (ExamReportFragment) getSupportFragmentManager()
                .findFragmentByTag(ExamReportFragment.class.getSimpleName());
        if (fragment != null && fragment.isVisible()) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestHelper != null) {
            requestHelper = null;
        }
    }
    /**
     * quesIds is the page order the adapter shows and is replaced in onQuestionsLoaded.
     * userAnswers maps question id to the user's answer; submission, history and the card items
     * read it.
     */
    ArrayList<String> quesIds = new ArrayList<>();
    HashMap<String, UserAnswer> userAnswers = new HashMap<>();//考题的答案
    HashMap<String, Integer> quesPositionMap = new HashMap<>();
    /**
     * Card items are cached per position, in quesIds order, and setupPager resets them to null.
     */
    private AnswerItemView.AnswerItemQuestionData[] answerQuestionItems;
    private AnswerItemView.AnswerItemSolutionData[] answerSolutionItems;

    @Override
    protected void setContentView() {
        // cmd and typeFrom are read here, before the layout is set, so code that later branches on
        // cmd sees the launch value instead of -1.
        cmd = getIntent().getIntExtra("cmd", 0);
        typeFrom = getIntent().getIntExtra("typefrom", 0);
        setContentView(R.layout.ac_do_question_new_exam);
    }
    @Override
    protected void setListeners() {
        doQuestionBar.setDoQuestionBarCallback(doQuestionBarCallback);
        currentQuestionBar.setCurrentQuestionBarCallback(barCallback);
    }

    private boolean isSubmittingPlaceholderUnused;

    /**
     * Holds -1 until setContentView reads the launch extra; branches throughout the class test it
     * for specific values.
     */
    int cmd = -1;
    private int typeFrom;

    /**
     * Chooses where the paper comes from. A sprint paper started fresh first drops any saved
     * history. Online: continuing (or cmd 22) reads the history and then falls through to the
     * cache; create, by-cmd and paged sources request from the server and return; cmd 15 requests
     * its recorded paper; any other cmd returns without loading. Offline: cmd 7 and offline
     * screens read the history only when continuing; cmd 22 and 15 read it when continuing or for
     * cmd 22; every other source shows the network error with retry. Every path that falls through
     * loads from the cache.
     */
    @Override
    protected void updateUI() {
        loadingView.showView();
        doQuestionBar.setCanClickForBtn(true);
        if (QuestionSourceUtil.isSprintPaper(cmd) && !isGoing) {
            RecordHistoryStore.deleteRecordHistory(questionTag);
            RecordHistoryStore.deleteUserAnswers(questionTag);
        }
        if (NetworkUtil.isNetworkAvailable(this)) {//有网络状态
            if (isGoing || cmd == 22) {//是否继续做题
                readRecordHistory();
            } else if (QuestionSourceUtil.createsPaper(cmd)) {
                requestCreatePaper(cmd);
                return;
            } else if (QuestionSourceUtil.requestsByCmd(cmd)) {
                requestQuestionsByCmd(cmd);
                return;
            } else if (QuestionSourceUtil.isErrorOrStore(cmd) ||
                    QuestionSourceUtil.isWithoutIndex(cmd) || QuestionSourceUtil.isPointQuestion(cmd)) {
                requestQuestions(rangeStart, rangeEnd, 0);
                return;
            } else {
                if (cmd == 15) {
                    requestRecordPaperQuestions();
                }
                return;
            }
        } else {// 没有网络
            if (cmd != 7 && !isOffLine) {
                if (cmd != 22 && cmd != 15) {
                    showLoading(getResources().getString(R.string.network_exception), true);
                    return;
                }
                if (isGoing || cmd == 22) {
                    readRecordHistory();
                }
            } else if (isGoing) {
                readRecordHistory();
            }
        }

        loadPaperFromCache();
    }
}
