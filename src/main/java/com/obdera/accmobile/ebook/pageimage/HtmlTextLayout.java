/*
 * Lays out the text of one HTML element character by character, flowing it from a Point that each
 * element receives and returns updated for the next one. The Canvas variants draw each glyph and,
 * when drawFlag is set, record its rectangle in the PageWordRect for currentPageId; the other two
 * variants repeat the same arithmetic only to measure. Line variants use the full width between
 * the margins, while Wrapped variants keep lines between pXlimite and xlimite and skip the first
 * ylimite lines. When text runs past deviceHeigh, the methods return early with x set to -1988.
 */
package com.obdera.accmobile.ebook.pageimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.obdera.accmobile.ebook.entity.PageWordRect;
import com.obdera.accmobile.ebook.entity.Settings;
import com.obdera.accmobile.ebook.entity.WordRect;
import com.obdera.framework.util.StringUtils;

import java.util.Locale;

/**
 * html文字的布局
 * 
 */
public class HtmlTextLayout extends PageElement {
	/** 布局的元素所包含的文字 */
	public String text;
	public String extra;

	/** Whether the label is p, br or h1 to h6, matched as a whole word ("b" is none of them). */
	private boolean isParagraphLabel() {
		return !StringUtils.isEmpty(this.label) && " p br h1 h2 h3 h4 h5 h6 ".contains(" " + this.label.toLowerCase(Locale.getDefault()) + " ");
	}

	/**
	 * Draws text from startIndex on, starting at pos, and returns pos moved to where the next
	 * element starts. If the text cannot be finished on the page, it returns x = -1988 and y = the
	 * index of the first character not drawn.
	 */
	@Override
	public Point layoutCanvasLine(Context context, Canvas canvas, Point pos, int startIndex, boolean drawFlag, int currentPageId) {
		// 无内容的源码标签，不处理
		if (this.label != null && this.label.equals("meta")) {
			return pos;
		}
		float startX = 0;
		int startY = 0;
		int curIndex = 0;
		Paint paint = null;
		int slen = 0;
		int lastIndex = 0;
		float stringWidth = 0;
		float[] widths = null;
		// 上下标的基线偏移
		float offset = 0;
		// 段落开始或者前一个标签是否不为空
		if (this.visible || isParagraphLabel()) {
			/***** 新的一段 *****/
			if (pos.y < Settings.getMaginTop() + Settings.getTextSize()) // 无内容直接换行
			{
				// A y above the first baseline means nothing has been placed on this page yet, so
				// the text starts on the first baseline (top margin plus text size).
				startX = Settings.getMaginLeft();
				startY = Settings.getMaginTop() + Settings.getTextSize();
			} else if (pos.x == Settings.getMaginLeft()) {
				/***** 新的一行开始 *****/
				startX = Settings.getMaginLeft();
				// x already at the left margin means the current line is still empty, so it is
				// reused instead of leaving a blank line.
				startY = pos.y;
			} else {
				// The current line already holds text, so drop to the next baseline, one text size
				// plus line space lower.
				startX = Settings.getMaginLeft();
				startY = pos.y + Settings.getTextSize() + Settings.getLineSpace();
			}
		} else {
			// An inline element continues exactly where the previous element stopped; a zero y is
			// treated as nothing placed yet.
			startX = pos.x;
			startY = pos.y;
			if (startY == 0) {
				startY = Settings.getMaginTop() + Settings.getTextSize();
			}	
		}
		// Elements labelled cdel_video skip this check. For all others, if one more line would
		// cross deviceHeigh, nothing is drawn and y carries startIndex back.
		if (!"cdel_video".equalsIgnoreCase(this.label)) {
			if (startY + Settings.getTextSize() + Settings.getMaginTop() > Settings.deviceHeigh) {
				pos.x = -1988;
				pos.y = startIndex;
				return pos;
			}
		}

		if (!StringUtils.isEmpty(this.label) && "h1 h2 h3 h4 h5 h6".contains(this.label.toLowerCase(Locale.getDefault()))) {
			// The heading size is the factor times the text size, divided by 10 in integer math:
			// text size 20 gives h1 16*20/10 = 32, h2 28, and h3 to h6 24.
			paint = Settings.getHPaint(context);
			int size = 12; // h3,h4,h5,h6
			if (this.label.equalsIgnoreCase("h1")) {
				size = 16;
			} else if (this.label.equalsIgnoreCase("h2")) {
				size = 14;
			}
			size *= Settings.getTextSize();
			paint.setTextSize(size / 10);
		} else if (this.label != null && this.label.equalsIgnoreCase("sub")) {
			paint = Settings.getPaintSmall(context);
			// sub and sup shift the drawn baseline by textSize*offset/4: with text size 20, sub
			// drops 5 px and sup rises 15 px.
			offset = 1.0f;
		} else if (this.label != null && this.label.equalsIgnoreCase("sup")) {
			paint = Settings.getPaintSmall(context);
			offset = -3.0f;
		} else if (this.label != null && (this.label.equalsIgnoreCase("strong") || this.label.equalsIgnoreCase("b"))) {
			// setFakeBoldText is called in this branch and in the fallback, so every element sets
			// the bold state itself instead of inheriting whatever the paint last had.
			paint = Settings.getPaint(context);
			paint.setFakeBoldText(true);
		} else {
			paint = Settings.getPaint(context);
			paint.setFakeBoldText(false);
		}
		// Widths are measured for the whole text, so widths[i] matches character i even when
		// layout resumes from startIndex.
		widths = new float[this.text.length()];
		paint.getTextWidths(this.text, widths);
		curIndex = startIndex;
		slen = widths.length;
		while (curIndex < slen) {

			// #只在前括号判断是否要换行;
			if ("“({[<《『【（".contains("" + this.text.charAt(curIndex))) {
				// At an opening bracket, measure it together with any following opening brackets
				// and the first ordinary character after them. bReturn stays true unless that
				// character still fits before deviceWidth minus the left margin. In that case the
				// group is pushed to a new line, so a bracket is not left alone at a line end. If
				// the text ends first, nothing moves.
				lastIndex = curIndex + 1;
				stringWidth = widths[curIndex];
				boolean bReturn = true;
				while (stringWidth + startX < Settings.deviceWidth - Settings.getMaginLeft() && lastIndex < widths.length) {
					stringWidth += widths[lastIndex];

					if ("“({[<《『【（".contains("" + this.text.charAt(lastIndex))) {
						lastIndex++;
						continue;
					}
					if (stringWidth + startX < Settings.deviceWidth - Settings.getMaginLeft()) {
						bReturn = false;
					}
					break;
				}
				if (bReturn && lastIndex < widths.length) {
					startX = Settings.getMaginLeft();
					startY += Settings.getTextSize() + Settings.getLineSpace();
				}
				// This check runs even when no break happened; on overflow, y holds the bracket's
				// index.
				if (startY + Settings.getMaginTop() > Settings.deviceHeigh) {
					pos.x = -1988;
					pos.y = curIndex;
					return pos;
				}
			}

			// A character fits if it ends before deviceWidth minus the left margin. Closing
			// punctuation from the list may also run into the right margin, up to deviceWidth. For
			// example, with width 720 and margin 20, a letter must end before 700 and a comma
			// before 720.
			if (widths[curIndex] + startX < Settings.deviceWidth - Settings.getMaginLeft()
					|| (",;.。，；！？”）}]>》』）】、：:".contains("" + this.text.charAt(curIndex)) && (widths[curIndex] + startX < Settings.deviceWidth))) // 可以排布
			{
				// 绘制文本
				canvas.drawText(this.text, curIndex, curIndex + 1, startX, startY + Settings.getTextSize() * offset / 4.0f, paint);
				if (drawFlag) {
					// The recorded rectangle runs from startY - textSize + 4 to startY + 4 and
					// ignores the sub/sup offset: baseline 100 with text size 20 gives top 84 and
					// bottom 104.
					WordRect word = new WordRect(this.source, new Rect((int) startX, (int) (startY - Settings.getTextSize() + 4), (int) (startX + widths[curIndex]), (int) (startY) + 4), curIndex);
					PageWordRect wordRect = PageWordRect.getInstance(currentPageId);
					wordRect.addItem(word);
				}
				startX += widths[curIndex];
				curIndex++;
			} else {
				// The character does not fit, so it starts the next line at the left margin. The
				// new baseline is checked against the page first, and an overflow returns this
				// character's index.
				startX = Settings.getMaginLeft();
				startY += Settings.getTextSize() + Settings.getLineSpace();
				if (startY + Settings.getMaginTop() > Settings.deviceHeigh) {
					pos.x = -1988;
					pos.y = curIndex;
					return pos;
				}
				// 绘制文本
				canvas.drawText(this.text, curIndex, curIndex + 1, startX, startY + Settings.getTextSize() * offset / 4.0f, paint);
				if (drawFlag) {
					WordRect word = new WordRect(this.source, new Rect((int) startX, (int) (startY - Settings.getTextSize() + 4), (int) (startX + widths[curIndex]), (int) (startY) + 4), curIndex);
					PageWordRect wordRect = PageWordRect.getInstance(currentPageId);
					wordRect.addItem(word);
				}
				startX += widths[curIndex];
				curIndex++;
			}
		}
		// 传x,y给下一个布局元素
		pos.x = (int) startX;
		pos.y = startY;
		// 非新的一段 || 段落结束
		if (this.newLine || isParagraphLabel()) {
			// 段尾，开始新的一行
			if (pos.y < Settings.getMaginTop() + Settings.getTextSize()) {
				// The element ends a block or paragraph, so the next element is sent to a fresh
				// line; a y still above the first baseline means the page had no text.
				pos.x = Settings.getMaginLeft();
				pos.y = Settings.getMaginTop() + Settings.getTextSize();
			} else if (pos.x <= Settings.getMaginLeft()) {
				// An x at or left of the margin means the current line is empty, so no blank line
				// is added.
				return pos;
			} else {
				// Otherwise move down one line: y 100, text size 20 and line space 8 give 128.
				pos.x = Settings.getMaginLeft();
				pos.y += Settings.getTextSize() + Settings.getLineSpace();
			}
		} else {
			pos.x = pos.x;
			// An inline element passes on the x where it ended; a zero y is still moved to the
			// first baseline.
			if (pos.y == 0) {
				pos.y = Settings.getMaginTop() + Settings.getTextSize();
			}
		}

		return pos;
	}

	/**
	 * Applies the same placement rules as layoutCanvasLine, including bracket look-ahead, overflow
	 * results and paragraph ends, but draws and records nothing. It therefore returns where the
	 * text would end. The sub/sup offset is left out because it only moves drawn glyphs. Placement
	 * changes made there must be repeated here for measured and drawn positions to agree.
	 */
	@Override
	public Point layoutLine(Context context, Point pos, int startIndex) {
		// 无内容的源码标签，不处理
		if (this.label != null && this.label.equals("meta")) {
			return pos;
		}
		float startX = 0;
		int startY = 0;
		int curIndex = 0;
		Paint paint = null;
		int slen = 0;
		int lastIndex = 0;
		float stringWidth = 0;
		float[] widths = null;
		// 段落开始或者前一个标签是否不为空
		if (this.visible || isParagraphLabel()) {
			/***** 新的一段 *****/
			if (pos.y < Settings.getMaginTop() + Settings.getTextSize()) // 无内容直接换行
			{
				startX = Settings.getMaginLeft();
				startY = Settings.getMaginTop() + Settings.getTextSize();
			} else if (pos.x == Settings.getMaginLeft()) {
				/***** 新的一行开始 *****/
				startX = Settings.getMaginLeft();
				startY = pos.y;
			} else {
				startX = Settings.getMaginLeft();
				startY = pos.y + Settings.getTextSize() + Settings.getLineSpace();
			}
		} else {
			startX = pos.x;
			startY = pos.y;
			if (startY == 0) {
				startY = Settings.getMaginTop() + Settings.getTextSize();
			}
		}

		if (!"cdel_video".equalsIgnoreCase(this.label)) {
			if (startY + Settings.getTextSize() + Settings.getMaginTop() > Settings.deviceHeigh) {
				pos.x = -1988;
				pos.y = startIndex;
				return pos;
			}
		}
		if (!StringUtils.isEmpty(this.label) && "h1 h2 h3 h4 h5 h6".contains(this.label.toLowerCase(Locale.getDefault()))) {
			paint = Settings.getHPaint(context);
			int size = 12; // h3,h4,h5,h6
			if (this.label.equalsIgnoreCase("h1")) {
				size = 16;
			} else if (this.label.equalsIgnoreCase("h2")) {
				size = 14;
			}
			size *= Settings.getTextSize();
			paint.setTextSize(size / 10);
		} else if (this.label != null && this.label.equalsIgnoreCase("sub")) {
			paint = Settings.getPaintSmall(context);
		} else if (this.label != null && this.label.equalsIgnoreCase("sup")) {
			paint = Settings.getPaintSmall(context);
		} else if (this.label != null && (this.label.equalsIgnoreCase("strong") || this.label.equalsIgnoreCase("b"))) {
			paint = Settings.getPaint(context);
			paint.setFakeBoldText(true);
		} else {
			paint = Settings.getPaint(context);
			paint.setFakeBoldText(false);
		}
		widths = new float[this.text.length()];
		paint.getTextWidths(this.text, widths);
		curIndex = startIndex;
		slen = widths.length;
		while (curIndex < slen) {

			// #只在前括号判断是否要换行;
			if ("“({[<《『【（".contains("" + this.text.charAt(curIndex))) {
				// Same bracket look-ahead as in layoutCanvasLine, so measured line breaks match
				// the drawn ones.
				lastIndex = curIndex + 1;
				stringWidth = widths[curIndex];
				boolean bReturn = true;
				while (stringWidth + startX < Settings.deviceWidth - Settings.getMaginLeft() && lastIndex < widths.length) {
					stringWidth += widths[lastIndex];

					if ("“({[<《『【（".contains("" + this.text.charAt(lastIndex))) {
						lastIndex++;
						continue;
					}
					if (stringWidth + startX < Settings.deviceWidth - Settings.getMaginLeft()) {
						bReturn = false;
					}
					break;
				}
				if (bReturn && lastIndex < widths.length) {

					startX = Settings.getMaginLeft();
					startY += Settings.getTextSize() + Settings.getLineSpace();
				}
				if (startY + Settings.getMaginTop() > Settings.deviceHeigh) {
					pos.x = -1988;
					pos.y = curIndex;
					return pos;
				}
			}

			// Same fit rule as the drawing variant, with closing punctuation allowed up to
			// deviceWidth.
			if (widths[curIndex] + startX < Settings.deviceWidth - Settings.getMaginLeft()
					|| (",;.。，；！？”）}]>》』）】、：:".contains("" + this.text.charAt(curIndex)) && (widths[curIndex] + startX < Settings.deviceWidth))) {
				// 可以排布
				startX += widths[curIndex];
				curIndex++;
			} else {
				startX = Settings.getMaginLeft();
				startY += Settings.getTextSize() + Settings.getLineSpace();
				if (startY + Settings.getMaginTop() > Settings.deviceHeigh) {
					pos.x = -1988;
					pos.y = curIndex;
					return pos;
				}
				// After a break, the character is counted at the start of the new line.
				startX += widths[curIndex];
				curIndex++;
			}
		}
		// 传x,y给下一个布局元素
		pos.x = (int) startX;
		pos.y = startY;
		// 非新的一段 || 段落结束
		if (this.newLine || isParagraphLabel()) {
			// 段尾，开始新的一行
			if (pos.y < Settings.getMaginTop() + Settings.getTextSize()) {
				pos.x = Settings.getMaginLeft();
				pos.y = Settings.getMaginTop() + Settings.getTextSize();
			} else if (pos.x <= Settings.getMaginLeft()) {
				return pos;
			} else {
				pos.x = Settings.getMaginLeft();
				pos.y += Settings.getTextSize() + Settings.getLineSpace();
			}
		} else {
			pos.x = pos.x;
			if (pos.y == 0) {
				pos.y = Settings.getMaginTop() + Settings.getTextSize();
			}
		}

		return pos;
	}

	@Override
	public Point layoutCanvasWrapped(Context context, Canvas canvas, Point pos, int startIndex, boolean drawFlag, int currentPageId, int pXlimite, int xlimite, int ylimite) {
		float startX = pos.x;
		int startY = pos.y;
		// A paragraph label that starts right of pXlimite moves one line down to pXlimite; at or
		// left of pXlimite it starts at pos as given.
		if (isParagraphLabel()) {
			if (startX <= pXlimite) {
				// 按照已经parse时候的字符串解析
			} else {
				startY = startY + Settings.getTextSize() + Settings.getLineSpace();
				startX = pXlimite;
			}
		}

		// If the start already lies below the page, return x = -1988 with y unchanged.
		if (startY + Settings.getMaginTop() > Settings.deviceHeigh) {
			pos.x = -1988;
			pos.y = pos.y;
			return pos;
		}
		Paint paint = null;
		// 上下标的基线偏移
		float offset = 0;
		if (!StringUtils.isEmpty(this.label) && "h1 h2 h3 h4 h5 h6".contains(this.label.toLowerCase(Locale.getDefault()))) {
			paint = Settings.getHPaint(context);
			int size = 12; // h3,h4,h5,h6
			if (this.label.equalsIgnoreCase("h1")) {
				size = 16;
			} else if (this.label.equalsIgnoreCase("h2")) {
				size = 14;
			}
			size *= Settings.getTextSize();
			paint.setTextSize(size / 10);
		} else if (this.label != null && this.label.equalsIgnoreCase("sub")) {
			paint = Settings.getPaintSmall(context);
			offset = 1.0f;
		} else if (this.label != null && this.label.equalsIgnoreCase("sup")) {
			paint = Settings.getPaintSmall(context);
			offset = -3.0f;
		} else {
			paint = Settings.getPaint(context);
		}

		float[] widths = new float[this.text.length()];
		paint.getTextWidths(this.text, widths);
		int curIndex = startIndex;
		int SLen = widths.length;
		// Example with ylimite 2: the first wrap makes flen 2 and the second makes it 3. Only then
		// are characters drawn, and they go on pos.y because the skipped lines never moved startY.
		int flen = 1;
		while (curIndex < SLen) {
			if (widths[curIndex] + startX < xlimite) {
				// 可以排布,最后一行不要，只准备,传参数
				if (flen > ylimite) {
					canvas.drawText(this.text, curIndex, curIndex + 1, startX, startY + Settings.getTextSize() * offset / 4.0f, paint);
					if (drawFlag) {
						WordRect word = new WordRect(this.source, new Rect((int) startX, startY - Settings.getTextSize() + 4, (int) (startX + widths[curIndex]), startY + 4), curIndex);
						PageWordRect wordRect = PageWordRect.getInstance(currentPageId);
						wordRect.addItem(word);
					}
				}
				startX += widths[curIndex];
			} else { // 排布不下
				if (flen > ylimite) {
					// Once past the skipped lines, a wrap moves to the next baseline at pXlimite.
					// An overflow here returns y as that baseline, not as a character index.
					startX = pXlimite; // 新的一行
					startY = startY + Settings.getTextSize() + Settings.getLineSpace();
					if (startY + Settings.getMaginTop() > Settings.deviceHeigh) {
						pos.x = -1988;
						pos.y = startY;
						return pos;
					}
					canvas.drawText(this.text, curIndex, curIndex + 1, startX, startY + Settings.getTextSize() * offset / 4.0f, paint);
					if (drawFlag) {
						WordRect word = new WordRect(this.source, new Rect((int) startX, startY - Settings.getTextSize() + 4, (int) (startX + widths[curIndex]), startY + 4), curIndex);
						PageWordRect wordRect = PageWordRect.getInstance(currentPageId);
						wordRect.addItem(word);
					}
					startX += widths[curIndex];
				} else if (flen == ylimite) {
					// Wrapping off the last skipped line: this character is the first one drawn,
					// at pXlimite on the current baseline without moving down.
					flen += 1;
					startX = pXlimite;

					canvas.drawText(this.text, curIndex, curIndex + 1, startX, startY + Settings.getTextSize() * offset / 4.0f, paint);
					if (drawFlag) {
						WordRect word = new WordRect(this.source, new Rect((int) startX, startY - Settings.getTextSize() + 4, (int) (startX + widths[curIndex]), startY + 4), curIndex);
						PageWordRect wordRect = PageWordRect.getInstance(currentPageId);
						wordRect.addItem(word);
					}

					startX += widths[curIndex];
				} else {
					// Still within the skipped lines: only x restarts, at pXlimite plus this
					// character's width.
					flen += 1;
					startX = pXlimite; // 新的一行
					startX += widths[curIndex];
				}
			}
			curIndex++;
		}

		// 传x,y给下一个布局元素
		pos.x = (int) startX;
		pos.y = startY;
		// A paragraph label returns x to pXlimite, and drops y a line only when text was drawn
		// past pXlimite.
		if (isParagraphLabel()) {
			// 段尾，开始新的一行
			if (pos.x > pXlimite && flen > ylimite) {
				pos.y = pos.y + Settings.getTextSize() + Settings.getLineSpace();
			}
			pos.x = pXlimite;
		}
		if (flen <= ylimite) {
			pos.y = -flen;
		}

		return pos;
	}

	/**
	 * Measuring counterpart of layoutCanvasWrapped, with the same line counting, skipped lines,
	 * paragraph handling and return values, but no drawing or word rectangles.
	 */
	@Override
	public Point layoutWrapped(Context context, Point pos, int startIndex, int pXlimite, int xlimite, int ylimite) {
		float startX = pos.x;
		int startY = pos.y;
		if (isParagraphLabel()) {
			if (startX <= pXlimite) {
				// 按照已经parse时候的字符串解析
			} else {
				startY = startY + Settings.getTextSize() + Settings.getLineSpace();
				startX = pXlimite;
			}
		}

		if (startY + Settings.getMaginTop() > Settings.deviceHeigh) {
			pos.x = -1988;
			pos.y = pos.y;
			return pos;
		}
		Paint paint = null;
		if (!StringUtils.isEmpty(this.label) && "h1 h2 h3 h4 h5 h6".contains(this.label.toLowerCase(Locale.getDefault()))) {
			paint = Settings.getHPaint(context);
			int size = 12; // h3,h4,h5,h6
			if (this.label.equalsIgnoreCase("h1")) {
				size = 16;
			} else if (this.label.equalsIgnoreCase("h2")) {
				size = 14;
			}
			size *= Settings.getTextSize();
			paint.setTextSize(size / 10);
		} else if (this.label != null && this.label.equalsIgnoreCase("sub")) {
			paint = Settings.getPaintSmall(context);
		} else if (this.label != null && this.label.equalsIgnoreCase("sup")) {
			paint = Settings.getPaintSmall(context);
		} else {
			paint = Settings.getPaint(context);
		}

		float[] widths = new float[this.text.length()];
		paint.getTextWidths(this.text, widths);
		int curIndex = startIndex;
		int slen = widths.length;
		int flen = 1;
		while (curIndex < slen) {
			if (widths[curIndex] + startX < xlimite) {
				// 可以排布,最后一行不要，只准备,传参数

				startX += widths[curIndex];
			} else {
				// Past the skipped lines, a wrap moves to the next baseline; overflow returns that
				// baseline as y.
				if (flen > ylimite) {
					// 到最后一行，没有地方放了
					startX = pXlimite;
					startY = startY + Settings.getTextSize() + Settings.getLineSpace();
					if (startY + Settings.getMaginTop() > Settings.deviceHeigh) {
						pos.x = -1988;
						pos.y = startY;
						return pos;
					}
					startX += widths[curIndex];
				} else if (flen == ylimite) {
					// Here this branch and the next do the same thing; only drawing tells them
					// apart in the canvas variant.
					flen += 1;
					startX = pXlimite; // 新的一行
					startX += widths[curIndex];
				} else {
					flen += 1;
					startX = pXlimite; // 新的一行
					startX += widths[curIndex];
				}
			}
			curIndex++;
		}

		// 传x,y给下一个布局元素
		pos.x = (int) startX;
		pos.y = startY;
		if (isParagraphLabel()) {
			// 段尾，开始新的一行
			if (pos.x > pXlimite && flen > ylimite) {
				pos.y = pos.y + Settings.getTextSize() + Settings.getLineSpace();
			}
			pos.x = pXlimite;
		}

		if (flen <= ylimite) {
			// As in the drawing variant, -flen marks text that ended inside the skipped lines.
			pos.y = -flen;
		}

		return pos;
	}

}
