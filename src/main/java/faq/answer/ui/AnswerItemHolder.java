/*
 * Base RecyclerView holder for the question detail rows: subclasses fill their views from a
 * QuestionDetailResponse in bind and undo any bind side effects in unbind.
 */
package faq.answer.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.feedback.entity.QuestionDetailResponse;

/**
 *
 * 基类答案问题视图列表
 */

public abstract class AnswerItemHolder<T extends QuestionDetailResponse>
        extends RecyclerView.ViewHolder {
    public AnswerItemHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(int position, QuestionDetailResponse feedBackItem);

    public abstract void unbind();
}
