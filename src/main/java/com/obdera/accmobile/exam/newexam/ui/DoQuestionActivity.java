/*
 * Hosts one question-answering session: it reads the session kind (cmd) and error-store mode from
 * the launching Intent, loads question ids and answers on background threads, then shows them one
 * per page in a FilterableViewPager. Loading goes through local ExamDbService or ErrorStoreDao
 * tables, or server refreshes, and several of these paths end by sending cmd as an empty message
 * to messageHandler. userAnswers and answeredIds hold the answers given so far; the answer card,
 * the result report and buildExamResult read them. AnswerCardFragment and ExamResultFragment are
 * added into fragment_container under their simple class names and later looked up by that tag. On
 * destroy an unsaved exam record is stored, a paper-list update event is posted and error or
 * collection records are cleared.
 */
package com.obdera.accmobile.exam.newexam.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.widget.LoadingLayout;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.analytics.AppLogger;
import com.obdera.accmobile.analytics.ContextHelper;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.exam.entity.Center;
import com.obdera.accmobile.exam.entity.Paper;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.entity.QuestionArray;
import com.obdera.accmobile.exam.entity.QuestionResult;
import com.obdera.accmobile.exam.entity.SelfExamBean;
import com.obdera.accmobile.exam.newexam.data.entities.AnswerRecord;
import com.obdera.accmobile.exam.newexam.data.entities.ExamRecord;
import com.obdera.accmobile.exam.newexam.data.entities.ExamResultBean;
import com.obdera.accmobile.exam.newexam.data.entities.PartInfo;
import com.obdera.accmobile.exam.newexam.data.entities.UserAnswer2;
import com.obdera.accmobile.exam.newexam.ui.fragment.AnswerCardFragment;
import com.obdera.accmobile.exam.newexam.ui.fragment.ExamResultFragment;
import com.obdera.accmobile.exam.newexam.ui.fragment.QuestionFragment;
import com.obdera.accmobile.exam.newexam.util.ExamApiUrls;
import com.obdera.accmobile.exam.newexam.util.ExamHelper;
import com.obdera.accmobile.exam.newexam.util.ExamPartUtil;
import com.obdera.accmobile.exam.newexam.util.ExamUtils;
import com.obdera.accmobile.exam.newexam.view.answercard.AnswerItemView;
import com.obdera.accmobile.exam.newexam.view.bar.CurrentQuestionBar;
import com.obdera.accmobile.exam.newexam.view.bar.DoQuestionBar;
import com.obdera.accmobile.exam.newexam.widget.FilterableViewPager;
import com.obdera.accmobile.exam.view.MoreMenuPopup;
import com.obdera.accmobile.hlsplayer.pointtest.PointTest;
import com.obdera.accmobile.module.exam.db.ExamDbService;
import com.obdera.accmobile.paper.doquestion.adapter.QuestionPagerAdapter;
import com.obdera.accmobile.paper.doquestion.data.source.local.ErrorStoreDao;
import com.obdera.accmobile.exam.errorquestion.ErrorQuestionLoader;
import com.obdera.accmobile.exam.errorquestion.ErrorQuestionManager;
import com.obdera.accmobile.exam.api.ExamPrefs;
import com.obdera.accmobile.exam.request.ExamRequest;
import com.obdera.accmobile.exam.request.model.RequestType;
import com.obdera.accmobile.personal.bean.TaskDoExerciseNumBean;
import com.obdera.accmobile.request.url.ApiRequestManager;
import com.obdera.accmobile.request.url.ApiRequestType;
import com.obdera.accmobile.network.request.TaskRequest;
import com.obdera.accmobile.task.db.TaskDoExerciseNumDao;
import com.obdera.accmobile.widget.skinloader.activity.SkinBaseFragmentActivity;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.LoadingView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.builder.BaseBuilder;
import app.skin.util.CollectionUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.NetworkCacheChecker;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.ui.Dialogs;

import org.simple.eventbus.EventBus;

/**
 * 做题详情界面
 */
public class DoQuestionActivity<S> extends SkinBaseFragmentActivity implements DataCallback<S> {
  /**
   * Assigned only in readIntentData's last branch, so they stay null for cmd 9, cmd 10 and
   * batch-delete launches; the DB queries and URLs built from paper and center need that branch.
   */
  public Paper paper = null;
  public Center center = null;
  private RelativeLayout fragmentContainer;
  /**
   * Read from the "cmd" extra with default 0. It decides which extras are read, the collect
   * button, the load path, the timer and the part building; it is -1 only before readIntentData
   * runs.
   */
  public int cmd = -1;
  /**
   * Ordered ids behind the pager; position i in this list is pager item i and index i of the
   * answer card arrays.
   */
  ArrayList<String> questionIds;
  /**
   * Kept in step with userAnswers by saveCurrentAnswer, so an id is in both or in neither after an
   * edit.
   */
  public ArrayList<String> answeredIds = new ArrayList<String>(); // 做过题的id
  private LoadingLayout loadingLayout;
  private String flag;
  MoreMenuPopup.ExamViewListener viewListener = new MoreMenuListener(this);
  private String pointId; // 知识点id
  private String pointName; // 知识点名称
  ArrayList<Question> questions;
  /**
   * Keyed by question id; gives each question's part index, part name and child index for headers,
   * parts and the answer card. loadPaperQuestionMaps refills it only while it is empty.
   */
  HashMap<String, QuestionArray> questionArrayMap;
  HashMap<String, Question> questionMap;
  HashMap<String, Integer> questionIndexMap;
  ProgressDialog progressDialog;
  CourseSubject courseSubject;

  private String eduSubjectId;
  /**
   * Sum of AnswerRecord scores from the offline error/collect load; buildExamResult uses it as the
   * full score when paper is null.
   */
  float accumulatedScore; // 知识点累计得分

  /**
   * Filled by buildExamResult from the answer result codes (1 right, -1 wrong).
   */
  ArrayList<String> wrongQuestionIds = new ArrayList<String>(); // 做错的题的id
  ArrayList<String> rightQuestionIds = new ArrayList<String>(); // 做对的题的id

  /**
   * When this id is in questionIds in an error flow, setupQuestionPager opens the pager at its
   * index.
   */
  private String targetQuestionId; // 错题详情点击进入指定题号

  /**
   * Parsed from the "quesTotalNum" extra; prepareResult picks result code 365 when it is positive
   * and 369 otherwise.
   */
  private int totalQuestionCount; // 题数量

  // 256 做题模式，257 查阅模式
  int displayMode = 256;
  // 答题记录
  HashMap<String, UserAnswer2> userAnswers = new HashMap<String, UserAnswer2>();
  HashMap<String, Integer> questionStatusMap = new HashMap<String, Integer>();
  HashMap<String, Integer> questionScoreMap = new HashMap<String, Integer>();

  /**
   * Guards the exercise-count report in buildExamResult so it is sent once per activity, however
   * often a result is built.
   */
  private boolean resultPosted = false;
  /**
   * From the "batchDeleteErrorStore" extra: 0 is error-store mode, 1 is batch-delete mode, -1
   * neither; isErrorFlow is true for 0 or 1.
   */
  private int errorStoreMode = -1;

  /**
   * Key for the answered ids and per-question results in ExamDbService; set from paper in
   * reloadAnswerData.
   */
  private int paperScoreId;

  // 是否需要把结果返回给上一个界面
  private boolean shouldReturnResult = false;
  /**
   * While false, onDestroy saves an exam record for record cmds.
   */
  boolean resultSaved;

  DoQuestionBar doQuestionBar;
  PointTest pointTest;
  FilterableViewPager viewPager;
  CurrentQuestionBar currentQuestionBar;
  QuestionPagerAdapter pagerAdapter;
  private String currentQuestionId;
  /**
   * 离线练习
   */
  boolean offlineMode = false;

  /**
   * 检测是否显示答题卡
   */
  private boolean isAnswerCardShowing() {
    // Same tag that showAnswerCardFragment uses; a fragment that is added but hidden counts as not
    // showing.
    AnswerCardFragment ac = (AnswerCardFragment) getSupportFragmentManager()
        .findFragmentByTag(AnswerCardFragment.class.getSimpleName());
    return ac != null && ac.isVisible();
  }

  /**
   * Started on a new thread by startLoadRunnable, from updateUI and again after a successful
   * paper-info refresh.
   */
  Runnable loadRunnable = new PaperLoadRunnable(this);
  private boolean firstLoad = true;
  SelfExamBean selfExam;
  ExamRecord examRecord;
  /**
   * Answer card arrays are built lazily once, sized to questionIds at that moment, and reused;
   * only their state fields are rewritten per lookup.
   */
  private AnswerItemView.AnswerItemState[] answerItemDatas;
  private PartInfo[] questionParts;
  private AnswerItemView.AnswerItemResult[] answerItemStates;
  /** 错题针对每一题的map */
  HashMap<String, Question> errorQuestionMap;
  public ArrayList<QuestionResult> result;
  /**
   * Ids marked for deletion in error-store mode; their header action is hidden, and ErrorStoreDao
   * removes them only when saveErrorStoreAndFinish runs.
   */
  ArrayList<String> selectedDeleteIds = new ArrayList<String>();

  /**
   * Each listener object gets this activity and is made at field initialisation, before any view
   * exists.
   */
  AnswerCardFragment.AnswerCardSource answerCardListener = new AnswerCardCallback2(this);
  CurrentQuestionBar.CurrentQuestionBarCallback currentQuestionBarListener = new QuestionBarListener(this);
  Handler messageHandler = new QuestionLoadHandler(this);
  ExamResultFragment.ExamReportDataProvider resultFragmentListener = new AnswerCardCallback(this);
  DoQuestionBar.DoQuestionBarCallback doQuestionBarListener = new DoQuestionBarListener(this);
  public QuestionFragment.QuestionPageListener questionPageListener = new QuestionDataProvider(this);
  public QuestionPagerAdapter.PagerItemListener pagerListener = new AnswerDataProvider(this);

  /**
   * 解析完试卷信息后调用，如果试卷题目为空则提示
   */
  final void onPaperDataLoaded() {
    // An empty id list ends the screen with a toast before any DB or pager work.
    if (questionIds.isEmpty()) {
      if (context != null)
        ToastUtils.showShort(context, R.string.exam_other_no_question);
      finish();
      return;
    }
    // Falls back to stored answers keyed by paperScoreId when none were given yet; result must be
    // non-null for toUserAnswerMap below.
    if (answeredIds == null || answeredIds.size() == 0) {
      answeredIds = ExamDbService.getAnsweredIds(paperScoreId);
      result = ExamDbService.getQuestionResults(paperScoreId);
    }
    if (userAnswers.size() == 0) {
      userAnswers = toUserAnswerMap(result);
    }
    fillAnsweredIds();
    // Goes to review mode (257), which also stops the timer if the session was in answering mode
    // (256).
    setDisplayMode(257);
    // 显示题目列表
    setupQuestionPager(questionIds);
  }

  private void showEmptyNotice(Context context, ArrayList<String> questionIds) {
    // Acts only when the list has ids and a context exists; otherwise returns at once.
    if (questionIds == null || questionIds.size() == 0 || context == null)
      return;
    ContextHelper.handleEmptyData(context);
  }

  /**
   * Runs from setContentView, before findViews, so cmd and errorStoreMode are set before any view
   * is configured.
   */
  protected void readIntentData() {
    Log.d("--->", "获取传递过来的数据");
    cmd = getIntent().getIntExtra("cmd", 0);
    if (ExamHelper.isBatchDelete(cmd)) {
      eduSubjectId = getIntent().getStringExtra("eduSubjectId");
      pointId = getIntent().getStringExtra("pointID");
      pointName = getIntent().getStringExtra("pointName");
      errorStoreMode = getIntent().getIntExtra("batchDeleteErrorStore", -1);
      targetQuestionId = getIntent().getStringExtra("questionId");
      // A non-numeric count is caught and leaves totalQuestionCount at 0.
      String questionTotalNum = getIntent().getStringExtra("quesTotalNum");
      if (ContextHelper.isNotEmpty(questionTotalNum)) {
        try {
          totalQuestionCount = Integer.valueOf(questionTotalNum);
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
      }
    } else {
      if (cmd == 9) {
        selfExam = (SelfExamBean) getIntent().getSerializableExtra("self");
      } else if (10 == cmd) {
        pointTest = (PointTest) getIntent().getParcelableExtra("pointTest");
        eduSubjectId = getIntent().getStringExtra("eduSubjectId");
      } else {
        // 普通做题
        paper = (Paper) getIntent().getSerializableExtra("paper");
        center = (Center) getIntent().getSerializableExtra("center");
        flag = getIntent().getStringExtra("flag");
        courseSubject = (CourseSubject) getIntent().getSerializableExtra("subject");
        int currentCmd = cmd;
      }
    }
  }

  @Override
  public boolean enableSkin() {
    return true;
  }

  @Override
  public boolean enableStatusBarSkin() {
    return true;
  }

  @Override
  public void onBackPressed() {
    // Back is a tree: non-null loadingLayout finishes at once; cmd 1 and error flows close the
    // result overlay or save and finish; in review mode a visible result report finishes with a
    // result, else the report opens; in answering mode an open answer card is closed, else exit is
    // confirmed.
    if (loadingLayout != null) {
      finish();
    } else {
      // cmd 1 and error flows take the simpler else-branch.
      if (cmd != 1 && !isErrorFlow()) {
        if (displayMode != 256) {
          if (isResultFragmentShowing()) {
            prepareResult();
            finish();
          } else {
            showResultFragment();
          }
        } else {
          if (!isAnswerCardShowing()) {
            confirmExitPaper();
          } else {
            showFragmentByClass(AnswerCardFragment.class);
          }
        }
      } else {
        if (isResultFragmentShowing()) {
          showFragmentByClass(ExamResultFragment.class);
        } else {
          saveErrorStoreAndFinish();
        }
      }
    }
  }

  /**
   * 处理返回事件，通知刷新界面
   */
  final void saveErrorStoreAndFinish() {
    if (isErrorStoreMode()) {
      ContextHelper.showProgressDialog(context, progressDialog, "数据处理中...");
      // Deletion and the change event happen only when something was marked; the progress
      // dialog is shown and dismissed in every case.
      if (!CollectionUtils.isEmpty(selectedDeleteIds)) {
        ErrorStoreDao.getInstance().deleteQuestions(selectedDeleteIds, SessionFacade.getUid());
        EventBus.getDefault().post(new Object(), "error_store_ques_changed");
      }
      ContextHelper.dismissProgressDialog(progressDialog);
    } else if (isBatchDeleteMode()) {
      ContextHelper.showProgressDialog(context, progressDialog, "数据处理中...");
      if (errorQuestionMap != null && errorQuestionMap.size() > 0) {
        EventBus.getDefault().post(new Object(), "error_store_ques_changed");
      }
      ContextHelper.dismissProgressDialog(progressDialog);
    }
    // Reached in every mode, including neither error mode.
    finish();
  }

  @Override
  protected void setContentView() {
    // Order matters: findViews reads cmd and errorStoreMode, which only readIntentData sets.
    readIntentData();
    setContentView(R.layout.act_answer_questions);
    Log.d("--->", "setContentView");
  }

  @Override
  protected void findViews() {
    Log.d("--->", "找到控件");
    fragmentContainer = findViewById(R.id.fragment_container);
    doQuestionBar = findViewById(R.id.do_question_bar);
    currentQuestionBar = findViewById(R.id.current_question_bar);
    viewPager = findViewById(R.id.vp_questions);
    // Collect is off for cmd 9, error-store cmds or users without a bought course; the check after
    // it turns collect back on for collect cmds, so it must stay second.
    if (cmd == 9 || ExamHelper.isErrorStoreCmd(cmd) ||
        !SessionFacade.hasBoughtCourse()) {
      // 收藏按钮隐藏
      currentQuestionBar.setCanSupportCollect(false);
    }
    if (ExamHelper.isCollectCmd(cmd)) {
      // 支持收藏
      currentQuestionBar.setCanSupportCollect(true);
    }
    if (isErrorFlow()) {
      currentQuestionBar.setErrorStoreSolutionMode(isErrorStoreMode());
    }
  }

  @Override
  protected void updateUI() {
    Log.d("--->", "更新界面");
    // The indicator stays up until setupQuestionPager builds the pager and hides it.
    loadingIndicator.showView();
    // 加载数据
    startLoadRunnable();
    if (isErrorFlow()) {
      doQuestionBar.setVisibility(View.GONE);
      if (titleBar != null) {
        titleBar.getLeft_button().setOnClickListener(new ButtonClickListener(this));
        titleBar.getTitle_text().setText("详情");
      }
    }
  }

  final void loadDataInBackground() {
    new Thread(new SaveAnswerRunnable(this)).start();
  }

  @Override
  protected void init() {
  }

  /**
   * 退出前设置返回给上一个界面的结果
   */
  final boolean prepareResult() {
    // Needs the "class" extra; without it no result is set and false is returned. Only
    // batch-delete cmds with shouldReturnResult set a result code.
    Class resultClass = (Class) getIntent().getSerializableExtra("class");
    boolean resultSet = false;
    if (resultClass == null) {
      return false;
    }
    if (ExamHelper.isBatchDelete(cmd) && shouldReturnResult) {
      Intent resultIntent = new Intent(this, resultClass);
      setResult(totalQuestionCount > 0 ? 365 : 369, resultIntent);
      resultSet = true;
    }
    Log.d("--->", "加载数据");
    return resultSet;
  }

  @Override
  protected void setListeners() {
    doQuestionBar.setDoQuestionBarCallback(doQuestionBarListener);
    currentQuestionBar.setCurrentQuestionBarCallback(currentQuestionBarListener);
  }

  final void handleCurrentQuestion() {
    // Fills in the site course id from the point test (cmd 10, only when empty) or the self exam
    // (cmd 9) before the question is sent on.
    Question question = getCurrentQuestion();
    if (cmd == 10) {
      if (TextUtils.isEmpty(question.getSiteCourseID())) {
        question.setSiteCourseID(pointTest.getSiteCourseId());
      }
    } else if (cmd == 9) {
      if (selfExam != null) {
        question.setSiteCourseID(selfExam.getBoardID());
      }
    }
    ExamUtils.askQuestion(context, center, paper, question, cmd);
  }

  final PartInfo[] getQuestionParts() {
    // Built once and cached; cmds 0, 1, 3 and 4 build parts without questionMap, the rest pass it.
    if (questionParts == null) {
      if (cmd != 0 && cmd != 3 && cmd != 4 && cmd != 1) {
        questionParts = ExamPartUtil.buildPartsFromMap(questionArrayMap, questionMap);
      } else {
        questionParts = ExamPartUtil.buildPartsFromMap(questionArrayMap, null);
      }
    }
    return questionParts;
  }

  /**
   * 加载数据
   */
  final void loadDBAnswerData() {
    // Order: record the last exam, read ids from the DB, fill the part maps, then refresh from the
    // server or go on via the handler.
    saveLastExamTime();
    questionIds = ExamDbService.getQuestionIds(paper.getPaperID(), center.getCenterID());
    loadPaperQuestionMaps();
    fetchQuestionsIfNeeded();
  }

  private void saveLastExamTime() {
    if (center == null || paper == null) return;
    // Key is "lastExam-<uid>-<user name>", value "<center id>-<paper view id>-<formatted date>".
    new ExamPrefs(getApplicationContext())
        .putString("lastExam-" + SessionFacade.getUid() + "-" + SessionFacade.getUserName(), center
            .getCenterID() + "-" + paper.getPaperViewID() + "-" + DateUtil.format(new Date()));
  }

  QuestionFragment getCurrentPageFragment() {
    // Null before the pager is built; getCurrentQuestion and getCurrentQuestionId below have no
    // such guard and need pagerAdapter.
    if (pagerAdapter == null)
      return null;
    return (QuestionFragment) pagerAdapter.getFragment(getCurrentItemIndex());
  }

  final Question getCurrentQuestion() {
    return pagerAdapter.getQuestion(getCurrentItemIndex());
  }

  final String getCurrentQuestionId() {
    return pagerAdapter.getQuestionId(getCurrentItemIndex());
  }

  private void loadPaperQuestionMaps() {
    Log.d("--->", "读取试卷数据集合");
    // Skipped when the map already holds entries, so maps built by an error-flow load are kept.
    if (questionArrayMap == null || questionArrayMap.size() == 0) {
      questionArrayMap = ExamDbService.getQuestionArrays(paper.getPaperID(),
          center.getCenterID());
      questionIndexMap = ExamDbService.getQuestionIndexMap(paper.getPaperID(),
          center.getCenterID());
    }
  }

  /**
   * 重新加载做题记录
   */
  final void loadAnswerRecords() {
    // Online, ErrorQuestionLoader loads by list type and reports to messageHandler; the DAO reads
    // below run only in offline mode.
    if (!offlineMode) {
      new ErrorQuestionLoader(context, messageHandler)
          .loadByListType(pointId, cmd, eduSubjectId);
      return;
    }
    String orderClause = null;
    if (isErrorFlow()) {
      // Newest lastTime first, for error flows only; other cmds pass a null order clause.
      orderClause = " order by date(b.lastTime) desc, time(b.lastTime) desc";
    }
    ArrayList<AnswerRecord> answerRecords = null;
    // Cmds that are neither error-store nor collect leave answerRecords null.
    if (ExamHelper.isErrorStoreCmd(cmd)) {
      answerRecords = ErrorStoreDao.queryErrorRecords(eduSubjectId,
          SessionFacade.getUid(), pointId, orderClause);
    } else if (ExamHelper.isCollectCmd(cmd)) {
      answerRecords = ErrorStoreDao.queryCollectRecords(eduSubjectId,
          SessionFacade.getUid(), pointId, orderClause);
    }
    if (answerRecords != null && answerRecords.size() > 0) {
      for (AnswerRecord r : answerRecords) {
        accumulatedScore += r.getScore();
      }
    }

    // Error flows group questions by part with buildPartedQuestionArrayMap; other cmds use the
    // plain map.
    questionArrayMap = isErrorFlow() ? ExamUtils.buildPartedQuestionArrayMap(answerRecords) : ExamUtils
        .buildQuestionArrayMap(answerRecords);
    questionIds = ExamUtils.collectDistinctIds(answerRecords);

    // The message's what value is cmd itself, so the handler can branch on the session kind.
    messageHandler.sendEmptyMessage(cmd);
  }

  /**
   * 从服务端获取题目数据
   */
  private void fetchQuestionsIfNeeded() {
    // Without network the local data is used straight away through the handler.
    if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
      messageHandler.sendEmptyMessage(cmd);
      return;
    }
    // Cache key is the interface URL plus paper view id plus center id; needsRefresh decides
    // whether the server is asked again.
    String url = ExamApiUrls.getUrl("examapi", "EXAM_QZ_PAPERQUESTIONALLINFOS_INTERFACE")
        + paper.getPaperViewID() + center.getCenterID();
    if (NetworkCacheChecker.needsRefresh(1, url)) {
      requestPaperQuestions();
    } else {
      messageHandler.sendEmptyMessage(cmd);
    }
  }

  private void requestPaperQuestions() {
    new ClockTickTask(this)
        .requestToken(this, "1");
  }

  /**
   * The first call reads ids, answered ids and results from the DB; later calls reuse the lists
   * held.
   */
  final void reloadAnswerData() {
    if (questionIds == null || questionIds.size() == 0) {
      paperScoreId = paper.getPaperScoreId();
      questionIds = ExamDbService.getQuestionIds(paper.getPaperID(),
          center.getCenterID());
      answeredIds = ExamDbService.getAnsweredIds(paperScoreId);
      result = ExamDbService.getQuestionResults(paperScoreId);
    }
    // Server refresh only with network and an expired cache key; otherwise stored results are
    // turned into answers.
    if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
      String url = ExamApiUrls.getUrl("examapi", "EXAM_QZ_PAPERQUESTIONALLINFOS_INTERFACE")
          + paper.getPaperViewID() + center.getCenterID();
      if (NetworkCacheChecker.needsRefresh(1, url)) {
        requestPaperQuestions();
      } else {
        loadUserResults(result);
      }
    } else {
      loadUserResults(result);
    }
  }

  private HashMap<String, UserAnswer2> toUserAnswerMap(ArrayList<QuestionResult> result) {
    HashMap<String, UserAnswer2> ret = new HashMap<String, UserAnswer2>();
    // Each QuestionResult becomes one UserAnswer2; a repeated question id keeps the last one.
    for (QuestionResult question : result) {
      UserAnswer2 userAnswer = new UserAnswer2();
      userAnswer.setQuestionId(question.getQuestionID());
      userAnswer.setRightAnswer(question.getAnswer());
      userAnswer.setUserAnswer(question.getUserAnswer());
      // A non-numeric score leaves the user score unset.
      if (StringUtils.isNumber(question.getUserScore())) {
        userAnswer.setUserScore(Float.valueOf(question.getUserScore()));
      }
      // Result 2 marks a subjective question (setZhuGuanQues) and stores no answer result; every
      // other value is stored as the answer result.
      if (question.getResult() == 2) {
        userAnswer.setZhuGuanQues(true);
      } else {
        userAnswer.setAnswerResult(question.getResult());
      }
      ret.put(question.getQuestionID(), userAnswer);
    }
    return ret;
  }

  private void loadUserResults(ArrayList<QuestionResult> result) {
    loadPaperQuestionMaps();
    // If either the answered ids or the results are empty, the answers are fetched through
    // ErrorQuestionManager instead of the DB.
    if (answeredIds == null || answeredIds.size() == 0 || result == null || result.size() == 0) {
      // 从服务器获取做题数据
      ErrorQuestionManager.getInstance(getApplicationContext())
          .loadPaperQuestions(messageHandler, paper, center, cmd);
    } else {
      // 加载本地保存的做题数据
      userAnswers = toUserAnswerMap(result);
      messageHandler.sendEmptyMessage(cmd);
    }
  }

  final ExamResultBean getExamResult() {
    return buildExamResult(paper, questionIds, userAnswers);
  }

  /**
   * Builds the report from questionIds and the answer map. Ids with no answer are skipped;
   * answeredCount is the map size, so it counts entries whether or not their id is in questionIds.
   */
  final ExamResultBean buildExamResult(Paper paper, ArrayList<String> questionIds,
                                       HashMap<String, UserAnswer2> userAnswers) {
    ExamResultBean examResult = new ExamResultBean();
    String totalScore;
    if (paper != null) {
      examResult.setPaperId(paper.getPaperViewID());
      examResult.setRemark(paper.getPaperName());
      totalScore = paper.getTotalScore();
    } else {
      // With no paper the full score is the accumulated record score as text, e.g. 12.5 gives
      // "12.5".
      totalScore = "" + accumulatedScore;
    }
    examResult.setFullScore(totalScore);
    examResult.setTotalCount(questionIds.size());
    examResult.setAnsweredCount(userAnswers.size());
    int rightNum = 0;
    int wrongNum = 0;
    float userScore = 0;
    for (String current : questionIds) {
      final UserAnswer2 answer = userAnswers.get(current);
      if (answer == null) {
        continue;
      }

      // Result 1 counts as right and adds its score, -1 counts as wrong; any other value (such as
      // an answer not yet judged) is in neither count.
      if (answer.getUswerAnswerResult() == 1) {
        rightNum++;
        userScore += answer.getUserScore();
        rightQuestionIds.add(current);
      } else if (answer.getUswerAnswerResult() == -1) {
        wrongNum++;
        wrongQuestionIds.add(current);
      }
    }
    examResult.setCorrectCount(rightNum);
    examResult.setWrongCount(wrongNum);
    examResult.setScore(userScore);
    // 正确率
    if (rightNum > 0) {
      // Rate is a percentage rounded to two decimals: 3 right of 7 gives 3*100/7 = 42.857…, times
      // 100 is 4285.7, rounded to 4286, divided by 100 is 42.86. With no right answers the rate
      // stays unset.
      int accuracy = (int) Math.round(rightNum * 100.0 / questionIds.size() * 100.0);
      examResult.setRate(accuracy / 100.0);
    }
    // Time used comes from the question bar's timer, cut to whole units.
    examResult.setUseTime((int) doQuestionBar.getSpendTime());
    try {
      if (!resultPosted) {
        resultPosted = true;// 只需要发送一次就行
        // Counted exercises are right plus wrong; the stored count is added before sending when
        // the matching local record exists.
        int requestNum = examResult.getCorrectCount() + examResult.getWrongCount();
        if (SessionFacade.isLogin()) {
          // Bought users use task type "ztlj_ygk" and need isFree "1"; others use "ztlj_wgk" with
          // isFree "0". A record with a different isFree sends nothing; no record sends only this
          // session's count.
          if (SessionFacade.hasBoughtCourse()) {
            TaskDoExerciseNumBean bean = TaskDoExerciseNumDao.query(
                SessionFacade.getUid(), "ztlj_ygk");
            if (bean != null) {
              if ("1".equals(bean.getIsFree())) {
                String doExerciseNum = bean.getDoExerciseNum();
                if (doExerciseNum != null) {
                  requestNum = Integer.parseInt(doExerciseNum) + requestNum;
                  saveTaskCount(SessionFacade.hasBoughtCourse() ? 1 : 0,
                      2, "ztlj_ygk", requestNum);
                }
              }
            } else {
              saveTaskCount(SessionFacade.hasBoughtCourse() ? 1 : 0, 2,
                  "ztlj_ygk", requestNum);
            }
          } else {
            TaskDoExerciseNumBean bean = TaskDoExerciseNumDao.query(
                SessionFacade.getUid(), "ztlj_wgk");
            if (bean != null) {
              if ("0".equals(bean.getIsFree())) {
                String doExerciseNum = bean.getDoExerciseNum();
                if (doExerciseNum != null) {
                  requestNum = Integer.parseInt(doExerciseNum) + requestNum;
                  saveTaskCount(SessionFacade.hasBoughtCourse() ? 1 : 0,
                      2, "ztlj_wgk", requestNum);
                }
              }
            } else {
              saveTaskCount(SessionFacade.hasBoughtCourse() ? 1 : 0, 2,
                  "ztlj_wgk", requestNum);
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return examResult;
  }

  /**
   * Online, the server gets taskType always as "2" plus isFree, taskFlag and count, and
   * SaveInfoCallback receives the local task type and count; offline the count is saved in
   * TaskDoExerciseNumDao under that task type.
   */
  private void saveTaskCount(int isFree, int taskFlag, String taskType, int count) {
    if (NetworkUtil.isNetworkAvailable(this)) {
      com.obdera.framework.config.RequestType request = ApiRequestType.SAVE_DO_TASK_DATA;
      request.addParam("isFree", isFree + "");
      request.addParam("taskFlag", taskFlag + "");
      request.addParam("taskType", "2");
      request.addParam("count", count + "");
      new ApiRequestManager();
      String url = ApiRequestManager.getInstance().getUrl(request);
      new ApiRequestManager();
      Map<String, String> params = ApiRequestManager.getInstance().buildParams(request);
      TaskRequest seekTask = new TaskRequest(url, params);
      seekTask.setCallback(new SaveInfoCallback(this, taskType, count));
      seekTask.start();
    } else {
      AppLogger.info(">>>>无网络 存储信息" + taskType);
      TaskDoExerciseNumDao.save(SessionFacade.getUid(), taskType,
          "2", SessionFacade.hasBoughtCourse() ? "1" : "0", String.valueOf(count));
    }
  }

  private void updateQuestionHeader(int index, String questionId) {
    String title;
    // Error flows show only the part name; others prefix the part index through
    // ExamUtils.toChineseNumber and "、".
    if (isErrorFlow()) {
      title = ExamUtils.getQuestionArrayOrDefault(questionArrayMap, questionId).getPartName();
    } else {
      title = ExamUtils.toChineseNumber(ExamUtils
          .getQuestionArrayOrDefault(questionArrayMap, questionId).getPartIndex()
      ) + "、" + ExamUtils
          .getQuestionArrayOrDefault(questionArrayMap, questionId).getPartName();
    }
    // Position is shown 1-based: index 0 of 20 ids reads as 1 of 20.
    currentQuestionBar.setQuestionInfo(title, index + 1, pagerAdapter.getQuestionIds().size());

    // In error-store mode the action is hidden for ids already marked for deletion; in
    // batch-delete mode for ids in errorQuestionMap; other modes leave it as is.
    if (isErrorStoreMode()) {
      if (selectedDeleteIds.contains(questionId)) {
        currentQuestionBar.setTvActionVisibility(false);
      } else {
        currentQuestionBar.setTvActionVisibility(true);
      }
    } else {
      if (isBatchDeleteMode()) {
        boolean isBatchDelete = false;
        if (errorQuestionMap != null && errorQuestionMap.containsKey(questionId)) {
          isBatchDelete = true;
        }
        currentQuestionBar.setTvActionVisibility(!isBatchDelete);
      }
    }
  }

  final boolean isBatchDeleteMode() {
    return errorStoreMode == 1;
  }

  /**
   * 错题
   */
  final boolean isErrorFlow() {
    return isBatchDeleteMode() || isErrorStoreMode();
  }

  final boolean isErrorStoreMode() {
    return errorStoreMode == 0;
  }

  final void startLoadRunnable() {
    new Thread(loadRunnable).start();
  }

  /**
   * 初始化或恢复题目界面
   */
  void setupQuestionPager(ArrayList<String> questionIds) {
    // With no ids the screen always finishes. Cmds 0 and 2 with network ask the server once
    // (firstLoad), then show a please-load toast; without network they show a network toast; other
    // cmds show a no-questions toast.
    if (questionIds == null || questionIds.size() == 0) {
      if (cmd != 0 && cmd != 2) {
        if (context != null) {
          ToastUtils.showShort(context, "没有试题");
        }
      } else {
        if (NetworkUtil.isNetworkAvailable(context)) {
          if (firstLoad) {
            requestPaperQuestions();
            firstLoad = false;
          } else {
            if (context != null) {
              ToastUtils.showShort(context, R.string.exam_no_data_please_load);
            }
          }
        } else {
          if (context != null) {
            ToastUtils.showShort(context, R.string.exam_error_when_no_network);
          }
        }
      }
      finish();
      return;
    }

    int currentIndex = 0;

    // First call creates and attaches the adapter; later calls swap the ids, keep the current
    // position and take it as the index to show.
    if (pagerAdapter == null) {
      pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(),
          questionIds, displayMode, pagerListener, cmd, isErrorFlow());
      viewPager.setAdapter(pagerAdapter);
      if (displayMode == 256) {
        // A saved record resumes the countdown from its spend time and jumps to its left index;
        // without one a fresh timer starts.
        if (examRecord != null) {
          doQuestionBar.startCountDown((long) examRecord.getLeaveUseTime());
          viewPager.setCurrentItem(examRecord.getLeaveIndex());
          currentIndex = examRecord.getLeaveIndex();
        } else {
          if (ExamHelper.isBatchDelete(cmd)) {
            updateStatsForMode(cmd);
          }
          setupExamTimer();
        }
      }

      loadingIndicator.hideView();
      // From here on, onBackPressed no longer finishes straight away.
      loadingLayout = null;

      // cmd 1 opens the bar in non-answering mode.
      if (cmd == 1) {
        doQuestionBar.setDoQuestionMode(false);
      } else {
        doQuestionBar.setDoQuestionMode(true);
      }

      if (isErrorFlow()) {
        // Opens the error question chosen on the previous screen when it is in this list.
        if (questionIds.contains(this.targetQuestionId)) {
          currentIndex = questionIds.indexOf(this.targetQuestionId);
          viewPager.setCurrentItem(currentIndex);
        }
      }

    } else {
      pagerAdapter.setQuestionIds(questionIds);
      pagerAdapter.setCurrentPosition(getCurrentItemIndex());
      pagerAdapter.notifyDataSetChanged();
      currentIndex = getCurrentItemIndex();
    }
    showQuestionAt(currentIndex);

    // Page changes go through PageChangeListener; a listener is added on every call.
    viewPager.addOnPageChangeListener(new PageChangeListener(this));
  }

  private void setupExamTimer() {
    if (cmd == 9) {
      // Self exams count down the exam time in minutes times 60, e.g. "30" gives 1800; a
      // non-numeric time throws here.
      doQuestionBar.startCountDown(Integer.valueOf(selfExam.getExamTime()) * 60);
    } else {
      doQuestionBar.startPointTimer();
    }
  }

  private void updateStatsForMode(int cmd) {
    if (!ExamHelper.isErrorStoreCmd(cmd) && displayMode == 257) {
      ExamHelper.isCollectCmd(cmd);
    }
  }

  final int getCurrentItemIndex() {
    return viewPager.getCurrentItem();
  }

  final void goToNextQuestion() {
    // Posted to the pager so the page switch runs after the current event; past the last page the
    // answer card opens instead.
    int nextIndex = getCurrentItemIndex() + 1;
    if (nextIndex < pagerAdapter.getCount()) {
      viewPager.post(new SetCurrentItemRunnable(this, nextIndex));
    } else {
      // 最后一题时显示答题卡
      showAnswerCardFragment();
    }
  }

  void scrollToQuestion(String questionId, int index) {
    updateStatsForMode(cmd);
    // A null id is ignored; the same id as the last one only moves the pager when the index
    // differs.
    if (questionId == null) {
      return;
    }
    if (!StringUtils.isEmpty(currentQuestionId) && questionId.equals(currentQuestionId)) {
      if (index != getCurrentItemIndex()) {
        viewPager.setCurrentItem(index);
      }
      return;
    }
    if (!TextUtils.isEmpty(questionId)) {
      // currentQuestionId is only recorded in review mode, so the shortcut above applies only
      // then.
      if (displayMode == 257) {
        currentQuestionId = questionId;
      }
      // Filtering completes asynchronously; FilterCompleteListener receives the target index.
      viewPager.filterItems(questionId, new FilterCompleteListener(this, index));
    }
  }

  final void submitPaper() {
    // The visible page's answer is kept first so it counts in the submission.
    saveCurrentAnswer();

    // Test cmds with a positive contest-times count submit to the server, or offer exit when
    // offline; tests without contest times fall through to the local confirm.
    if (ExamHelper.isTest(cmd)) {
      if (paper.getContestTimes() > 0) {
        if (NetworkUtil.isNetworkAvailable(context)) {
          requestSubmitPaper(context);
          return;
        } else {
          showExitConfirmDialog();
          return;
        }
      }
    } else if (!ExamHelper.isBatchDelete(cmd) && cmd != 9 && cmd != 10) {
      return;
    }
    confirmSubmitPaper();
  }

  /**
   * 保存当前答案
   */
  final void saveCurrentAnswer() {
    QuestionFragment fragment = getCurrentPageFragment();
    if (fragment == null)
      return;
    // Nothing changes unless the fragment reports an edit; the two collections are updated
    // together and answeredIds gets no duplicate.
    if (fragment.isAnswerChanged()) {
      UserAnswer2 answer = fragment.getUserAnswer();
      if (ExamUtils.isQuestionAnswered(answer)) {
        userAnswers.remove(answer.getQuestionId());
        answeredIds.remove(answer.getQuestionId());
      } else {
        userAnswers.put(answer.getQuestionId(), answer);
        if (!answeredIds.contains(answer.getQuestionId()))
          answeredIds.add(answer.getQuestionId());
      }
    }
  }

  final void refreshCurrentFragment() {
    QuestionFragment fragment = getCurrentPageFragment();
    if (fragment != null) {
      fragment.refresh();
    }
  }

  /**
   * 获取答题卡答题状态
   */
  private void buildAnswerItemState() {
    int size = questionIds.size();
    answerItemStates = new AnswerItemView
        .AnswerItemResult[size];
    for (int i = 0; i < size; i++) {
      AnswerItemView
          .AnswerItemResult rs = new AnswerItemView
          .AnswerItemResult(questionArrayMap.get
          (questionIds.get(i)));
      answerItemStates[i] = rs;
    }
  }

  final AnswerItemView.AnswerItemResult getAnswerItemState(int questionIndex) {

    // Statuses: 2 when there is no answer or its text is empty, otherwise the answer result code.
    if (answerItemStates == null) {
      buildAnswerItemState();
    }

    UserAnswer2 answer = userAnswers.get(questionIds
        .get(questionIndex));
    if (answer == null || StringUtils.isEmpty(answer
        .getUserAnswer())) {
      answerItemStates[questionIndex].setStatus(2);
    } else {
      answerItemStates[questionIndex].setStatus(answer.getUswerAnswerResult());
    }

    return answerItemStates[questionIndex];
  }

  /**
   * 获取答题卡的答题记录
   */
  private void buildAnswerItemData() {
    int size = questionIds.size();
    answerItemDatas = new AnswerItemView
        .AnswerItemState[size];
    for (int i = 0;
         i < size; i++) {
      AnswerItemView
          .AnswerItemState data = new AnswerItemView
          .AnswerItemState(questionArrayMap.get
          (questionIds.get(i)));
      answerItemDatas[i] = data;
    }
  }

  final AnswerItemView.AnswerItemState getAnswerItemData(int position) {
    if (answerItemDatas == null) {
      buildAnswerItemData();
    }

    UserAnswer2 answer = userAnswers.get(questionIds
        .get(position));
    // Data state is 0 for no or empty answer and 1 for any text; the result code plays no part
    // here.
    if (answer == null || StringUtils.isEmpty(answer
        .getUserAnswer())) {
      answerItemDatas[position].setState(0);
    } else {
      answerItemDatas[position].setState(1);
    }
    return answerItemDatas[position];
  }

  /**
   * 读取上一次做题记录
   */
  final void loadExamRecord() {
    Log.d("--->", "读取试卷记录");
    // A cached record is read once and then cleared, so a paused session resumes one time only.
    if (null == examRecord) {
      examRecord = ExamUtils.readCachedRecord(context, paper, center, courseSubject);
      if (null != examRecord)
        ExamUtils.clearCachedRecord(context, paper, center, courseSubject);
    }
  }

  /**
   * 保存考试记录
   */
  final void saveExamRecord() {
    ExamRecord record = new ExamRecord();
    record.setRecordCmd(cmd);
    record.setTotalQuesCount(questionIds.size());
    // Stores the live answer map with the current index, spend time and answer count for the next
    // loadExamRecord.
    record.setUserAnswerHashMap(this.userAnswers);
    record.setLeaveIndex(getCurrentItemIndex());
    record.setLeaveUseTime((int) doQuestionBar.getSpendTime());
    Date now = new Date();
    record.setNowDate(now);
    record.setUserAnswerSize(userAnswers.size());
    ExamUtils.saveRecord(context, center, paper, record, courseSubject);
  }

  /**
   * 设置字体大小
   */
  final void setTextSize(int pxTextSize) {
    // Persists the size, then broadcasts it with the action name also used as the extra key.
    AppPreferences.getInstance().setUserTextSize(pxTextSize);

    Logger.log("pxTextSize", "" + pxTextSize);
    Intent intent = new Intent();
    intent.putExtra("action.update.textsize", pxTextSize);
    intent.setAction("action.update.textsize");
    sendBroadcast(intent);
  }

  final void showRestDialog() {
    // Skips the dialog when the activity is finishing.
    if (EbookUtils.isActivityFinishing(context))
      return;
    final ConfirmDialog dialog = new ConfirmDialog(context);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    dialog.show();
    dialog.setOnDismissListener(new PopupDismissListener(this));
    dialog.setTitleText("休息一下");
    dialog.hideErrorView();
    // Unanswered count is total minus answered, e.g. 20 ids and 7 answers read 13 left.
    dialog.setContentText("共" + pagerAdapter.getQuestionIds().size() + "道题，剩"
        + (pagerAdapter.getQuestionIds().size() - (userAnswers == null ? 0 : userAnswers.size()))
        + "道未做");
    dialog.getHolder().okButton.setText("继续做题");
    dialog.getHolder().cancelButton.setVisibility(View.GONE);
    dialog.setOnOkClickListener(new HideDialogListener(this, dialog));
  }

  /**
   * 切换到查阅模式
   */
  final void switchToReviewMode() {
    // Stops the timer before leaving answering mode so time used is no longer counted.
    doQuestionBar.stopTimer();
    displayMode = 257;
    doQuestionBar.setDoQuestionMode(false);
  }

  /**
   * 设置当前题的收藏和题面的显示
   */
  final void showQuestionAt(int index) {
    String questionId = pagerAdapter.getQuestionId(index);
    updateQuestionHeader(index, questionId);
    refreshCollectState(questionId);
    refreshSubQuestionState();
  }

  private void refreshSubQuestionState() {
    // A child index of 1 tells the current page to show its child question; pages not yet built
    // are skipped.
    if (ExamUtils.getQuestionArrayOrDefault(questionArrayMap, getCurrentQuestionId()).getChildIndex() == 1) {
      QuestionFragment questionFragment = getCurrentPageFragment();
      if (questionFragment != null) {
        questionFragment.showChildQuestion(true);
      }
    }
  }

  private void refreshCollectState(String questionId) {
    // Collect cmds always show collected and error-store cmds leave the bar as is; the rest ask
    // the DB for this user.
    if (ExamHelper.isCollectCmd(cmd)) {
      currentQuestionBar.setCollected(true);
    } else if (!ExamHelper.isErrorStoreCmd(cmd)) {
      currentQuestionBar.setCollected(ExamDbService.isCollected(questionId,
          SessionFacade.getUid()));
    }
  }

  void confirmDeleteWrongQuestion(Context context,
                                          Question question) {
    final ConfirmDialog positiveAlert = new ConfirmDialog(context);
    positiveAlert.show();
    positiveAlert.setTitleText("提示");
    positiveAlert.setContentText("是否删除该道错题?");
    positiveAlert.getHolder().okButton.setText("确定");
    positiveAlert.getHolder().cancelButton.setText("取消");
    // Deletion runs only from the OK handler; cancel just closes the dialog.
    positiveAlert.setOnOkClickListener(new AddQuestionClickListener(this, question, positiveAlert));
    positiveAlert.setOnCancelClickListener(new CloseDialogListener(this, positiveAlert));
  }

  final void toggleCollect() {
    // Batch-delete cmds toggle through ExamUtils.toggleFavorite and then show the opposite of the
    // DB state.
    if (ExamHelper.isBatchDelete(cmd)) {
      if (ExamUtils.toggleFavorite(currentQuestionBar.isCollected(), getCurrentQuestionId(),
          getSiteCourseIdAt(getCurrentItemIndex()))) {
        boolean isCollected = ExamDbService
            .isCollected(getCurrentQuestionId(), SessionFacade.getUid());
        currentQuestionBar.setCollected(!isCollected);
        return;
      }

      return;
    }

    // Online the bar shows the opposite of the DB state, offline the DB state as read.
    if (ExamUtils.handleSubmit(this, currentQuestionBar.isCollected(), getCurrentQuestionId(), center, paper, 10)) {
      if (NetworkUtil.isNetworkAvailable(this)) {
        boolean isCollected = ExamDbService
            .isCollected(getCurrentQuestionId(), SessionFacade.getUid());
        currentQuestionBar.setCollected(!isCollected);
      } else {
        boolean isCollected = ExamDbService
            .isCollected(getCurrentQuestionId(), SessionFacade.getUid());
        currentQuestionBar.setCollected(isCollected);
      }
    }

  }

  final void confirmCancelCollect(Context context, Question question) {
    final ConfirmDialog positiveAlert = new ConfirmDialog(context);
    positiveAlert.show();
    positiveAlert.setTitleText("提示");
    positiveAlert.setContentText("取消该题目收藏?");
    positiveAlert.getHolder().okButton.setText("确定");
    positiveAlert.getHolder().cancelButton.setText("取消");
    positiveAlert.setOnOkClickListener(new MarkQuestionClickListener(this, question, positiveAlert));
    positiveAlert.setOnCancelClickListener(new DialogCancelListener(this, positiveAlert));
  }

  private String getSiteCourseIdAt(int index) {
    // Reads the fragment at that index, so that page must already be built.
    QuestionFragment fragment = (QuestionFragment) pagerAdapter
        .getFragment(index);
    return fragment.getQuestion().getSiteCourseID();
  }

  private void confirmExitPaper() {
    String msg;
    String btnText;
    // Record cmds offer pausing instead of quitting.
    if (ExamHelper.isRecordCmd(cmd)) {
      msg = "您是否要停止做题?";
      btnText = "暂停做题";
    } else {
      msg = "您是否要退出做题?";
      btnText = "确定";
    }

    final ConfirmDialog confirm = new ConfirmDialog(context);
    confirm.show();
    confirm.setTitleText("提示");
    confirm.hideErrorView();
    confirm.setContentText(msg);
    confirm.getHolder().okButton.setText(btnText);
    confirm.getHolder().cancelButton.setText("取消");
    confirm.setOnOkClickListener(new ExitDialogConfirmListener(this, confirm));
    confirm.setOnCancelClickListener(new DialogDismissListener(this, confirm));
  }

  /**
   * 显示答题卡
   */
  private void showAnswerCardFragment() {
    // Adds the card only once per tag; later displays go through the fragment manager.
    if (getSupportFragmentManager().findFragmentByTag(AnswerCardFragment.class.getSimpleName()) == null) {
      AnswerCardFragment fragment = new AnswerCardFragment();
      answerCardListener.attach(fragment);
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.setCustomAnimations(R.anim.exam_answercard_push_up_in, 2130772059);
      transaction.add(R.id.fragment_container, fragment, AnswerCardFragment.class.getSimpleName());
      // The check follows building the transaction, so a finishing activity gets no commit.
      if (isFinishing()) {
        return;
      }
      transaction.commit();
    }
  }

  void showFragmentByClass(Class clazz) {
    // Hides the fragment tagged with the class's simple name, with an exit animation only.
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.setCustomAnimations(0, 2130772059, 0, 0);
    ft.hide(getSupportFragmentManager().findFragmentByTag(clazz.getSimpleName()));
    if (isFinishing()) {
      return;
    }
    ft.commit();
  }

  private void hideFragmentByClass(Class clazz) {
    // Same steps as showFragmentByClass: the tagged fragment is hidden.
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.setCustomAnimations(0, 2130772059, 0, 0);
    ft.hide(getSupportFragmentManager().findFragmentByTag(clazz.getSimpleName()));
    if (isFinishing()) {
      return;
    }
    ft.commit();
  }

  /**
   * 显示答题卡
   */
  final void showAnswerCard() {
    // Answering mode shows the answer card; review mode shows the result report.
    if (displayMode == 256) {
      showAnswerCardFragment();
      return;
    }
    showResultFragment();
  }

  /**
   * 显示结果
   */
  final void showResultFragment() {
    ExamResultFragment fragment = (ExamResultFragment) getSupportFragmentManager().findFragmentByTag
        (ExamResultFragment
            .class.getSimpleName());
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // Reuses the report if it was added before and only shows it again.
    if (fragment == null) {
      fragment = new ExamResultFragment();
      resultFragmentListener.attachTo(fragment);
      transaction.setCustomAnimations(R.anim.exam_answercard_push_up_in,
          2130772059);
      transaction.add(R.id.fragment_container, fragment,
          ExamResultFragment.class.getSimpleName());

    } else {
      transaction.setCustomAnimations(R.anim.exam_answercard_push_up_in,
          2130772059);
      transaction.show(fragment);
    }
    if (isFinishing()) {
      return;
    }
    transaction.commit();
  }

  final void showSubmitLimitExceeded() {
    ToastUtils.showLong(context, "当前试卷已经超过了提交次数");
  }

  final void clearAnswerRecords() {
    // Removes this subject, user and point's error or collection records; called from onDestroy,
    // other cmds keep theirs.
    if (ExamHelper.isErrorStoreCmd(cmd)) {
      ErrorStoreDao.deleteErrorRecords(eduSubjectId, SessionFacade.getUid(), pointId);
    } else if (ExamHelper.isCollectCmd(cmd)) {
      ErrorStoreDao.deleteCollectRecords(eduSubjectId, SessionFacade.getUid(), pointId);
    }
  }

  private boolean isResultFragmentShowing() {
    ExamResultFragment fragment = (ExamResultFragment) getSupportFragmentManager().findFragmentByTag
        (ExamResultFragment
            .class.getSimpleName());
    return fragment != null && fragment.isVisible();
  }

  final void requestPaperQuestionInfos() {
    // The activity itself is the callback; the reply arrives in buildDataCallBack.
    BaseBuilder request = new ExamRequest<>(RequestType.PAPERQUESTIONALLINFOS, this);
    request.getRequest().addParam("paperViewID", paper.getPaperViewID());
    request.getRequest().addParam("centerID", center.getCenterID());
    request.start();
  }

  public void confirmSubmitPaper() {
    // Submitting with no answers stops at a toast.
    if (userAnswers.size() == 0) {
      ToastUtils.showShort(context, R.string.exam_empty_answer_cannot_submit);
      return;
    }
    ConfirmDialog confirm = new ConfirmDialog(context);
    confirm.show();
    confirm.setTitleText("提示");
    confirm.hideErrorView();
    confirm.setContentText("交卷后对试卷判分，是否交卷？");
    confirm.getHolder().okButton.setText("确定");
    confirm.getHolder().cancelButton.setText("取消");
    confirm.setOnOkClickListener(new ConfirmSubmitListener(this, confirm));
    confirm.setOnCancelClickListener(new DismissDialogListener(this, confirm));
  }

  private void requestSubmitPaper(Context context) {
    Dialogs.showLoading(context, "加载中...");
    // Shows a loading dialog; ContestTimesCallback handles the submit reply.
    BaseBuilder request = new ExamRequest<>(RequestType.PAPER_SUBMIT, new
        ContestTimesCallback(this, context));
    request.getRequest().addParam("paperViewID", paper.getPaperViewID());
    request.start();
  }

  final void setDisplayMode(int mode) {
    // Only the move from answering (256) to review (257) stops the timer and switches the bar;
    // other values are stored as given.
    if (displayMode == 256 && mode == 257) {
      doQuestionBar.stopTimer();
      doQuestionBar.setDoQuestionMode(false);
      mode = 257;
    }
    displayMode = mode;
    Paper currentPaper = paper;
  }

  final void fillAnsweredIds() {
    if (questionIds == null) {
      return;
    }
    if (this.answeredIds == null) {
      answeredIds = new ArrayList<String>();
    }
    // Appends each id that has an answer, in question order, with no duplicate check.
    for (String question : this.questionIds) {
      if (this.userAnswers.containsKey(question)) {
        answeredIds.add(question);
      }
    }
  }

  public void showExitConfirmDialog() {
    // Offered when a test cannot be submitted offline: exit or stay.
    new AlertDialog.Builder(ContextHelper.getDialogContext(context))
        .setMessage(R.string.exam_no_network_submit_paper_failed)
        .setCancelable(false)
        .setPositiveButton("退出", new ExitDialogListener(this))
        .setNegativeButton("取消", new CancelDialogListener(this)).create()
        .show();
  }

  @Override
  public void buildDataCallBack(BuildResponse<S> resp) {
    RequestType type = (RequestType) resp.getRequest();
    switch (type) {
      case PAPERQUESTIONALLINFOS:
        // Code 0 with success stores the refresh time for the cache and reloads; code 0 without
        // success sends message 12; any other code is ignored.
        if (resp.getCode().intValue() == 0) {
          if (resp.getSuccess()) {
            NetworkCacheChecker.saveRefreshTime(ExamApiUrls.getPaperQuestionAllInfosUrl() + paper.getPaperViewID()
                + center.getCenterID());
            startLoadRunnable();
            break;
          }
          // 更新数据失败
          messageHandler.sendEmptyMessage(12);
        }
        break;
      default:
        break;
    }
  }

  @Override
  public LoadingIndicator createErrorView() {
    return super.createErrorView();
  }

  @Override
  public LoadingView createLoadingView() {
    return super.createLoadingView();
  }

  @Override
  public TitleBar createTitleBar() {
    // 错题界面提供标题
    if (isErrorFlow())
      return super.createTitleBar();
    return null;
  }

  @Override
  protected void release() {
  }

  @Override
  protected void onDestroy() {
    // 退出时未保存过做题记录则保存
    if (!resultSaved && ExamHelper.isRecordCmd(cmd) && questionIds != null) {
      saveExamRecord();
    }
    EventBus.getDefault().post(new Bundle(), "updatePaperList");
    super.onDestroy();
    // Queued handler messages are dropped so no load result reaches a destroyed activity.
    messageHandler.removeCallbacksAndMessages(null);
    clearAnswerRecords();
  }
}
