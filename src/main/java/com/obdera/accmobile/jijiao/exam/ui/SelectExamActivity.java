/*
 * Lists the exam papers for one subject and opens the one the user picks. On every resume,
 * fetchExamList sends a signed Volley request. parseExamXml parses the XML reply, splitPapers
 * sorts the papers into a formal list and a mock list, and refreshList shows them through one
 * shared ExamPaperAdapter, whose contents showFormalExams and showMockExams swap. modeIndex and
 * examMode record which list is on screen, and the radio group for switching lists appears only
 * once both lists have papers. startFaceVerify starts face verification, and a matching FaceEvent
 * on the event bus opens the selected formal paper in ExamBaseCenterActivity.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.exam.adapter2.ExamPaperAdapter;
import com.obdera.accmobile.questioncache.ExamRequestParams;
import com.obdera.accmobile.exam.paper.request.ExamListRequest;
import com.obdera.accmobile.module.exam.db.ExamPaperStore;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Region;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.exam.entity.ExamPaper;
import com.obdera.accmobile.jijiao.face.bean.FaceEvent;
import com.obdera.accmobile.jijiao.face.verify.FaceVerifyPresenter;
import com.obdera.accmobile.jijiao.face.verify.FaceVerifyRequester;
import com.obdera.accmobile.jijiao.service.RegionService;
import com.obdera.accmobile.jijiao.util.SwipeDetector;
import com.obdera.accmobile.jijiao.view.LoadError;
import com.obdera.accmobile.jijiao.view.LoadingView;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkCacheChecker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class SelectExamActivity extends BaseModelActivity {


    /**
     * refreshList creates this once, on the first response that has papers; after that only its
     * paper list is replaced.
     */
    ExamPaperAdapter adapter;
    private ListView listView;
    private RadioGroup radioGroup;

    private LoadingView loadingView;
    private LoadError loadError;

    /**
     * splitPapers refills both lists from each nonempty response; a failed or empty reply leaves
     * the previous results in place, and the listeners check them to decide whether to show the
     * error panel.
     */
    List<ExamPaper> formalPapers = new ArrayList<>();
    List<ExamPaper> mockPapers = new ArrayList<>();
    private FaceVerifyPresenter examChecker;
    private Region region;

    /**
     * Index into formalPapers that onEventMainThread opens once face verification passes.
     */
    int selectedPosition;
    String subjectId;
    private String uid;
    private String agentId;
    /**
     * Holds the exam-type label of the list on screen, the same label splitPapers compares
     * examType against.
     */
    String examMode = "";

    private FaceVerifyRequester examCache;

    final void startFaceVerify() {
        // The presenter is built once and reused; its tag "2" is the fromTag value
        // onEventMainThread requires before it starts an exam.
        if (examChecker == null) {
            examChecker = new FaceVerifyPresenter(this, getBaseContext(), region, "2");
        }
        examChecker.fetchLeftTimes("21", new SelectExamPaperCallback(this));
    }

    /**
     * For example, on the first load with three formal papers and no mock papers, the third branch
     * sets modeIndex to 1, hides the tabs and binds the formal list; a later load that has both
     * kinds goes to the else branch, shows the tabs and stays on the formal list.
     */
    private void refreshList() {

        if (adapter == null) {

            // First load with both kinds: the tabs are shown and the mock list is displayed first.
            if (formalPapers != null && formalPapers.size() > 0 &&
                    mockPapers != null && mockPapers.size() > 0) {
                modeIndex = 0;
                radioGroup.setVisibility(View.VISIBLE);
                adapter = new ExamPaperAdapter(this, mockPapers);
                listView.setAdapter(adapter);
                examMode = "模拟考试";
                titleBar.getTitle_text().setText("选择模考试卷");
            } else {
                // The early returns mean a first load with neither kind leaves adapter null;
                // onResponse only calls here after at least one paper was split out.
                if (mockPapers != null && mockPapers.size() > 0
                        && (formalPapers == null || formalPapers.size() < 1)) {
                    modeIndex = 0;
                    radioGroup.setVisibility(View.GONE);
                    adapter = new ExamPaperAdapter(this, mockPapers);
                    listView.setAdapter(adapter);
                    examMode = "模拟考试";
                    titleBar.getTitle_text().setText("选择模考试卷");
                    return;
                }
                if (formalPapers != null && formalPapers.size() > 0
                        && (mockPapers == null || mockPapers.size() < 1)) {
                    modeIndex = 1;
                    radioGroup.setVisibility(View.GONE);
                    adapter = new ExamPaperAdapter(this, formalPapers);
                    listView.setAdapter(adapter);
                    examMode = "正式考试";
                    titleBar.getTitle_text().setText("选择正式考试试卷");
                    return;
                }
            }
        } else {
            // Once an adapter exists, a refresh keeps the tab the user was on (0 = mock, 1 =
            // formal) and swaps in the new data, showing the tabs once both kinds exist.
            if (formalPapers.size() > 0 && mockPapers.size() > 0) {
                radioGroup.setVisibility(View.VISIBLE);
            }
            if (modeIndex == 0) {
                showMockExams();
            } else {
                showFormalExams();
            }
        }
    }

    final void fetchExamList() {

        // The error panel is hidden while loading so that a retry does not show a stale message
        // over the spinner.
        showLoading();
        loadError.setVisibility(View.GONE);

        // 请求签名：盐 + agentID + uid + 请求时间 的 MD5
        String ptime = DateUtil.format(new Date());
        // The MD5 covers the salt, agentId, uid and the same ptime string that is sent as Ptime,
        // so ptime is computed once and used for both.
        String pkey = Md5Util.md5("YOUR_PKEY_SALT" + this.agentId
                + this.uid + ptime);

        Map<String, String> params = ExamRequestParams.create(null);
        params.put("Pkey", pkey);
        params.put("Ptime", ptime);
        params.put("agentID", this.agentId);
        params.put("uid", this.uid);
        params.put("sid", this.subjectId);
        ExamListRequest mRequest = new ExamListRequest(new ExamListResponseListener(), new ExamListErrorListener(),
                params);
        BaseVolleyApplication.getInstance().addToRequestQueue(mRequest, "SelectExamActivity");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //滑动
        if (SwipeDetector.checkSwipe(ev, true)) {
            overridePendingTransition(0, R.anim.from_center_to_right);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call in init2; without it the bus would keep delivering
        // FaceEvents to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "face_event_tag")
    public void onEventMainThread(FaceEvent event) {
        // Only successful events that came from this screen's presenter (tag "2") start an exam;
        // any other event is ignored.
        if (event != null && "2".equals(event.getFromTag())
                && "face_event_ok".equals(event.getState())) {
            //人脸验证通过，进入考试
            ExamPaper currentPaper = formalPapers.get(selectedPosition);
            Intent intent = new Intent(this, ExamBaseCenterActivity.class);
            PageExtra.setExamMaxNum(Integer.parseInt(currentPaper.getExamMaxNum()));
            PageExtra.setUserExamNum(Integer.parseInt(currentPaper.getUserExamNum()));
            intent.putExtra("ExamPaper", currentPaper);
            intent.putExtra("sid", subjectId);
            startActivity(intent);
            overridePendingTransition(R.anim.from_right_to_center, R.anim.from_center_to_left);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is re-fetched on every resume, including on return from an exam, so the attempt
        // counts shown come from the latest reply.
        fetchExamList();
    }


    @Override
    protected void setListeners() {
        // The views are looked up here, and updateUI later attaches listeners to listView and
        // radioGroup, so this has to run before updateUI.
        titleBar.getTitle_text().setText("选择考试试卷");
        titleBar.getRight_button().setText("考试记录");

        listView = (ListView) findViewById(R.id.listview);
        radioGroup = (RadioGroup) findViewById(R.id.tab_exampapers);
        loadingView = findViewById(R.id.feed_pb_loading);
        loadError = findViewById(R.id.view_error);
        loadError.setRetryListener(new SelectExamButtonClickListener(this));
    }

    @Override
    protected void initExtras() {
        // Only warns; fetchExamList still runs on resume, and its error listener handles the
        // failure.
        if (!NetworkUtil.isConnected(this)) {
            ToastUtils.show(context, "请连接网络");
        }
    }

    @Override
    protected void findViews() {
        Subject subject = (Subject) getIntent().getSerializableExtra("subject");
        // A subject passed in the intent takes precedence; otherwise the subject id stored in
        // PageExtra is used.
        subjectId = subject != null ? subject.getStudyId() : PageExtra.getSubjectID();

        uid = PageExtra.getUid();
        agentId = PageExtra.getAgentID();
        region = RegionService.getRegion(PageExtra.getAreaId());
        examCache = new FaceVerifyRequester<>();
    }

    @Override
    protected void release() {

    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_select_exam);
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void updateUI() {
        // The item and tab listeners receive this activity, so they can call startFaceVerify,
        // startExam, showFormalExams or showMockExams.
        titleBar.getLeft_button().setOnClickListener(new SelectExamBackClickListener(this));
        titleBar.getRight_button().setOnClickListener(new SelectExamRecordClickListener(this));
        listView.setOnItemClickListener(new SelectExamItemClickListener(this));
        radioGroup.setOnCheckedChangeListener(new SelectExamTypeCheckedListener(this));
    }

    class ExamListErrorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError e) {
            hideLoading();
            // The error panel appears only if no earlier load filled either list; otherwise the
            // previous papers stay visible after a failed refresh.
            if ((formalPapers == null || formalPapers.isEmpty())
                    && (mockPapers == null || mockPapers.isEmpty())) {
                loadError.setVisibility(View.VISIBLE);
                loadError.setErrMessage("获取考试列表失败，请重试");
            }
            Logger.info("SelectExamActivity", "onErrorResponse ");
        }
    }

    class ExamListResponseListener implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {
            hideLoading();
            Logger.info("SelectExamActivity", "response :" + response);
            List<ExamPaper> papers = parseExamXml(response);
            // The key is the list URL with uid and agentId appended, so each user and agent pair
            // is marked separately.
            NetworkCacheChecker.markChecked("http://exam.example/mobileApi/JxjyExam/GetExam" + uid + agentId);
            // A null result (parse failure) or an empty one skips splitting, which keeps the lists
            // from the last good load.
            if (papers != null && papers.size() > 0) {
                splitPapers(papers);
                refreshList();
            }
            // With no papers now or from any earlier load, the panel reports an empty list instead
            // of an error.
            if ((formalPapers == null || formalPapers.isEmpty())
                    && (mockPapers == null || mockPapers.isEmpty())) {
                loadError.setVisibility(View.VISIBLE);
                loadError.setErrMessage("暂无考试列表");
            }
        }
    }

    /**
     * 将考试列表分为正式和模考试卷列表
     */
    private void splitPapers(List<ExamPaper> papers) {
        // An empty or null input returns before the clear calls, so existing lists are never wiped
        // by an empty reply.
        if (papers == null || papers.size() == 0) return;
        formalPapers.clear();
        mockPapers.clear();
        for (ExamPaper p : papers) {
            List<ExamPaper> list;
            // Only an exact match of the formal label goes to formalPapers; any other type,
            // including a null one, counts as mock.
            if ("正式考试".equals(p.getExamType())) {
                list = formalPapers;
            } else {
                list = mockPapers;
            }
            list.add(p);
        }
    }

    private int modeIndex = 0;

    /**
     * This assumes adapter already exists, which holds once refreshList has bound a list; the tab
     * listener switches lists through here.
     */
    final void showFormalExams() {
        modeIndex = 1;
        examMode = "正式考试";
        titleBar.getTitle_text().setText("选择正式考试试卷");
        adapter.setPapers(formalPapers);
        adapter.notifyDataSetChanged();
    }

    final void showMockExams() {
        modeIndex = 0;
        examMode = "模拟考试";
        titleBar.getTitle_text().setText("选择模考试卷");
        adapter.setPapers(mockPapers);
        adapter.notifyDataSetChanged();
    }

    /**
     * Performs the same launch steps as onEventMainThread, but for a paper the caller passes in;
     * the attempt limit and the used-attempt count are parsed from the paper's strings into
     * PageExtra before the exam screen starts.
     */
    final void startExam(ExamPaper currentPaper) {
        Intent intent = new Intent(this, ExamBaseCenterActivity.class);
        PageExtra.setExamMaxNum(Integer.parseInt(currentPaper.getExamMaxNum()));
        PageExtra.setUserExamNum(Integer.parseInt(currentPaper.getUserExamNum()));
        intent.putExtra("ExamPaper", currentPaper);
        intent.putExtra("sid", subjectId);
        startActivity(intent);
        overridePendingTransition(R.anim.from_right_to_center, R.anim.from_center_to_left);
    }

    /**
     * Tracing an example, the reply <exam><title>A</title><examType>X</examType></exam> yields one
     * paper with title A, type X and isContinue "0". Tags that are not recognised inside an exam
     * element are skipped, but they are still read as events.
     */
    private List<ExamPaper> parseExamXml(String xml) {
        List<ExamPaper> list = null;
        ExamPaper mExamPager = null;
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(xml.getBytes());
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = factory.newPullParser();
            xmlPullParser.setInput(inputStream, "utf-8");
            list = new ArrayList();
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = xmlPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // Each paper starts with isContinue set to "0". Child tags that appear
                        // before any exam tag hit a null paper; the exception is caught and no
                        // list is returned.
                        if ("exam".equals(name)) {
                            mExamPager = new ExamPaper();
                            mExamPager.setIsContinue("0");
                        } else if ("title".equals(name)) {
                            mExamPager.setTitle(xmlPullParser.nextText());
                        } else if ("examID".equals(name)) {
                            mExamPager.setExamID(xmlPullParser.nextText());
                        } else if ("isCanExam".equals(name)) {
                            mExamPager.setIsCanExam(xmlPullParser.nextText());
                        } else if ("examTotalTime".equals(name)) {
                            mExamPager.setExamTotalTime(xmlPullParser.nextText());
                        } else if ("moreInfo".equals(name)) {
                            // An empty moreInfo element leaves the paper's existing value in place
                            // instead of overwriting it with an empty string.
                            String info = xmlPullParser.nextText();
                            if (!TextUtils.isEmpty(info)) {
                                mExamPager.setMoreInfo(info);
                            }
                        } else if ("examType".equals(name)) {
                            mExamPager.setExamType(xmlPullParser.nextText());
                        } else if ("ExamMaxNum".equals(name)) {
                            mExamPager.setExamMaxNum(xmlPullParser.nextText());
                        } else if ("UserExamNum".equals(name)) {
                            mExamPager.setUserExamNum(xmlPullParser.nextText());
                        } else if ("ExamShuoming".equals(name)) {
                            mExamPager.setExamShuoming(xmlPullParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Each paper is saved to ExamPaperStore and added to the list only when
                        // its closing exam tag is reached, so a document cut off mid-paper drops
                        // that paper.
                        if ("exam".equals(name)) {
                            ExamPaperStore.save(mExamPager);
                            list.add(mExamPager);
                        }
                        break;
                }
                // nextText in the START_TAG branch has already moved the parser to the matching
                // end tag, so this call moves on to the next sibling.
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        // This is null when parsing failed, otherwise it is a possibly empty
        // list.
        return list;
    }

    public void hideLoading() {
        // The null check allows this to be called before setListeners has bound the view.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }
}
