/*
 * A video buffering overlay: it inflates the same player_buffer layout as Buffer into a
 * RelativeLayout, from either of its two constructors.
 */
package com.obdera.accmobile.player.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;

/**
 * 播放器视频缓冲布局
 */
public class PlayerLoadingView extends RelativeLayout {

	private Context context;
	private ImageView loadingImage;

	public PlayerLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public PlayerLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}


	private void initView() {
		// There is no parent at inflate time, so explicit wrap-content params are set before the
		// view is added.
		View initView = View.inflate(context, R.layout.player_buffer, null);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		initView.setLayoutParams(params);
		loadingImage = (ImageView) initView.findViewById(R.id.imageView1);
		this.addView(initView);
	}

}
