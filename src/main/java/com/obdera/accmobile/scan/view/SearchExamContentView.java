/*
 * Shows one piece of exam content either as HTML in an ExamImageView or as formatted text in a
 * TextView, chosen by a markup check in setContent. XML attributes can preset the text color, size
 * and initial content. setTextColor and setTextSize only store values, which are used the next
 * time text is shown.
 */
package com.obdera.accmobile.scan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.framework.util.StringUtils;

/**
 * 用于显示带图片的试题内容 
 */
public class SearchExamContentView extends LinearLayout {

	private ExamImageView imageView;
	private TextView textView;

	private int textColor;
	private float textSize;
	private String content;

	public SearchExamContentView(Context context) {
		super(context);
	}

	public SearchExamContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only the two-argument constructor reads attributes; the one-argument form starts with no
		// content.
		applyAttributes(attrs);
	}

	/**
	 * 解析属性
	 * 
	 * @param attrs
	 */
	private void applyAttributes(AttributeSet attrs) {
		TypedArray aTypedArray = getContext().getTheme().obtainStyledAttributes(
				attrs, R.styleable.SearchExamContentView, 0, 0);
		// Indexes are fixed: 0 is the content, 1 the text color (black if absent) and 2 the size.
		// The size is converted from pixels to sp for setTextSize, e.g. 30px at scaled density 2
		// becomes 15, and a missing size gives 0. Any exception while reading is swallowed,
		// leaving the defaults.
		try {
			// 获取文字颜色
			textColor = aTypedArray.getColor(1, Color.BLACK);
			// 获取大小
			textSize = aTypedArray.getDimension(2, 0)
					/ getResources().getDisplayMetrics().scaledDensity;

			content = aTypedArray.getString(0);

		} catch (Exception e) {
		} finally {
			// Always recycled once reading is done.
			aTypedArray.recycle();
		}
		if (!StringUtils.isEmpty(content))
			setContent(content);
	}

	/**
	 * Set the content the view is to display
	 * 
	 * @param content
	 */
	public void setContent(String content) {
		if (StringUtils.isEmpty(content))
			return;
		// Only one child is kept: the previous view is removed before the new one is added, while
		// both child views are reused across calls.
		this.removeAllViews();
		content = content.trim();
		View actualView = null;

		// Treated as HTML when it has a closing tag, a self-closing tag or "http:/": "<p>a</p>"
		// goes to the web view, while "a < b" becomes plain text.
		if ((content.contains(">") && content.contains("</"))
				|| (content.contains("<") && content.contains("/>"))
				|| content.contains("http:/")) {
			if (imageView == null)
				imageView = new ExamImageView(getContext());

			imageView.setContent(content);
			// setContent keeps the text for the full-screen extra, and loadContent renders it as
			// UTF-8 HTML.
			imageView.loadContent("", content, "text/html", "UTF-8", "");
			actualView = imageView;
		} else {
			if (textView == null) {
				textView = new TextView(getContext());
			}
			textView.setTextColor(textColor);
			// A size of 0 or less leaves the TextView at its own default size.
			if (textSize > 0)
				textView.setTextSize(textSize);
			textView.setText(Html.fromHtml(content));
			actualView = textView;
		}

		// The -1 and -2 arguments are MATCH_PARENT width and WRAP_CONTENT height.
		addView(actualView, -1, -2);
	}

	public void setTextColor(int textColor) {
		// Takes effect on the next setContent that takes the text branch.
		this.textColor = textColor;
	}

	public void setTextSize(int textSize) {
		// Stored as sp and, like the color, applied only on the next text display.
		this.textSize = textSize;
	}
}
