/*
 * Lists the FAQ majors in an EListView, loaded through the MAJOR request. init creates a
 * FaqCoursesSubmit with this activity as its DataCallback. updateUI starts the load only when the
 * network is available, and buildDataCallBack then fills the list or shows the error view. Child
 * clicks, retry, list loading and the back button are each handed to a separate listener class
 * that holds this activity.
 */
package com.obdera.accmobile.faq.activities;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.faq.entity.CoursesMsg;
import com.obdera.accmobile.faq.adapter.CoursesAdapter;
import com.obdera.accmobile.faq.request.FaqCountType;
import com.obdera.accmobile.faq.submit.FaqCoursesSubmit;
import com.obdera.baseui.widget.EListView;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

/**
 * 答疑专业展示列表
 */

public class FaqMajorActivity extends BaseModelActivity implements DataCallback<CoursesMsg> {

    List<CoursesMsg> courses;
    private EListView listView;
    private CoursesAdapter adapter;
    private RequestType request;
    private FaqCoursesSubmit coursesRequest;


    @Override
    public void buildDataCallBack(BuildResponse<CoursesMsg> response) {

        // Loading, error and refresh states are all cleared first, so each response, empty or not,
        // leaves just one state showing.
        hideLoadingView();
        hideErrorView();
        listView.stopRefreshing();
        courses = response.getData();
        if (courses != null && courses.size() > 0) {
            // A new adapter is built for each response, so a reload replaces the list instead of
            // adding to it.
            adapter = new CoursesAdapter(this, courses);
            listView.setAdapter(adapter);
        } else {
            // A null or empty list gets the same network message as the offline case in updateUI.
            errorView.setErrText("获取数据失败，请检查网络");
            showErrorView();
        }
    }

    @Override
    protected void setContentView2() {
        setContentView(R.layout.faq_cours_layout);
    }

    @Override
    protected void findViews() {

        listView = (EListView) findViewById(R.id.faq_listview_lv);

    }

    @Override
    protected void setListeners() {
        listView.setOnChildClickListener(new MajorChildClickListener(this));

        errorView.setRetryListener(new MajorRetryClickListener(this));

        listView.setLoadListenerWithKey(new MajorRefreshListener(this));

        titleBar.getLeft_button().setOnClickListener(new MajorCloseClickListener(this));
    }

    @Override
    protected void updateUI() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            showLoadingView();
            coursesRequest.load();

        } else {
            errorView.setErrText("获取数据失败，请检查网络");
            showErrorView();
        }
    }

    @Override
    protected void init() {
        request = FaqCountType.MAJOR;
        coursesRequest = new FaqCoursesSubmit(request, this);

    }

}
