/*
 * Lists questions after an exam, showing for each its HTML content rendered as text, whether the
 * user's answer matched, and the correct answer. Rows are recycled via a ResultViewHolder kept in
 * the view tag.
 */
package com.obdera.accmobile.exam.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdera.accmobile.jijiao.exam.entity.QuestionBean;
import com.obdera.webcast.R;

import java.util.List;

/**
 * 答题结果适配器
 */
public class AnswerResultAdapter extends BaseAdapter {
	private Context context;
	private List<QuestionBean> questions;

	class ResultViewHolder {
		TextView resultText, answerText, contentText;
		WebView webView;
	}

	public AnswerResultAdapter(Context context, List<QuestionBean> questions) {
		this.context = context;

		this.questions = questions;
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns no data, so callers must read questions from their own list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ResultViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.answer_result_item,
                    null);
			holder = new ResultViewHolder();
            holder.resultText = (TextView) convertView.findViewById(R.id.qs_memo);
			holder.answerText = (TextView) convertView.findViewById(R.id.qs_answer);
            holder.webView = (WebView) convertView.findViewById(R.id.wv_question_content);
            holder.contentText = (TextView) convertView.findViewById(R.id.option_Content);
			convertView.setTag(holder);
		} else {
            holder = (ResultViewHolder) convertView.getTag();
		}

		QuestionBean bean = questions.get(position);
        holder.contentText.setText(Html.fromHtml(bean.content));

		// An exact string match decides the result: the correct answer must be non-null, while a
		// null user answer simply counts as wrong.
		boolean isRight = bean.getAnswer().equals(bean.getUserAnswer());
		holder.resultText.setText(isRight ? "你回答正确" : "你回答错误");
		// Both branches set a color, so a recycled row never keeps the previous row's green or
		// red.
		holder.resultText.setTextColor(isRight ? context.getResources().getColor(R.color.green_2)
				: context.getResources().getColor(R.color.red)
		);
		// 显示正确答案
		holder.answerText.setText(bean.getAnswer());

		return convertView;
	}
}
