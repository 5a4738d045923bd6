/*
 * Report section that inflates its own layout and shows per-point error counts in an expandable
 * list. loadData hands the list to showView, which builds an ErrorReportAdapter and attaches it to
 * the list on the first call.
 */
package com.obdera.accmobile.newexam.widget.answercard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.exam.adapter3.ErrorReportAdapter;
import com.obdera.accmobile.newexam.entity.QustionReportBean;
import com.obdera.accmobile.newexam.widget.LongExpandableListView;

import java.util.List;

public class AnswerCardErrorQuestionView extends LinearLayout {

    private TextView tvRecommendTitle;
    private TextView tvRecommendInfo;
    private LongExpandableListView mLongExpandableListView;
    private ErrorReportAdapter adapter;

    public AnswerCardErrorQuestionView(Context context) {
        super(context);
        init(context);
    }

    public AnswerCardErrorQuestionView(Context context,
                                       AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as root attaches the layout directly, so the findViewById calls
        // below search the new children.
        LayoutInflater.from( context )
                .inflate( R.layout.view_answer_card_error_question, this );
        tvRecommendTitle = (TextView)findViewById( R.id.tv_recommend_title );
        tvRecommendInfo = (TextView)findViewById( R.id.tv_recommend_info );
        mLongExpandableListView = (LongExpandableListView)findViewById( R.id.long_expandable_list_view );
    }

    public void loadData(List<QustionReportBean.ReportDataBean.PointsErrorNumReportBean> errorNumNatureList) {
        showView(errorNumNatureList);
    }

    public void showView(List<QustionReportBean.ReportDataBean.PointsErrorNumReportBean> errorNumNatureList) {
        // The adapter is created once, so later calls leave the first list bound and the data
        // passed to them is not shown.
        if( adapter == null ) {
            adapter = new ErrorReportAdapter( getContext(), errorNumNatureList);
            mLongExpandableListView.setAdapter(adapter);
        }
    }
}
