/*
 * A tappable voice clip: tapping the inflated layout toggles an AudioPlayer between play and stop
 * on voicePath. The player reports to the AudioListener held in listener, which shows the loading
 * spinner on prepare, starts the wave animation and updates the length label on progress, and
 * restores the static icon on stop or error. release stops and drops the player, after which taps
 * do nothing.
 */
package com.telnofen.questionlibray.faqcontent.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.answer.upload.AudioPlayer;
import com.obdera.baseui.DrawableRes;
import app.player.IdRes;
import app.LayoutIds;
import faq.askcontent.callback.AudioPlayListener;

public class FaqAudioView extends RelativeLayout {

    Context         context;
    private View    rootView;
    TextView        durationText;
    private ImageView playIcon;
    ProgressBar       loadingBar;
    String            voicePath;
    AudioPlayer       player;
    private AnimationDrawable animationDrawable;
    /**
     * Field initialisers run before the constructor body, so this is already set when it is passed
     * to the AudioPlayer below.
     */
    public  AudioPlayListener listener = new AudioListener(this);

    public FaqAudioView(Context context, String voicePath) {
        super(context);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(LayoutIds.askcontent_audio_view, null);
        durationText = (TextView) rootView.findViewById(IdRes.tv_voice_len);
        playIcon = (ImageView) rootView.findViewById(IdRes.iv_voice_play);
        loadingBar = (ProgressBar) rootView.findViewById(IdRes.pb_audio_loading);
        player = new AudioPlayer(context, listener);
        this.voicePath = voicePath;
        this.bindClickListener();
        this.addView(rootView);
    }

    private void bindClickListener() {
        rootView.setOnClickListener(new AudioClickListener(this));
    }

    /**
     * The drawable set here must be an AnimationDrawable or the cast throws; it is kept so
     * stopPlaying can stop the same instance.
     */
    final void showPlaying() {
        if (playIcon != null) {
            playIcon.setImageResource(DrawableRes.anim_faq_answers_voice);
            animationDrawable = (AnimationDrawable) playIcon.getDrawable();
            animationDrawable.start();
        }
    }

    /**
     * Nulling the player is what makes AudioClickListener's null check ignore later taps.
     */
    public void release() {
        if (player != null) {
            player.stop();
            player = null;
        }
    }

    public void stopPlaying() {
        playIcon.setImageResource(DrawableRes.answer_voice_img3);
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }
}
