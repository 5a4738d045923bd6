package com.obdera.accmobile.newliving.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.obdera.accmobile.newliving.callback.LineSelectListener;
import com.obdera.accmobile.newliving.util.DensityUtils2;
import com.obdera.accmobile.newliving.util.EmojiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's chat list: one row per message, its emoji codes shown as pictures. A tap on a row
 * tells the listener (the chat page then closes the keyboard and the emoji grid).
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.MessageHolder> {

    private final Context context;
    private final List<ChatMessage> messages = new ArrayList<>();
    private LineSelectListener listener;

    public ChatMessageAdapter(Context context) {
        this.context = context;
    }

    public void setLineSelectListener(LineSelectListener listener) {
        this.listener = listener;
    }

    /** Shows these messages in place of the ones shown. */
    public void setData(List<ChatMessage> data) {
        messages.clear();
        if (data != null) {
            messages.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Adds these messages after the ones shown. */
    public void addData(List<ChatMessage> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = messages.size();
        messages.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        int padding = DensityUtils2.dip2px(context, 8);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MessageHolder(text);
    }

    @Override
    public void onBindViewHolder(final MessageHolder holder, int position) {
        String message = messages.get(position).getMessage();
        holder.text.setText(EmojiUtil.getEmojiText(context, new SpannableString(message == null ? "" : message)));
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    listener.newLiveChatItemOnClickLisener(adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView text;

        MessageHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
