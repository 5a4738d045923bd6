/*
 * Shows an analysis button and passes its taps, through AnalysisClickListener, to an optional
 * OnAnalysisClickListener.
 */
package com.obdera.accmobile.newexam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.obdera.accmobile.R;

public class ShowAnswerAnalysisView extends LinearLayout {
    private TextView analysisButton;
    /**
     * Package-private so AnalysisClickListener can read it on each tap; while it is null, taps are
     * only tracked.
     */
    OnAnalysisClickListener analysisListener;

    public interface OnAnalysisClickListener {
        void onAnalysisClick();
    }

    public ShowAnswerAnalysisView(Context context) {
        super(context);
        initView(context);
    }

    public ShowAnswerAnalysisView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with attachToRoot true, so the button becomes a child of this view.
        LayoutInflater.from(context).inflate(R.layout.view_show_answer_analysis, this, true);
        this.analysisButton = (TextView) findViewById(R.id.analysis_button);
        this.analysisButton.setOnClickListener(new AnalysisClickListener(this));
    }

    /**
     * May be called at any time, even after taps have begun; passing null stops the forwarding.
     */
    public void setShowAnswerAnalysisListener(OnAnalysisClickListener onAnalysisClickListener) {
        this.analysisListener = onAnalysisClickListener;
    }
}
