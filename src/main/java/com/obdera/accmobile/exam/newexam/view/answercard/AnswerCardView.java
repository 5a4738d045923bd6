/*
 * Root of the answer card: a vertical list holding one PartAnswerCardPanel per part. A
 * CardDelegate from the caller supplies per-part info, item counts, item models and click
 * handling. Each panel reaches it through one shared CardPanelDelegate, which reads the current
 * delegate on every call. layoutPanels needs a delegate set first.
 */
package com.obdera.accmobile.exam.newexam.view.answercard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obdera.accmobile.exam.newexam.data.entities.PartInfo;

/**
 * 答题卡
 */
public class AnswerCardView extends LinearLayout {

	CardDelegate delegate;
	/**
	 * Created once per card view and attached to every panel, so all panels forward to the same
	 * CardDelegate.
	 */
	private PartAnswerCardPanel.PanelDelegate panelDelegate = new CardPanelDelegate(this);

	/**
	 * 答题卡每道题目的代理
	 * 
	 */
	public static abstract class CardDelegate {
		/**
		 * 每道题目的数据模型
		 * 
		 * @param position
		 *            在整张答题卡中的位置
		 * @return
		 */
		public abstract AnswerItemView.AnswerItemData getItemModel(int position);

		/**
		 * 每个大题对应的数据
		 * 
		 * @param position
		 *            大题索引 从0开始
		 * @return
		 */
		public abstract PartInfo getQuestion(int position);

		/**
		 * 每个大题中的题目数量
		 *
		 * @param position
		 *            大题索引 从0开始
		 * @return
		 */
		public abstract int getPanelItemCount(int position);

		/**
		 * 点击题目的卡
		 * 
		 * @param position
		 *            在整张答题卡中的位置
		 */
		public abstract void onItemClick(int position);

		/**
		 * 绑定到答题卡
		 * 
		 * @param view
		 */
		public void attachTo(final AnswerCardView view) {
			view.setDelegate(this);
		};
	}

	public AnswerCardView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
	}

	public AnswerCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * 布局所有题目
	 * 
	 * @param partCount
	 *            大题数
	 * @param columnCount
	 *            答题卡的列数
	 */
	public void layoutPanels(int partCount, int columnCount) {
		// 移除多余的panel
		for (int i = getChildCount() - 1; i >= partCount; --i) {
			removeViewAt(i);
		}
		int offset = 0;
		for (int i = 0; i < partCount; ++i) {
			// Existing children are reused in order, and getChildAt returns null past the end,
			// which triggers a new panel.
			PartAnswerCardPanel panel = (PartAnswerCardPanel) getChildAt(i);
			if (null == panel) {
				panel = new PartAnswerCardPanel(getContext());
				addView(panel);
			}
			panelDelegate.attachTo(panel);
			panel.bindPanel(getContext(), i, offset, columnCount);
			// The running offset turns a part's local positions into positions across the whole
			// card; for example, parts with 10 and 5 items get offsets 0 and 10.
			offset += delegate.getPanelItemCount(i);
		}
	}

	public void setDelegate(CardDelegate delegate) {
		this.delegate = delegate;
	}
}
