/*
 * Builds a self-practice paper from knowledge points the user picks chapter by chapter. init
 * requests the chapter list through Volley, with replies going to SelfHelpResponseListener and
 * SelfHelpErrorListener. parseChapterList turns the chapter JSON into chapters and records the
 * outcome in message.what. The user can change the types, count and time through
 * ModificationPaperParameterActivity, whose result replaces the three parameter fields.
 * startPractice packs the chosen point IDs and those fields into a SelfExamBean for
 * DoQuestionLauncher.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.LoadErrLayout;
import com.obdera.accmobile.exam.adapter3.PointSelectAdapter;
import com.obdera.accmobile.newexam.doquestion.NewExamDoQuestionActivity;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;
import com.obdera.accmobile.exam.entity.Chapter;
import com.obdera.accmobile.exam.entity.Point;
import com.obdera.accmobile.newexam.entity.SelfExamBean;
import com.obdera.accmobile.newexam.utils.ExamRequestBuilder;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于自助练习选择章节知识点进行自助出卷
 */
public class SelfHelpSectionPointActivity extends BaseModelActivity implements View.OnClickListener {
    String subjectId;
    static String LOG_TAG = "SelfHelp";
    private ExamRequestBuilder requestBuilder;
    ExpandableListView chapterListView = null;
    /**
     * 章节列表，用于存储从服务器获取/更新的数据
     */
    List<Chapter> chapters = null;
    /**
     * 用于知识点选择的适配器
     */
    PointSelectAdapter pointSelector;

    /**
     * 以下用于存储用户选中的参数，如果用户未修改，将用默认值
     */
    private String questionTypes = "1,2,3";
    private String questionNum = "30";
    private String questionTime = "30";
    /**
     * This must be set before parseChapterList runs, which writes only its what field.
     */
    Message message;
    int selectedCount;
    RelativeLayout contentLayout;
    RelativeLayout emptyLayout;
    Button startButton;
    LoadErrLayout loadErrLayout;
    int courseId;

    String pointFilter = "";

    Handler buttonHandler = new SelfHelpButtonHandler(this);
    Handler handler = new SelfHelpStateHandler(this);

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_selfhelp_section_point);
    }

    @Override
    protected void init() {
        requestBuilder = new ExamRequestBuilder(context);
        subjectId = getIntent().getStringExtra("eduSubjectID");
        // chapters starts as null, so on a fresh start the list is requested here.
        loadChaptersIfNeeded();
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initViews() {
        titleBar.getLeft_button().setOnClickListener(this);
        titleBar.getLeft_button().setText("  ");
        titleBar.getTitle_text().setText("自助练习");
        titleBar.getRight_button().setText("试卷参数");
        titleBar.getRight_button().setVisibility(View.INVISIBLE);
        titleBar.getRight_button().setOnClickListener(this);
        contentLayout = (RelativeLayout) findViewById(R.id.rel_content);
        emptyLayout = (RelativeLayout) findViewById(R.id.rel_empty);
        loadErrLayout = (LoadErrLayout) findViewById(R.id.rel_loaderr);
        loadErrLayout.setRetryClickListener(new SelfHelpRetryListener(this));
        chapterListView = (ExpandableListView) findViewById(R.id.chapters_list_view);
        chapterListView.setGroupIndicator(null);
        chapterListView.setDivider(null);
        chapterListView.setOnGroupClickListener(new SelfHelpGroupClickListener(this));
        startButton = (Button) findViewById(R.id.btn_start);
        startButton.setOnClickListener(this);
    }

    @Override
    protected void setListeners() {

    }

    protected void updateViews() {

    }

    final void loadChapterList() {
        // When offline, only a toast is shown, no request is queued and chapters stays null.
        if (NetworkUtil.isConnected(context)) {
            // The URL joins the courseapi base with the GET_CHAPTER_LIST path from configuration,
            // then adds the parameters built from "A10007" and subjectId.
            String urlString = StringUtils.buildUrl(ConfigManager.getInstance().getProperties()
                    .getProperty("courseapi")
                    + ConfigManager.getInstance().getProperties()
                    .getProperty("GET_CHAPTER_LIST"), requestBuilder
                    .buildRequestParams("A10007", subjectId));
            Logger.debug(LOG_TAG, "SelfHelpPracticeActivity = "
                    + urlString);
            StringRequest request = new StringRequest(urlString,
                    new SelfHelpResponseListener(this), new SelfHelpErrorListener(this));
            // The app's shared Volley queue sends it; replies arrive through the response and
            // error listeners.
            BaseVolleyApplication.getRequestQueue()
                    .add(request);
        } else {
            ToastUtils.showToast(SelfHelpSectionPointActivity.this, "请连接网络");
        }
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int id = v.getId();
        if (id == R.id.left_button) {
            // isShown is true only when the button and all its ancestors are visible, so a hidden
            // back button cannot close the screen.
            if (v.isShown()) {
                finish();
            }
        } else if (id == R.id.right_button) {
            openPaperParams();
        } else if (id == R.id.btn_start) {
            startPractice();
        }
    }

    /**
     * 用户开始自助练习
     */
    private void startPractice() {
        // An empty selection ends here with a toast, and nothing is launched.
        if (pointSelector.getSelectedIds()
                .isEmpty()) {
            ToastUtils.showToast(this, "请选择知识点");
            return;
        }
        List<String> selectedPoints = pointSelector.getSelectedIds();
        StringBuilder builder = new StringBuilder();
        if (!selectedPoints.isEmpty()) {
            // IDs are joined with commas and no trailing comma, so ["12","15","20"] gives
            // "12,15,20".
            for (int i = 0; i < selectedPoints.size(); i++) {
                builder.append(i == selectedPoints.size() - 1 ? selectedPoints.get(i) : selectedPoints.get(i) + ",");
            }
        }
        Intent intent = new Intent();
        intent.setClass(this, NewExamDoQuestionActivity.class);

        // The paper is described by a SelfExamBean that holds the comma-joined point IDs, the
        // three parameters, a course ID and a board ID from the intent.
        SelfExamBean bean = new SelfExamBean();
        bean.setPointStr(builder.toString());
        // These three values are the defaults unless onActivityResult has replaced them.
        bean.setQuestionTypes(questionTypes);
        bean.setExamTime(questionTime);
        if (!TextUtils.isEmpty(String.valueOf(courseId))) {
            bean.setCourseID(String.valueOf(courseId));
        }
        bean.setSiteCwId(getIntent().getStringExtra(""));
        bean.setQuestionNum(questionNum);
        bean.setBoardID(getIntent().getStringExtra("boardID"));

        DoQuestionLauncher.startDoQuestion(this, subjectId, bean);
    }

    /**
     * 打开试卷参数
     */
    private void openPaperParams() {
        // The parameters can be edited only after at least one point is selected.
        List<String> selectedPoints = pointSelector.getSelectedIds();
        StringBuilder builder = new StringBuilder();
        if (selectedPoints.isEmpty()) {
            ToastUtils.showToast(this, "请选择知识点");
        } else {
            Intent intent = new Intent(this, ModificationPaperParameterActivity.class);
            // The current values are sent as extras so the parameter screen can preset its
            // controls; onActivityResult matches request code 1.
            intent.putExtra("questionTypes", questionTypes);
            intent.putExtra("questionTime", questionTime);
            intent.putExtra("questionNum", questionNum);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 解析获取的json格式的数据
     */
    void parseChapterList(JSONObject json) throws JSONException {
        // optJSONArray and optString do not throw on missing keys: a missing array gives null and
        // a missing field gives an empty string.
        JSONArray array = json.optJSONArray("chapterList");
        if (array != null && array.length() > 0) {
            // Every non-empty reply replaces chapters with a new list, so a reload does not add
            // duplicates.
            chapters = new ArrayList<Chapter>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject chapterJson = array.optJSONObject(i);
                Chapter chapter = new Chapter();
                chapter.setChapterID(chapterJson.optString("chapterID"));
                chapter.setChapterName(chapterJson.optString("chapterName"));
                chapter.setSequence(chapterJson.optString("chapterSequence"));
                JSONArray pointArray = chapterJson.optJSONArray("points");
                // A chapter with no points is still added, and setPointList is skipped for it.
                if (pointArray != null && pointArray.length() > 0) {
                    ArrayList<Point> pointList = new ArrayList<Point>();
                    for (int j = 0; j < pointArray.length(); j++) {
                        JSONObject pointJson = pointArray.optJSONObject(j);
                        Point point = new Point();
                        point.setChapterID(pointJson
                                .optString("chapterID"));
                        point.setPointId(pointJson
                                .optString("pointID"));
                        point.setPointName(pointJson
                                .optString("pointName"));
                        point.setSequence(pointJson
                                .optString("pointSequence"));
                        pointList.add(point);
                    }
                    chapter.setPointList(pointList);
                }
                chapters.add(chapter);
            }
            // what is 1 after a non-empty chapter array and -8 when the array is missing or empty.
            message.what = 1;
        } else {
            message.what = -8;
        }
    }

    /**
     * 如果需要的话，加载章节列表
     */
    private void loadChaptersIfNeeded() {
        // A chapter list that is already held is kept, and no request is sent.
        if (chapters == null) {
            loadChapterList();
        }
    }

    /**
     * 接收并处理修改试卷参数界面的返回值
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameters change only for request code 1 with result code 0 and non-null data,
        // which is what ModificationPaperParameterActivity returns with its paperParam bundle.
        if (requestCode == 1) {
            if (resultCode == 0) {
                if (data != null) {
                    Bundle bundle = data.getBundleExtra("paperParam");
                    // The values arrive as strings, with the types as codes such as "1,3" and the
                    // count and time as decimal numbers already shifted back from seek bar
                    // progress.
                    questionTypes = bundle.getString("questionTypes");
                    questionTime = bundle.getString("questionTime");
                    questionNum = bundle.getString("questionNum");
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing both handlers drops queued messages and callbacks, so none of them reach the
        // activity after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        buttonHandler.removeCallbacksAndMessages(null);
    }

}
