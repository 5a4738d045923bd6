/*
 * Shows the daily practice screen: a cover flow with one page per followed subject for the day
 * held in practiceDate, previous and next day labels, a subject popup and a link to a calendar
 * picker. Subjects come from local stores chosen by the "from" extra in loadSubjects, with
 * reloadSubjects and a MajorRequest as fallbacks. updateSubject and updateEmptyState then either
 * rebuild the cover flow or show an empty or error state. Changing the day, through the labels or
 * through the calendar's 22122 result, rewrites practiceDate and rebuilds the pages, while popup
 * picks write selectedIndex through SubjectItemClickListener. loadQuestions requests one subject's
 * question for practiceDate.
 */
package com.obdera.accmobile.daytest;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.LeftButtonTitleView;
import com.obdera.accmobile.app.ui.widget.LoadErrLayout;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.Major;
import com.obdera.accmobile.course.entity.Topic;
import com.obdera.accmobile.course.ui.widget.SubjectPopupWindow;
import com.obdera.accmobile.subject.dao.CourseIdUtil;
import com.obdera.accmobile.course.db.TopicStore;
import com.obdera.accmobile.course.db.TopicSyncManager;
import com.obdera.accmobile.course.url.CourseRequestType;
import com.obdera.accmobile.course.request3.MajorRequest;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.daytest.net.api.DayTestRequestType;
import com.obdera.accmobile.daytest.net.request.DayTestRequest;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.home.activities.CareSubjectExpandActivity;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.FancyCoverFlow;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.ExitTimerUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DayTestMainActivity extends BaseModelActivity implements View.OnClickListener {
    /**
     * Today's date in DateUtil's format, set each time findViews runs; it is static so
     * MonthSelectListener can refuse days after it.
     */
    public static String todayDate;
    private SubjectListAdapter popupAdapter;
    private ListView popupList;
    private TextView prevDayView;
    private TextView nextDayView;
    private View anchorView;
    private RelativeLayout popupContainer;
    private View popupView;
    /**
     * previousDate and nextDate hold the days around practiceDate as yyyy-MM-dd, written by
     * updateDateLabels and read by the day buttons in onClick.
     */
    private String previousDate;
    private String nextDate;
    protected List<CourseSubject> subjects;
    private TextView careButton;
    /**
     * Once loadSubjects finds subjects, this has one entry per subject, each the same
     * emptyQuestion instance.
     */
    List<Question> questions;
    DayTestCoverAdapter subjectAdapter;
    /**
     * 日一练考试日期
     */
    String practiceDate;


    private ImageView calendarButton;
    /**
     * The "from" extra; it picks the subject source in loadSubjects and shows careButton only when
     * it is "0".
     */
    private String fromSource;
    private FancyCoverFlow coverFlow;
    private LoadErrLayout loadErrView;
    LeftButtonTitleView leftButtonTitleView;

    /**
     * The "majorID" extra, used with fromSource "1"; null or empty falls back to all synced
     * subjects.
     */
    private String majorId;
    private List<Major> majors;
    Question currentQuestion;
    private Question emptyQuestion;
    private LinearLayout emptyContainer;
    private TextView noDataText;
    SubjectPopupWindow popupWindow;

    /**
     * Index of the current subject page, written by SubjectItemClickListener and used for the
     * popup, the calendar intent and rebuilt pages; wherever it indexes subjects directly it must
     * be below subjects.size().
     */
    int selectedIndex = 0;

    @Override
    protected void initExtras() {

    }


    @Override
    protected void findViews() {
        // Reads the intent extras and sets practiceDate and todayDate to the current day; no views
        // are touched here.
        fromSource = getIntent().getStringExtra("from");
        majorId = getIntent().getStringExtra("majorID");
        questions = new ArrayList<Question>();
        practiceDate = DateUtil.formatDate(new Date());
        todayDate = DateUtil.formatDate(new Date());
        // Flagged as no data; loadSubjects fills questions with this one instance.
        emptyQuestion = new Question();
        emptyQuestion.setNoData(true);
    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_daytest_main);
    }


    @Override
    protected void setListeners() {
        prevDayView = (TextView) findViewById(R.id.daytest_date_previous);
        nextDayView = (TextView) findViewById(R.id.daytest_date_next);

        careButton = (TextView) findViewById(R.id.daytest_care);
        calendarButton = (ImageView) findViewById(R.id.daychoose);
        anchorView = findViewById(R.id.titlebar);

        coverFlow = (FancyCoverFlow) findViewById(R.id.coverflow);
        loadErrView = (LoadErrLayout) findViewById(R.id.load_errview);
        // createTitleBar sets leftButtonTitleView, so it must have run before this line.
        leftButtonTitleView.getTitle_text().setText("每日一练");
        updateDateViews(practiceDate);
        // The follow button appears only when the screen was opened with from equal to "0".
        careButton.setVisibility("0".equals(fromSource) ? View.VISIBLE : View.GONE);
        noDataText = (TextView) findViewById(R.id.no_data);
        emptyContainer = (LinearLayout) findViewById(R.id.list_container);
    }

    @Override
    protected void updateUI() {


        prevDayView.setOnClickListener(this);
        calendarButton.setOnClickListener(this);

        nextDayView.setOnClickListener(this);
        careButton.setOnClickListener(this);

        leftButtonTitleView.getLeft_button().setOnClickListener(this);
        leftButtonTitleView.getContainerLayout().setOnClickListener(this);

        // The error view's button opens the follow-exam screen, matching the text loadSubjects
        // puts on it.
        errorView.setOnButtonClickListener(new CareClickListener(this));
    }

    @Override
    public TitleBar createTitleBar() {
        leftButtonTitleView = new LeftButtonTitleView(this);
        return leftButtonTitleView;
    }

    /**
     * 下载科目
     */
    private void loadMajors() {
        // Fetches the major list from the network; the response goes to DayTestLoadCallback.
        new MajorRequest(CourseRequestType.MAJOR_LIST, new DayTestLoadCallback(this)).start();
    }

    final void dismissPopup() {
        popupWindow.dismiss();
    }

    /**
     * Rebuilds the stored subject selection for majorId from TopicStore's majors: every topic of
     * the matching major is checked and saved with that major's sequence, then the subjects are
     * read back. With no stored majors it starts loadMajors and stops. It calls updateSubject only
     * when the re-read list is non-empty, so loadSubjects cannot call back into it again in a
     * loop.
     */
    final void reloadSubjects() {
        TopicSyncManager.reset();
        majors = TopicStore.getMajors();
        if (majors == null || majors.size() == 0) {
            loadMajors();
            return;
        }
        for (int i = 0, len = majors.size(); i < len; i++) {
            // majorId must be non-null here; loadSubjects reaches this method only with a
            // non-empty majorId.
            if (majorId.equals(majors.get(i).getId())) {
                for (int j = 0; j < majors.get(i).getTopics().size(); j++) {
                    Topic topic = majors.get(i).getTopics().get(j);
                    topic.setCheck(true);
                    TopicSyncManager.saveTopic(topic, "" + majors.get(i).getSeqence());
                }

            }
        }
        subjects = TopicSyncManager.getSubjectsByMajor(majorId);
        if (subjects.size() != 0) {
            updateSubject(selectedIndex, false);
        }

    }

    /**
     * Toggles the subject popup: a tap while it shows closes it. Otherwise subjects are reloaded
     * from local data, and if still empty loadSubjects(true) sends the user to the follow screen
     * and no popup opens.
     */
    private void showPopup() {

        if (popupWindow != null && popupWindow.isShowing()) {
            dismissPopup();
        } else {
            loadSubjects(false);
            if (subjects == null || subjects.isEmpty()) {
                loadSubjects(true);
                return;
            }
            // A new popup and adapter are built on each opening, so the list reflects the subjects
            // just loaded.
            popupView = getLayoutInflater().inflate(R.layout.adapter_evaluation_popup_windows, null);
            popupContainer = (RelativeLayout) popupView.findViewById(R.id.evaluation_popup_parent);
            popupContainer.setFocusable(true);
            popupContainer.setFocusableInTouchMode(true);
            popupList = (ListView) popupView.findViewById(R.id.evaluation_listview);

            // The adapter gets the subject at selectedIndex as the current one, so selectedIndex
            // must be within subjects.
            popupAdapter = new SubjectListAdapter(this, subjects, subjects.get(selectedIndex));
            popupList.setAdapter(popupAdapter);
            popupList.setOnItemClickListener(itemClickListener);
            popupWindow = new SubjectPopupWindow(popupView);
            popupWindow.setOutsideTouchable(true);
            popupView.setBackgroundColor(0xa0b2b2b2);
            popupView.setOnClickListener(new ConfirmClickListener(this));
            popupContainer.setOnKeyListener(new BackKeyListener(this));
            popupWindow.showAsDropDown(anchorView);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new SubjectItemClickListener(this);

    /**
     * Parses current as yyyy-MM-dd and shifts it by 86,400,000 ms (24 * 60 * 60 * 1000, which fits
     * in an int) each way. The labels get MM-dd text, while previousDate and nextDate get full
     * yyyy-MM-dd strings for onClick. A null or unparsable current leaves the labels and both
     * fields as they were.
     */
    private void updateDateLabels(final String current, final TextView prevView, final TextView nextView) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        if (current != null) {
            try {
                long currentMills = dateFormat.parse(current).getTime();
                SimpleDateFormat mdformat = new SimpleDateFormat("MM-dd");
                String previous = mdformat.format(new Date(currentMills - 24 * 60 * 60 * 1000));
                previousDate = dateFormat.format(new Date(currentMills - 24 * 60 * 60 * 1000));
                String next = mdformat.format(new Date(currentMills + 24 * 60 * 60 * 1000));
                nextDate = dateFormat.format(new Date(currentMills + 24 * 60 * 60 * 1000));
                // The next label uses head_back when the next day's midnight is still ahead of
                // now, that is when the next day has not started; otherwise it uses textColor3
                // like the previous label.
                nextView.setTextColor(new Date(currentMills + 24 * 60 * 60 * 1000).getTime() > new Date().getTime() ? getResources().getColor(R.color.head_back) : getResources().getColor(R.color.textColor3));
                prevView.setTextColor(getResources().getColor(R.color.textColor3));
                prevView.setText(previous);
                nextView.setText(next);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Reloads subjects, then shows page pageNum or the matching empty or error state; with
     * getFromNet true an empty list opens the follow screen instead of the error view.
     */
    protected void updateSubject(int pageNum, boolean getFromNet) {
        Log.v(TAG, "update");
        loadSubjects(getFromNet);
        updateEmptyState(pageNum);
    }

    /**
     * subjects must be non-empty and selectedIndex must be inside it. Rebuilds the adapter for the
     * day current and titles the screen with that subject. Once laid out, the cover flow reports
     * the page as selected, and SubjectSelectedListener requests its question.
     */
    public void setupCoverFlow(String current, int selectedIndex) {
        subjectAdapter = new DayTestCoverAdapter(this, subjects, current);
        coverFlow.setSpacing(-60);
        coverFlow.setAdapter(subjectAdapter);
        coverFlow.setSelection(selectedIndex);
        leftButtonTitleView.getTitle_text().setText(subjects.get(selectedIndex).getEduSubjectName());
        // The item listener is bound to current, so the adapter must be rebuilt whenever
        // practiceDate changes, as onClick and updateEmptyState do.
        subjectAdapter.setListener(new DayTestItemClickListener(this, current));
        coverFlow.setOnItemSelectedListener(new SubjectSelectedListener(this));
    }

    /**
     * Picks the subject source from fromSource: "0" and unknown values use all synced subjects,
     * "1" uses majorId's subjects when majorId is set, and "2" uses CourseIdUtil's list for the
     * session's organisation. Prefixing "" turns a null fromSource into the string "null", so the
     * switch takes default instead of throwing.
     */
    protected void loadSubjects(boolean getFromNet) {
        switch ("" + fromSource) {
            case "0":
                subjects = TopicSyncManager.getAllSubjects();
                break;
            case "1":
                if (majorId == null || majorId.length() == 0) {
                    subjects = TopicSyncManager.getAllSubjects();
                } else {
                    subjects = TopicSyncManager.getSubjectsByMajor(majorId);
                    // An empty major list hands over to reloadSubjects and returns without
                    // touching questions or the error view; any page update then comes from
                    // reloadSubjects itself.
                    if (subjects.size() == 0) {
                        reloadSubjects();
                        return;
                    }
                }
                break;
            case "2":
                subjects = CourseIdUtil.getSubjectList(SessionFacade.getOrgName());
                break;
            default:
                subjects = TopicSyncManager.getAllSubjects();
                break;
        }
        if (subjects == null || subjects.isEmpty()) {
            if (getFromNet) {
                startActivity(new Intent(this, CareSubjectExpandActivity.class));
            } else {
                // Offline path: the error view offers the follow screen through CareClickListener,
                // and the title returns to the default text.
                showErrorView();
                errorView.setMessage("还没有关注考试");
                errorView.setButtonText("去关注考试");
                leftButtonTitleView.getTitle_text().setText("每日一练");
            }
        } else {
            // questions is rebuilt to match subjects one to one, each slot holding the shared
            // emptyQuestion.
            questions.clear();
            for (int i = 0; i < subjects.size(); i++) {
                questions.add(emptyQuestion);
            }
        }


    }

    /**
     * Requests the question for the subject at pageNum on practiceDate; QuestionRefreshCallback is
     * given pageNum so it knows which page the answer belongs to. Without a network only a toast
     * is shown. pageNum must index subjects.
     */
    public void loadQuestions(final int pageNum) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            BaseBuilder<Question> builder = new DayTestRequest(DayTestRequestType.DAYTEST_GETQUESTIONANDOPTIONS, new QuestionRefreshCallback(this, pageNum));
            builder.getRequestType().addParam("subjectID", subjects.get(pageNum).getEduSubjectID());
            builder.getRequestType().addParam("practiceDate", practiceDate);
            builder.start();
        } else {
            ToastUtils.showMessage((Context) context, (CharSequence) "请连接网络");
        }
    }

    /**
     * An empty list shows the data-empty error without retry and hides the no-data views; a
     * non-empty list hides the error and rebuilds the cover flow; a null list shows the error with
     * retry. An out-of-range pageNum falls back to the first page, e.g. pageNum 4 with 3 subjects
     * shows page 0.
     */
    protected void updateEmptyState(int pageNum) {
        if (subjects != null && subjects.isEmpty()) {
            loadErrView.setErrLayoutVisible(true);
            loadErrView.setRetryVisible(false);
            loadErrView.setErrText(getString(R.string.data_empty));
            noDataText.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.GONE);
        } else if (subjects != null && !subjects.isEmpty()) {
            loadErrView.setErrLayoutVisible(false);
            loadErrView.setErrText("还没有关注考试");
            if (this.subjects.size() <= pageNum) {
                pageNum = 0;
            }
            setupCoverFlow(practiceDate, pageNum);
        } else {
            loadErrView.setErrLayoutVisible(true);
            loadErrView.setRetryVisible(true);
            loadErrView.setErrText("考试获取失败");
        }
    }

    /**
     * Only result code 22122, which MonthSelectListener sets together with selectedDay, is
     * handled; requestCode is not checked, and null data, as after BackClickListener closes the
     * calendar, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == 22122) {
            practiceDate = data.getStringExtra("selectedDay");
            updateDateViews(practiceDate);
            // With getFromNet true, a subject list that is now empty opens the follow screen.
            updateSubject(selectedIndex, true);
        }
    }

    public void updateDateViews(String date) {
        updateDateLabels(date, prevDayView, nextDayView);
    }

    /**
     * The two day buttons fall through to the shared code after the switch; every other case
     * returns inside it.
     */
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        String current;
        switch (v.getId()) {
            case R.id.daytest_date_next:
                if (!StringUtils.isEmpty(nextDate)) {
                    try {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = new Date();
                        // nextDate parses to that day's midnight, so the step is refused while
                        // that midnight is later than now, keeping the screen from moving past
                        // today. A parse failure is only logged and the move still happens.
                        if (dateFormat.parse(nextDate).getTime() > date.getTime()) {
                            ToastUtils.showMessage((Context) context, (CharSequence) "时间还没到哦");
                            return;
                        }
                    } catch (Exception e) {
                        Logger.verbose(TAG, "日期解析异常");
                    }
                    current = nextDate;
                } else {
                    return;
                }
                break;
            case R.id.daytest_date_previous:
                if (!StringUtils.isEmpty(previousDate)) {
                    current = previousDate;
                } else {
                    return;
                }
                break;
            case R.id.daychoose:
                // isFastClick filters repeated taps before the calendar starts.
                if (ExitTimerUtils.isFastClick()) {
                    return;
                }
                if (subjects == null || subjects.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(context, DayTestCalendarActivity.class);
                intent.putExtra("practiceDate", practiceDate);
                intent.putExtra("subjectid", subjects.get(selectedIndex).getEduSubjectID());
                intent.putExtra("subjectname", subjects.get(selectedIndex).getEduSubjectName());
                intent.putExtra("pageNum", selectedIndex);
                // Request code 11211; the chosen day comes back to onActivityResult as result code
                // 22122.
                context.startActivityForResult(intent, 11211);
                return;
            case R.id.left_button:
                // Back first closes an open popup; only a further press leaves the screen.
                if (popupWindow != null && popupWindow.isShowing()) {
                    dismissPopup();
                    return;
                }
                finish();
                return;
            case R.id.layout_container:
            case R.id.title_container:
                if (ExitTimerUtils.isFastClick()) {
                    return;
                }
                showPopup();
                return;
            case R.id.daytest_care:
                Intent careSubjectIntent = new Intent(this, CareSubjectExpandActivity.class);
                startActivity(careSubjectIntent);
                return;
            default:
                return;
        }


        // The day change rebuilds the cover flow at the same subject index but does not reload
        // subjects.
        practiceDate = current;
        updateDateViews(practiceDate);
        if (subjects != null && !subjects.isEmpty()) {
            setupCoverFlow(practiceDate, selectedIndex);
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before super.onDestroy so no popup window outlives the activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
        if (subjectAdapter != null) {
            subjectAdapter = null;
        }

        coverFlow = null;
    }

    @Override
    protected void onResume() {
        // Reloads subjects from local data on every return, so subjects followed elsewhere show
        // up; the error view is hidden first so loadSubjects can show it again if still needed.
        super.onResume();
        hideErrorView();
        updateSubject(selectedIndex, false);
    }

}
