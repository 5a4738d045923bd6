/*
 * Discards the current voice recording. Only when the PhotoPicker reports a recording does it
 * clear the flag, reset the player, delete the file at photoPath, clear the recording and return
 * the views to idle.
 */
package faq.answer.ui;

import android.view.View;

import com.obdera.framework.util.FileUtils;

/**
 * 声音删除点击
 */

class VoiceDeleteClickListener implements View.OnClickListener {
    final AskAnswerHolder holder;

    VoiceDeleteClickListener(AskAnswerHolder askAnswerHolder) {
        holder = askAnswerHolder;
    }

    @Override
    public void onClick(View view) {
        if (holder. photoController.hasRecord) {
            holder. photoController.hasRecord = false;
            holder.photoController.resetPlayer();
            FileUtils.delete(holder.photoPath);
            holder.photoPath = null;
            holder.photoController.clearRecord();
            holder.showVoiceIdle();
        }
    }
}
