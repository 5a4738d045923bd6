/*
 * Wraps the player_buffer layout in a RelativeLayout so it can be placed as one view; each of the
 * three constructors builds the same child tree.
 */
package com.obdera.accmobile.player.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;

public class Buffer extends RelativeLayout {

	private Context context;
	private ImageView bufferImage;

	public Buffer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public Buffer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public Buffer(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		// The layout is inflated with no parent, so wrap-content RelativeLayout params are set by
		// hand before it is added as the only child.
		View initView = View.inflate(context, R.layout.player_buffer, null);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		initView.setLayoutParams(params);
		bufferImage = (ImageView) initView.findViewById(R.id.imageView1);
		this.addView(initView);
	}

}
