package com.telnofen.questionlibray.faqcontent.widget;

import android.view.View;

import com.obdera.framework.util.ToastUtils;

import faq.askcontent.callback.AudioPlayListener;

class AudioListener implements AudioPlayListener {
    final FaqAudioView audioView;

    AudioListener(FaqAudioView avi) {
        this.audioView = avi;
    }

    @Override
    public void onProgress(int len) {
        // A progress callback means playback is running: the animation starts and the spinner
        // hides. Length shows as len plus an apostrophe, e.g. 12 becomes "12'".
        audioView.showPlaying();
        audioView.loadingBar.setVisibility(View.GONE);
        audioView.durationText.setText(len + "'");
    }

    @Override
    public void onError(String msg) {
        audioView.stopPlaying();
        audioView.loadingBar.setVisibility(View.GONE);
        ToastUtils.showToast(audioView.context, msg);
    }

    @Override
    public void onStop() {
        audioView.stopPlaying();
        audioView.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onPrepared() {
        // The spinner stays visible from prepare until the first progress, error or stop.
        audioView.loadingBar.setVisibility(View.VISIBLE);
    }
}
