/*
 * Expandable list adapter whose groups are video parts and whose children are each part's videos.
 * Each row shows its name, and when the adapter is checkable it also shows a checked or unchecked
 * icon that mirrors the item's own isChecked flag. Group rows also show an expand arrow, and a tap
 * on a group's check icon goes through a VideoPartClickListener to this adapter's listener.
 * Holders inflate their own layouts with the adapter's context and are stored as the view tag for
 * reuse.
 */
package com.obdera.accmobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.dldownload.download.down.DownloadManager;
import com.obdera.framework.widget.ExpandableViewHolder;
import e.e.theme.ThemeColor;

import java.util.ArrayList;
import java.util.List;

public class DownloadVideoAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<VideoPart> parts;
    private int sortMode;
    private boolean checkable;
    private String extraTag;
    private DownloadManager downloader;
    /**
     * Protected so VideoPartClickListener can read it at click time; while it is null, taps on the
     * check icon do nothing.
     */
    protected OnPartClickListener listener;

    private String logTag = "DownloadVideoListAdapter";


    /**
     * The raw ArrayList must hold only VideoPart elements, or reading a part later fails with a
     * ClassCastException.
     */
    public DownloadVideoAdapter(Context ctx, ArrayList partlist, boolean checkable) {
        this.context = ctx;
        this.parts = partlist;
        this.downloader = downloader;
        this.checkable = checkable;
        this.extraTag = extraTag;
        this.sortMode = ThemeColor.themeColor;
    }

    public void setOnPartClickListener(OnPartClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null only when there is no list at all; otherwise both positions must be in
        // range.
        if (parts == null) {
            return null;
        } else {
            return parts.get(groupPosition).getVideoList().get(childPosition);
        }
    }

    @Override
    public long getChildId(int group, int child) {
        // Child ids are only positions within their group, so they are unique per group, not
        // across the whole list.
        return child;
    }

    @Override
    public View getChildView(int group, int child, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        VideoHolder holder;
        // A convertView is reused only when its tag is an ExpandableViewHolder; otherwise a fresh
        // holder inflates a new row and tags it.
        if (convertView == null || convertView.getTag() == null
                || !(convertView.getTag() instanceof ExpandableViewHolder)) {
            holder = new VideoHolder();
            holder.getView().setTag(holder);
        } else {
            holder = (VideoHolder) convertView.getTag();
        }
        Video video = parts.get(group).getVideoList().get(child);
        if (video != null) {
            holder.titleView.setText(video.getVideoName());

            if (checkable) {
                holder.checkView.setVisibility(View.VISIBLE);
                // The icon follows the video's own checked flag; tapping a child does not change
                // it here.
                holder.checkView.setImageResource(video.isChecked() ? R.drawable.ic_download_checked : R.drawable.ic_download_unchecked);

            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the title keeps the same
                // position in both modes.
                holder.checkView.setVisibility(View.INVISIBLE);
            }
        }

        return holder.getView();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when the part list is null or empty or the group's video list is null or
        // empty; groupPosition must still be in range.
        if (parts != null && !parts.isEmpty() && (parts.get(groupPosition).getVideoList() != null)
                && (!parts.get(groupPosition).getVideoList().isEmpty())) {
            return parts.get(groupPosition).getVideoList().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (parts == null) {
            return null;
        }
        return parts.get(groupPosition);
    }

    @Override
    public int getGroupCount() {

        // Requires parts to be non-null, unlike getChild and getGroup.
        return parts.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PartHolder holder;
        if (convertView == null || convertView.getTag() == null
                || !(convertView.getTag() instanceof ExpandableViewHolder)) {
            holder = new PartHolder();
            holder.getView().setTag(holder);
        } else {
            holder = (PartHolder) convertView.getTag();
        }

        final VideoPart part = parts.get(groupPosition);
        if (part != null) {
            holder.titleView.setText(part.getPartName());
            if (checkable) {
                holder.checkView.setVisibility(View.VISIBLE);
                holder.checkView.setImageResource(part.isChecked() ? R.drawable.ic_download_checked : R.drawable.ic_download_unchecked);
            } else {
                holder.checkView.setVisibility(View.INVISIBLE);
            }

            // The arrow image follows the expansion state the list passes in for this group.
            holder.arrowView.setImageResource(isExpanded ? R.drawable.ic_arrow_expanded : R.drawable.ic_arrow_collapsed);

            // A new listener is created on every bind so that a recycled group view reports the
            // part it shows now; only the check icon is wired this way.
            holder.checkView.setOnClickListener(new VideoPartClickListener(this, part));

        }

        return holder.getView();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface OnPartClickListener {
        void onPartClick(VideoPart part);
    }

    /**
     * Field initialisers run after the super constructor call, so itemView is already the inflated
     * child layout when these lookups run.
     */
    public class VideoHolder extends ExpandableViewHolder {

        private TextView titleView = ((TextView) itemView.findViewById(R.id.download_list_child_title));

        private ImageView checkView = ((ImageView) itemView.findViewById(R.id.download_list_child_check));

        public VideoHolder() {
            super(View.inflate(context,R.layout.item_download_video_child, null));
        }
    }

    /**
     * Same pattern as VideoHolder, using the group layout, which also has an expand arrow.
     */
    public class PartHolder extends ExpandableViewHolder {
        public TextView titleView = ((TextView) itemView.findViewById(R.id.download_list_group_title));
        public ImageView checkView = ((ImageView) itemView.findViewById(R.id.download_list_group_check));
        public ImageView arrowView = ((ImageView) itemView.findViewById(R.id.download_list_group_arrow));

        public PartHolder() {
            super(View.inflate(context,R.layout.item_download_video_group,null));
        }
    }
}
