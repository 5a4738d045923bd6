/*
 * Inflates a layout with an analysis button and reports taps on it through
 * AnalysisRequestListener. An AnalysisClickListener reads the package-visible listener field at
 * click time, so a listener set after construction still gets the callback.
 */
package com.obdera.accmobile.exam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;

public class ShowAnswerAnalysisView extends LinearLayout {
    private TextView analysisButton;
    /**
     * Package-visible so AnalysisClickListener can read it; null means clicks are only tracked.
     */
    AnalysisRequestListener listener;

    public ShowAnswerAnalysisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShowAnswerAnalysisView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Attaching to this view as root means the inflated children become direct children here,
        // so findViewById below can find the button.
        LayoutInflater.from(context).inflate(R.layout.layout_analysis_view, this, true);
        analysisButton = (TextView) findViewById(R.id.analysis_button);
        analysisButton.setOnClickListener(new AnalysisClickListener(this));
    }


    public interface AnalysisRequestListener {
        void onAnalysisClick();
    }

    public void setShowAnswerAnalysisListener(AnalysisRequestListener listener) {
        this.listener = listener;
    }


}
