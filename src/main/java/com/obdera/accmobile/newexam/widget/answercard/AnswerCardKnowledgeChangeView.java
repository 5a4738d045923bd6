/*
 * Report section that lists knowledge-point results in a RecyclerView. init inflates the layout
 * and sets a DLLinearLayoutManager. loadData passes the list to showView, which binds a
 * PointsReportAdapter on the first call only.
 */
package com.obdera.accmobile.newexam.widget.answercard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.exam.adapter3.PointsReportAdapter;
import com.obdera.accmobile.newexam.entity.QustionReportBean;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.List;

public class AnswerCardKnowledgeChangeView extends LinearLayout {

    private TextView mTvKnowledgeTitle;
    private LinearLayout mKnowledgeContainer;
    private RecyclerView mRecyclerView;
    private PointsReportAdapter adapter;

    public AnswerCardKnowledgeChangeView(Context context) {
        super(context);
        init(context);
    }

    public AnswerCardKnowledgeChangeView(Context context,
                                         AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from( context )
                .inflate( R.layout.view_answer_card_knowledge_change, this );
        mTvKnowledgeTitle = (TextView)findViewById( R.id.tv_knowledge_title );
        mRecyclerView = (RecyclerView) findViewById(R.id.answer_card_knowledge_change_recycler_view);
        mKnowledgeContainer = (LinearLayout)findViewById( R.id.knowledge_container );
        // The layout manager is set here, before any adapter, because a RecyclerView without one
        // lays out no items.
        mRecyclerView.setLayoutManager( new DLLinearLayoutManager( context ) );
    }

    public void loadData(List<QustionReportBean.ReportDataBean.PointsReportBean> pointsReportList) {

        showView(pointsReportList);
    }

    public void showView(List<QustionReportBean.ReportDataBean.PointsReportBean> pointsReportList) {
        // Only the first list is bound, and later calls keep the existing adapter and its data.
        if( adapter == null ) {
            adapter = new PointsReportAdapter( pointsReportList);
            mRecyclerView.setAdapter(adapter);
        }
    }

}
