/*
 * Wraps a WebView in an inflated layout with a full-screen button and an expand hint, rendering
 * HTML passed to loadContent. init inflates the layout, then wires three listeners; the picture
 * listener reaches back into the package-private webView and expandHint fields. The stored string
 * is kept apart from what is loaded: setContent keeps the text that openFullscreen sends as the
 * "content" extra, while loadContent only feeds the WebView.
 */
package com.obdera.accmobile.scan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.webcast.R;
import e.e.theme.ThemeColor;

/**
 * 一个Web控件，用于显示带图片的长内容
 */
@SuppressLint("NewApi")
public class ExamImageView extends  LinearLayout {
	
	WebView webView;
	private String content;
	private int maxHeight = 0;
	
	private View fullscreenButton;
	
	TextView expandHint;
	
	private Paint borderPaint;
	private Rect clipRect;
	
	public ExamImageView(Context context) {
		super(context);
		init();
	}

	public ExamImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ExamImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void inflateLayout(){
		// Inflating with no parent drops the layout root's XML layout params, so addView applies
		// LinearLayout defaults.
		View layout = LayoutInflater.from(getContext()).inflate(R.layout.scan_layout_exam_image,null);
		addView(layout);
		webView = (WebView) layout.findViewById(R.id.exam_image_view);
		fullscreenButton = layout.findViewById(R.id.image_btn_fullscreen);
		expandHint = (TextView) layout.findViewById(R.id.exam_image_hint_expand);
	}

	private void init(){
		borderPaint = new Paint();
		borderPaint.setColor(ThemeColor.themeColor);
		clipRect = new Rect();
		
		// Must run before bindListeners and the settings below, since both use the views found
		// here.
		inflateLayout();
		bindListeners();
		
		this.setBackgroundResource(android.R.color.transparent);
		
		WebSettings settings = webView.getSettings();
		// Turns off form-data and password saving and zoom, and loads pages in overview mode so
		// they fit the width.
		settings.setSaveFormData(false);
		settings.setSavePassword(false);
		settings.setSupportZoom(false);
		settings.setLoadWithOverviewMode(true);
	}
	
	private void bindListeners(){
		fullscreenButton.setOnClickListener(new ExamImageCloseClickListener(this));
		expandHint.setOnClickListener(new ExamImageHintClickListener(this));
		webView.setPictureListener(new ExamImagePictureListener(this));
	}
	
	final void openFullscreen(){
		
		Intent intent = new Intent();
		// Sends the value last passed to setContent; loadContent does not set it, so it is null
		// until setContent is called.
		intent.putExtra("content", content);
		Context context = this.getContext();
		context.startActivity(intent);
	}

	public void loadContent(String baseUrl,String data, String mimeType,
			String encoding, String historyUrl) {
		webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
	}
	
	public String getContent(){
		return content;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Paints clipRect in the theme color after the default drawing.
		canvas.drawRect(clipRect,borderPaint);
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setInitialScale(int scale) {
		webView.setInitialScale(scale);
	}

	public void setMaxHeight(int height) {
		this.maxHeight = height;
	}

}
