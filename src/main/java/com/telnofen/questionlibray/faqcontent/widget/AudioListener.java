package com.telnofen.questionlibray.faqcontent.widget;

import android.view.View;

import com.obdera.framework.util.ToastUtils;

import faq.askcontent.callback.AudioPlayListener;

class AudioListener implements AudioPlayListener {
    final FaqAudioView audioView;
    private boolean playingShown;

    AudioListener(FaqAudioView avi) {
        this.audioView = avi;
    }

    @Override
    public void onProgress(int len) {
        // A progress callback means playback is running: the animation starts on the first one and
        // the spinner hides. Length shows as len plus an apostrophe, e.g. 12 becomes "12'".
        if (!playingShown) {
            playingShown = true;
            audioView.showPlaying();
        }
        audioView.loadingBar.setVisibility(View.GONE);
        audioView.durationText.setText(len + "'");
    }

    @Override
    public void onError(String msg) {
        playingShown = false;
        audioView.stopPlaying();
        audioView.loadingBar.setVisibility(View.GONE);
        ToastUtils.showToast(audioView.context, msg);
    }

    @Override
    public void onStop() {
        playingShown = false;
        audioView.stopPlaying();
        audioView.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onPrepared() {
        // The spinner stays visible from prepare until the first progress, error or stop.
        playingShown = false;
        audioView.loadingBar.setVisibility(View.VISIBLE);
    }
}
