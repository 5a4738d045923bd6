/*
 * Lets a teacher enter scores for a paper's students, then save and publish them. loadData fetches
 * the teacher's students. showStudents copies enteredStudents, unenteredStudents or allStudents
 * into students, the list behind the adapter, then builds the pinyin letter index for the side
 * bar, sorts, and refreshes. generatePaper checks both text fields before requesting a paper;
 * saveScore sends every student in allStudents as JSON, and publishPaper sends only paperId. Each
 * SchoolRequest is built on first use and reused, with per-call parameters added again before each
 * execute.
 */
package com.obdera.accmobile.school.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.campus.adapter.ScoreEntryAdapter;
import com.obdera.accmobile.campus.net.api.SchoolRequestType;
import com.obdera.accmobile.school.request.SchoolRequest;
import com.obdera.accmobile.util2.PinyinUtils;
import com.obdera.accmobile.home.entity.gson.PaperInfo;
import com.obdera.accmobile.school.entity.PinyinComparator;
import com.obdera.accmobile.school.entity.Student;
import com.obdera.accmobile.school.views.SideBar;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * S is only the type argument of the SchoolRequest fields; nothing here reads or produces an S.
 */
public class EntryScoreActivity<S> extends BaseModelActivity {
    PopupWindow popupWindow;
    ListView classListView;
    ListView studentListView;
    ImageView tipImage;
    ScoreEntryAdapter studentAdapter;
    /**
     * Distinct first letters from indexStudents, each an uppercase A–Z or "#", sorted in
     * showStudents and given to the side bar.
     */
    List<String> letterIndex = new ArrayList();
    private SideBar sideBar;
    private EditText subjectInput;
    private EditText paperNameInput;
    int[] location;
    /**
     * Position of the highlighted row in ScoreFilterAdapter; 2 is its third row, the one labelled
     * for all students.
     */
    int selectedTab = 2;
    /**
     * Backs the list adapter. showStudents clears and refills this instance instead of reassigning
     * it, because refreshList gives it to ScoreEntryAdapter once and afterwards only calls
     * notifyDataSetChanged.
     */
    List<Student> students = new ArrayList<>();
    List<Student> enteredStudents = new ArrayList<>();
    List<Student> allStudents = new ArrayList<>();
    /**
     * Read from the launching intent and sent as paperID by requestPaperInfo, publishPaper and
     * saveScore; null when the extra is absent.
     */
    String paperId;
    List<Student> unenteredStudents = new ArrayList<>();
    private SchoolRequest<S> studentRequest;
    private SchoolRequest<S> saveRequest;
    private SchoolRequest<S> publishRequest;

    boolean isJump;
    boolean isSaved;
    boolean isPublished;

    private SchoolRequest<S> paperRequest;
    private SchoolRequest<S> paperInfoRequest;

    private ScoreEntryAdapter.Callback adapterListener = new EntryScoreAdapterCallback(this);

    /**
     * Makes one object per entry in allStudents, whatever the current filter, each with userName
     * and userScore keys. An empty list yields "[]". If a put throws, the stack trace is printed
     * and the objects added so far are returned.
     */
    private String buildScoreJson() {
        JSONArray json = new JSONArray();
        if (allStudents.size() > 0) {
            try {
                for (Student stu : allStudents) {
                    JSONObject studentJson = new JSONObject();
                    studentJson.put("userName", stu.getUserName());
                    studentJson.put("userScore", stu.getUserScore());
                    json.put(studentJson);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    /**
     * Checks the trimmed subject first, then the paper name. The first empty field gets a toast
     * and focus, and the method returns before any loading dialog or request.
     */
    final void generatePaper() {
        if (StringUtils.isEmpty(subjectInput.getText().toString().trim())) {
            ToastUtils.show(this, "请输入科目名称");
            subjectInput.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(paperNameInput.getText().toString().trim())) {
            ToastUtils.show(this, "请输入试卷名称");
            paperNameInput.requestFocus();
            return;
        }
        app.ui.Dialogs.showLoading(this, "生成试卷中");
        if (paperRequest == null) {
            // Created once, so teacherID is added only here; paperName and sunjectName below are
            // added again on every call from the current field text.
            paperRequest = new SchoolRequest<>(SchoolRequestType.SCHOOL_GET_TEST_PAPER, new EntryScoreGenerateCallback(this));
            paperRequest.getParams().addParam("teacherID", SessionFacade.getUserGrade());
        }
        paperRequest.getParams().addParam("paperName", paperNameInput.getText().toString().trim());
        paperRequest.getParams().addParam("sunjectName", subjectInput.getText().toString().trim());
        paperRequest.execute();
    }

    /**
     * Unlike publishPaper and saveScore, this shows no loading dialog. paperID is added again on
     * each call.
     */
    final void requestPaperInfo() {
        if (paperInfoRequest == null) {
            paperInfoRequest = new SchoolRequest<>(SchoolRequestType.SCHOOL_GET_PAPER_INFOR, new EntryScorePaperInfoCallback(this));
        }
        paperInfoRequest.getParams().addParam("paperID", paperId);
        paperInfoRequest.execute();
    }

    final void publishPaper() {
        app.ui.Dialogs.showLoading(this, "发布试卷中");
        if (publishRequest == null) {
            publishRequest = new SchoolRequest<>(SchoolRequestType.SCHOOL_GET_ISSUE_PAPER, new EntryScorePublishCallback(this));
        }
        publishRequest.getParams().addParam("paperID", paperId);
        publishRequest.execute();
    }

    final void saveScore() {
        app.ui.Dialogs.showLoading(this, "保存试卷中");
        if (saveRequest == null) {
            saveRequest = new SchoolRequest<>(SchoolRequestType.SCHOOL_SAVE_SCORE, new EntryScoreSaveCallback(this), 1);
        }
        // The context parameter holds scores for all students, not only those in the filtered list
        // on screen.
        saveRequest.getParams().addParam("context", buildScoreJson());
        saveRequest.getParams().addParam("paperID", paperId);
        saveRequest.execute();
    }

    /**
     * Fixed three-row filter menu. getItem returns null and every id is 0, so only the position
     * identifies a row. Each call inflates a new row view and does not reuse convertView.
     */
    class ScoreFilterAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(EntryScoreActivity.this, R.layout.item_filter_score, null);
            TextView textView = view.findViewById(R.id.textView_text);
            switch (position) {
                case 0:
                    textView.setText("已录入");
                    break;
                case 1:
                    textView.setText("未录入");
                    break;
                case 2:
                    textView.setText("全部");
                    break;
            }
            // Only the row whose position equals selectedTab gets the red font colour; the others
            // get the translucent black.
            textView.setTextColor(selectedTab == position ? getResources().getColor(R.color.common_font_red) :
                    getResources().getColor(R.color.black_alpha_30));
            return view;
        }
    }

    /**
     * The side bar is reset from letterIndex on every call. The adapter is created and attached on
     * the first call only; later calls just notify it.
     */
    final void refreshList() {
        sideBar.setA_Z(letterIndex);
        sideBar.invalidate();
        if (studentAdapter == null) {
            studentAdapter = new ScoreEntryAdapter(students, this);
            studentAdapter.setCallback(adapterListener);
            studentListView.setAdapter(studentAdapter);
        } else {
            studentAdapter.notifyDataSetChanged();
        }
    }

    final void bindItemClickListener() {
        classListView.setOnItemClickListener(new EntryScoreFilterItemListener(this));
    }

    final void showEnteredStudents() {
        showStudents(enteredStudents);
    }

    final void showAllStudents() {
        showStudents(allStudents);
    }

    /**
     * The dialog is shown first, and then its texts are set through the views it returns. The
     * confirm and cancel listeners each receive the dialog.
     */
    final void showPublishDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.show();
        ConfirmDialog.ConfirmDialogViews views = dialog.getViews();
        views.titleText.setText("温馨提示");
        views.confirmText.setText("发布");
        views.cancelText.setText("取消");
        views.contentText.setText("发布之后信息将不能修改");
        dialog.setOnConfirmClickListener(new EntryScorePublishConfirmListener(this, dialog));
        views.cancelText.setOnClickListener(new EntryScorePublishCancelListener(this, dialog));
    }

    final void showSaveDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.show();
        ConfirmDialog.ConfirmDialogViews views = dialog.getViews();
        views.titleText.setText("是否保存已录入成绩？");
        views.confirmText.setText("保存");
        views.cancelText.setText("不保存");
        dialog.setOnConfirmClickListener(new EntryScoreSaveConfirmListener(this, dialog));
        views.cancelText.setOnClickListener(new EntryScoreDiscardListener(this, dialog));
    }

    final void showUnenteredStudents() {
        showStudents(unenteredStudents);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        subjectInput = findViewById(R.id.editText_subject);
        paperNameInput = findViewById(R.id.editText_name);
        tipImage = findViewById(R.id.imageView_tip);
        studentListView = findViewById(R.id.listView_student);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        titleBar.getTitle_text().setText("录入成绩");
        titleBar.getRight_button().setText("发布");
        titleBar.getRight_button().setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadData() {
        // Offline, the error view text is replaced and the view is shown. Online, the request is
        // built and executed only while studentRequest is still null, so only the first connected
        // call sends it.
        if (NetworkUtil.isConnected(this)) {
            showLoadingView();
            if (studentRequest == null) {
                studentRequest = new SchoolRequest<>(SchoolRequestType.SCHOOL_GET_STUDENT_BY_TEACHER, new EntryScoreStudentCallback(this));
                studentRequest.getParams().addParam("teacherID", SessionFacade.getUserGrade());
                studentRequest.execute();
            }
        } else {
            errorView.setErrText("请连接网络");
            showErrorView();
        }
    }

    @Override
    protected void readIntentData() {
        EventBus.getDefault().register(this);
        paperId = getIntent().getStringExtra("paperID");
        isJump = getIntent().getBooleanExtra("isJump", false);
        // The error view starts with retry hidden and a preset empty-list message, which loadData
        // replaces when offline.
        errorView.setRetryVisible(false);
        errorView.setErrText("暂无学生列表");
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_entry_score);
    }

    @Override
    protected void bindListeners() {
        tipImage.setOnClickListener(new EntryScoreTipClickListener(this));
        sideBar.setOnTouchingLetterChangedListener(new EntryScoreLetterListener(this));
        titleBar.getLeft_button().setOnClickListener(new EntryScoreBackListener(this));
        titleBar.getRight_button().setOnClickListener(new EntryScorePublishClickListener(this));
        errorView.setRetryListener(new EntryScoreRetryListener(this));
    }

    /**
     * Fills both fields from an existing paper and disables them, so the name and subject of that
     * paper can't be edited here.
     */
    final void fillPaperInfo(PaperInfo.PaperInforEntity paperInforEntity) {
        paperNameInput.setText(paperInforEntity.getPaperName());
        subjectInput.setText(paperInforEntity.getSunjectName());
        subjectInput.setEnabled(false);
        paperNameInput.setEnabled(false);
    }

    /**
     * students gets the same Student objects as the chosen source list, so the setters in
     * indexStudents also change them there. Indexing runs before the sort, so each student's
     * pinyin fields are already set when PinyinComparator runs.
     */
    private void showStudents(List<Student> studentList) {
        students.clear();
        students.addAll(studentList);
        indexStudents(students);
        Collections.sort(students, new PinyinComparator());
        Collections.sort(letterIndex);
        refreshList();
    }

    /**
     * Rebuilds letterIndex from scratch. The full pinyin is stored on each student, and its
     * uppercased first character becomes the index letter when it is A–Z. For example, pinyin "li"
     * gives "L". contains keeps each letter once, so there are at most 27 entries.
     */
    final void indexStudents(List<Student> list) {
        letterIndex.clear();
        for (Student student : list) {
            String firstPinyin = "";
            String pinyin = PinyinUtils.toPinyin(student.getName());
            // A null pinyin or one of a single character leaves firstPinyin empty. That fails the
            // A–Z match and becomes "#", the same as a non-letter start.
            if (pinyin != null && pinyin.length() > 1) {
                firstPinyin = pinyin.substring(0, 1).toUpperCase();
            }
            student.setPinYin(pinyin);
            if (firstPinyin.matches("[A-Z]")) {
                student.setFirstPinYin(firstPinyin);
                if (!letterIndex.contains(firstPinyin)) {
                    letterIndex.add(firstPinyin);
                }
                continue;
            }
            student.setFirstPinYin("#");
            if (!letterIndex.contains("#")) {
                letterIndex.add("#");
            }

        }
    }

    /**
     * 计算PopupWindow的布局位置
     */
    static int[] calculatePopupPosition(View anchorv, View vg) {
        int[] location = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        int[] anchorLoc = new int[2];
        anchorv.getLocationOnScreen(anchorLoc);
        // 获取锚点View的高宽
        int anchorHeight = anchorv.getHeight();
        int anchorWidth = anchorv.getWidth();
        // 计算PopupWindow的坐标

        // X轴
        vg.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs, so this is the popup's natural width and needs
        // no prior layout.
        int width = vg.getMeasuredWidth();
        // Example: an anchor at (600, 200) with height 40 and a popup 100 wide gives x = 600 − 150
        // = 450 and y = 200 + 80 = 280.
        location[0] = anchorLoc[0] - (int) (width * 1.5);
        // Y轴
        location[1] = anchorLoc[1] + 2 * anchorHeight;
        return location;
    }

    /**
     * Sets the given activity's window alpha, from 1.0 opaque down to 0.0 transparent, and adds
     * FLAG_DIM_BEHIND. The changed attributes only take effect through the final setAttributes
     * call.
     */
    public void setWindowAlpha(Activity context, float alpha) {
        Window window = context.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
    }
}
