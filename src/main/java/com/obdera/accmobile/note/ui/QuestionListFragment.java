/*
 * Shows the point tests of the course currently held by CoursePlayerController as a list and opens
 * DoQuestionActivity for the test that is tapped. initData sets the layout, then initView reads
 * the tests and the Cware from the controller. PointItemClickListener calls back through
 * openQuestionStatic into openQuestion, which stamps course and courseware IDs onto the chosen
 * test before starting the activity. When there are no tests, an empty-state message replaces the
 * list.
 */
package com.obdera.accmobile.note.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.subject.dao.CourseIdUtil;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.exam.newexam.ui.DoQuestionActivity;
import com.obdera.accmobile.hlsplayer.pointtest.PointTest;
import com.obdera.accmobile.course.adapter.PointTestAdapter;
import com.obdera.accmobile.player.CoursePlayerController;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.accmobile.app.ui.BaseFragment2;

import java.util.ArrayList;

public class QuestionListFragment extends BaseFragment2 {
    private ArrayList<PointTest> pointTests = null;
    private ListView listView;
    private PointTestAdapter adapter;
    private Cware cware;

    /**
     * Does nothing when no Cware was found at init time, because both IDs set on the test are
     * derived from it.
     */
    private void openQuestion(PointTest pointTest) {
        if(this.cware == null) {
            return ;
        } else {
            Intent intent = new Intent(this.getContext(), DoQuestionActivity.class);
            // The course ID is derived from the courseware ID through CourseIdUtil; the test then
            // travels as the "pointTest" extra alongside cmd 10.
            pointTest.setCourseId(CourseIdUtil.getCourseId(this.cware.getCwID()));
            pointTest.setCwId(this.cware.getCwID());
            intent.putExtra("pointTest", pointTest);
            intent.putExtra("cmd", 10);
            this.getActivity().startActivity(intent);
        }
    }

    /**
     * Package-level bridge so that PointItemClickListener can reach the private openQuestion.
     */
    static void openQuestionStatic(QuestionListFragment fragment, PointTest pointTest) {
        fragment.openQuestion(pointTest);
    }

    private void initView() {
        this.listView = (ListView)this.findView(R.id.question_list_list_view);
        // Both values come from the shared player controller, so they reflect whatever course is
        // loaded when the view is built.
        this.pointTests = (ArrayList)CoursePlayerController.getInstance().getPointTests();
        this.cware = CoursePlayerController.getInstance().getCware();
        if(this.pointTests != null && this.pointTests.size() > 0) {
            this.adapter = new PointTestAdapter(this.getActivity(), this.pointTests);
            this.listView.setAdapter(this.adapter);
            // The item listener is attached only when there are tests; the empty case gets no
            // listener.
            this.listView.setOnItemClickListener(new PointItemClickListener(this));
        } else {
            // handle empty state
            this.showEmptyView();
        }

    }

    /**
     * Uses the errorView from BaseFragment2, switched to error mode with its retry button hidden.
     */
    private void showEmptyView() {
        errorView.showView();
        errorView.setErrorMode(true);
        errorView.setErrText("暂时没有题目，认真看视频课程吧~");
        errorView.setRetryVisible(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be set before initView, whose findView calls look up views inside it.
        this.setContentView(R.layout.fragment_question_list);
        this.initView();
    }

    @Override
    public TitleBar createTitleBar() {
        // Returning null gives this fragment no title bar of its own.
        return null;
    }
}
