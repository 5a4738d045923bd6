/*
 * Shows free videos as square grid cells, each with a cover image, a subtitle and a study count.
 * Cell size is computed from the screen width when a holder is created. Binding attaches a
 * FreeVideoItemClickListener that reports the tap and forwards the video to the
 * FreeVideoSelectListener registered on this adapter. setVideos does not notify, so the caller
 * must refresh the adapter after it.
 */
package com.obdera.accmobile.course.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.coursenew.entity.FreeVideo;
import com.obdera.accmobile.home.utils.ImageLoader;
import app.question.view.ScreenUtil;
import com.obdera.framework.util.UiUtil;
import com.obdera.webcast.R;

import java.util.List;

public class FreeVideoAdapter extends RecyclerView.Adapter<FreeVideoAdapter.FreeVideoViewHolder> {
    private List<FreeVideo> videos;
    private Context context;
    /**
     * Read directly by FreeVideoItemClickListener; may stay null, in which case taps are only
     * tracked.
     */
    FreeVideoSelectListener selectListener;

    public class FreeVideoViewHolder extends RecyclerView.ViewHolder {

        ImageView coverView;
        TextView titleView;
        TextView countView;

        FreeVideoViewHolder(View view) {
            super(view);
            coverView = view.findViewById(R.id.img_video);
            titleView = view.findViewById(R.id.tv_video_title);
            countView = view.findViewById(R.id.tv_video_study_count);
        }
    }

    @Override
    public FreeVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored so that onBindViewHolder can pass it to the image loader.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_free_video_template, parent, false);
        // Side = (screen width - dpToPx(45)) / 2, using integer division. For example, 1080 and a
        // margin of 135 (density 3) give 472.
        int width = (ScreenUtil.getScreenWidth(context) - UiUtil.dpToPx(45)) / 2;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, width);
        itemView.setLayoutParams(lp);
        return new FreeVideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FreeVideoViewHolder holder, int position) {
        // Any exception while binding, including one from a null list or a bad position, is
        // printed and leaves the cell partly filled rather than crashing.
        try {
            FreeVideo freeVideo = videos.get(position);
            holder.titleView.setText(freeVideo.getSubtitle());
            // The count is concatenated as text, so a null page view would be shown as "null".
            holder.countView.setText(freeVideo.getPageview() + "人已学习");
            String image = freeVideo.getImage();
            // An empty or null URL sets the default background directly; otherwise the loader
            // receives it as the placeholder.
            if (!TextUtils.isEmpty(image)) {
                ImageLoader.loadUrlIntoViewWithCallback(context, holder.coverView, image, R.drawable.free_video_default_bg);
            } else {
                holder.coverView.setImageResource(R.drawable.free_video_default_bg);
            }

            // The position is fixed at bind time and reported as the tap position.
            holder.itemView.setOnClickListener(new FreeVideoItemClickListener(FreeVideoAdapter.this,position,freeVideo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }


    public interface FreeVideoSelectListener {
        void onVideoSelect(FreeVideo freeVideo);
    }


    public void setOnVideoSelectListener(FreeVideoSelectListener listener) {
        selectListener = listener;
    }


    /**
     * Replaces the reference without a change notification.
     */
    public void setVideos(List<FreeVideo> videos) {
        this.videos = videos;
    }
}
