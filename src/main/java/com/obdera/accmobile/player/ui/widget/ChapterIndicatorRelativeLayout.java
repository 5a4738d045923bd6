/*
 * Holds an image and a text view that callers create and hand in; the layout builds no children
 * itself, so both getters return null until the matching setter runs.
 */
package com.obdera.accmobile.player.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 章节指示器
 */
public class ChapterIndicatorRelativeLayout extends RelativeLayout {

	/**
	 * Only a reference; setting it does not add the view to this layout.
	 */
	private ImageView imageView;
	private TextView textView;

	public ChapterIndicatorRelativeLayout(Context context) {
		super(context);
	}

	public ChapterIndicatorRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}

	public TextView getTextView() {
		return textView;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}
}
