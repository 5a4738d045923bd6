/*
 * Binds course messages to list rows with a title, description and image, drawn through
 * ImageLoader.displayImage with a default picture. The context is captured in onCreateViewHolder
 * and used when binding.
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

public class CourseMessageListAdapter extends RecyclerView.Adapter<CourseMessageListAdapter.CourseMessageListViewHolder> {

    /**
     * Set from the parent when a holder is created; image loading in onBindViewHolder depends on
     * it.
     */
    private Context context;

    private List<CourseMessage> messages;

    /**
     * Replaces the list reference only; the list redraws when the adapter is notified.
     */
    public void setMessages(List<CourseMessage> messages) {
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public CourseMessageListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_student_message_list, parent, false);
        return new CourseMessageListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CourseMessageListViewHolder holder, int position) {
        // Unlike the card adapter, entries are not checked for null here, so every position must
        // hold a message.
        final CourseMessage message = messages.get(position);
        // An empty image URL skips loading and shows the default image instead.
        if (!TextUtils.isEmpty(message.getContextImg())) {
            ImageLoader.displayImage(context, holder.image,message.getContextImg(), R.drawable.ic_home_images_default);
        } else {
            holder.image.setImageResource(R.drawable.ic_home_images_default);
        }
        // The title and description are set on every bind, so recycled rows never keep old text.
        holder.title.setText(message.getTitle());
        holder.description.setText(message.getDescription());
    }

    /**
     * The holder caches the three views, looked up once when the row is created.
     */
    public class CourseMessageListViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView description;
        public ImageView image;

        public CourseMessageListViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_message_title);
            description = (TextView) view.findViewById(R.id.tv_message_description);
            image = (ImageView) view.findViewById(R.id.iv_message_image);
        }

    }
}
