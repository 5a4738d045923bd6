/*
 * Report section that lists recommendations in a RecyclerView. init inflates the layout and sets a
 * FullyLinearLayoutManager. loadData passes the list to showView, which binds a
 * RecommendReportAdapter the first time only.
 */
package com.obdera.accmobile.newexam.widget.answercard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.exam.adapter3.RecommendReportAdapter;
import com.obdera.accmobile.newexam.entity.QustionReportBean;
import com.obdera.accmobile.newexam.utils.oldutils.FullyLinearLayoutManager;

import java.util.List;

public class AnswerCardRecommendView extends LinearLayout {

    private TextView tvRecommendTitle;
    private TextView tvRecommendInfo;
    private RecyclerView mRecyclerView;
    private RecommendReportAdapter adapter;

    public AnswerCardRecommendView(Context context) {
        super(context);
        init(context);
    }

    public AnswerCardRecommendView(Context context,
                                   AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from( context )
                .inflate( R.layout.view_answer_card_recommend, this );
        tvRecommendTitle = (TextView)findViewById( R.id.tv_recommend_title );
        tvRecommendInfo = (TextView)findViewById( R.id.tv_recommend_info );
        mRecyclerView = (RecyclerView) findViewById(R.id.answer_card_recommend_recycler_view);
        // The layout manager is set before any adapter, because a RecyclerView cannot lay out
        // items without one.
        mRecyclerView.setLayoutManager( new FullyLinearLayoutManager( context ) );
    }

    public void loadData(List<QustionReportBean.ReportDataBean.RecommendReportBean> recommendList) {
        showView(recommendList);
    }

    public void showView(List<QustionReportBean.ReportDataBean.RecommendReportBean> recommendList) {
        // Later calls leave the first adapter in place, so only the first list passed is shown.
        if( adapter == null ) {
            adapter = new RecommendReportAdapter( recommendList);
            mRecyclerView.setAdapter(adapter);
        }
    }
}
