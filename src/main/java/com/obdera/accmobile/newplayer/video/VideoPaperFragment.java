/*
 * Hosts a paper view inside the course-ware player screen. onAttach requires a CourseWareActivity
 * host, initView inflates the layout and finds the container, and initPaperView places one
 * DLPaperView there and asks the activity to load paper content into it. The same paper view is
 * kept when the fragment's view is rebuilt and is moved into the new container.
 */
package com.obdera.accmobile.newplayer.video;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.fragment.BaseFragment;
import com.obdera.dlpaperlibrary.paper.weight.DLPaperView;

public class VideoPaperFragment extends BaseFragment {
    private DLPaperView paperView;
    private CourseWareActivity activity;
    private FrameLayout container;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here keeps the later cast and the activity.loadPaper call valid.
        if (!(getActivity() instanceof CourseWareActivity)) {
            throw new IllegalStateException("VideoPaperFragment must attach CourseWareActivity");
        }
        activity = (CourseWareActivity) getActivity();
    }

    private void initPaperView() {
        // The first build creates the view; later builds detach it from its old parent, because
        // Android refuses to add a view that still has one.
        if (null == paperView) {
            paperView = new DLPaperView(activity);
        } else if (paperView.getParent() instanceof ViewGroup) {
            ((ViewGroup) paperView.getParent()).removeView(paperView);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // container must already be found; initView does that before calling this method.
        container.addView(paperView, layoutParams);
        activity.loadPaper(paperView);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_video_paper);
        container = (FrameLayout) findView(R.id.frame_container);
        initPaperView();
    }

    /**
     * This fragment supplies no title bar, error view or loading view.
     */
    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    public LoadingIndicator createErrorView() {
        return null;
    }

    @Override
    public TextTitleBar createLoadingView() {
        return null;
    }

}
