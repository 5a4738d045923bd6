/*
 * Hosts the audio handout view inside the player activity. On attach it requires an
 * AudioPlayerActivity host. onCreateContent then inflates the layout, registers on the event bus,
 * gets the paper widget from AudioPaperView, hands that widget to the activity, and wires the list
 * icon to toggle the fragment. Event-bus messages tagged "is_play" and "updateAudioPaper" refresh
 * the play icon and progress, but only when they arrive on the main thread. Showing the fragment
 * forces a paper refresh and keeps the screen on; hiding it lets the screen turn off.
 */
package com.obdera.accmobile.newplayer.audio;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.fragment.BaseFragment;
import com.obdera.dlpaperlibrary.paper.weight.DLPaperView;
import com.obdera.briderix.util.PlayerUtil;
import com.obdera.webcast.R;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 功能：音频讲义Fragment
 */
public class AudioPaperFragment extends BaseFragment implements View.OnClickListener {

    private ImageView listIcon;
    private DLPaperView paper;
    private AudioPaperView paperView;
    private AudioPlayerActivity activity;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentLayout(R.layout.bbk_audio_paper_fragment);
        // Registration here pairs with the unregister in onDestroyView, so the subscription lasts
        // exactly as long as the fragment's view.
        EventBus.getDefault().register(this);
        paperView = (AudioPaperView) findView(R.id.paper_view);
        listIcon = (ImageView) paperView.findViewById(R.id.list_icon);
        paper = (DLPaperView) paperView.getPaperView();
        // activity was assigned in onAttach, which runs before view creation, so the host's
        // presenter receives this paper widget as its playback listener.
        activity.bindPaperView(paper);
        setClickListeners(listIcon);
    }

    /**
     * Null entries are skipped, so a view missing from the layout does not throw here.
     */
    public void setClickListeners(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public TextTitleBar createLoadingView() {
        return null;
    }

    @Override
    public LoadingIndicator createErrorView() {
        return null;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    public void onAttach(Context pContext) {
        super.onAttach(pContext);
        // Fails fast because the fragment later calls bindPaperView and toggleAudioFragment on its
        // host; any other activity type is rejected with IllegalStateException.
        if (!(getActivity() instanceof AudioPlayerActivity)) {
            throw new IllegalStateException("AudioPaperFragment must attach AudioPlayerActivity");
        }
        activity = (AudioPlayerActivity) getActivity();
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        if (view.getId() == R.id.list_icon && activity != null) {
            activity.toggleAudioFragment();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            if (!hidden) {
                if (paper != null) {
                    paper.setForceRefresh(true);
                }
            }
            // The screen is kept on while the handout is visible (hidden is false) and released
            // when it is hidden; any exception here is printed and ignored.
            if (activity != null) PlayerUtil.setKeepScreenOn(activity, !hidden);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "is_play")
    public void setIsPlay(boolean isPlaying) {
        // Only runs on the main thread; a post delivered on another thread does nothing, so views
        // are never touched off the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper() && paperView != null) {
            paperView.setIvPlaySrc(isPlaying);
        }
    }


    @Subscriber(tag = "updateAudioPaper")
    public void updateAudioPaper(int progress) {
        if (Looper.myLooper() == Looper.getMainLooper() && paperView != null) {
            // The progress argument is not used; updateProgress reads the position and duration
            // from the audio service itself.
            paperView.updateProgress();
        }
    }
}
