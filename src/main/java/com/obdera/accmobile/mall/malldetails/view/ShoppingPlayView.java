/*
 * Shows a course video inline: a cover image and a tap-to-play hint, then a MallVideoView added
 * over them once playback starts. play turns the data from setData into a player item, fetches a
 * play URL off the main thread and hands it to HlsUrlObserver, which creates the player. The
 * helper listeners hold this view and share its package-visible fields. The main ones are
 * disposable, the single pending URL request, and playerView, which release tears down and the
 * next play recreates.
 */
package com.obdera.accmobile.mall.malldetails.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.accmobile.mall.malldetails.activity.MallDetailsActivity;
import com.obdera.accmobile.mall.malldetails.entity.MallDetailFreeLiveBean;
import com.obdera.accmobile.mall.listener.QuantityListener;
import com.obdera.accmobile.product.details.util.TitleBarHelper;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.dlbizplayer.base.BaseBizPlayerManager;
import com.obdera.briderix.base.BaseVideoPlayerViewHelp;
import com.obdera.briderix.domain.PlayerConfig;
import com.obdera.briderix.domain.PlayerItem;
import com.obdera.webcast.R;

import media.player.playurl.api.PlayUrlApi;
import media.playurl.PlayUrlBean;
import app.media.player.listener.VideoStateListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ShoppingPlayView extends FrameLayout {
    private TextView hintView;
    private ImageView coverView;
    /**
     * Set by setData and possibly null; it is reused by every play call, including those started
     * from the hint and from the player's play button.
     */
    MallDetailFreeLiveBean.ResultBean resultBean;

    Disposable disposable;
    MallVideoView playerView;
    /**
     * These listeners are created once per view and reattached to each new player in
     * HlsUrlObserver.onNext.
     */
    BaseVideoPlayerViewHelp.OnButtonClickListener buttonClickListener = new PlayButtonClickListener(this);
    VideoStateListener.IVideoStateListener videoStateListener = new PlaybackCallbackListener(this);
    app.lib.player.listener.PlayerStateListener playerStateListener = new PlayerStateListener(this);
    QuantityListener startPlayListener;

    public ShoppingPlayView(Context context) {
        super(context);
        initView(context);
    }

    public ShoppingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setActionBar(TitleBar actionBar) {
        TitleBarHelper.setupTitleBar(actionBar);
    }

    private void initView(Context context) {
        inflate(context, R.layout.shopping_play_view_layout, this);
        hintView = findViewById(R.id.click_play_text);
        coverView = findViewById(R.id.cover);
        hintView.setOnClickListener(v -> {
            hintView.setVisibility(GONE);
            play(resultBean);
        });
    }

    private void initPlayer() {
        if (playerView != null) {
            playerView.release();
            playerView = null;
        }

        // The view's context must be a MallDetailsActivity, because the new player is also stored
        // in that activity's videoPlayer field; any other context makes the cast throw
        // ClassCastException.
        playerView = new MallVideoView(getContext());
        addView(playerView);
        PlayerConfig playerConfig = new PlayerConfig();
        playerConfig.setShowChapter(false);
        playerConfig.setShowChangeAudio(false);
        playerConfig.setAutoPlay(true);
        playerConfig.setShowEvaluate(false);
        playerConfig.setShowNext(false);
        playerConfig.setShowCapture(false);
        playerConfig.setShowMoreSettings(false);
        playerConfig.setShowNoteSetting(false);
        playerConfig.setShowChangeAudio(false);
        playerView.setPlayerViewItem(playerConfig);
        playerView.setTinyVideoParams(this);
        playerView.findViewById(R.id.full_screen).setVisibility(GONE);
        playerView.findViewById(R.id.pop_bar).setAlpha(0);
        ((MallDetailsActivity)getContext()).videoPlayer = playerView;

    }

    public void play(MallDetailFreeLiveBean.ResultBean bean) {

        // A null bean ends here with a toast, so no player is created and nothing is requested.
        if(bean == null){
            EbookUtils.showCenterToast(getContext(), "\u64ad\u653e\u5730\u5740\u83b7\u53d6\u5931\u8d25,resultBean == null");
            return;
        }

        if (playerView != null) {
            // An existing player that reports status 3 makes the call return with no new request;
            // any other status fetches the URL again.
            if (3 == playerView.getPlayStatus()) {
                return;
            }
        } else {
            initPlayer();
        }

        if (playerView != null) {
            playerView.setFullScreen(true);
        }
        // This item only describes the video for toPlayParams; the URL that actually plays arrives
        // later, in the PlayerItem that HlsUrlObserver.onNext builds.
        PlayerItem playerItem = new PlayerItem("");
        playerItem.setCourseId(bean.getCwareID());
        playerItem.setUid("");
        playerItem.setMediaType("flash_g");
        playerItem.setVideoId(bean.getVideoID());
        playerItem.setVideoName(bean.getDisplayName());
        playerItem.setPlayTitle(bean.getDisplayName());
        playerItem.setTargetSourceType(1);
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // HlsUrlObserver changes views.
        PlayUrlApi.getInstance().requestPlayUrl(BaseBizPlayerManager.toPlayParams(playerItem))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getHlsUrlObserver());
    }

    private Observer<PlayUrlBean> getHlsUrlObserver() {
        return new HlsUrlObserver(this);
    }

    public boolean getPlayViewIsIdle() {
        // True when no player exists at all; otherwise true only when the player's status is 0.
        return playerView != null ? (playerView.getPlayStatus() == 0) : true;
    }

    public MallVideoView getVideoPlayerView() {
        return playerView;
    }

    /**
     * Disposing first stops a late URL response from building a player after teardown. The player
     * is removed from the layout, released and nulled, so the next play creates a new one, and the
     * hint shows again.
     */
    public void release() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (playerView != null) {
            hintView.setVisibility(VISIBLE);
            removeView(playerView);
            playerView.release();
            playerView = null;
        }
    }

    public void setData(MallDetailFreeLiveBean.ResultBean bean) {
        this.resultBean = bean;
        // The bean is stored even when it is null, so a later play reports the failure instead of
        // playing stale data.
        if (bean == null) return;
        if (hintView == null || coverView == null) return;

        ImageLoader.loadUrlIntoView(getContext(), coverView, bean.getCwareImg(), R.drawable.black_bg);
    }


    public void setStartPlayListener(QuantityListener listener) {
        this.startPlayListener = listener;
    }
}
