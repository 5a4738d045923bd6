/*
 * Shows a flat download list whose entries may be Cware, VideoPart or Video objects mixed in one
 * list. Each row inflates one layout holding three sections and makes visible only the section
 * that matches the entry's type. When editable is on, each section shows a checked or unchecked
 * icon taken from the entry's own checked flag; otherwise the icon is hidden but keeps its space.
 * Video rows also show a progress percent and a status text chosen by download status, with the
 * percent read from DownloadManager. setList swaps the data and redraws, while setEditable only
 * stores the flag, so the caller must refresh the list afterwards.
 */
package com.obdera.accmobile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.coursenew.entity.Cware;
import app.question.view.ListUtils;
import com.obdera.webcast.R;

import java.util.ArrayList;

/**
 * 正在下载和下载完成的adapter
 */
public class DownloadListAdapter extends BaseAdapter {
    /**
     * Raw list mixing entry types; getView picks a section with instanceof, and an entry of any
     * other type leaves the recycled row's sections as they were.
     */
    private ArrayList list;
    private LayoutInflater inflater;
    private Activity activity;
    private int displayMode;
    /**
     * Switches every row between showing and hiding its check icon.
     */
    private boolean editable;

    public DownloadListAdapter(Activity activity, ArrayList list, boolean editable, int mode) {
        this.activity = activity;
        this.editable = editable;
        this.list = list;
        this.displayMode = mode;
        inflater = LayoutInflater.from(activity);
    }

    public void setList(ArrayList list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Stores the flag only; rows change on the next bind, after the caller notifies or rebinds.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public int getCount() {
        // The count goes through ListUtils, while getItem and getItemId call list.size() directly
        // and so need a non-null list.
        return ListUtils.size(list);
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end return null instead of throwing.
        if (position < list.size()) {
            return list.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        if (position < list.size()) {
            return position;
        } else {
            return 0;
        }
    }

    /**
     * Holds the views of all three sections of one inflated row, so a recycled row can switch to
     * another entry type without new lookups.
     */
    class DownloadItemViewHolder {
        public LinearLayout cwareLayout;
        public ImageView cwareCheck;
        public TextView cwareTitle;
        public TextView subjectName;
        public LinearLayout partLayout;
        public ImageView partCheck;
        public TextView partTitle;
        public LinearLayout videoLayout;
        public ImageView videoCheck;
        public TextView videoTitle;
        public ImageView videoStatusBackground;
        public RelativeLayout progressLayout;
        public TextView progressPercent;
        public TextView progressText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DownloadItemViewHolder holder;
        // Every row uses the same layout, so any recycled view can serve any entry type; the
        // visibility of each section is set again on every bind below.
        if (convertView == null) {
            holder = new DownloadItemViewHolder();
            convertView = inflater.inflate(R.layout.item_download_list, null);
            holder.cwareLayout = (LinearLayout) convertView
                    .findViewById(R.id.cwareLayout);
            holder.cwareCheck = (ImageView) convertView
                    .findViewById(R.id.cwareCheck);
            holder.cwareTitle = (TextView) convertView
                    .findViewById(R.id.cwareTitle);
            holder.subjectName = (TextView) convertView
                    .findViewById(R.id.subjectName);
            holder.partLayout = (LinearLayout) convertView
                    .findViewById(R.id.partLayout);
            holder.partCheck = (ImageView) convertView
                    .findViewById(R.id.partCheck);
            holder.partTitle = (TextView) convertView
                    .findViewById(R.id.partTitle);
            holder.videoLayout = (LinearLayout) convertView
                    .findViewById(R.id.videoLayout);
            holder.videoCheck = (ImageView) convertView
                    .findViewById(R.id.videoCheck);
            holder.videoTitle = (TextView) convertView
                    .findViewById(R.id.videoTitle);
            holder.videoStatusBackground = (ImageView) convertView
                    .findViewById(R.id.item_download_icon_1);
            holder.progressLayout = (RelativeLayout) convertView
                    .findViewById(R.id.item_download_status_1);
            holder.progressPercent = (TextView) convertView
                    .findViewById(R.id.percent);
            holder.progressText = (TextView) convertView
                    .findViewById(R.id.status);

            convertView.setTag(holder);
        } else {
            holder = (DownloadItemViewHolder) convertView.getTag();
        }
        // Clamps position into 0..getCount()-1 before reading. With 3 entries, position 5 becomes
        // 2. With an empty list, min gives -1 and max raises it to 0, and the empty check below
        // then returns before any read.
        position = Math.min(position, getCount() - 1);
        position = Math.max(0, position);
        // An empty list returns the row without binding it.
        if (ListUtils.isEmpty(list)) {
            return convertView;
        }
        Object item = list.get(position);
        if (item instanceof Cware) {
            Cware cware = (Cware) item;
            // Each branch sets all three visibilities because the recycled row may still show the
            // section of another type.
            holder.cwareLayout.setVisibility(View.VISIBLE);
            holder.partLayout.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.GONE);
            holder.cwareTitle.setText(cware.getCwTitle());
            holder.subjectName.setText(cware.getEduSubjectName());

            if (editable) {
                holder.cwareCheck.setVisibility(View.VISIBLE);
                if (cware.isChecked()) {
                    holder.cwareCheck.setImageResource(R.drawable.ic_download_checked);
                } else {
                    holder.cwareCheck.setImageResource(R.drawable.ic_download_unchecked);
                }
            } else {
                // INVISIBLE keeps the icon's space, so the row lays out the same whether or not
                // editing is on.
                holder.cwareCheck.setVisibility(View.INVISIBLE);
            }

        } else if (item instanceof VideoPart) {
            VideoPart part = (VideoPart) item;
            // Only the part section is shown; the check follows the part's own checked flag in
            // edit mode.
            holder.cwareLayout.setVisibility(View.GONE);
            holder.partLayout.setVisibility(View.VISIBLE);
            holder.videoLayout.setVisibility(View.GONE);
            holder.partTitle.setText(part.getPartName());
            if (editable) {
                holder.partCheck.setVisibility(View.VISIBLE);
                if (part.isChecked()) {
                    holder.partCheck.setImageResource(R.drawable.ic_download_checked);
                } else {
                    holder.partCheck.setImageResource(R.drawable.ic_download_unchecked);
                }
            } else {
                holder.partCheck.setVisibility(View.INVISIBLE);
            }
        } else if (item instanceof Video) {
            Video video = (Video) item;
            holder.cwareLayout.setVisibility(View.GONE);
            holder.partLayout.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.VISIBLE);
            holder.videoTitle.setText(video.getVideoName());
            // Same check handling as the other two sections, driven by the video's checked flag.
            if (editable) {
                // 编辑模式
                holder.videoCheck.setVisibility(View.VISIBLE);
                if (video.isChecked()) {
                    holder.videoCheck
                            .setImageResource(R.drawable.ic_download_checked);
                } else {
                    holder.videoCheck
                            .setImageResource(R.drawable.ic_download_unchecked);
                }
            } else {
                holder.videoCheck.setVisibility(View.INVISIBLE);
            }
            // The status background is set on every video row; only the percent and the text
            // depend on the status code.
            int videoStatus = video.getDownloadStatus();
            holder.videoStatusBackground
                    .setBackgroundResource(R.drawable.download_video_status_bg);
            // Status 1 shows a fixed 100% with the complete string and does not ask
            // DownloadManager. Statuses 2, 3 and 6 pair the live percent with the downloading,
            // waiting and checking strings. Any other value, e.g. 4, shows the live percent with
            // the pause string.
            switch (videoStatus) {
                case 1:
                    holder.progressPercent.setText("100%");
                    holder.progressText.setText(R.string.download_complete_str);
                    break;
                case 2:
                    holder.progressPercent.setText(DownloadManager.getDownloadProgress(video) + "%");
                    holder.progressText.setText(R.string.download_downloading_str);
                    break;
                case 3:
                    holder.progressPercent.setText(DownloadManager.getDownloadProgress(video) + "%");
                    holder.progressText.setText(R.string.download_waiting_str);
                    break;
                case 6:
                    holder.progressPercent.setText(DownloadManager.getDownloadProgress(video) + "%");
                    holder.progressText.setText(R.string.download_checking_str);
                    break;
                default:
                    holder.progressPercent.setText(DownloadManager.getDownloadProgress(video) + "%");
                    holder.progressText.setText(R.string.download_pause_str);
                    break;
            }
        }
        return convertView;
    }
}
