/*
 * Plays the recorded voice clip when the background is tapped, but only while the PhotoPicker
 * reports a recording.
 */
package faq.answer.ui;

import android.view.View;

/**
 * 声音点击播放回调
 */

class VoicePlayClickListener implements View.OnClickListener {
    final AskAnswerHolder holder;

    VoicePlayClickListener(AskAnswerHolder askAnswerHolder) {
        holder = askAnswerHolder;
    }

    @Override
    public void onClick(View view) {
        if (holder. photoController.hasRecord) {
            holder.photoController.play();
        }
    }
}
