/*
 * Top bar of the player that adds chapter and buy buttons to the base bar and decides which
 * buttons show from the video info and the fullScreen flag. The two layout setters flip
 * fullScreen, change the back icon, background and padding, then call refreshVisibility. Clicks
 * for evaluate, buy, chapter and share go to the TopBarActionListener, and every click then goes
 * on to the base class.
 */
package com.obdera.dlbizplayer.video;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.player.DrawableIds;
import app.resource.ViewIds;

import com.obdera.briderix.base.video.VideoTopBar;
import com.obdera.briderix.util.PlayerUtil;

public class BizTopControlView extends VideoTopBar {
    private TextView chapterButton;
    private TextView buyButton;
    /**
     * Receives the business actions; without it those clicks do nothing here.
     */
    private TopBarActionListener actionListener;
    private RelativeLayout topLayout;

    public BizTopControlView(Context context, View topBar) {
        super(context, topBar);
    }


    public void setActionListener(TopBarActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void initViews(Context context, View rootView) {
        // Clicks on both added buttons come back to onClick below.
        super.initViews(context, rootView);
        chapterButton = (TextView) rootView.findViewById(ViewIds.briderix_video_top_chapter);
        buyButton = (TextView) rootView.findViewById(ViewIds.briderix_video_top_buy);
        buyButton.setOnClickListener(this);
        chapterButton.setOnClickListener(this);
        topLayout = (RelativeLayout) rootView.findViewById(ViewIds.briderix_video_top_layout);
    }

    @Override
    public void refreshVisibility() {
        // Everything is hidden first, so a null videoInfo leaves all six buttons hidden.
        hideViews(buyButton, chapterButton, switchAudioButton, evaluateButton, moreButton, shareButton);
        if (videoInfo == null) return;
        if (titleView != null) {
            // When fullScreen is true the title, more, chapter, switch-audio and buy buttons are
            // hidden, while evaluate and share are shown only then.
            if (fullScreen) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
            }
        }
        if (moreButton != null) {
            if (videoInfo.isShowMoreSettings() && !fullScreen) {
                moreButton.setVisibility(View.VISIBLE);
            } else {
                moreButton.setVisibility(View.GONE);
            }
        }
        if (chapterButton != null) {
            if (videoInfo.isShowChapter() && !fullScreen) {
                chapterButton.setVisibility(View.VISIBLE);
            } else {
                chapterButton.setVisibility(View.GONE);
            }
        }
        if (switchAudioButton != null) {
            if (videoInfo.isShowChangeAudio() && !fullScreen) {
                switchAudioButton.setVisibility(View.VISIBLE);
            } else {
                switchAudioButton.setVisibility(View.GONE);
            }
        }
        if (buyButton != null) {
            if (videoInfo.isShowBuy() && !fullScreen) {
                buyButton.setVisibility(View.VISIBLE);
            } else {
                buyButton.setVisibility(View.GONE);
            }
        }
        // When fullScreen is false this block is skipped, so evaluate and share keep the hidden
        // state set at the top.
        if (evaluateButton != null && fullScreen) {
            if (videoInfo.isShowEvaluate()) {
                evaluateButton.setVisibility(View.VISIBLE);
            } else {
                evaluateButton.setVisibility(View.GONE);
            }
        }
        if (shareButton != null && fullScreen) {
            if (videoInfo.isShowShare()) {
                shareButton.setVisibility(View.VISIBLE);
            } else {
                shareButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The more button asks the base listener to update progress rather than using
        // actionListener.
        if (v.getId() == ViewIds.briderix_video_top_more) {
            if (this.listener != null) {
                this.listener.updateProgress();
            }
        } else if (v.getId() == ViewIds.briderix_video_top_evaluate) {
            if (this.actionListener != null) {
                this.actionListener.onEvaluate();
            }
        } else if (v.getId() == ViewIds.briderix_video_top_buy) {
            if (this.actionListener != null) {
                this.actionListener.onBuy(item);
            }
        } else if (v.getId() == ViewIds.briderix_video_top_chapter) {
            if (this.actionListener != null) {
                // The title view is passed so the chapter popup can anchor to it.
                this.actionListener.onChapterClick(titleView);
            }
        }else if (v.getId() == ViewIds.briderix_video_top_share) {
            if (this.actionListener != null) {
                this.actionListener.onShare(item);
            }
        }
        // Reached for every id, so the base class still handles its own clicks, these included.
        super.onClick(v);
    }

    @Override
    public void setFullScreenLayout() {
        // Sets fullScreen to false, which in refreshVisibility shows the title and the info-driven
        // buttons, and gives the back button 10dp padding.
        fullScreen = false;
        backButton.setImageResource(DrawableIds.briderix_video_full_back_selector);
        topLayout.setBackgroundResource(DrawableIds.briderix_video_top_bg);
        // Without a context the padding is left as it was.
        if (context != null) {
            int padding = PlayerUtil.dpToPx(context, 10.0F);
            backButton.setPadding(padding, padding, padding, padding);
        }
        refreshVisibility();
    }

    @Override
    public void setPortraitLayout() {
        // Sets fullScreen to true, so refreshVisibility hides the title-row buttons and lets
        // evaluate and share show; background resource 0 removes the top background.
        fullScreen = true;
        topLayout.setBackgroundResource(0);
        backButton.setImageResource(DrawableIds.briderix_video_top_portrait_back);
        if (context != null) {
            int padding = PlayerUtil.dpToPx(context, 7.0F);
            backButton.setPadding(padding, padding, padding, padding);
        }
        refreshVisibility();
    }

}
