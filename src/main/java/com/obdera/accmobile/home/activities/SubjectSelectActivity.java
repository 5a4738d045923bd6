/*
 * Lists the user's subjects, with a footer button that opens CareSubjectExpandActivity, and
 * reloads the list whenever the page resumes or a child returns result code 1. Subjects are read
 * from TopicSyncManager and wrapped as PublicObject items for SubjectAdapter. The list from the
 * first load is kept, so leaving by the back key or the left button compares current IDs with it
 * position by position and sets selectionChanged before finishing with result 1. The category
 * extra picks the mode: "1" means subjects, and any other value shows the tutoring title and tip
 * and compares the major lists instead.
 */
package com.obdera.accmobile.home.activities;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.course.entity.Major;
import com.obdera.accmobile.course.entity.PublicObject;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.course.db.TopicSyncManager;
import com.obdera.accmobile.adapter3.SubjectAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubjectSelectActivity extends BaseModelActivity implements View.OnClickListener {
    private RelativeLayout flagLayout, tipLayout, addButtonLayout;
    private ListView subjectListView, majorListView;
    private String flag;
    /**
     * Set to true once any difference is found; nothing in this class sets it back to false.
     */
    private boolean selectionChanged;
    private SubjectAdapter adapter;
    private boolean hasAnim = false;
    List<PublicObject> publicObjects = new ArrayList<>();
    List<CourseSubject> subjects;
    /**
     * The subjects list as returned by the first load, the baseline for checkSelectionAndFinish.
     */
    private List<CourseSubject> originalSubjects;
    private ArrayList<Major> majors;
    private ArrayList<Major> originalMajors;
    String category;
    private String[] tabTitles = {"兴趣课程推荐", "复习经验", "答疑精华"};

    private void loadSubjects() {
        publicObjects.clear();
        // For any category other than "1" the list is only cleared, so the adapter gets no items.
        if (category != null && "1".equals(category)) {// 科目列表
            subjects = TopicSyncManager.getAllSubjects();
            if (firstLoad) {
                firstLoad = false;
                // Only the first call stores the baseline; later calls assign subjects from a new
                // fetch and leave the baseline alone.
                originalSubjects = subjects;
            }
            for (CourseSubject p : subjects) {
                PublicObject object = new PublicObject();
                object.setSubjectID(p.getEduSubjectID());
                object.setSubjectName(p.getEduSubjectName());
                // The topic id goes into the course ID field.
                object.setCourseID(p.getTopicid());
                publicObjects.add(object);
            }
        }
    }

    // 检查是否有改变科目或者专业的选择
    private void checkSelectionAndFinish() {
        if (category != null && "1".equals(category)) {// 科目列表
            if (subjects != null && originalSubjects != null) {
                if (subjects.size() == originalSubjects.size()) {
                    // Order matters: [A, B] against [B, A] counts as a change, as does any size
                    // difference; if either list is null the flag keeps its value.
                    for (int i = 0; i < subjects.size(); i++) {
                        if (!subjects.get(i).getEduSubjectID()
                                .equals(originalSubjects.get(i).getEduSubjectID())) {
                            selectionChanged = true;
                            break;
                        }
                    }
                } else {
                    selectionChanged = true;
                }
            }
        } else if (majors != null && originalMajors != null) {// 专业列表
            if (majors.size() == originalMajors.size()) {
                for (int i = 0; i < majors.size(); i++) {
                    if (!majors.get(i).getId().equals(originalMajors.get(i).getId())) {
                        selectionChanged = true;
                        break;
                    }
                }
            } else {
                selectionChanged = true;
            }
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child returning result code 1 triggers a reload pushed with setSubjects; the adapter
        // already exists because the first onResume runs before a child can be started.
        if (resultCode == 1) {
            loadSubjects();
            adapter.setSubjects(publicObjects);
        }
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        switch (view.getId()) {
            case R.id.left_button:
                // The result is set before finishing, so the caller gets code 1 whatever the
                // comparison finds.
                setResult(1, null);
                checkSelectionAndFinish();
                break;
            case R.id.addbutton:
                Intent intent = new Intent(this, CareSubjectExpandActivity.class);
                // Request code 1; onActivityResult checks only the result code.
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1, null);
            checkSelectionAndFinish();
            // The key is consumed so the base class does not also handle back.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A field initializer, so it is already true when the first loadSubjects call runs.
     */
    private boolean firstLoad = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the return from the add page, right after
        // onActivityResult has reloaded.
        loadSubjects();
        if (publicObjects != null || publicObjects.size() > 0) {
            // The adapter is built on the first resume; later resumes swap its items and refresh
            // the view.
            if (adapter == null) {
                adapter = new SubjectAdapter(SubjectSelectActivity.this, publicObjects);
                subjectListView.setAdapter(adapter);
            } else {
                adapter.setSubjectsSilently(publicObjects);
                adapter.notifyDataSetChanged();
            }
            // The item click listener is set again on each resume.
            subjectListView.setOnItemClickListener(new SubjectSelectItemClickListener(this));
        }
    }

    @Override
    protected void initViews() {
        tipLayout = findViewById(R.id.select_tip_layout);
        flagLayout = findViewById(R.id.select_flag_layout);
        subjectListView = findViewById(R.id.subject_list);
        majorListView = findViewById(R.id.major_list);

        // This reads flag and category, so readIntentExtras must already have run.
        if (flag != null && "1".equals(flag)) {
            flagLayout.setVisibility(View.VISIBLE);
        }
        if (category != null && "1".equals(category)) {
            titleBar.getTitle_text().setText("科目选择");
        } else {
            titleBar.getTitle_text().setText("辅导选择");
            tipLayout.setVisibility(View.VISIBLE);
        }
        View v = getLayoutInflater().inflate(R.layout.add_care_subject_item_layout, null);
        addButtonLayout = v.findViewById(R.id.addbutton);
        addButtonLayout.setOnClickListener(this);
        // The add button sits in a footer, so it appears below the last subject and scrolls with
        // the list.
        subjectListView.addFooterView(v);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void readIntentExtras() {
        flag = getIntent().getStringExtra("flag");
        category = getIntent().getStringExtra("category");
        hasAnim = getIntent().getBooleanExtra("hasAnim", false);
    }

    @Override
    protected void initListeners() {
    }


    @Override
    protected void initLayout() {
        setContentView(R.layout.subject_select_layout);
    }


    @Override
    protected void bindListeners() {
        titleBar.getLeft_button().setOnClickListener(new SubjectSelectCloseListener(this));
    }

}
