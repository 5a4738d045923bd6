/*
 * Binds ChatMessage items to list rows, all built from one layout resource. Each row view keeps a
 * ViewHolder in its tag with the avatars, bubbles, content areas, names, time text and send-status
 * views for both sides. The message itself decides what to show through showMessage.
 */
package com.obdera.accmobile.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.chat.model.ChatMessage;
import com.obdera.baseui.widget.CircleImageView;

import java.util.List;

/**
 * 基本聊天内容
 */

public class ChatAdapter extends ArrayAdapter<ChatMessage> {
	/**
	 * Row layout id, the same one handed to ArrayAdapter.
	 */
	private int layoutResId;
	/**
	 * Holder of the row most recently built or recycled in getView; each call replaces it.
	 */
	private ViewHolder holder;
	private final String TAG = "ChatAdapter";

	/**
	 * Cached child views of one row. They are looked up once when the row is inflated and reused
	 * when Android hands the view back as convertView.
	 */
	public class ViewHolder {
		/**
		 * 聊天界面
		 **/
		public CircleImageView leftAvatar;
		public CircleImageView rightAvatar;
		public RelativeLayout leftBubble;
		public RelativeLayout rightBubble;
		public RelativeLayout leftContent;
		public RelativeLayout rightContent;
		public ProgressBar sendProgress;
		public ImageView sendFailIcon;
		public TextView leftNameText;
		public TextView rightNameText;
		public TextView timeText;
	}

	private View currentView;

	public ChatAdapter(Context context, int textViewResourceId,
			List<ChatMessage> objects) {
		super(context, textViewResourceId, objects);
		layoutResId = textViewResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its holder in the tag, set in the else branch, so the
		// lookups are skipped.
		if (convertView != null) {
			// currentView是每个Item的View
			currentView = convertView;
			holder = (ViewHolder) currentView.getTag();
		} else {
			currentView = LayoutInflater.from(getContext()).inflate(
					layoutResId, null);
			holder = new ViewHolder();
			holder.leftBubble = (RelativeLayout) currentView
					.findViewById(R.id.left_bubble);
			holder.rightBubble = (RelativeLayout) currentView
					.findViewById(R.id.right_bubble);
			holder.leftContent = (RelativeLayout) currentView
					.findViewById(R.id.left_content);
			holder.rightContent = (RelativeLayout) currentView
					.findViewById(R.id.right_content);
			holder.sendProgress = (ProgressBar) currentView
					.findViewById(R.id.send_progress);
			holder.sendFailIcon = (ImageView) currentView
					.findViewById(R.id.send_fail_icon);
			holder.leftNameText = (TextView) currentView
					.findViewById(R.id.left_name_text);
			holder.rightNameText = (TextView) currentView
					.findViewById(R.id.right_name_text);
			holder.timeText = (TextView) currentView
					.findViewById(R.id.chat_time_text);
			holder.leftAvatar = (CircleImageView) currentView
					.findViewById(R.id.left_avatar);
			holder.rightAvatar = (CircleImageView) currentView
					.findViewById(R.id.right_avatar);
			currentView.setTag(holder);
		}

		// 如果目前位置小于总数
		if (position < getCount()) {
			getItem(position).showMessage(holder, getContext());
		}

		return currentView;
	}
}
