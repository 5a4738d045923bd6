/*
 * Inflates a notice for the next video. It has a top section with the video's name and a
 * countdown, a countdown area, and a bottom progress bar. showNextNotice fills in the name and
 * time and reveals only the top section, and hideNextNotice hides that section again. setMax and
 * setProgress drive the progress bar separately from the notice.
 */
package com.obdera.player.playerui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.live.playback.DensityUtil;
import com.obdera.player.R;

/**
 * 视频滚动播放的提示布局
 */
public class DLNextNoticeLayout extends RelativeLayout {

    private Button countDownBtn, enterNextBtn;
    private TextView endView, videoNameView;
    private LinearLayout countDownLayout;
    private RelativeLayout topLayout;
    private ProgressBar bottomProgressBar;

    public DLNextNoticeLayout(Context context) {
        super(context);
        initViews();
    }

    public DLNextNoticeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public DLNextNoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * This method is protected and every constructor calls it, so a subclass override replaces
     * this inflation and the listener setup.
     */
    protected void initViews() {
        View.inflate(getContext(), R.layout.briderix_next_layout, this);
        this.setPadding(DensityUtil.dip2px(15), 0, DensityUtil.dip2px(15), 0);
        endView = (TextView) findViewById(R.id.end_tview);
        videoNameView = (TextView) findViewById(R.id.video_name_tview);
        countDownLayout = (LinearLayout) findViewById(R.id.count_down_layout);
        countDownBtn = (Button) findViewById(R.id.count_down_btn);
        enterNextBtn = (Button) findViewById(R.id.enter_next_btn);
        topLayout = (RelativeLayout) findViewById(R.id.top_layout_next_notice);
        bottomProgressBar = (ProgressBar) findViewById(R.id.player_bottom_bar);

        // Tapping the countdown area hides this whole layout, not just the top section.
        // showNextNotice only changes the top section, so the caller must make the layout visible
        // again.
        countDownLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    /**
     * 设置下一个视频的名字
     *
     * @param name
     */
    public void setNextVideoName(String name) {
        videoNameView.setText(name);
    }

    /**
     * 设置下一个视频进入的时间
     *
     * @param seconds
     */
    public void setNextTime(String seconds) {
        // The suffix is appended as given, so passing "5" shows "5S". The caller formats the
        // number.
        countDownBtn.setText(seconds + "S");
    }

    /**
     * 设置播放进度
     *
     * @param progress
     */
    public void setProgress(int progress) {
        bottomProgressBar.setProgress(progress);
    }

    /**
     * Set the maximum before reporting progress, because ProgressBar clamps progress to its range.
     * For example, with max 200, progress 50 fills a quarter of the bar.
     */
    public void setMax(int max) {
        bottomProgressBar.setMax(max);
    }

    public void showNextNotice(String videoName, String leftTime) {
        setNextVideoName(videoName);
        setNextTime(leftTime);
        topLayout.setVisibility(View.VISIBLE);
    }

    public void hideNextNotice() {
        topLayout.setVisibility(View.GONE);
    }

}
