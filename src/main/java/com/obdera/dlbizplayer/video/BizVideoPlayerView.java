/*
 * Player view that adds a paper panel, an expand panel, a chapter popup and business callbacks on
 * top of the base VideoPlayerView. isGestureEnabled looks up the panel views; initProgressPopup
 * and onTapPlayback build the settings popup, top bar and chapter popup with this view as their
 * listener, and release drops the chapter popup again. Font and day or night choices go to every
 * DLPaperView in the manager's paper list, and buy, share, evaluate and item choices go to the
 * manager's callback when it is set. togglePaperView, hideControls and removeRenderView use the
 * panel fields directly, so they rely on isGestureEnabled having run.
 */
package com.obdera.dlbizplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.dlbizplayer.video.chapter.ChapterDialog;
import com.obdera.dlbizplayer.video.chapter.ChapterGroup;
import com.obdera.dlbizplayer.video.chapter.ChapterListener;
import com.obdera.dlpaperlibrary.paper.weight.DLPaperView;
import com.obdera.briderix.base.video.VideoPlayerView;
import com.obdera.briderix.domain.PlayerItem;
import com.obdera.briderix.util.PlayerUtil;

import app.paper.callback.PaperListener;
import app.player.IdRes;
import app.player.PlayerSettings;
import app.LayoutIds;
import app.lib.resource.StringIds;
import app.resource.ViewIds;
import media.playurl.HlsResponseRequester;

import java.util.List;

public class BizVideoPlayerView extends VideoPlayerView implements DisplaySettingListener, TopBarActionListener, ChapterListener {
    /**
     * Holds paperLayout and expandLayout; its visibility is what marks a panel as open.
     */
    public RelativeLayout paperRootLayout;
    public RelativeLayout paperLayout;
    public RelativeLayout expandLayout;
    /**
     * Last view made by createPaperView; togglePaperView forces it to refresh.
     */
    private DLPaperView paperView;
    public TextView noteButton;
    private ImageView paperToolbarButton;
    /**
     * Built in onTapPlayback and set to null in release, so every use is null-checked.
     */
    public ChapterDialog chapterPopup;
    public BizVideoViewListener bizViewListener;

    public BizVideoPlayerView(Context context) {
        super(context);
    }

    public BizVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BizVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows an empty title when there is no item. Does nothing until onTapPlayback has created the
     * controller.
     */
    private void updateTitleText() {
        if (playerController != null) {
            String title = playerItem != null ? playerItem.getPlayTitle() : "";
            TextView titleView = playerController.titleView;
            if (titleView != null) {
                titleView.setText(title);
            }
        }
    }

    /**
     * 设置分集数据
     */
    private <T extends ChapterGroup> void setChapterData(List<T> mDatas) {
        // Does nothing before onTapPlayback creates the popup or after release clears it.
        if (chapterPopup != null) {
            chapterPopup.setChapters(mDatas);
        }
    }

    /**
     * Applies the size to each DLPaperView in the manager's list, not just this view's paperView;
     * other PaperListener types are skipped and a null or empty list does nothing.
     */
    private void setFontSize(int size) {
        List<PaperListener> paperList = BizVideoPlayerManager.getInstance().getPaperList();
        if (paperList != null && paperList.size() != 0) {
            for (PaperListener listener : paperList) {
                if (listener instanceof DLPaperView) {
                    DLPaperView paperView = (DLPaperView) listener;
                    paperView.setFontSize(size);
                }
            }
        }
    }

    /**
     * Same pass over the manager's list as setFontSize, for the day or night style.
     */
    private void setStyleType(boolean isDay) {
        List<PaperListener> paperList = BizVideoPlayerManager.getInstance().getPaperList();
        if (paperList != null && paperList.size() != 0) {
            for (PaperListener listener : paperList) {
                if (listener instanceof DLPaperView) {
                    DLPaperView paperView = (DLPaperView) listener;
                    paperView.setStyleType(isDay);
                }
            }
        }
    }

    @Override
    protected void addRenderView(Context context) {
        super.addRenderView(context);
    }

    @Override
    protected void isGestureEnabled() {
        super.isGestureEnabled();
        // The panel methods below depend on these lookups; paperToolbarButton is searched on the
        // whole view rather than on contentView.
        paperRootLayout = (RelativeLayout) contentView.findViewById(ViewIds.briderix_paper_root);
        paperLayout = (RelativeLayout) contentView.findViewById(ViewIds.briderix_paper_layout);
        expandLayout = (RelativeLayout) contentView.findViewById(ViewIds.briderix_expand_layout);
        noteButton = (TextView) contentView.findViewById(ViewIds.briderix_video_note);
        paperToolbarButton = (ImageView) findViewById(ViewIds.briderix_video_paper_show_toolbar);
        setClick(noteButton, paperToolbarButton);
    }

    /**
     * 显示控制布局
     */
    @Override
    public void removeRenderView() {
        super.removeRenderView();
        // The note button appears only when the config enables it, but hideControls always
        // hides it.
        if (playerConfig != null && playerConfig.isShowNote()) {
            noteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideControls() {
        super.hideControls();
        noteButton.setVisibility(View.GONE);
    }

    @Override
    public void updateButtonVisibility() {
        super.updateButtonVisibility();
        // Puts the toolbar button back after the base update whenever the panel is open.
        if (paperRootLayout != null && paperRootLayout.getVisibility() == VISIBLE) {
            paperToolbarButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean updateProgress() {
        return super.updateProgress();
    }

    /**
     * 初始化设置弹窗
     */
    @Override
    protected void initProgressPopup() {
        // Replaces the base popup with BizSettingPopup so font and style clicks reach
        // onFontSizeChanged and onStyleChanged here.
        progressPopup = new BizSettingPopup(getContext());
        progressPopup.setSettingListener(this);
        ((BizSettingPopup) progressPopup).setStyleListener(this);
        progressPopup.setOnDismissListener(new SettingDismissListener(this));
        progressPopup.audioProgress.setOnSeekBarChangeListener(new ProgressSeekListener(this));
    }

    @Override
    public boolean onFontSizeChanged(int progress) {
        // Always returns true, so the popup always marks the new choice and closes.
        setFontSize(progress);
        return true;
    }

    @Override
    public boolean onStyleChanged(boolean isDay) {
        setStyleType(isDay);
        return true;
    }

    public void switchToVideo() {
        // Returns early if the static source type is already "0", so repeated taps don't refresh
        // the source; being static, the value holds for every player.
        if (HlsResponseRequester.sourceType.equals("0")) {
            return;
        }
        HlsResponseRequester.sourceType = "0";
        BizVideoPlayerManager.getInstance().refreshSource();
    }

    public void switchToAudio() {
        if (HlsResponseRequester.sourceType.equals("1")) {
            return;
        }
        HlsResponseRequester.sourceType = "1";
        BizVideoPlayerManager.getInstance().refreshSource();
    }

    @Override
    protected void onTapPlayback() {
        // Each call builds a fresh chapter popup and top bar with this view as listener for both;
        // setChapters before this call is ignored because chapterPopup is still null.
        chapterPopup = new ChapterDialog<>(getContext());
        chapterPopup.setListener(this);
        chapterPopup.setOnDismissListener(new ChapterDismissListener(this));
        playerController = new BizTopControlView(getContext(), contentView);
        playerController.setListener(this);
        ((BizTopControlView) playerController).setActionListener(this);
        playerController.setVideoInfo(playerConfig);//设置播放器配置参数
    }

    @Override
    protected void onGestureToggle() {
        super.onGestureToggle();
        // A gesture also closes an open chapter popup.
        if (chapterPopup != null && chapterPopup.isShowing()) {
            chapterPopup.dismiss();
        }
    }

    @Override
    public void onEvaluate() {
        // The top bar's evaluate shows the base content view; the callback's onEvaluate is reached
        // only through the briderix_video_evaluate id in onClick.
        showContentView();
    }

    @Override
    public void onBuy(PlayerItem item) {
        if (BizVideoPlayerManager.getInstance().callback != null) {
            BizVideoPlayerManager.getInstance().callback.onBuy(item);
        }
    }

    @Override
    public void onShare(PlayerItem item) {
        if (BizVideoPlayerManager.getInstance().callback != null) {
            BizVideoPlayerManager.getInstance().callback.onShare(item);
        }
    }

    /**
     * 更新章节选择窗口的布局
     */
    public void updateLayoutVisibility() {
        if (chapterPopup != null) {
            chapterPopup.refresh();
        }
    }

    /**
     * 分集按钮点击回调
     */
    @Override
    public void onChapterClick(TextView tv) {
        if (chapterPopup != null) {
            chapterPopup.showAt(tv);
        }
    }

    @Override
    public void onGroupClick() {
        if (chapterPopup != null) {
            chapterPopup.dismiss();
        }
    }

    /**
     * 视频播放器浮层选择回调
     */
    @Override
    public void onItemClick(PlayerItem item) {
        // The manager's callback hears of the item before the title and chapter state are updated.
        if (BizVideoPlayerManager.getInstance().callback != null) {
            BizVideoPlayerManager.getInstance().callback.onItemPlayed(item);//返回当前播放的item
        }
        updateTitleText();
        // 更新选择的小节，当播放新的小节时，更新状态
        if (chapterPopup != null) {
            chapterPopup.refresh();
            chapterPopup.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.biz_briderix_video_layout;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The center start button returns early and skips super.onClick; every other id, matched
        // or not, still reaches the base class after the handling here.
        if (id == ViewIds.briderix_video_note) {
            togglePaperView();
        } else if (id == ViewIds.briderix_video_paper_show_toolbar) {
            postMessage(2001, 3000L);
            togglePaperView();
        } else if (id == ViewIds.briderix_video_evaluate) {
            PlayerActionListener callback = BizVideoPlayerManager.getInstance().callback;
            if (callback != null) {
                callback.onEvaluate(getPlayerItem());
            }
        } else if (id == IdRes.briderix_video_center_start) {
            setShowLastRecord(false);
            centerStartButton.setVisibility(View.GONE);
            clickPlay();
            return;
        }
        super.onClick(v);
    }

    public void showExpandView(View view) {
        // Needs both layouts; paperLayout is hidden so only the given view shows in the shared
        // root, and the touch listener consumes every touch on the panel so none reach the player
        // beneath.
        if (paperRootLayout != null && expandLayout != null) {
            // Earlier views are removed first, so at most one expand view is shown.
            expandLayout.removeAllViews();
            expandLayout.addView(view);
            expandLayout.setVisibility(VISIBLE);
            paperLayout.setVisibility(GONE);
            paperRootLayout.setVisibility(VISIBLE);
            expandLayout.setOnTouchListener(new ConsumeTouchListener(this));
            hideViews();
        }
    }

    public void closeExpandView() {
        if (expandLayout != null) {
            expandLayout.removeAllViews();
            // Hides the whole root, which also hides the paper panel if it was open.
            paperRootLayout.setVisibility(GONE);
        }
    }

    /**
     * Needs isGestureEnabled to have run, since nothing here is null-checked. Showing the panel hides the
     * expand panel and forces the paper view to refresh.
     */
    public void togglePaperView() {
        if (paperRootLayout.getVisibility() == VISIBLE) {
            noteButton.setText(StringIds.briderix_video_paper);
            paperRootLayout.setVisibility(GONE);
        } else {
            noteButton.setText(StringIds.briderix_video_video);
            expandLayout.setVisibility(GONE);
            paperLayout.setVisibility(VISIBLE);
            paperRootLayout.setVisibility(VISIBLE);
            if (paperView != null) {
                paperView.setForceRefresh(true);
            }
            hideViews();
        }
    }

    @Override
    public void onModeChanged(int mode, int fullScreen) {
        super.onModeChanged(mode, fullScreen);
        // A mode change reruns the base layout, so the toolbar button is restored while the panel
        // is open.
        if (paperRootLayout != null && paperRootLayout.getVisibility() == VISIBLE) {
            paperToolbarButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStatusChanged(int preStatus, int newStatus) {
        super.onStatusChanged(preStatus, newStatus);
        // On status 10 the paper panel is closed and the note text reset; the listener is told on
        // every status change, whatever the status.
        if (newStatus == 10) {
            if (noteButton != null && paperRootLayout != null) {
                noteButton.setText(StringIds.briderix_video_paper);
                paperRootLayout.setVisibility(GONE);
            }
        }
        if (bizViewListener != null) {
            bizViewListener.onViewChanged();
        }
    }

    @Override
    public boolean isPlayBlocked() {
        // Returning true reports playback as blocked; either wifi or the allow-non-wifi setting is
        // enough to let it through.
        if (!PlayerUtil.isWifiConnected(getContext())//没有wifi
                && !PlayerSettings.getInstance().isAllowNotWifi()) {
            hideViews(bottomLayout, topLayout);
            playStatus = 0;
            return true;
        }
        return false;
    }

    /**
     * Whether the viewer may move playback on by gesture; the edu courses turn it off so that
     * every part is watched.
     */
    public void setControlEnabled(boolean enabled) {
        setFastPlay(enabled);
    }

    /** Brings the chapter popup and the title up to the play list just set. */
    public void initView() {
        updateLayoutVisibility();
        updateTitleText();
    }

    /**
     * Plays the item again from where it is, so a changed media check setting (which copy of the
     * video is played) takes effect. Only while this view is the manager's.
     */
    public void refreshMediaCheck() {
        BizVideoPlayerManager manager = BizVideoPlayerManager.getInstance();
        if (manager.getController() == this) {
            manager.refreshSource();
        }
    }

    public void setBizVideoViewListener(BizVideoViewListener bizViewListener) {
        this.bizViewListener = bizViewListener;
    }

    /**
     * Returns null if the layout is not inflated yet. Each call adds another view that fills
     * paperLayout and replaces the paperView field.
     */
    public DLPaperView createPaperView(Context context) {
        // The new view gets font and style changes only if it is in the manager's paper list,
        // since setFontSize and setStyleType read that list alone.
        if (paperLayout == null) return null;
        BizVideoPlayerManager manager = BizVideoPlayerManager.getInstance();
        if (manager != null) {
            paperView = new DLPaperView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            paperLayout.addView(paperView, params);
            return paperView;
        }
        return null;
    }

    public void setChapters(List mDatas) {
        if (chapterPopup != null) {
            setChapterData(mDatas);
        }
    }

    @Override
    public void onResume() {
        // On resume the chapter popup and title are refreshed, as in initView.
        super.onResume();
        updateLayoutVisibility();
        this.updateTitleText();
    }

    @Override
    public void release() {
        // The popup is dismissed before being dropped; after this, chapter calls are ignored until
        // onTapPlayback makes a new one.
        super.release();
        if (chapterPopup != null) {
            chapterPopup.dismiss();
            chapterPopup = null;
        }
    }
}
