/*
 * Plain holder of one comment row's view references; it has no behavior, and callers set and read
 * its public fields.
 */
package com.obdera.accmobile.message.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CommentViewHolder {
	public TextView nameView;
	public RelativeLayout container;
	public TextView contentView;
	public TextView timeView;
	public ExpandableTextView contentTextView;
	public TextView replyCountView;
	public ImageView avatarView;
}
