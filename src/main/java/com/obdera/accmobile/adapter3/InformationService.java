/*
 * Shows FreeVideo entries as cards, each with a subtitle, a view count and a cover image. The
 * cover size is derived from the screen so that two cards fit side by side at a 16:9 ratio. Each
 * bind attaches a FreeVideoClickListener2 carrying that position, and the listener forwards clicks
 * to OnVideoClickListener. The context is captured in onCreateViewHolder and read during binding.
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

public class InformationService extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    OnVideoClickListener listener;
    private Context context;
    private List<FreeVideo> videos;

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list without notifying the RecyclerView; a refresh has to be triggered
     * separately.
     */
    public void setVideos(List<FreeVideo> videos) {
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        if (videos == null || videos.size() == 0) {
            return 0;
        }
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With one view type per position, a holder is reused only at the position it was created
        // for.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FreeVideoHolder freeVideoHolder = (FreeVideoHolder) holder;
        // The position is fixed when the listener is created, so it only stays current while rows
        // are rebound after the list changes.
        holder.itemView.setOnClickListener(new FreeVideoClickListener2(this, position));
        FreeVideo freeVideo = videos.get(position);
        try {
            freeVideoHolder.title.setText(freeVideo.getSubtitle());
            // The count text is the pageview value followed by a fixed suffix.
            freeVideoHolder.count.setText(freeVideo.getPageview() + "人已学习");
            // 资讯封面
            String image = freeVideo.getImage();
            if (!TextUtils.isEmpty(image)) {
                // 加载资讯
                ImageLoader.loadUrlIntoViewWithCallback(context, freeVideoHolder.cover, image, R.mipmap.info_default);
            } else {
                freeVideoHolder.cover.setImageResource(R.mipmap.course_default_img);
            }
        } catch (Exception e) {
            Logger.info("HPRclFreeVideoAdapter", "免费课程填充失败");
        }

        // Set the item size dynamic
        int margin = UiUtil.dpToPx(5);
        // Width is (screen − 4 × 5dp − 2 × 10dp) / 2, using integer division; for example, a 1080
        // px screen at density 3 gives (1080 − 60 − 60) / 2 = 480 px wide and 480 * 9 / 16 = 270
        // px high.
        int maxWidth =
                (ScreenUtil.getScreenWidth(context) - margin * 4 - UiUtil.dpToPx(10) * 2) / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(maxWidth,
                maxWidth * 9 / 16);
        // Only the cover's layout params are replaced; the item view keeps the params it was
        // inflated with.
        freeVideoHolder.cover.setLayoutParams(params);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here because binding needs it for image loading and for measuring the screen.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.home_information_service,
                parent,
                false);
        return new FreeVideoHolder(itemView);
    }

    public interface OnVideoClickListener {
        void onVideoClick(int position);
    }

    public static class FreeVideoHolder extends RecyclerView.ViewHolder {
        TextView title, count;
        ImageView cover;

        FreeVideoHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_information_server_title);
            cover = (ImageView) itemView.findViewById(R.id.iv_information_server_image);
            count = (TextView) itemView.findViewById(R.id.tv_information_server_count);
        }
    }
}
