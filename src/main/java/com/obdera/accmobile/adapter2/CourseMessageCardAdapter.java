/*
 * Binds course messages to cards showing a title, description and image. The context is captured
 * when holders are created and is used for image loading during binding.
 */
package com.obdera.accmobile.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursefree.entity.CourseMessage;
import com.obdera.accmobile.home.utils.ImageLoader;

import java.util.List;

public class CourseMessageCardAdapter extends RecyclerView.Adapter<CourseMessageCardAdapter.CourseMessageCardViewHolder> {

    /**
     * Null until onCreateViewHolder runs; RecyclerView creates a holder before binding it, so the
     * field is set by the time it is used.
     */
    private Context context;

    private List<CourseMessage> messages;

    /**
     * Swaps the list reference only; the caller notifies the adapter to redraw.
     */
    public void setMessages(List<CourseMessage> messages) {
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public CourseMessageCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_student_message_card, parent, false);
        return new CourseMessageCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CourseMessageCardViewHolder holder, int position) {
        final CourseMessage message = messages.get(position);
        // A null entry is skipped, so its card keeps the views as they were last bound.
        if (message != null) {
            holder.title.setText(message.getTitle());
            holder.description.setText(message.getDescription());
            // An empty image URL skips loading and shows the default image.
            if (!TextUtils.isEmpty(message.getContextImg())) {
                ImageLoader.loadImage(context, holder.image,message.getContextImg(), R.drawable.ic_home_images_default);
            } else {
                holder.image.setImageResource(R.drawable.ic_home_images_default);
            }
        }
    }

    /**
     * The holder keeps direct references to the card's three views, so binding needs no lookups.
     */
    public class CourseMessageCardViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView description;

        public CourseMessageCardViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_message_card_image);
            title = (TextView) view.findViewById(R.id.tv_message_card_title);
            description = (TextView) view.findViewById(R.id.tv_message_card_description);
        }
    }
}
