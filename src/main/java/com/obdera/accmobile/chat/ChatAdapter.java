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

import com.obdera.accmobile.chat.model.ChatMessage;
import com.obdera.baseui.widget.CircleImageView;

import java.util.List;

/**
 * 基本聊天内容
 */

public class ChatAdapter extends ArrayAdapter<ChatMessage> {
	/**
	 * Layout resource passed to the constructor. Each row is inflated from this layout.
	 */
	private int layoutResId;
	/**
	 * Holder of the row currently being bound. It is overwritten on every getView call, so it is
	 * only valid during that call.
	 */
	private ViewHolder holder;
	private final String TAG = "ChatAdapter";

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
		// A recycled row already carries its ViewHolder as a tag, so the view lookups are skipped.
		if (convertView != null) {
			// currentView是每个Item的View
			currentView = convertView;
			holder = (ViewHolder) currentView.getTag();
		} else {
			// Inflating with a null parent means the layout root's own layout params are not
			// applied.
			currentView = LayoutInflater.from(getContext()).inflate(
					layoutResId, null);
			holder = new ViewHolder();
			holder.leftBubble = (RelativeLayout) currentView
					.findViewById(2131298286);
			holder.rightBubble = (RelativeLayout) currentView
					.findViewById(2131299403);
			holder.leftContent = (RelativeLayout) currentView
					.findViewById(2131298287);
			holder.rightContent = (RelativeLayout) currentView
					.findViewById(2131299404);
			holder.sendProgress = (ProgressBar) currentView
					.findViewById(2131299847);
			holder.sendFailIcon = (ImageView) currentView
					.findViewById(2131299840);
			holder.leftNameText = (TextView) currentView
					.findViewById(2131299846);
			holder.rightNameText = (TextView) currentView
					.findViewById(2131299401);
			holder.timeText = (TextView) currentView
					.findViewById(2131300040);
			holder.leftAvatar = (CircleImageView) currentView
					.findViewById(2131298283);
			holder.rightAvatar = (CircleImageView) currentView
					.findViewById(2131299399);
			// The tag lets a recycled view reuse this holder without another lookup.
			currentView.setTag(holder);
		}

		// 如果目前位置小于总数
		if (position < getCount()) {
			// The message fills the holder itself, so each message type decides which left or
			// right views to show.
			getItem(position).showMessage(holder, getContext());
		}

		return currentView;
	}
}
