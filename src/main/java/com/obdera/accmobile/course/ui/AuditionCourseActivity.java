/*
 * Hosts one of three content screens, chosen by the "type" intent extra. init reads the extras for
 * that type and builds the matching fragment with its arguments: "0" gives a course-ware list for
 * an AuditionCourse, "1" gives a QzmnFragment keyed by the subject's major ID, and "2" gives an
 * FAQ list for a subject. updateUI then sets the title for the same type and adds that fragment to
 * the container, so init must run first. For type "2", a listener built with this activity is
 * attached to the FAQ fragment, and startFaqInfo opens the detail screen for one question.
 */
package com.obdera.accmobile.course.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.course.entity.AuditionCourse;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.coursepanel.CwareListFragment;
import com.obdera.accmobile.course.db.TopicStore;
import com.obdera.accmobile.faq.activities.FaqQuestionInfoActivity;
import com.obdera.accmobile.faq.reponse.FaqQuestionDetailsResponse;
import com.obdera.accmobile.faq.ui.FaqSubjectFragment;
import com.obdera.accmobile.home.feeds.QzmnFragment;
import com.obdera.baseui.fragment.BaseFragment;

public class AuditionCourseActivity extends BaseModelFragmentActivity {

    private CwareListFragment auditionFragment;

    private BaseFragment chapterFragment;
    private FaqSubjectFragment faqFragment;

    /**
     * Holds "0", "1" or "2". Both init and updateUI switch on it, and any other value leaves the
     * screen without a fragment.
     */
    private String type;
    /**
     * Set only for types "1" and "2"; it stays null for type "0".
     */
    private CourseSubject subject;

    private boolean isBuy;

    /**
     * Set only for type "0". Its subject name becomes the title in updateUI.
     */
    private AuditionCourse audition;

    private FaqSubjectFragment.OnJsonReceivedListener faqListener = new AuditionQuestionDetailCallback(this);

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_course_audition);
    }

    @Override
    protected void findViews() {
        // The subject title is applied only when subject is already set. updateUI later replaces
        // the title for every known type.
        if (subject != null) {
            titleBar.getTitle_text().setText(subject.getEduSubjectName());
        }
        titleBar.getRight_button().setVisibility(View.GONE);
    }

    @Override
    protected void init() {
        type = getIntent().getStringExtra("type");

        switch (type){
            case "0":

                audition = (AuditionCourse) getIntent().getSerializableExtra("adc");
                auditionFragment = new CwareListFragment();

                Bundle auditionArgs = new Bundle();
                auditionArgs.putSerializable("adc", audition);

                auditionFragment.setArguments(auditionArgs);
                break;
            case "1":

                subject = (CourseSubject) getIntent().getSerializableExtra("subject");

                chapterFragment = new QzmnFragment();

                Bundle chapterArgs = new Bundle();
                // The fragment gets a major ID looked up in TopicStore from the subject's
                // edu-subject ID, not the subject itself.
                chapterArgs.putSerializable("majorId", TopicStore.getMajorId(subject.getEduSubjectID()));
                chapterFragment.setArguments(chapterArgs);
                break;
            case "2":

                subject = (CourseSubject) getIntent().getSerializableExtra("subject");
                // A missing isBuy extra counts as not bought.
                isBuy = getIntent().getBooleanExtra("isBuy", false);

                faqFragment = new FaqSubjectFragment();

                Bundle faqArgs = new Bundle();
                faqArgs.putSerializable("subject", subject);
                faqArgs.putBoolean("isBuy", isBuy);
                // isMyFaq is always false on this screen.
                faqArgs.putBoolean("isMyFaq", false);
                faqFragment.setArguments(faqArgs);

                faqFragment.setListener(faqListener);
                break;

        }


    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new AuditionBackClickListener(this));
    }

    @Override
    protected void updateUI() {
        BaseFragment fragment = null;
        switch (type){
            case "0":
                titleBar.getTitle_text().setText(audition.getEduSubjectName());
                fragment = auditionFragment;
                break;
            case "1":
                titleBar.getTitle_text().setText("全真模拟");
                fragment = chapterFragment;
                break;
            case "2":
                titleBar.getTitle_text().setText("答疑精华");
                fragment = faqFragment;
                break;
            // For an unknown type no fragment is added, and the title keeps whatever findViews
            // set.
            default:
                return;
        }

        addFragment(fragment, R.id.audition_course_container);
    }

    /**
     * Copies the question's fields into extras for FaqQuestionInfoActivity. The question flag is
     * sent under both questionFlag and faq_category_type, and isEsse is always true from here.
     */
    void startFaqInfo(FaqQuestionDetailsResponse object) {
        Intent intent = new Intent(this, FaqQuestionInfoActivity.class);
        intent.putExtra("boardID", object.getBoardID());
        intent.putExtra("boardName", object.getBoardName());
        intent.putExtra("categoryID", object.getCategoryID());
        intent.putExtra("majorID", object.getMajorID());
        intent.putExtra("title", object.getTitle());
        intent.putExtra("questionID", object.getQuestionID());
        intent.putExtra("source", object.getSource());
        intent.putExtra("questionFlag", object.getQuestionFlag());
        intent.putExtra("faq_category_type", object.getQuestionFlag());
        intent.putExtra("topicID", object.getTopicID());
        intent.putExtra("faqID", object.getFaqID());
        intent.putExtra("isEsse", true);
        startActivity(intent);
    }

}
