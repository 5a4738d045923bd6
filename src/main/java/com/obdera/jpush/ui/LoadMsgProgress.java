/*
 * Loading indicator page: an image sits above a centered row made of a spinning progress bar and a
 * loading label. init builds the image first and the row second. The image is placed using the
 * row's id and the label using the spinner's id, so these rules must stay in step with the setId
 * calls below.
 */
package com.obdera.jpush.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.framework.util.UiUtil;
import com.obdera.jpush.ui.widget.BaseRelativeLayout;

import e.e.resources.DrawableRes;

public class LoadMsgProgress extends BaseRelativeLayout {
	private ImageView loadImage;
	private TextView loadText;
	private ProgressBar progressBar;

	public LoadMsgProgress(Context context) {
		super(context);
	}

	public LoadMsgProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void initImage(Context context) {

		LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Points at the row container, which initProgressLayout gives id 999, so the image lands
		// directly above that row.
		imageParams.addRule(ABOVE, 999);
		imageParams.addRule(CENTER_HORIZONTAL);
		loadImage = new ImageView(context);
		loadImage.setImageResource(DrawableRes.common_load);
		loadImage.setLayoutParams(imageParams);
		addView(loadImage);
	}

	private void initProgressLayout(Context context) {
		RelativeLayout progressLayout = new RelativeLayout(context);
		progressLayout.setId(999);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(CENTER_IN_PARENT);
		// Keeps a gap between the row and the image above it.
		layoutParams.topMargin = dpToPx(15);

		progressLayout.setLayoutParams(layoutParams);

		// Fixed 30dp square spinner that uses the rotating drawable as its indeterminate
		// animation.
		LayoutParams progressParams = new LayoutParams(dpToPx(30),
				dpToPx(30));
		progressBar = new ProgressBar(context);
		progressParams.addRule(CENTER_VERTICAL);
		progressBar.setLayoutParams(progressParams);
		progressBar.setIndeterminateDrawable(UiUtil
				.getDrawable2(DrawableRes.progress_rotate));
		// The label's RIGHT_OF rule refers to this id, which places the text to the right of the
		// spinner.
		progressBar.setId(899);

		loadText = new TextView(context);
		LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		textParams.addRule(CENTER_VERTICAL);
		textParams.addRule(RIGHT_OF, 899);
		textParams.leftMargin = dpToPx(15);
		loadText.setLayoutParams(textParams);
		loadText.setTextColor(Color.parseColor("#CCCCCC"));
		loadText.setText("正在加载数据");

		progressLayout.addView(progressBar);
		progressLayout.addView(loadText);
		addView(progressLayout);
	}

	@Override
	protected void init(Context context) {
		initImage(context);
		initProgressLayout(context);
	}

	/**
	 * Lets callers swap the image above the loading row after construction.
	 */
	public void setLoadImage(int resID) {
		loadImage.setImageResource(resID);
	}

	public void setLoadText(CharSequence text) {
		loadText.setText(text);
	}

	/**
	 * Resolves the string resource through UiUtil before putting it on the label.
	 */
	public void setLoadText(int resID) {
		loadText.setText(UiUtil.getString3(resID));
	}
}
