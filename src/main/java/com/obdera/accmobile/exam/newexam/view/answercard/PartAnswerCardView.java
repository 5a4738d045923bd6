/*
 * Grid for one part's questions. setAdapter clears the view and builds horizontal rows of item
 * views from the adapter, sizing every cell from the screen width so the columns span the row.
 */
package com.obdera.accmobile.exam.newexam.view.answercard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obdera.accmobile.exam.newexam.util.DpUtil;
import com.obdera.framework.util.AppInfoUtils;

/**
 * 试卷中每个大题选项
 * 
 */
public class PartAnswerCardView extends LinearLayout {
	/**
	 * Read once at construction, so cell widths follow the screen width, not this view's measured
	 * width.
	 */
	private final int screenWidth = AppInfoUtils.getScreenWidth(getContext());
	private final int horizontalPadding = DpUtil.dpToPx(getContext(), 10);// 左右边距
	private final int verticalPadding = DpUtil.dpToPx(getContext(), 5);// 上下边距
	private AnswerCardAdapter adapter;

	public PartAnswerCardView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public PartAnswerCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * 获取题目真实位置
	 * 
	 * @param row
	 * @param column
	 * @param columnCount
	 * @return
	 */
	private int computeIndex(int row, int column, int columnCount) {
		return row * columnCount + column;
	}

	/**
	 * 布局题目的适配器
	 * 
	 * @param adapter
	 */
	public void setAdapter(AnswerCardAdapter adapter) {
		this.adapter = adapter;
		removeAllViews();
		int count = adapter.getCount();
		int columnCount = adapter.getColumnCount();
		// Ceiling division: 12 items in 5 columns give (12 + 4) / 5 = 3 rows, and 0 items give no
		// rows.
		int rowCount = (count + columnCount - 1) / columnCount;
		// The width is split into columnCount + 1 shares, and the leftover after the cells is
		// spread over the gaps. A 1080 screen, padding 30 and 5 columns give itemW 1020 / 6 = 170
		// and margin (1020 - 850) / 4 = 42.
		int itemW = (screenWidth - 2 * horizontalPadding)
				/ (columnCount + 1);// 计算每个题目的宽度
		int margin = (screenWidth - 2 * horizontalPadding - columnCount * itemW)
				/ (columnCount - 1);
		for (int row = 0; row < rowCount; ++row) {
			LinearLayout linearLayout = new LinearLayout(getContext());
			linearLayout.setOrientation(HORIZONTAL);
			linearLayout.setPadding(horizontalPadding, verticalPadding,
					horizontalPadding, verticalPadding);
			for (int column = 0; column < columnCount; ++column) {
				int pos = computeIndex(row, column, columnCount);
				// Skips cells past the last item, so the last row may be short.
				if ((pos + 1) <= count) {
					View itemView = adapter.getView(pos, null, linearLayout);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							itemW, LinearLayout.LayoutParams.WRAP_CONTENT);
					// The last column of each row gets no right margin, which keeps the row within
					// its padding.
					if ((pos + 1) % columnCount != 0) {
						params.setMargins(0, 0, margin, 0);
					}
					linearLayout.addView(itemView, params);
				}
			}
			LinearLayout.LayoutParams partParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			addView(linearLayout, partParams);
		}
	}
}
