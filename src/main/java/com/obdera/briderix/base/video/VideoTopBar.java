/*
 * Manages the player's top bar: it binds the title, back and four action buttons from a parent
 * view, passes clicks on the more and switch-audio buttons to a PlaybackActionListener, and shows
 * or hides the buttons from PlayerConfig flags and the current layout mode. The layout methods set
 * the mode flag, change the back icon and its padding, and then redo visibility. refreshVisibility
 * is the single place that decides what is shown, and it needs setVideoInfo to be called first,
 * because without a config every action button stays hidden.
 */
package com.obdera.briderix.base.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.player.DrawableIds;
import app.player.IdRes;
import com.obdera.briderix.domain.PlayerConfig;
import com.obdera.briderix.domain.PlayerItem;
import com.obdera.briderix.util.PlayerUtil;

/**
 * 播放器顶部Bar
 **/
public class VideoTopBar implements View.OnClickListener, VideoPlayerMarker {

    protected PlaybackActionListener listener;
    protected ImageView moreButton, shareButton, backButton, evaluateButton, switchAudioButton;
    public TextView titleView;
    protected Context context;
    /**
     * setPortraitLayout sets this to true and setFullScreenLayout sets it to false. When it is
     * true, refreshVisibility hides the title, more and switch-audio buttons, and only then
     * applies the evaluate and share flags.
     */
    protected boolean fullScreen = true;
    protected PlayerConfig videoInfo;
    protected PlayerItem item;

    /**
     * Views are bound right away. Because videoInfo is still null at this point, the first
     * refreshVisibility call only hides the four action buttons.
     */
    public VideoTopBar(Context context, View parent) {
        this.context = context;
        initViews(context, parent);
    }

    public void setListener(PlaybackActionListener listener) {
        this.listener = listener;
    }

    public void setFullScreenLayout() {
        fullScreen = false;
        backButton.setImageResource(DrawableIds.briderix_video_full_back_selector);
        if (context != null) {
            // Padding is given in dp and turned into pixels for the current display: 10dp here,
            // and 7dp in the portrait layout.
            int i = PlayerUtil.dpToPx(context, 10.0F);
            backButton.setPadding(i, i, i, i);
        }
        refreshVisibility();
    }

    public void setPortraitLayout() {
        fullScreen = true;
        backButton.setImageResource(DrawableIds.briderix_video_top_portrait_back);
        if (context != null) {
            int i = PlayerUtil.dpToPx(context, 7.0F);
            backButton.setPadding(i, i, i, i);
        }
        refreshVisibility();
    }


    @Override
    public void onClick(View v) {
        // The more button calls updateProgress and the switch-audio button calls onPlayPause, each
        // only when a listener is set.
        int id = v.getId();
        if (id == IdRes.briderix_video_top_more) {//更多
            if (listener != null) {
                listener.updateProgress();
            }
        } else if (id == IdRes.briderix_video_top_switch_audio) {//切换为音频
            if (listener != null) {
                listener.onPlayPause();
            }
        }
    }

    /**
     * The parent must contain the more, switch-audio, evaluate and share views, since they are
     * dereferenced without null checks.
     */
    public void initViews(Context context, View parent) {
        titleView = parent.findViewById(IdRes.briderix_video_top_title);
        backButton = parent.findViewById(IdRes.briderix_video_top_back);
        switchAudioButton = parent.findViewById(IdRes.briderix_video_top_switch_audio);
        moreButton = parent.findViewById(IdRes.briderix_video_top_more);
        evaluateButton = parent.findViewById(IdRes.briderix_video_top_evaluate);
        shareButton = parent.findViewById(IdRes.briderix_video_top_share);
        moreButton.setOnClickListener(this);
        switchAudioButton.setOnClickListener(this);
        evaluateButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        refreshVisibility();
    }

    public void setTitle(String title) {
        // A null or empty title leaves the previous text in place.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setVideoInfo(PlayerConfig videoInfo) {
        // This does not redraw anything; refreshVisibility or a layout method must be called
        // afterwards for the flags to take effect.
        this.videoInfo = videoInfo;
    }

    public void refreshVisibility() {
        // All four buttons are hidden first. With no config the method stops here, leaving them
        // hidden and the title untouched. Evaluate and share become visible only in the
        // fullScreen==true mode.
        hideViews(switchAudioButton, evaluateButton, moreButton, shareButton);
        if (videoInfo == null) return;
        if (titleView != null) {
            if (fullScreen) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
            }
        }

        if (moreButton != null) {
            moreButton.setVisibility(videoInfo.isShowMoreSettings() && !fullScreen ? View.VISIBLE : View.GONE);
        }
        if (evaluateButton != null && fullScreen) {
            evaluateButton.setVisibility(videoInfo.isShowEvaluate() ? View.VISIBLE : View.GONE);
        }
        if (shareButton != null && fullScreen) {
            shareButton.setVisibility(videoInfo.isShowShare() ? View.VISIBLE : View.GONE);
        }
        if (switchAudioButton != null) {
            switchAudioButton.setVisibility(videoInfo.isShowChangeAudio() && !fullScreen ? View.VISIBLE : View.GONE);
        }
    }

    protected void hideViews(View... views) {
        for (View aView : views) {
            if (aView != null) {
                aView.setVisibility(View.GONE);
            }
        }
    }
}
