/*
 * Feeds an expandable list whose groups are VideoPart entries and whose children are the videos in
 * each part's video list. A group row shows the part name, an arrow for its expanded state, and a
 * check icon that appears only when the part holds a video with download status 0. Tapping that
 * icon hands the part to the registered OnPartClickListener through VideoPartClickListener2. A
 * child row shows the video name and checked state, greys titles that have a non-"0" back type and
 * no live download URL, and shows its check only for statuses 0 and 5. Both row kinds are built by
 * ExpandableViewHolder subclasses that inflate their own layouts.
 */
package com.obdera.accmobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import app.question.view.ListUtils;
import com.obdera.framework.widget.ExpandableViewHolder;
import com.obdera.webcast.R;
import e.e.theme.ThemeColor;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表BaseExpandableListAdapter
 */
public class DownloadVideoListAdapter extends BaseExpandableListAdapter {
    /**
     * 上下文
     */
    private Context context;
    private List<VideoPart> parts;
    private String courseId;
    private int displayMode;
    /**
     * Read by VideoPartClickListener2 at click time, so a listener set after binding still
     * receives clicks; while it is null, taps are ignored.
     */
    protected OnPartClickListener listener;

    /**
     * Colors are resolved once in the constructor and reused for every child row.
     */
    private int normalColor;
    private int disabledColor;
    private int padding;
    private String title;
    private String tag = "DownloadVideoListAdapter";
    public DownloadVideoListAdapter(Context mContext, ArrayList mparts,
                                    String title, int displayMode) {
        this.context = mContext;
        this.parts = mparts;
        this.courseId = courseId;
        this.displayMode = displayMode;
        this.title = title;
        normalColor = mContext.getResources().getColor(
                R.color.download_video_normal_text);
        padding = ThemeColor.themeColor;
        disabledColor = mContext.getResources().getColor(
                R.color.download_video_disabled_text);
    }

    public void setOnPartClickListener(OnPartClickListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps the groups and redraws; group and child positions then index the new list.
     */
    public void setParts(ArrayList parts) {
        this.parts = parts;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A null parts list yields null; otherwise the group's video list is indexed directly.
        return null == parts ? null : parts.get(groupPosition).getVideoList()
                .get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        // A new holder is built when there is no view to reuse or its tag is not an
        // ExpandableViewHolder. The holder's own view is returned, so convertView serves only as a
        // source of a reusable holder.
        if (null == convertView || null == convertView.getTag()
                || !(convertView.getTag() instanceof ExpandableViewHolder)) {
            holder = new ChildViewHolder();
            holder.getView().setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        Video video = parts.get(groupPosition).getVideoList()
                .get(childPosition);
        if (null != video) {
            holder.titleView.setText(video.getVideoName());
            if (video.isChecked()) {
                holder.checkIcon.setImageResource(R.drawable.ic_download_checked);
            } else {
                holder.checkIcon.setImageResource(R.drawable.ic_download_unchecked);
            }
            // The title turns grey when backType is present and not "0" and liveDownUrl is null or
            // empty, e.g. backType "1" with an empty URL. Every other case gets the normal color,
            // which also resets a recycled row.
            if (null != video.getBackType()
                    && !"0".equals(video.getBackType())
                    && (null == video.getLiveDownUrl() || "".equals(video
                    .getLiveDownUrl()))) {
                holder.titleView.setTextColor(disabledColor);
            } else {
                holder.titleView.setTextColor(normalColor);
            }
            int videoStatus = video.getDownloadStatus();
            // Only statuses 0 and 5 show the check icon; for any other status INVISIBLE keeps its
            // space.
            if (videoStatus == 0 || videoStatus == 5) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }
        }
        return holder.getView();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero children when parts is null or empty, or when the group's video list is null or
        // empty; otherwise the list's size.
        return null == parts || parts.isEmpty()
                || null == parts.get(groupPosition).getVideoList()
                || parts.get(groupPosition).getVideoList().isEmpty() ? 0
                : parts.get(groupPosition).getVideoList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null == parts ? null : parts.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return ListUtils.size(parts);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        // IDs are the raw positions returned by getGroupId and getChildId.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        GroupViewHolder holder = null;
        if (null == convertView || null == convertView.getTag()
                || !(convertView.getTag() instanceof ExpandableViewHolder)) {
            holder = new GroupViewHolder();
            holder.getView().setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        VideoPart part = parts.get(groupPosition);
        if (null != part) {
            // Hidden by default. The first video with status 0 reveals the icon, sets it from the
            // part's checked flag and stops the scan, so a part whose videos all have other
            // statuses shows no check. A null video list is scanned as empty.
            holder.checkIcon.setVisibility(View.INVISIBLE);
            for (Video v : null == part.getVideoList() ? new ArrayList<Video>() : part.getVideoList()) {
                if (v.getDownloadStatus() == 0) {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                    if (part.isChecked()) {
                        holder.checkIcon.setImageResource(R.drawable.ic_download_checked);
                    } else {
                        holder.checkIcon.setImageResource(R.drawable.ic_download_unchecked);
                    }
                    break;
                }
            }
            holder.titleView.setText(part.getPartName());

            // The arrow follows the expanded state passed in by the list.
            if (isExpanded) {
                holder.arrowIcon
                        .setImageResource(R.drawable.ic_arrow_expanded);
            } else {
                holder.arrowIcon.setImageResource(R.drawable.ic_arrow_collapsed);
            }
            // A new listener bound to this part is attached on every bind and replaces the one
            // from the row's earlier part, so a tap on a recycled row reports the part now shown.
            holder.checkIcon.setOnClickListener(new VideoPartClickListener2(
                    this, part));
        }
        return holder.getView();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Inner class so it can inflate the group layout with the adapter's context; its views are
     * looked up once from itemView.
     */
    public class GroupViewHolder extends ExpandableViewHolder {
        public TextView titleView;
        public ImageView checkIcon;
        public ImageView arrowIcon;

        public GroupViewHolder() {
            super(View.inflate(context, R.layout.item_download_video_group,
                    null));
            titleView = (TextView) itemView.findViewById(R.id.part_title);
            checkIcon = (ImageView) itemView.findViewById(R.id.part_check);
            arrowIcon = (ImageView) itemView.findViewById(R.id.part_icon);
        }
    }

    /**
     * Inflates the child layout with the adapter's context and looks up the title and check views
     * once.
     */
    public class ChildViewHolder extends ExpandableViewHolder {
        private TextView titleView;
        private ImageView checkIcon;

        public ChildViewHolder() {
            super(View
                    .inflate(context, R.layout.item_download_video_child, null));
            titleView = (TextView) itemView.findViewById(R.id.video_title);
            checkIcon = (ImageView) itemView.findViewById(R.id.video_check);

        }
    }

    /**
     * Receives the VideoPart whose group check icon was tapped.
     */
    public static interface OnPartClickListener {
        public void onPartClick(VideoPart part);
    }
}
