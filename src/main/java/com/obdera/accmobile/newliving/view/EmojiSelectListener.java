/*
 * Routes taps in the emoji grid into the question input field of the questions-and-answers layout.
 */
package com.obdera.accmobile.newliving.view;

import android.content.Context;

import com.bokecc.livemodule.view.OnEmojiSelectListener;
import com.obdera.accmobile.live.playback.TextHighlighter;

class EmojiSelectListener implements OnEmojiSelectListener{
    final NewLiveQuestionsAndAnswersLayout layout;
    final Context context;
    EmojiSelectListener(NewLiveQuestionsAndAnswersLayout nllayout,Context context){
        this.layout=nllayout;
        this.context=context;
    }
    @Override
    public void onEmojiSelect(int position) {
        // The last slot acts as a delete key: e.g. if emojis has 21 entries, position 20 calls
        // backspace on the input and positions 0 to 19 insert that emoji.
        if (position == TextHighlighter.emojis.length - 1) {
            TextHighlighter.backspace(layout.inputEdit);
        } else {
            TextHighlighter.insertEmoji(context, layout.inputEdit, position);
        }
    }
}
