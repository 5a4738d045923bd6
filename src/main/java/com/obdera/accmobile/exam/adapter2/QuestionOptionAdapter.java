/*
 * Renders each question's content text followed by a row of tappable option labels built fresh on
 * every bind. Each option's text view carries the question in its tag and the option index in its
 * id, and its OptionClickListener uses both to record the choice. The adapter-wide showAnswer flag
 * decides whether each row's answer layout is shown; OptionClickListener sets it after any tap.
 * Rows are recycled via an OptionViewHolder, but options are rebuilt each time.
 */
package com.obdera.accmobile.exam.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.jijiao.exam.entity.QuestionBean;
import com.obdera.webcast.R;

import java.util.List;

/**
 * 试题选项适配器
 */
public class QuestionOptionAdapter extends BaseAdapter {

    Context context;
    private List<QuestionBean> questions;

    /**
     * True hides each row's answer layout and false shows it, as getView reads it inverted.
     */
    boolean showAnswer = true;

    /**
     * 获取选项需要显示的文字标志
     *
     * @param option  选项的索引
     * @param quesType 试题的类型
     */
    private String getOptionLabel(int option, int quesType) {
        // An index outside 0 to 23, or a type other than 1, 2 or 3, yields an empty label.
        if (option < 0 || option > 23){
            return "";
        }
        // Types 1 and 2 map the index to a letter: option 2 gives "C".
        if (quesType == 1 || quesType == 2) {
            // 单选 或 多选
            return new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I",
                    "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
                    "V", "W", "X", "Y", "Z"}[option];
        }

        // Judgment labels exist only for indexes 0 and 1, so a type-3 question with a third option
        // would index past this array.
        if (quesType == 3){
            // 判断题
            return new String[]{"Y", "N"}[option];
        }

        return "";
    }

    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }

    class OptionViewHolder {
        WebView webView;
        TextView contentText;
        ViewGroup optionContainer;
        View answerLayout;
    }

	public QuestionOptionAdapter(Context context, List<QuestionBean> questions) {
		this.context = context;
		this.questions = questions;
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder holder;
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.question_option_item, null);
            holder = new OptionViewHolder();
            holder.webView = (WebView) convertView.findViewById(R.id.wv_question_content);
            holder.optionContainer = (ViewGroup) convertView.findViewById(R.id.question_option_root);
            holder.contentText = (TextView) convertView.findViewById(R.id.option_Content);
            // WebView settings are applied once, when the row is first inflated.
            holder.webView.getSettings().setDefaultTextEncodingName("utf-8");
            holder.webView.getSettings().setUseWideViewPort(true);
            holder.answerLayout = convertView.findViewById(R.id.option_answer);
			convertView.setTag(holder);
		} else {
            holder = (OptionViewHolder) convertView.getTag();
		}

		// A recycled row still holds the previous question's option views; without clearing, new
		// options would be appended after them.
		holder.optionContainer.removeAllViews();

		QuestionBean bean = questions.get(position);
        holder.contentText.setText(Html.fromHtml(bean.content));
		
		// bean.select must have at least optionCount entries, as it is indexed for each option
		// below.
		int optionCount = bean.getOptionNum();
		int type = bean.getQuesType();

		// 添加选项
		for (int i = 0; i < optionCount; i++) {
            //答案Item
            View optionItem = View.inflate(context, R.layout.answer_card_item, null);
            // A weight of 1.0 gives each option an equal share of the container when it lays out
            // by weight.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            optionItem.setLayoutParams(params);

            RelativeLayout optionRoot = (RelativeLayout) optionItem.findViewById(R.id.layout_card_item_root);
            TextView optionText = (TextView) optionItem.findViewById(R.id.card_question_item_number);

			// A type other than 1, 2 or 3 keeps the layout's own background.
			if (type == 1 || type == 3) {
				// 单选和判断
				optionRoot.setBackgroundResource(R.drawable.qs_option_item_single);
			} else if (type == 2) {
				// 多选类型
				optionRoot.setBackgroundResource(R.drawable.qs_option_item_multiple_default);
			}
			// 初始化文字颜色
			optionText.setTextColor(Color.parseColor("#008ee8"));
			// 文字
			optionText.setText(getOptionLabel(i, type));
			// The id and tag are how OptionClickListener learns which option of which question was
			// tapped.
			optionText.setId(i);
			optionText.setTag(bean);


			// Restores a prior choice, so scrolling back shows the option still selected.
			if (bean.select[i]) {
				optionText.setSelected(true);

				if (type == 1 || type == 3) {
                    optionRoot.setBackgroundResource(R.drawable.qs_option_item_choice);
				} else if (type == 2) {
					// 多选
					optionRoot.setBackgroundResource(R.drawable.qs_option_item_choice_multiple);
				}
				optionText.setTextColor(Color.WHITE);
			}

			// 选项点击事件
            optionText.setOnClickListener(
                    new OptionClickListener(this, optionRoot,
                            optionText));

            // 添加
			holder.optionContainer.addView(optionItem);
		}

        //显示答案
		if (!showAnswer) {
            holder.answerLayout.setVisibility(View.VISIBLE);
		} else {
            holder.answerLayout.setVisibility(View.GONE);
		}

		return convertView;
	}

}
