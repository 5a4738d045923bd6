/*
 * Fills list rows from an untyped list that mixes String entries, drawn as section header rows,
 * with Video entries, drawn as video rows showing name, duration text and a progress area. The
 * progress area's appearance follows the video's download status code, and a new
 * VideoClickListener attached to it forwards taps to the listener set through setListener.
 * showDuration chooses between a total-length text and a studied/total text, and also controls
 * whether names may be drawn in the lighter color. setItems swaps the list without redrawing, so
 * callers must follow it with notifyDataSetChanged.
 */
package com.obdera.accmobile.adapter5;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.accmobile.jijiao.view.CircleProgress;
import com.obdera.framework.util.TimeUtil;
import com.obdera.webcast.R;

import java.util.ArrayList;

public class VideoAdapter extends BaseAdapter {

	/**
	 * Read by VideoClickListener at each click, so it can be set or replaced after rows are drawn;
	 * while null, clicks are only tracked.
	 */
	protected VideoSelectListener listener;

	public void setListener(VideoSelectListener listener) {
		this.listener = listener;
	}

	private LayoutInflater inflater;

	private Context context;

	private boolean showDuration;

	/**
	 * Holds only String or Video objects; any other type would fail the Video cast in getView.
	 */
	private ArrayList items;

	public VideoAdapter(Activity activity, ArrayList items, boolean showDuration) {
		inflater = LayoutInflater.from(activity);
		this.context = activity;
		this.showDuration = showDuration;
		this.items = items;
	}

	/**
	 * Does not notify observers, and a null list is allowed because getCount treats it as empty.
	 */
	public void setItems(ArrayList items) {
		this.items = items;
	}

	public int getCount() {
		// A null list counts as empty, e.g. before setItems supplies data.
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		if (position < items.size())
			return items.get(position);
		else
			return null;
	}

	public long getItemId(int position) {
		if (position < items.size())
			return position;
		else
			return 0;
	}

	/**
	 * Every bind sets both containers' visibility and the fields each status uses, because a
	 * recycled row may last have shown a header or a different status.
	 */
	public View getView(int position, View view, ViewGroup parent) {

		VideoViewHolder holder = null;

		if (view == null) {
			holder = new VideoViewHolder();
			view = inflater.inflate(R.layout.item_video, null);
			holder.videoContainer = (LinearLayout) view.findViewById(R.id.videoLayout);
			holder.stringContainer = (LinearLayout) view
					.findViewById(R.id.stringLayout);
			holder.nameText = (TextView) view
					.findViewById(R.id.video_name_text);
			holder.lengthText = (TextView) view
					.findViewById(R.id.video_length_text);
			holder.startButton = (TextView) view
					.findViewById(R.id.startButton);
			holder.progressContainer = (LinearLayout) view
					.findViewById(R.id.progressLayout);
			holder.progressBar = (CircleProgress) view.findViewById(R.id.progressBar);
			holder.percentText = (TextView) view.findViewById(R.id.progressText);
			holder.statusText = (TextView) view
					.findViewById(R.id.status_text);
			holder.stringText = (TextView) view
					.findViewById(R.id.stringText);
			view.setTag(holder);
		}
		// Covers both fresh and recycled rows, since a fresh row has just had its holder set as
		// the tag.
		if (view.getTag() instanceof VideoViewHolder) {
			holder = (VideoViewHolder) view.getTag();
		}

		// items are either section titles (String) or Video entries
		Object object = items.get(position);
		if (object instanceof String) {
			String s = (String) object;
			holder.stringText.setText(s);
			holder.videoContainer.setVisibility(View.GONE);
			holder.stringContainer.setVisibility(View.VISIBLE);
		} else {
			holder.videoContainer.setVisibility(View.VISIBLE);
			holder.stringContainer.setVisibility(View.GONE);
			Video video = (Video) object;
			holder.nameText.setText(video.getVideoName());

			// With showDuration set the text is "时长：" plus the total length; otherwise it is
			// "已学：", the studied length, " / ", then the total, both formatted by
			// TimeUtil.formatDuration.
			holder.lengthText.setText((showDuration ? "时长：" : new StringBuilder().append("已学：").append(TimeUtil.formatDuration(video.getStudyLength())).append(" / ").toString()) + TimeUtil.formatDuration(video.getLength()));

			int percent = video.getPercent();

			int downloadStatus = video.getDownloadStatus();

			// Codes 2 and 6 show the percent with no status, 3 adds the "等待" status, 4 and 5 swap
			// the percent for a background image and show "暂停", 1 hides the progress area in favor
			// of the start button, and 0 or any unknown code shows an empty progress ring with the
			// downloading background.
			switch (downloadStatus)
			{
			case 2:
			case 6:
				holder.progressContainer.setVisibility(View.VISIBLE);
				holder.progressBar
						.setBackgroundResource(R.drawable.video_progress_bg_done);
				holder.progressBar.setMainProgress(percent);
				holder.progressBar.setSubProgress(percent);
				holder.percentText.setVisibility(View.VISIBLE);
				holder.percentText.setText(percent + "%");
				// Clears the background image that the code 4 and 5 branch may have left on a
				// recycled row.
				holder.percentText.setBackgroundResource(0);
				holder.statusText.setVisibility(View.GONE);
				holder.startButton.setVisibility(View.GONE);
				break;
			case 3:
				holder.progressContainer.setVisibility(View.VISIBLE);
				holder.progressBar
						.setBackgroundResource(R.drawable.video_progress_bg_done);
				holder.progressBar.setMainProgress(percent);
				holder.progressBar.setSubProgress(percent);
				holder.percentText.setVisibility(View.VISIBLE);
				holder.percentText.setText(percent + "%");
				holder.percentText.setBackgroundResource(0);
				holder.statusText.setVisibility(View.VISIBLE);
				holder.statusText.setText("等待");
				holder.startButton.setVisibility(View.GONE);
				break;
			case 4:
			case 5:
				holder.progressContainer.setVisibility(View.VISIBLE);
				holder.progressBar
						.setBackgroundResource(R.drawable.video_progress_bg_done);
				holder.percentText.setVisibility(View.VISIBLE);
				// The percent text is emptied so only its background image shows; the ring's
				// progress values are not set in this branch.
				holder.percentText.setText("");
				holder.percentText.setBackgroundResource(R.drawable.video_percent_bg);
				holder.statusText.setVisibility(View.VISIBLE);
				holder.statusText.setText("暂停");
				holder.startButton.setVisibility(View.GONE);
				break;
			case 1:
				// Only the container is hidden, so the fields inside it keep whatever a previous
				// bind left there.
				holder.progressContainer.setVisibility(View.GONE);
				holder.startButton.setVisibility(View.VISIBLE);
				break;
			case 0:
			default:
				holder.progressContainer.setVisibility(View.VISIBLE);
				holder.progressBar
						.setBackgroundResource(R.drawable.video_progress_bg_downloading);
				holder.progressBar.setMainProgress(0);
				holder.progressBar.setSubProgress(0);
				holder.percentText.setVisibility(View.GONE);
				holder.statusText.setVisibility(View.GONE);
				holder.startButton.setVisibility(View.GONE);

			}

			// A new listener is attached on every bind so a recycled row's tap targets the video
			// now shown, not the one it held before.
			holder.progressContainer.setOnClickListener(new VideoClickListener(
					this, video));

			// Names use the lighter 0xffb0b0b0 only when showDuration is set and the demo type is
			// not "1"; "1".equals also makes a null demo type count as not "1".
			holder.nameText
					.setTextColor(this.showDuration && !"1".equals(video.getDemotype()) ? 0xffb0b0b0
							: 0xff333333);

		}
		return view;

	}

	final class VideoViewHolder {
		public LinearLayout videoContainer;
		public LinearLayout stringContainer;
		public TextView stringText;
		public TextView nameText;
		public TextView lengthText;
		public TextView startButton;
		public LinearLayout progressContainer;
		public CircleProgress progressBar;
		public TextView percentText;
		public TextView statusText;

	}

	/**
	 * Implemented by the host to react when a video row's progress area is tapped.
	 */
	public static interface VideoSelectListener {
		public abstract void onVideoSelected(Video video);
	}

}
