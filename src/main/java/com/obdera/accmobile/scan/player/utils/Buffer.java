/*
 * Custom layout that inflates a loading-indicator layout into itself when it is built and can
 * start that indicator's frame animation on demand. All three constructors store the context and
 * run the same init, so the inner image is ready whether the view is created in code or from XML.
 */
package com.obdera.accmobile.scan.player.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.webcast.R;

public class Buffer extends RelativeLayout {
	private Context context;
	private ImageView imageView;

	public Buffer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public Buffer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public Buffer(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {

		// Inflated with no parent and given wrap-content parameters by hand, so it keeps its
		// natural size inside this RelativeLayout.
		View view = View.inflate(context, R.layout.scan_buffer_layout, null);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		imageView = (ImageView) view.findViewById(R.id.imageView1);
		this.addView(view);
	}

	public void release() {
	}

	/**
	 * Starts the loading animation, when the image is a frame animation.
	 */
	public void start() {
		if (imageView != null && imageView.getDrawable() instanceof AnimationDrawable) {
			((AnimationDrawable) imageView.getDrawable()).start();
		}
	}

}
