/*
 * Title bar whose text goes through the abstract setTitle; the loading-text and message setters
 * are routes to it, and titleView is left for subclasses to assign.
 */
package com.obdera.baseui.activity.views;

import android.content.Context;
import android.widget.TextView;

public abstract class TextTitleBar extends PageStateView{
	
	protected TextView titleView;

	public TextView getTitleView() {
		return titleView;
	}

	public TextTitleBar(Context context) {
		super(context);
	}
	
	public abstract void setTitle(CharSequence mTitle);

	/** The message under the loading sign. */
	public void setLoadingText(String text) {
		setTitle(text);
	}

	public void setMessage(String text) {
		setTitle(text);
	}
}
