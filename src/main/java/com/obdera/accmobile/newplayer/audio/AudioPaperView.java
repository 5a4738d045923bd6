/*
 * Builds the handout screen: a container for a DLPaperView plus a control bar with a seek bar,
 * elapsed and total time, a play icon, and day/night and font-size toggles. initView inflates the
 * layout and wires the listeners. getPaperView must then be called to create and attach the paper
 * widget, because onClick ignores taps until that widget exists. Progress is kept on a 0–1000
 * scale and converted to and from the millisecond values that AudioServiceManager reports. Toggle
 * taps and seek releases are sent as analytics events, and any failure in sending them is
 * swallowed.
 */
package com.obdera.accmobile.newplayer.audio;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.newexam.entity.doquesiton.TutorshipInstanceBean;
import com.obdera.dlpaperlibrary.paper.weight.DLPaperView;
import com.obdera.briderix.base.audio.AudioServiceManager;
import com.obdera.briderix.util.PlayerUtil;
import com.obdera.webcast.R;

import app.paper.PaperSettings;
import app.paper.callback.PaperListener;

import java.util.Map;

/**
 * 听课讲义控件
 */
public class AudioPaperView extends RelativeLayout implements
        SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    private Context context;

    /**
     * Fixed seek-bar scale of 1000 steps whatever the track length, so each step is one thousandth
     * of the duration.
     */
    protected final int maxProgress = 1000;
    private SeekBar seekBar;
    private TextView currentTimeText;
    private ImageView listIcon;
    private TextView dayNightText;
    private TextView fontSizeText;
    private ImageView playIcon;
    private TextView durationText;
    private DLPaperView paperView;
    private android.widget.FrameLayout paperContainer;
    private View contentView;

    public AudioPaperView(Context context) {
        super(context);
        initView(context);
    }

    public AudioPaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AudioPaperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Applies the same progress value to every non-null bar passed in.
     */
    private void setProgressBars(int progress, ProgressBar... progressBars) {
        for (ProgressBar progressBar : progressBars) {
            if (progressBar != null) {
                progressBar.setProgress(progress);
            }
        }
    }

    /**
     * Refreshes the duration text and the labels and icons of both toggles from the shared
     * PaperSettings. An exception is printed and leaves the remaining labels as they were.
     */
    private void updateLabels() {
        // 根据控制按钮更新内容
        try {
            durationText.setText(PlayerUtil.formatTime(AudioServiceManager
                    .getInstance().getDuration()));
            // A true day/night flag makes the button show the night label and icon; false shows
            // the daytime ones.
            if (PaperSettings.getInstance().isDayNightMode()) {
                dayNightText.setText(R.string.audio_night);
                setTextDrawable(dayNightText, R.drawable.bbk_audio_night);
            } else {
                dayNightText.setText(R.string.audio_daytime);
                setTextDrawable(dayNightText, R.drawable.bbk_audio_daytime);
            }
            // Up to 100 the button offers enlarging; above 100 it offers shrinking, matching the
            // "<= 100" test in onClick.
            if (PaperSettings.getInstance().getFontSize() <= 100) {
                fontSizeText.setText(R.string.bigger_font_size);
                setTextDrawable(fontSizeText, R.drawable.bbk_audio_font_larger);
            } else {
                fontSizeText.setText(R.string.smaller_font_size);
                setTextDrawable(fontSizeText, R.drawable.bbk_audio_font_smaller);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one analytics event per button tap or seek; failures are printed and ignored so
     * tracking never interrupts playback UI.
     */
    private void setZhuGe(String name) {
        try {
            Map<String, String> properties1 = com.obdera.accmobile.analytics.EventTracker
                    .buildEventParams("听课讲义", "", "", "",
                            TutorshipInstanceBean.getInstance().getTutorshipId(),
                            TutorshipInstanceBean.getInstance().getTutorshipName());
            properties1.put("按钮名称", name);
            com.obdera.accmobile.analytics.EventTracker.sendEvent("APP-点击-功能导航按钮", properties1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 更新时间
     */
    public void updateProgress() {
        int current = AudioServiceManager.getInstance().getPosition();
        int duration = AudioServiceManager.getInstance().getDuration();
        // A negative position is clamped to 0, and a zero or negative duration becomes 1, so the
        // division below never divides by zero.
        current = current < 0 ? 0 : current;
        duration = duration <= 0 ? 1 : duration;
        // Example: position 30000 of duration 120000 gives 30000 * 1000 / 120000 = 250. The
        // product is computed in long so long positions do not overflow; the range check below
        // caps progress at the maximum.
        int progress = (int) ((long) current * maxProgress / duration);
        if (progress < 0 || progress > maxProgress) {
            progress = maxProgress;
        }
        setProgressBars(progress, seekBar);

        // Both text views are null-checked because they come from findViewById and may be absent
        // from the layout.
        if (currentTimeText != null) {
            currentTimeText.setText(PlayerUtil.formatTime(current));
        }
        if (durationText != null) {
            durationText.setText(PlayerUtil.formatTime(duration));
        }
    }

    /**
     * Runs from every constructor. It inflates the layout as this view's child and caches the
     * child views. It then attaches the click and seek listeners, sets the seek bar maximum, and
     * fills the labels once so they match the current settings.
     */
    protected void initView(Context context) {
        this.context = context;
        contentView = View.inflate(this.context, R.layout.bbk_audio_paper_view_layout, null);
        addView(contentView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        paperContainer = (android.widget.FrameLayout) contentView.findViewById(R.id.paperContainer);
        listIcon = (ImageView) contentView.findViewById(R.id.list_icon);
        dayNightText = (TextView) contentView.findViewById(R.id.day_night);
        fontSizeText = (TextView) contentView.findViewById(R.id.font_size);
        playIcon = (ImageView) contentView.findViewById(R.id.iv_play_pause);
        currentTimeText = (TextView) contentView.findViewById(R.id.current_time);
        seekBar = (SeekBar) contentView.findViewById(R.id.seek_bar);
        seekBar = (SeekBar) contentView.findViewById(R.id.seek_bar);
        durationText = (TextView) contentView.findViewById(R.id.duration_text);
        setClick(listIcon, dayNightText, fontSizeText, playIcon);

        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
            // The maximum must equal maxProgress, so that updateProgress and both seek handlers
            // use the same 0–1000 scale.
            seekBar.setMax(maxProgress);
        }
        updateLabels();
    }


    /**
     * The bounds are set to the drawable's minimum size because setCompoundDrawables, unlike the
     * WithIntrinsicBounds variant, uses the bounds already on the drawable; the drawable is placed
     * to the left of the text.
     */
    public void setTextDrawable(TextView mDayNightText, int layoutDay) {
        Drawable mDayNightDra = getResources().getDrawable(layoutDay);
        mDayNightDra.setBounds(0, 0, mDayNightDra.getMinimumWidth(),
                mDayNightDra.getMinimumHeight());
        mDayNightText.setCompoundDrawables(mDayNightDra, null, null, null);
    }

    /**
     * Creates the paper widget lazily on the first call, adds it full-size to the container, and
     * installs a PaperSeekCallback so seeks made in the handout reach the audio service. The
     * fragment calls this once, from onCreateContent.
     */
    public PaperListener getPaperView() {
        if (paperView == null) {
            paperView = new DLPaperView(context);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        paperContainer.addView(paperView, layoutParams);
        paperView.setClickPaperListener(new PaperSeekCallback(this));
        return paperView;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        // Until getPaperView has created the widget, taps on the toggles and the play icon are
        // ignored.
        if (paperView == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.font_size:
                // Two-state toggle: a size of 100 or less switches to 120, and anything larger
                // switches to 80. For example, 80 becomes 120 and 120 becomes 80. updateLabels
                // then re-reads the settings to relabel the button.
                if (PaperSettings.getInstance().getFontSize() <= 100) {
                    // 放大字体
                    setZhuGe("放大字");
                    paperView.setFontSize(120);
                } else {
                    // 缩小字体
                    setZhuGe("缩小字");
                    paperView.setFontSize(80);
                }
                updateLabels();
                break;
            case R.id.day_night:
                // The analytics name is chosen from the mode before the change, then setStyleType
                // receives the inverted flag.
                setZhuGe(PaperSettings.getInstance().isDayNightMode() ? "夜间" : "日间");
                paperView.setStyleType(!PaperSettings.getInstance()
                        .isDayNightMode());
                updateLabels();
                break;
            case R.id.iv_play_pause:
                AudioServiceManager.getInstance().playPreviousItem();
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar pSeekBar, int pProgress, boolean pFromUser) {
        int duration = AudioServiceManager.getInstance().getDuration();
        // Skipped when the duration is 1 or less, so the label only changes when a real track
        // length is known.
        if (duration > 1) {
            // Multiplying in long before dividing keeps short clips mapped across their length,
            // e.g. duration 123456 and progress 500 give 61728.
            int currentPosition = (int) ((long) pSeekBar.getProgress() * duration / maxProgress);
            if (currentTimeText != null) {
                currentTimeText.setText(PlayerUtil.formatTime(currentPosition));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar pSeekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar pSeekBar) {
        // On release, the seek is logged, the service seeks to the mapped millisecond, and
        // updateProgress re-reads the service position so the bar and labels match the service.
        ClickTracker.logSeekBarChange(this, pSeekBar);
        int duration = AudioServiceManager.getInstance().getDuration();
        if (duration > 1) {
            // Same mapping as onProgressChanged; for example, progress 250 with duration 120000
            // seeks to 30000.
            int currentPosition = (int) ((long) pSeekBar.getProgress() * duration / maxProgress);
            AudioServiceManager.getInstance().seekTo(currentPosition);
        }
        updateProgress();
        setZhuGe("播放滑块");
    }


    /**
     * Same null-skipping loop as the fragment's setClickListeners, with this view as the listener.
     */
    public void setClick(View... views) {
        int length = views.length;
        for (int i = 0; i < length; i++) {
            View v = views[i];
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise; the fragment calls this on
     * "is_play" events.
     */
    public void setIvPlaySrc(boolean isPlaying) {
        playIcon.setImageResource(isPlaying ? R.drawable.bbk_icon_pause
                : R.drawable.bbk_icon_play);
    }
}
