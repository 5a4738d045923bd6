package com.obdera.accmobile.newliving.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obdera.accmobile.newliving.callback.ChatEmojiClickListener;
import com.obdera.accmobile.newliving.util.DensityUtils2;
import com.obdera.accmobile.newliving.util.EmojiUtil;

/**
 * The live room's emoji grid: one picture per emoji of {@link EmojiUtil#emojis}, in picker order
 * with the delete key last; a tap tells the listener the position.
 */
public class ChatEmojiAdapter extends RecyclerView.Adapter<ChatEmojiAdapter.EmojiHolder> {

    private final Context context;
    private ChatEmojiClickListener listener;

    public ChatEmojiAdapter(Context context) {
        this.context = context;
    }

    public void setOnChatEmojiClickListener(ChatEmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public EmojiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        int size = DensityUtils2.dip2px(context, 30);
        int padding = DensityUtils2.dip2px(context, 5);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size + 2 * padding));
        image.setPadding(padding, padding, padding, padding);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new EmojiHolder(image);
    }

    @Override
    public void onBindViewHolder(final EmojiHolder holder, int position) {
        holder.image.setImageResource(EmojiUtil.emojis[position]);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onChatEmojiClick(adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return EmojiUtil.emojis.length;
    }

    static class EmojiHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        EmojiHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
