/*
 * Guide screen that plays a full-screen video and fades in a guide image on the first resume. Taps
 * on the image go to GuideCloseListener and the end of the video goes to GuideVideoListener. The
 * back key finishes the screen with result code 2.
 */
package com.obdera.accmobile.app.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.obdera.accmobile.R;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;

public class GuideActivity extends BaseModelActivity {
    private ImageView guideImage;
    private boolean animationStarted;
    VideoView videoView;

    /**
     * All three factories return null instead of the views BaseModelActivity would supply.
     */
    @Override
    public LoadingIndicator createErrorView() {
        return null;
    }

    @Override
    public TextTitleBar createLoadingView() {
        return null;
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.setResult(2, new Intent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The layout is reapplied and playback is started on every resume.
        videoView = (VideoView) findViewById(R.id.video_view);
        // These params assume the video's parent is a RelativeLayout; pinning all four edges
        // stretches the video to fill it.
        RelativeLayout.LayoutParams layoutParams01 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams01.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams01.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams01.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams01.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        videoView.setLayoutParams(layoutParams01);
        videoView.start();
        // animationStarted limits the fade to the first resume, taking the image from 0 to 60%
        // opacity over 5 seconds.
        if (!animationStarted) {
            animationStarted = true;
            guideImage.setVisibility(View.VISIBLE);
            guideImage.setAlpha(0);
            // setListener(null) clears any listener left on this view's shared animator.
            guideImage.animate().alpha(0.6f).setDuration(5000)
                    .setListener(null);
        }
        videoView.setOnCompletionListener(new GuideVideoListener(this));
    }

    @Override
    protected void setListeners() {
        // guideImage is found here, so setListeners must run before updateUI and onResume use it.
        guideImage = (ImageView) findViewById(R.id.guide_image);
        guideImage.setVisibility(View.GONE);
    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void updateUI() {
        guideImage.setOnClickListener(new GuideCloseListener(this));
    }

}
