/*
 * Shows video parts as groups and each part's videos as child rows in an advrecyclerview
 * expandable list. setParts copies the given parts into the adapter's own list and refreshes; rows
 * then read names, a play-status view and an optional progress string from it. Child rows carry
 * one listener for the whole row and one for the status view, both reporting to the
 * OnVideoSelectedListener. Child rows use the Context saved when a group view holder was created,
 * so group rows must be created first.
 */
package com.obdera.accmobile.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.live.callback.OnVideoSelectedListener;
import com.obdera.accmobile.report.util.EmptyChecker;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 可扩展的列表适配器
 */
public class VideoExpandableAdapter extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter<VideoExpandableAdapter.VideoGroupViewHolder,
        VideoExpandableAdapter.VideoChildViewHolder> {
    /**
     * 视频章节的集合
     */
    private List<VideoPart> parts;

    private Context context;

    /**
     * Two-decimal pattern used to round the progress fraction before it becomes a percent.
     */
    private final String decimalFormat = "0.00";

    public VideoExpandableAdapter() {
        // Stable ids come from getGroupId and getChildId, which return plain positions.
        setHasStableIds(true);
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A null part list or a part without videos reports zero children.
        if (parts == null || parts.get(groupPosition).getVideoList() == null) {
            return 0;
        }
        return parts.get(groupPosition).getVideoList().size();
    }

    @Override
    public VideoGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Saved here because onCreateChildViewHolder and onBindChildViewHolder use this field
        // rather than their own parent.
        context = parent.getContext();
        View view = View.inflate(context, R.layout.layout_live_replay_group_item, null);
        return new VideoGroupViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(VideoChildViewHolder holder, int groupPosition, int childPosition, int flatPosition) {
        // Any failure while binding one row is logged and that row's progress is hidden, instead
        // of crashing the list.
        try {
            // Any null along the path to the video ends the bind early, leaving the recycled row's
            // views as they were.
            if (parts == null || parts.get(groupPosition) == null || parts.get(groupPosition).getVideoList() == null
                    || parts.get(groupPosition).getVideoList().get(childPosition) == null) return;

            final Video video = parts.get(groupPosition).getVideoList().get(childPosition);
            if (video == null) return;
            holder.nameText.setText(video.getVideoName());
            // The status view is shown only when isShow() is true, yet it always gets a click
            // listener. The listeners are set before the progress is read, so a bad progress value
            // leaves no earlier item's listeners on a recycled row.
            holder.statusView.setVisibility(video.isShow() ? View.VISIBLE : View.INVISIBLE);
            holder.container.setOnClickListener(new VideoPartItemClickListener(this, groupPosition,
                    childPosition));
            holder.statusView.setOnClickListener(new com.obdera.accmobile.live.adapter.VideoClickListener(this, groupPosition
                    , childPosition, video));
            if (!EmptyChecker.isEmpty(video.getProgress())) {
                //视频进度
                double total = Double.parseDouble(video.getProgress());
                // US symbols keep the decimal point a dot, so parseDouble can read back the
                // formatted text in any device locale. Example: 0.456 formats to "0.46" and parses
                // to 0.46.
                double format = Double.parseDouble(new DecimalFormat(decimalFormat, DecimalFormatSymbols.getInstance(Locale.US)).format(total));
                // 0.46 * 100 rounds to 46, and a progress of "1" gives 100. The same value feeds
                // both the label and the ProgressBar.
                int percent = (int) Math.round(format * 100);
                holder.progressText.setVisibility(View.VISIBLE);
                // The percent sign is appended here, and the result fills the
                // video_course_percentage string resource.
                holder.progressText.setText(context.getString(R.string.video_course_percentage, percent + "%"));
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(percent);
            } else {
                holder.progressText.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.progressText.setVisibility(View.INVISIBLE);
            holder.progressBar.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(VideoGroupViewHolder holder, int groupPosition, int childPosition, int flatPosition, boolean payload) {
        // Returning false tells the library not to toggle a group's expansion from this check.
        return false;
    }

    @Override
    public void onBindGroupViewHolder(VideoGroupViewHolder holder, int groupPosition, int type) {
        // Requires setParts to have run, since parts is used here without a null check.
        holder.partName.setText(parts.get(groupPosition).getPartName());
    }

    /**
     * 监听当前的条目是否被选中
     */
    OnVideoSelectedListener listener;

    public void setListener(OnVideoSelectedListener listener) {
        this.listener = listener;
    }

    public void setParts(List<VideoPart> parts) {
        // The list is created once and then cleared and refilled, so later changes to the caller's
        // list do not reach the adapter. A null argument makes addAll throw.
        if (this.parts == null) {
            this.parts = new ArrayList<>();
        } else this.parts.clear();
        this.parts.addAll(parts);
        notifyDataSetChanged();
    }

    @Override
    public VideoChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.layout_live_replay_child_item, null);
        return new VideoChildViewHolder(view);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group, so two groups share the same child ids.
        return childPosition;
    }

    @Override
    public int getGroupCount() {
        return parts == null ? 0 : parts.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public class VideoChildViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder {

        /**
         * 名称
         */
        private final TextView nameText;
        /**
         * 容器
         */
        private final RelativeLayout container;
        /**
         * 播放状态
         */
        private final TextView statusView;
        /**
         * 显示进度的
         */
        private final TextView progressText;
        /**
         * 显示进度条的
         */
        private final ProgressBar progressBar;

        public VideoChildViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_live_video_name);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_live_video_container);
            statusView = (TextView) itemView.findViewById(R.id.tv_live_video_play_state);
            progressText = (TextView) itemView.findViewById(R.id.tv_course_progress);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_course_progress);
        }
    }

    public class VideoGroupViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder {

        /**
         * 分章节的名称
         */
        private final TextView partName;

        public VideoGroupViewHolder(View itemView) {
            super(itemView);
            partName = (TextView) itemView.findViewById(R.id.tv_live_part_name);
        }
    }
}
