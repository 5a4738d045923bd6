/*
 * Builds the Q&A section of the combined search results by hand in a LinearLayout, not a
 * RecyclerView. The constructor reads the question and teacher lists from the search bean and
 * inflates a title row and a more row once. Each bindData clears the container and adds a question
 * view or teacher view for each entry, up to three in total. It then puts the title row first and
 * the more row last.
 */
package com.obdera.accmobile.search.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.search.entity.QaquestionListBean;
import com.obdera.accmobile.search.entity.QateacherListBean;
import com.obdera.accmobile.search.entity.SearchInfoBean;
import com.obdera.accmobile.search.view.AnswerQuesView;
import com.obdera.accmobile.search.view.AnswerTearcherView;

import java.util.List;

/**
 * 问答
 */
public class QaSectionHolder<S> extends SearchBaseHolder {

    private TextView titleView;
    private List<QaquestionListBean> questions;
    private List<QateacherListBean> teachers;
    private LinearLayout container, titleLayout, moreLayout;
    private SearchInfoBean searchInfo;
    private Context context;

    public QaSectionHolder(View itemView, SearchInfoBean bean) {
        super(itemView);
        context = itemView.getContext();
        searchInfo = bean;
        container = (LinearLayout) itemView.findViewById(R.id.ll_container);
        if (bean != null) {
            questions = bean.getQaquestionList();
            teachers = bean.getQateacherList();
        }
        // With no parent given to inflate, the root layout params from the XML are dropped. The
        // row is added to the container later, in bindData.
        titleLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_search_config, null);
        titleView = titleLayout.findViewById(R.id.tv_title);
        titleView.setText("问答");

        moreLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_more_view, null);
        moreLayout.setOnClickListener(new QaMoreClickListener(this));
    }

    @Override
    public void bindData(int position) {
        // Clearing first stops a rebind from adding the rows twice. It also detaches titleLayout
        // and moreLayout, which can only be added again once they have no parent.
        container.removeAllViews();
        // 问题和老师合计最多显示3条
        int size = 0;
        // Questions fill the three slots first, and teachers get only what is left. Example: with
        // 2 questions and 4 teachers, 2 question views and 1 teacher view are added.
        if (questions != null && questions.size() > 0) {
            for (int i = 0; i < questions.size(); i++) {
                size++;
                // The loops still run over every entry after the limit is reached; entries past
                // the third only increase size.
                if (size <= 3) {
                    AnswerQuesView childView = new AnswerQuesView(context);
                    childView.setQuestion(questions.get(i));
                    container.addView(childView);
                }
            }
        }
        if (teachers != null && teachers.size() > 0) {
            for (int i = 0; i < teachers.size(); i++) {
                size++;
                if (size <= 3) {
                    AnswerTearcherView childView = new AnswerTearcherView(context);
                    childView.setTeacher(teachers.get(i));
                    container.addView(childView);
                }
            }
        }
        // The title row is inserted at index 0 after the children are added, so it still ends up
        // above them.
        container.addView(titleLayout, 0);
        container.addView(moreLayout);
    }
}
