/*
 * Positions an HTML block element in the page flow without measuring or drawing anything. The two
 * line-based methods only make sure the shared Point has a y, putting a zero y on the first
 * baseline (top margin plus text size). The two wrapped methods hand the Point back untouched.
 */
package com.obdera.accmobile.ebook.pageimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import com.obdera.accmobile.ebook.entity.Settings;

/**
 * html块的布局
 * 
 */
public class HtmlBlockLayout extends PageElement {
	public String alt;
	public String text;
	public Rect bounds;
	public String label2;
	public String hint;
	public int spacing = 20;

	@Override
	public Point layoutCanvasLine(Context context, Canvas canvas, Point pos, int startIndex, boolean drawFlag, int currentPageId) {

		// pos is changed in place and also returned, so the caller's own Point carries the result.
		if (pos.y != 0) {
			// pos的y不为零时保持原值
		} else {
			pos.y = Settings.getMaginTop() + Settings.getTextSize();
		}

		return pos;
	}

	@Override
	public Point layoutLine(Context context, Point pos, int startIndex) {
		if (pos.y != 0) {
			// pos的y不为零时保持原值
		} else {
			pos.y = Settings.getMaginTop() + Settings.getTextSize();
		}
		return pos;
	}

	@Override
	public Point layoutCanvasWrapped(Context context, Canvas canvas, Point pos, int startIndex, boolean drawFlag, int currentPageId, int pXlimite, int xlimite, int ylimite) {
		return pos;
	}

	@Override
	public Point layoutWrapped(Context context, Point pos, int startIndex, int pXlimite, int xlimite, int ylimite) {
		return pos;

	}

}
