/*
 * Plays a full-screen video on a splash base activity, with a close button and no title bar,
 * loading or error view, since each factory returns null. The VideoView is looked up and started
 * in onResume, so onDestroy's stopPlayback depends on onResume having run. Playback completion
 * goes to VideoCompletionListener and the close tap to PersonVideoFinishListener.
 */
package com.obdera.accmobile.personal.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.obdera.accmobile.R;
import com.obdera.baseui.activity.BaseSplashActivity;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.LoadingView;
import com.obdera.baseui.activity.views.TitleBar;

public class PersonVideoActivity extends BaseSplashActivity {

    VideoView videoView;
    private ImageView closeButton;

    /** Told when the advertisement is tapped (BaseSplashActivity has no such step). */
    protected void onAdClick() {

    }

    @Override
    protected void onSplashTimeout() {

    }

    @Override
    public LoadingIndicator createErrorView() {
        return null;
    }

    @Override
    public LoadingView createLoadingView() {
        return null;
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void findViews() {
        closeButton = (ImageView) findViewById(R.id.person_enter_close);
        closeButton.setOnClickListener(new PersonVideoFinishListener(this));
    }

    @Override
    protected void updateUI() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called after the base back handling as well.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView = (VideoView) findViewById(R.id.personal_video_activity);
        // MATCH_PARENT plus all four parent-edge rules stretch the video over the whole parent
        // layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        videoView.setLayoutParams(params);
        // Playback starts on every resume, and the completion listener is attached after start.
        videoView.start();
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_activity_personal);
    }

    @Override
    protected void setListeners() {

    }

}
