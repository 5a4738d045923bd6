/*
 * Shows a drop-down chapter filter with a mask and two options, all chapters and trial chapters,
 * and reports each change to a CourseWarePopListener. Picking an option reports its label and
 * posts a flag on the event bus under set_video_type: false for all chapters and true for trial
 * chapters. Every click then dismisses the popup, and dismissal reports an empty label with
 * showing false, so after a pick the listener sees the label call followed by an empty one.
 */
package com.obdera.accmobile.newplayer.video;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.BasePopWindow;

import briderix.support.BrideRixLog;

import org.simple.eventbus.EventBus;

public class CourseWarePopWindow extends BasePopWindow implements View.OnClickListener {

    private final String TAG = "CourseWarePopWindow";
    private Context context;
    private View contentView, maskView;
    public TextView allChapterView;
    public TextView trialChapterView;
    private CourseWarePopListener popListener;

    /**
     * popListener must be non-null here, since it is called directly to report the hidden state.
     * initViews has to run before bindClickListeners, which would otherwise receive null views.
     */
    public CourseWarePopWindow(View contentView, Context context, CourseWarePopListener popListener) {
        super(contentView, 0);
        this.contentView = contentView;
        this.context = context;
        this.popListener = popListener;
        initViews();
        bindClickListeners(maskView, allChapterView, trialChapterView);

        this.popListener.onPopFilterChanged("", false);
        setOutsideTouchable(true);
    }

    private void initViews() {
        maskView = contentView.findViewById(R.id.bizvideoplayer_top_popwindow_mask);
        allChapterView = (TextView) contentView.findViewById(R.id.bizvideoplayer_top_popwindow_textview_all);
        trialChapterView = (TextView) contentView.findViewById(R.id.bizvideoplayer_top_popwindow_textview_trial);
    }

    /**
     * Every view passed in must exist in the layout, or setOnClickListener fails on null.
     */
    private void bindClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Only logs when the anchor or listener is missing. Opening reports an empty label with
     * showing true, and closing goes through dismiss.
     */
    public void toggleShowing(View anchor) {
        if (anchor == null) {
            BrideRixLog.warn(TAG, "topIndicatorView is null");
            return;
        }

        if (popListener == null) {
            BrideRixLog.warn(TAG, "mCourseWarePopListener is null");
            return;
        }

        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
            popListener.onPopFilterChanged("", true);

        }
    }

    /**
     * The selected option gets course_head_color and the other gets course_text_color2; passing
     * true highlights the trial option.
     */
    public void updateTextColors(boolean trialMode) {
        if (trialMode) {
            allChapterView.setTextColor(context.getResources().getColor(R.color.course_text_color2));
            trialChapterView.setTextColor(context.getResources().getColor(R.color.course_head_color));
        } else {
            trialChapterView.setTextColor(context.getResources().getColor(R.color.course_text_color2));
            allChapterView.setTextColor(context.getResources().getColor(R.color.course_head_color));
        }
    }

    @Override
    public void dismiss() {
        if (popListener != null) {
            popListener.onPopFilterChanged("", false);
        }

        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);

        if (popListener == null) {
            BrideRixLog.warn(TAG, "mCourseWarePopListener is null");
            return;
        }

        if (v == maskView) {
            popListener.onPopFilterChanged("", false);
        } else if (v == allChapterView) {
            popListener.onPopFilterChanged("全部章节", false);
            EventBus.getDefault().post(false, "set_video_type");
        } else if (v == trialChapterView) {
            popListener.onPopFilterChanged("试听章节", false);
            EventBus.getDefault().post(true, "set_video_type");
        }
        dismiss();
    }


}
