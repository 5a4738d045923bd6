package app.live.resources.chat.emoji.view.adapter;

import android.content.Context;

import com.bokecc.livemodule.view.OnEmojiSelectListener;
import com.obdera.accmobile.newliving.adapter.ChatEmojiAdapter;
import com.obdera.accmobile.newliving.callback.ChatEmojiClickListener;

/**
 * The emoji grid of the live room's question page: the room's emoji grid, telling an
 * {@link OnEmojiSelectListener} which emoji was picked.
 */
public class EmojiAdapter extends ChatEmojiAdapter {

    public EmojiAdapter(Context context) {
        super(context);
    }

    public void setListener(final OnEmojiSelectListener listener) {
        setOnChatEmojiClickListener(new ChatEmojiClickListener() {
            @Override
            public void onChatEmojiClick(int position) {
                if (listener != null) {
                    listener.onEmojiSelect(position);
                }
            }
        });
    }
}
