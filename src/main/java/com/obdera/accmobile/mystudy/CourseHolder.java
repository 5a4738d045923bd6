/*
 * Shows a two-column grid of free videos with loading and error states, and its title opens the
 * free-video screen. Each bindPosition starts a new CwareLoader request. FreeVideoDataCallback
 * later fills the adapter or shows the error through this holder's package-private fields and
 * methods.
 */
package com.obdera.accmobile.mystudy;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursenew.entity.FreeVideo;
import com.obdera.accmobile.coursenew.widget.PartErrorView;
import com.obdera.accmobile.coursenew.widget.PartLoadingView;
import com.obdera.accmobile.course.adapter2.FreeVideoAdapter;
import com.obdera.accmobile.course.api.ApiAction;
import com.obdera.accmobile.course.request4.CwareLoader;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.config.RequestType;

import java.util.List;

public class CourseHolder extends BaseViewHolder {

    private RequestType request;
    private CwareLoader loader;
    /**
     * Set by FreeVideoDataCallback from the response data.
     */
    List<FreeVideo> videos;
    private TextView titleView;

    Context context;

    private PartErrorView errorView;

    private PartLoadingView loadingView;

    FreeVideoAdapter adapter;

    RecyclerView recyclerView;

    public CourseHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        recyclerView = (RecyclerView) itemView.findViewById(R.id.course_recycler);
        titleView = (TextView) itemView.findViewById(R.id.title_tv);

        DLGridLayoutManager layoutManager =
            new DLGridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        loadingView = (PartLoadingView) itemView.findViewById(R.id.progress_bar);
        errorView = (PartErrorView) itemView.findViewById(R.id.error_view);
        adapter = new FreeVideoAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnVideoSelectListener(new FreeVideoOpenListener(this));

        titleView.setOnClickListener(new FreeVideoClickListener(this));
    }

    /**
     * Hides both the error and the loading view; the data callback calls it before choosing
     * between showing data and showing the error.
     */
    final void hideProgress() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Asks for items 0 to 2 with empty course, teacher and year filters. The parameters are added
     * to the shared ApiAction.FREE_VIDEO_LIST constant on every call.
     */
    private void loadVideos() {
        showLoading();
        request = ApiAction.FREE_VIDEO_LIST;
        request.addParam("startIndex", 0 + "");
        request.addParam("endIndex", 2 + "");
        request.addParam("courseID", "");
        request.addParam("teacherID", "");
        request.addParam("year", "");

        loader = new CwareLoader(request, new FreeVideoDataCallback(this));
        loader.start();
    }

    /**
     * Used by the data callback when the response holds no videos.
     */
    final void showError() {
        errorView.setErrorText("获取免费好课失败", false);
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    private void showLoading() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Every bind shows loading and starts a new request.
     */
    @Override
    public void bindPosition(int position) {
        loadVideos();
    }

    @Override
    public void onRecycle() {

    }
}
