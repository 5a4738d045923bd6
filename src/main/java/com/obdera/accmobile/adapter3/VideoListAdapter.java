/*
 * Shows free videos in a RecyclerView of item_free_video rows, filling the subtitle, view count
 * and cover image and sizing the cover to half the usable screen width. onCreateViewHolder saves
 * the parent's context for the binding and size math. Each bind attaches a FreeVideoClickListener
 * that calls the OnVideoItemClickCallback with the row's position. setVideos only swaps the list,
 * so the caller refreshes the RecyclerView.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursenew.entity.FreeVideo;
import com.obdera.accmobile.home.utils.ImageLoader;
import app.question.view.ScreenUtil;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.UiUtil;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FreeVideo> videos;
    private Context context;

    public interface OnVideoItemClickCallback {
        void onItemClick(int position);
    }

    OnVideoItemClickCallback listener;

    public void setOnFreeVideoClickListener(OnVideoItemClickCallback listener) {
        this.listener = listener;
    }

    public void setVideos(List<FreeVideo> videos) {
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 items.
        return videos != null && videos.size() != 0 ? videos.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so a recycled holder
        // is only reused for the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FreeVideoViewHolder viewHolder = (FreeVideoViewHolder) holder;
        //点击事件
        viewHolder.itemView.setOnClickListener(new FreeVideoClickListener(this, position));
        FreeVideo freeVideo = videos.get(position);
        try {
            viewHolder.subtitle.setText(freeVideo.getSubtitle());
            // The view count is shown followed by a fixed text suffix.
            viewHolder.pageviewCount.setText(freeVideo.getPageview() + "人已学习");
            String lecturerFace = freeVideo.getImage();
            if (!TextUtils.isEmpty(lecturerFace)) {
                ImageLoader.loadUrlIntoViewWithCallback(context, viewHolder.cover, lecturerFace,
                        R.drawable.default_live);
            } else {
                // Without an image URL the cover falls back to default_teacher_face.
                viewHolder.cover.setImageResource(R.drawable.default_teacher_face);
            }
        } catch (Exception e) {
            // A failure is only logged, and the cover sizing below still runs.
            Logger.info("HPRclFreeVideoAdapter", "免费课程填充失败");
        }
        //设置宽高
        int spaceWidth = UiUtil.dpToPx(5);

       // Width is the screen width minus four 5dp gaps and two 10dp margins, halved, and the
       // height is 9/16 of that; at 3 px per dp on a 1080 px screen, (1080 - 60 - 60) / 2 = 480
       // wide and 270 high.
       int picWidth =(ScreenUtil.getScreenWidth(context) - spaceWidth * 4 - UiUtil.dpToPx(10) * 2) / 2;
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(picWidth, picWidth * 9 / 16);
        viewHolder.cover.setLayoutParams(layoutParams1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_free_video, parent, false);
        return new FreeVideoViewHolder(v);
    }

    public static class FreeVideoViewHolder extends RecyclerView.ViewHolder {
        TextView subtitle;
        ImageView cover;
        TextView pageviewCount;

        FreeVideoViewHolder(View view) {
            super(view);
            subtitle = view.findViewById(R.id.free_video_des);
            cover = view.findViewById(R.id.free_video_cover);
            pageviewCount = view.findViewById(R.id.free_video_count);
        }
    }
}
