/*
 * Stops recording when the press ends, hides the record overlay, and shows the recorded or idle
 * state depending on whether the PhotoPicker kept a recording.
 */
package faq.answer.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 声音触摸监听
 */

class VoiceTouchListener implements View.OnTouchListener {
    final AskAnswerHolder holder;

    VoiceTouchListener(AskAnswerHolder askAnswerHolder) {
        holder = askAnswerHolder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Releasing or cancelling the press ends the recording started by the long click.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            holder.photoController.stopRecord();
            holder.voiceItem. rootView.setVisibility(View.GONE);
            if (holder. photoController.hasRecord) {
                holder.showVoiceRecorded();
            } else {
                holder.showVoiceIdle();
            }
        }
        // Returning false leaves the event to the view, so the long-press listener still sees the
        // press.
        return false;
    }
}
