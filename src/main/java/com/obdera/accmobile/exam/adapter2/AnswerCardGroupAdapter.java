/*
 * Shows an answer card as a list of question-type groups, each row being a titled grid of question
 * numbers. Each row's grid gets its own QuestionNumberAdapter, and that adapter's clicks pass
 * through an AnswerCardIndexListener back to the listener given to this adapter. Rows are recycled
 * via a GroupViewHolder kept in the view tag.
 */
package com.obdera.accmobile.exam.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.obdera.accmobile.exam.paper.listener.OnItemSelectedListener;
import com.obdera.accmobile.jijiao.exam.entity.AnswercardBean;
import com.obdera.accmobile.jijiao.exam.entity.QuestionBean;
import com.obdera.webcast.R;

import java.util.List;

/**
 * 答题卡题目分组
 */
public class AnswerCardGroupAdapter extends BaseAdapter {

	private Context context;
	private List<AnswercardBean> answerCards;
	/**
	 * Package-private so AnswerCardIndexListener can forward grid clicks to it.
	 */
	OnItemSelectedListener<Integer> listener ;
	static class GroupViewHolder {
		TextView title;
		GridView grid;
	}

	/**
	 * 把数字转换为中文展示
	 * 
	 * @param num
	 *            0-12
	 */
	public static String toChineseNumber(int num) {
		// Only 0 to 12 have Chinese forms, so 3 gives "三" and 13 or -1 fall through to the plain
		// digits "13" and "-1".
		String[] nums = { "零", "一", "二", "三", "四", "五", "六", "七", "八", "九",
				"十", "十一", "十二" };
		if (num >= 0 && num < nums.length) {
			return nums[num];
		}
		return "" + num;
	}

	public AnswerCardGroupAdapter(Context context, List<AnswercardBean> answerCards,OnItemSelectedListener<Integer> listener) {
		this.context = context;
		this.answerCards = answerCards;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return answerCards.size();
	}

	@Override
	public Object getItem(int position) {
		return answerCards.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.answer_card_group_item,
					null);
			holder = new GroupViewHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.text_answer_group_title_3);
			holder.grid = (GridView) convertView
					.findViewById(R.id.grid_view_answer_card);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		AnswercardBean group = answerCards.get(position);
		List<QuestionBean> questions = group.getQuestions();
		String name = group.getTypeName();
		// Group numbering starts at one, so position 0 with type name N shows "一、N".
		holder.title.setText(toChineseNumber(position + 1) + "、"+name);
		// A group with null or no questions clears the grid, so a recycled row does not keep the
		// previous group's adapter.
		if (null != questions && questions.size() != 0) {
			// A new adapter is built on every bind, which also resets any grid state left by a
			// recycled row.
			QuestionNumberAdapter adapter = 
					new QuestionNumberAdapter(context, questions, new AnswerCardIndexListener(this));
			holder.grid.setAdapter(adapter);
		} else {
			holder.grid.setAdapter(null);
		}

		return convertView;
	}
}
