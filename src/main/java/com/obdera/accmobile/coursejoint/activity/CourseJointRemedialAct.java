/*
 * Shows the remedial course list for the current organisation and opens the subject page for a
 * tapped course. Loading starts in loadData and again in onRestart through refreshCourses, which
 * checks the network and then asks MessageCountLoader for the list with a RemedialCourseObserver.
 * That observer registers its subscription through addDisposable and passes the JSON reply to
 * parseCourses, which fills the adapter. The EventBus registration made in init and all pending
 * subscriptions are released in onDestroy, and the page also finishes when a
 * close_course_joint_act event arrives.
 */
package com.obdera.accmobile.coursejoint.activity;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.entity.BaseBean;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.coursejoint.adapter.CourseAdapter;
import com.obdera.accmobile.coursejoint.entity.CourseJointRemedialBean;
import com.obdera.accmobile.coursejoint.request.MessageCountLoader;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import app.support.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 知识补习列表页
 */

public class CourseJointRemedialAct extends BaseModelFragmentActivity {

    /** Requests of this page, cancelled when it closes. */
    private final io.reactivex.disposables.CompositeDisposable disposables =
            new io.reactivex.disposables.CompositeDisposable();

    /** Keeps a request's subscription so it is cancelled when the page closes. */
    final void addDisposable(io.reactivex.disposables.Disposable disposable) {
        // Every observer created by this page calls this from onSubscribe, so all of its requests
        // end up in one container.
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in init; disposing afterwards stops a late reply from reaching
        // an observer of a destroyed page.
        EventBus.getDefault().unregister(this);
        disposables.dispose();
    }

    private LRecyclerView recyclerView;

    private LRecyclerViewAdapter wrapAdapter;
    private CourseAdapter adapter;
    /**
     * One listener instance is reused for every adapter this page builds.
     */
    CourseAdapter.OnCourseClickListener courseClickListener = new RemedialCourseClickListener(this);
    /**
     * Holds the rows shown by the adapter; parseCourses clears and refills this same object on
     * each successful load.
     */
    List<CourseJointRemedialBean.Course> courses = new ArrayList<>();

    private void loadCourses(){
        // The error view stays visible while the request runs; both RemedialCourseObserver
        // callbacks hide it again.
        errorView.showView();
        MessageCountLoader.getInstance().fetchRemedialCourses(SessionFacade.getOrgName(), new RemedialCourseObserver(this));
    }

    final void refreshCourses() {
        // When offline, no request is made: the error view is reset and shown with a retry
        // listener that calls this method again, so each tap repeats the network check.
        if (NetworkUtil.isNetworkAvailable(context)) {
            errorView.hideView();
            loadCourses();
        } else {
            errorView.clearState();
            errorView.showView();
            errorView.setRetryListener(new RemedialRetryClickListener(this));
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CourseJointRemedialAct.class);
        context.startActivity(intent);
    }


    /**
     * Posted by the success page's home button, so this page and the subject page close together;
     * the message text is ignored.
     */
    @Subscriber(tag = "close_course_joint_act")
    private void closeAct(String message) {
        finish();
    }


    final boolean parseCourses(String jsonStr) {
        try {
            // A null bean, result or lbCourses, or any exception while parsing, makes this return
            // false; the observer then shows a load-error toast, and the rows already shown stay
            // as they were.
            BaseBean<CourseJointRemedialBean.Courses> bean = JsonHelper.getInstance().fromJson2(CourseJointRemedialBean.class, jsonStr);
            if (bean != null && bean.getResult() != null) {
                CourseJointRemedialBean.Courses courses = bean.getResult();
                if (null != courses.getLbCourses()) {
                    this.courses.clear();
                    this.courses.addAll(courses.getLbCourses());
                    // The adapters are built only on the first successful load; later loads keep
                    // them and just notify the wrapper, which is why the list above is refilled in
                    // place instead of being replaced.
                    if (null == wrapAdapter) {
                        adapter = new CourseAdapter(this.courses);
                        adapter.setOnCourseClickListener(this.courseClickListener);
                        wrapAdapter = new LRecyclerViewAdapter(adapter);
                        recyclerView.setAdapter(wrapAdapter);
                    } else {
                        wrapAdapter.notifyDataSetChanged();
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void loadData() {
        refreshCourses();
    }

    @Override
    protected void findViews() {
        titleBarView.getTitle_text().setText(R.string.course_joint_remedial_title);
        titleBarView.getLeft_button().setOnClickListener(new RemedialBackClickListener(this));
        recyclerView = (LRecyclerView) findViewById(R.id.course_remedial_list);
        // Pull to refresh is off; reloads come only from onRestart and the retry listener.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the list each time the user comes back to this page, for example after leaving
        // the subject page.
        refreshCourses();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_course_joint_remedial);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void updateUI() {

    }
}
