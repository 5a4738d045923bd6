/*
 * Backs a video download list whose items mix String section headers and Video entries. getView
 * reuses rows and, for each item, shows either the header part or the video part, then fills the
 * title, study time, selection mark and download state from the Video. Selection is checked
 * against selectedKeys. update swaps the items, checkbox mode and selected keys together without
 * notifying, so callers call notifyDataSetChanged afterwards.
 */
package com.obdera.accmobile.adapter5;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.accmobile.jijiao.view.CircleProgress;
import com.obdera.framework.util.TimeUtil;
import com.obdera.webcast.R;

import java.util.ArrayList;

public class VideoListAdapter extends BaseAdapter {

    /**
     * Each element is either a String header or a Video; getView casts anything that is not a
     * String to Video.
     */
    private ArrayList items;

    private LayoutInflater inflater;
    private Context context;

    /**
     * Keys of selected videos, each built as getCwID() + getVideoID(); whoever fills this list
     * must build keys the same way for the check marks to match.
     */
    private ArrayList<String> selectedKeys;

    public VideoListAdapter(Activity context, ArrayList items, boolean showCheckBox, ArrayList<String> selectedKeys) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;

        this.showCheckBox = showCheckBox;
        this.selectedKeys = selectedKeys;

        this.items = items;
    }

    /**
     * Changes take effect on the next redraw, which the caller triggers.
     */
    public void update(ArrayList items, boolean showCheckBox, ArrayList<String> selectedKeys) {
        this.items = items;
        this.showCheckBox = showCheckBox;
        this.selectedKeys = selectedKeys;
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end give null here and id 0 in getItemId instead of throwing.
        if (position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        if (position < items.size()) {
            return position;
        }
        return 0;
    }

    private boolean showCheckBox;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.download_video_item, null);
            holder.videoLayout = (LinearLayout) convertView.findViewById(R.id.videoLayout);
            holder.checkLayout = (LinearLayout) convertView.findViewById(R.id.checkLayout);
            holder.titleText = (TextView) convertView.findViewById(R.id.titleText);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.checkIcon);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.selectIcon);
            holder.studyTimeText = (TextView) convertView.findViewById(R.id.studyTimeText);
            holder.downloadTipText = (TextView) convertView.findViewById(R.id.downloadTipText);
            holder.progressLayout = (LinearLayout) convertView.findViewById(R.id.progressLayout);
            holder.progressView = (CircleProgress) convertView.findViewById(R.id.progressView);
            holder.percentText = (TextView) convertView.findViewById(R.id.percentText);
            holder.statusText = (TextView) convertView.findViewById(R.id.statusText);
            holder.sectionText = (TextView) convertView.findViewById(R.id.sectionText);
            convertView.setTag(holder);
        }

        // Fresh and recycled rows both take their holder from the tag, which is set when the row
        // is built.
        if (convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        }

        Object item = items.get(position);

        // Header and video rows share one layout; each branch sets the visibility of both
        // containers, because a recycled row may have shown the other kind.
        if (item instanceof String) {
            // 分组
            String section = (String) item;
            holder.sectionText.setText(section);
            holder.videoLayout.setVisibility(View.GONE);
            holder.checkLayout.setVisibility(View.VISIBLE);
        } else {
            holder.videoLayout.setVisibility(View.VISIBLE);
            holder.checkLayout.setVisibility(View.GONE);

            // 视频条目
            Video video = (Video) item;

            holder.titleText.setText(video.getVideoName());
            // Studied time and total length are both formatted by TimeUtil.formatDuration and
            // joined as studied / total.
            holder.studyTimeText.setText("已学：" + TimeUtil.formatDuration(video.getStudyLength())
                    + " / " + TimeUtil.formatDuration(video.getLength()));

            // In selection mode the check icon replaces the select icon and shows the selected or
            // unselected image; otherwise the select icon shows.
            if (showCheckBox) {
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.selectIcon.setVisibility(View.GONE);

                // 判断是否被选中
                if (selectedKeys.contains(video.getCwID() + video.getVideoID())) {
                    holder.checkIcon.setImageResource(R.drawable.study_sel);
                } else {
                    holder.checkIcon.setImageResource(R.drawable.study_nor);
                }
            } else {
                holder.selectIcon.setVisibility(View.VISIBLE);
                holder.checkIcon.setVisibility(View.GONE);
            }

            // This percent feeds both progress arcs in the downloading, paused and waiting states;
            // the not-downloaded state draws 0.
            int percent = video.getPercent();

            // Status codes: 1 finished, 2 or 6 downloading, 4 or 5 paused, 3 waiting, anything
            // else not downloaded.
            switch (video.getDownloadStatus()) {
                case 1:
                    // 已完成
                    holder.progressLayout.setVisibility(View.GONE);
                    holder.downloadTipText.setVisibility(View.VISIBLE);
                    // Returns before the step after the switch that hides downloadTipText, so
                    // finished rows keep the downloaded tip visible.
                    return convertView;
                case 2:
                case 6:
                    // 下载中
                    // 显示完整进度条
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    holder.progressView.setBackgroundResource(R.drawable.progress_bg);
                    holder.progressView.setMainProgress(percent);
                    holder.progressView.setSubProgress(percent);
                    holder.percentText.setVisibility(View.VISIBLE);
                    holder.percentText.setText(percent + "%");
                    // Clearing the background removes a pause icon left on a recycled row that was
                    // paused.
                    holder.percentText.setBackgroundResource(0);
                    holder.statusText.setVisibility(View.GONE);

                    break;
                case 4:
                case 5:
                    // 暂停
                    // 显示暂停按钮，和圆弧进度条
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    holder.progressView.setBackgroundResource(R.drawable.progress_bg);
                    holder.percentText.setVisibility(View.VISIBLE);
                    holder.percentText.setText("");
                    // The pause icon takes the place of the percentage, so the text is blanked.
                    // The progress arcs still show this video's percent.
                    holder.progressView.setMainProgress(percent);
                    holder.progressView.setSubProgress(percent);
                    holder.percentText.setBackgroundResource(R.drawable.pause_icon);
                    // Paused and waiting rows show the status line; downloading and not-downloaded
                    // rows hide it.
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText("暂停");
                    break;
                case 3:
                    // 等待
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    holder.progressView.setBackgroundResource(R.drawable.progress_bg);
                    holder.progressView.setMainProgress(percent);
                    holder.progressView.setSubProgress(percent);
                    holder.percentText.setVisibility(View.VISIBLE);
                    holder.percentText.setText(percent + "%");
                    // Clearing the background removes a pause icon left on a recycled row that was
                    // paused.
                    holder.percentText.setBackgroundResource(0);
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText("等待");
                    break;
                default:
                    // 没下载,显示进度条，和下载图标
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    // Not-downloaded rows swap the ring background for the download icon and hide
                    // the percent and status text.
                    holder.progressView.setBackgroundResource(R.drawable.download_icon);
                    holder.progressView.setMainProgress(0);
                    holder.progressView.setSubProgress(0);
                    holder.percentText.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.GONE);
                    break;
            }

            // Every state except finished reaches this step and hides the downloaded tip.
            holder.downloadTipText.setVisibility(View.GONE);
        }

        return convertView;
    }

    final class ViewHolder {
        public LinearLayout videoLayout;
        public LinearLayout checkLayout;
        public TextView titleText;
        public TextView studyTimeText;

        /**
         * 已下载提示
         */
        public TextView downloadTipText;

        /**
         * 选择框
         */
        public ImageView checkIcon;

        /**
         * 展开图标
         */
        public ImageView selectIcon;

        /**
         * 进度条布局容器
         */
        public LinearLayout progressLayout;

        /**
         * 圆弧形进度条
         */
        public CircleProgress progressView;

        /**
         * 进度条中间文字
         */
        public TextView percentText;

        /**
         * 进度条底部提示文字
         */
        public TextView statusText;

        public TextView sectionText;
    }
}
