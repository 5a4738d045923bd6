package com.obdera.accmobile.newexam.widget.answercard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.exam.adapter3.ErrorReportAdapter;
import com.obdera.accmobile.newexam.entity.QustionReportBean;
import com.obdera.accmobile.newexam.widget.LongExpandableListView;

import java.util.List;

/**
 * Shows the error-points list of a question report.
 */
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
        LayoutInflater.from( context )
                .inflate( 2131428443, this );
        tvRecommendTitle = (TextView)findViewById( 2131300814 );
        tvRecommendInfo = (TextView)findViewById( 2131300813 );
        mLongExpandableListView = (LongExpandableListView)findViewById( 2131296459 );
    }

    public void loadData(List<QustionReportBean.ReportDataBean.PointsErrorNumReportBean> errorNumNatureList) {
        showView(errorNumNatureList);
    }

    /**
     * The adapter is built only on the first call; later calls with another list change nothing on
     * screen.
     */
    public void showView(List<QustionReportBean.ReportDataBean.PointsErrorNumReportBean> errorNumNatureList) {
        if( adapter == null ) {
            adapter = new ErrorReportAdapter( getContext(), errorNumNatureList);
            mLongExpandableListView.setAdapter(adapter);
        }
    }
}
