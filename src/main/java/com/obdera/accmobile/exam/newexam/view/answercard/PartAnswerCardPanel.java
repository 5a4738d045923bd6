/*
 * One part of the answer card: a vertical panel with a title line above a PartAnswerCardView grid.
 * bindPanel reads the part's PartInfo from the PanelDelegate to build the title. It then gives the
 * grid a PanelItemAdapter, which shifts local item positions by the part's offset before asking
 * the delegate for models or reporting clicks. The delegate must be attached before bindPanel.
 */
package com.obdera.accmobile.exam.newexam.view.answercard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.exam.newexam.data.entities.PartInfo;
import com.obdera.accmobile.exam.newexam.util.DpUtil;
import com.obdera.accmobile.exam.newexam.util.ExamUtils;

import app.skin.AttrsBuilder;
import app.skin.AttrsHelper;

/**
 * 答案布局中每个的面板
 */
public class PartAnswerCardPanel extends LinearLayout {

	private TextView titleView;// 面板的标题
	private PartAnswerCardView cardView;// 每个答案模块
	/**
	 * Initialized before the constructor body calls init, so createTitleView and the top padding
	 * see the computed 10dp value.
	 */
	private final int padding = DpUtil.dpToPx(getContext(), 10f);
	private PanelDelegate delegate;

	public static abstract class PanelDelegate {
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
		 * 绑定到面板
		 * 
		 * @param panel
		 */
		public void attachTo(final PartAnswerCardPanel panel) {
			panel.setDelegate(this);
		};
	}

	public PartAnswerCardPanel(Context context) {
		super(context);
		init(context);
	}

	public PartAnswerCardPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private TextView createTitleView(Context context) {
		TextView titleView = new TextView(context);
		titleView.setTextColor(context.getResources().getColor(
				R.color.grey_text_color));
		titleView.setTextAppearance(context, R.style.exam_Title3_Regular);
		titleView.setPadding(padding, 0, padding, 0);
		AttrsBuilder builder = AttrsHelper.with(titleView);
		builder.addAttr("textColor", R.color.grey_text_color);
		builder.apply(true);
		return titleView;
	}

	/**
	 * 绑定标题
	 * 
	 * @param question
	 * @param partIndex
	 */
	private void bindTitle(PartInfo question, int partIndex) {
		// 每题分数
		double actualScore = question.getScore();
		double r = actualScore / 0.5;
		String scoreText;
		// Half-point scores keep their decimal and others are cut to an integer: 3.5 gives r 7,
		// and 7 % 2 is 1, so the text is "3.5"; 2.0 gives r 4, so the text is "2".
		if (r % 2 == 1) {
			scoreText = String.valueOf(question.getScore());
		} else {
			scoreText = String.valueOf((int) question.getScore());
		}
		// The part index is shifted to 1-based for the numeral, followed by the part name,
		// question count and per-question score.
		String title = ExamUtils.toChineseNumber(partIndex + 1) + "、"
				+ question.getName() + "("+ question.getQuestionCount() + "题, 每题" + scoreText + "分)";
		titleView.setText(title);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setPadding(0, padding, 0, 0);
		titleView = createTitleView(context);
		cardView = new PartAnswerCardView(context);
		// Add order puts the title above the grid.
		addView(titleView);
		addView(cardView);
	}

	/**
	 * 绑定数据
	 * 
	 * @param context
	 * @param partIndex
	 *            大题索引，从0开始
	 * @param offset
	 *            在整张试卷中偏移量
	 * @param columnCount
	 *            答题卡的列数
	 */
	public void bindPanel(Context context, int partIndex, int offset,
			int columnCount) {
		// Throws NullPointerException if no delegate was attached.
		bindTitle(delegate.getQuestion(partIndex), partIndex);
		// The last argument is the column count; the adapter keeps it in its field named count and
		// returns it from getColumnCount.
		PanelItemAdapter adapter = new PanelItemAdapter(context, partIndex,
				offset, columnCount);
		// setAdapter rebuilds the rows at once, so the delegate must already return valid counts
		// and models.
		cardView.setAdapter(adapter);
		AttrsBuilder builder = AttrsHelper.with(cardView);
		builder.addAttr("background", R.color.white);
		builder.apply(true);
	}

	/**
	 * 问题项目的适配器在一个panel中
	 * 
	 */
	private class PanelItemAdapter extends AnswerCardAdapter {
		private final int partIndex;
		private final int offset;
		private final int count;

		public PanelItemAdapter(Context context, int partIndex, int offset,
				int count) {
			super(context);
			this.partIndex = partIndex;
			this.offset = offset;
			this.count = count;
		}

		private int toAbsolutePosition(int position) {
			// For example, offset 10 and local position 3 give card position 13.
			return position + offset;
		}

		@Override
		public int getColumnCount() {
			return count;
		}

		@Override
		public AnswerItemView.AnswerItemData getItemModel(int position) {
			int realPos = toAbsolutePosition(position);
			return delegate.getItemModel(realPos);
		}

		@Override
		public void onItemClick(int position) {
			int realPos = toAbsolutePosition(position);
			delegate.onItemClick(realPos);
		}

		@Override
		public int getCount() {
			// The item count comes from the delegate for this part, not from the column count.
			return delegate.getPanelItemCount(partIndex);
		}

	}

	public void setDelegate(PanelDelegate delegate) {
		this.delegate = delegate;
	}
}
