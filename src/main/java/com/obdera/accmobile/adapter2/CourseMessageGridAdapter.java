/*
 * Lays out course messages as screen-sized cards with an image, title and teacher. Images load
 * through Picasso with a CourseMessageImageCallback that sets the scale type on success or error,
 * and taps go through CourseMessageClickListener to itemClickListener. Title and teacher are
 * hidden with INVISIBLE, so they keep their space and the cards stay aligned.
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
import com.obdera.accmobile.callback2.ValueListener;
import com.obdera.accmobile.coursefree.entity.CourseMessage;
import app.question.view.ScreenUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CourseMessageGridAdapter extends RecyclerView.Adapter<CourseMessageGridAdapter.CourseMessageGridViewHolder> {

    private Context context;

    private List<CourseMessage> messages;

    /**
     * Read at tap time by CourseMessageClickListener; when null, taps are only tracked.
     */
    ValueListener<CourseMessage> itemClickListener;

    public void setItemClickListener(ValueListener<CourseMessage> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setMessages(List<CourseMessage> messages) {
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public CourseMessageGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_student_message_grid, parent, false);
        int screenWidth = ScreenUtil.getScreenWidth(context);
        // Width is the screen width over 1.7, and height is a third of the screen, after integer
        // division, times 0.9: on a 1080-pixel screen the card is 635 by 324 pixels.
        double width = screenWidth / 1.7;
        double height = (double) (screenWidth / 3) * 0.9;
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (width), (int) height));
        return new CourseMessageGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CourseMessageGridViewHolder holder, int position) {
        final CourseMessage message = messages.get(position);
        if (!TextUtils.isEmpty(message.getContextImg())) {
            Picasso.with(context).load(message.getContextImg())
                    .into(holder.image, new CourseMessageImageCallback(this, holder));
        } else {
            // Cancelling any pending Picasso load stops an earlier message's image from arriving
            // in this recycled view after it has been cleared.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
        }

        if (!TextUtils.isEmpty(message.getTitle())) {
            holder.title.setText(message.getTitle());
            holder.title.setVisibility(View.VISIBLE);
        } else {
            holder.title.setVisibility(View.INVISIBLE);
        }

        // A teacher value that is the literal text "null" is treated like an empty one and hidden.
        if (!TextUtils.isEmpty(message.getContextTeacher()) && !"null".equals(message.getContextTeacher())) {
            holder.teacher.setText(message.getContextTeacher());
            holder.teacher.setVisibility(View.VISIBLE);
        } else {
            holder.teacher.setVisibility(View.INVISIBLE);
        }

        // Each bind sets a new listener holding this row's message, replacing the one left from
        // the holder's previous item.
        holder.itemView.setOnClickListener(new CourseMessageClickListener(this, message));

    }

    public class CourseMessageGridViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView teacher;

        public CourseMessageGridViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_message_grid_image);
            title = (TextView) view.findViewById(R.id.tv_message_grid_title);
            teacher = (TextView) view.findViewById(R.id.tv_message_grid_teacher);
        }
    }
}
