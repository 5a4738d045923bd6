/*
 * Shows a native learning report whose chart views each load their own data for one user and
 * course. onCreate reads the user, course ID and course name from the intent or SessionFacade,
 * sets up the title, views and pull-to-refresh, and then starts a first load. onRefresh asks seven
 * views to load through a shared ReportHandler. That handler sets one bit of refreshFlags per
 * reply and stops the spinner once all seven bits are set. Refreshes need a network connection and
 * are limited to one per minute.
 */
package com.obdera.accmobile.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.report.widget.BrokenLine;
import com.obdera.accmobile.report.widget.ComplexCircleView;
import com.obdera.accmobile.report.widget.FiveNumberView;
import com.obdera.accmobile.report.widget.ProficiencyView;
import com.obdera.accmobile.report.widget.RedGreenBarsView;
import com.obdera.accmobile.report.widget.ShadeView;
import com.obdera.accmobile.report.widget.ThreeColorCircleView;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.UiUtil;
import com.obdera.webcast.R;
import e.e.theme.ThemeColor;

public class ReportActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener {
    private String userId;
    private String courseId;
    private String courseName;

    private ComplexCircleView complexCircleView;

    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Bit mask of the replies received in the current refresh. ReportHandler writes it, and each
     * onRefresh clears it first; 0x7F means all seven replies are in.
     */
    int refreshFlags = 0;
    private long lastRefreshTime = 0;


    /**
     * Returns true and records the time only when more than 60000 ms have passed since the last
     * accepted refresh. The first call passes because lastRefreshTime starts at 0. After a refresh
     * at time t, a pull at t + 30 s is refused and one at t + 61 s is accepted.
     */
    public boolean canRefresh() {
        long cuurent = System.currentTimeMillis();
        try {
            if (cuurent - lastRefreshTime > 60000) {
                lastRefreshTime = cuurent;
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    private ShadeView shadeView;
    private RedGreenBarsView redGreenBarsView;
    private BrokenLine brokenLine;
    private ProficiencyView proficiencyView;
    private ThreeColorCircleView threeColorCircleView;
    private FiveNumberView fiveNumberView;
    private Handler handler = new ReportHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_report);
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("uid");
            courseId = intent.getStringExtra("courseId");
            courseName = intent.getStringExtra("courseName");
            // With no uid extra, all three values come from SessionFacade, so any courseId or
            // courseName in the intent is discarded too.
            if (TextUtils.isEmpty(userId)) {
                userId = SessionFacade.getOrgName();
                courseId = SessionFacade.getClassName();
                courseName = SessionFacade.getSchoolName();
            }
        } else {
            userId = SessionFacade.getOrgName();
            courseId = SessionFacade.getClassName();
            courseName = SessionFacade.getSchoolName();
        }
        //标题栏
        TextView title = (TextView) findViewById(R.id.title_tv);
        title.setSingleLine(false);
        String courseNameStr = courseName;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("学习报告").append("\n").append(courseNameStr);
        // "学习报告" is four characters and the newline is a fifth, so the span from index 5 to the
        // end shrinks only the course name, to 60% size.
        builder.setSpan(new RelativeSizeSpan(0.6f), 5, builder.toString().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        title.setText(builder);

        // Enlarges the back icon's touch area by 100 on each side.
        UiUtil.expandTouchArea(findViewById(R.id.back_iv), 100, 100, 100, 100);

        findViewById(R.id.back_iv).setOnClickListener(new ReportFinishListener(this));
        findViewById(R.id.right_img).setVisibility(View.INVISIBLE);
        complexCircleView = (ComplexCircleView) findViewById(R.id.complex_circle_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        int colorLight = getResources().getColor(R.color.white);
        swipeRefreshLayout.setColorSchemeColors(colorLight, ThemeColor.themeColor, colorLight);
        swipeRefreshLayout.setOnRefreshListener(this);

        fiveNumberView = (FiveNumberView) findViewById(R.id.five_number_view);

        brokenLine = (BrokenLine) findViewById(R.id.broken_line);

        ProficiencyView shapeView = (ProficiencyView) findViewById(R.id.shape_view);
        shapeView.setUpView(50);

        shadeView = (ShadeView) findViewById(R.id.shade_view);

        redGreenBarsView = (RedGreenBarsView) findViewById(R.id.red_green_bars_view);
        // Looks up the same shape_view as shapeView above, so this is the view already set up with
        // 50.
        proficiencyView = (ProficiencyView) findViewById(R.id.shape_view);

        threeColorCircleView = (ThreeColorCircleView) findViewById(R.id.three_color_circle_view);

        // The spinner is turned on by hand because calling onRefresh directly does not show the
        // indicator the way a user swipe does.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        complexCircleView.cancelRequest();
        shadeView.cancelRequest();
        redGreenBarsView.cancelRequest();
        proficiencyView.cancelRequest();
        threeColorCircleView.cancelRequest();
        fiveNumberView.cancelRequest();
    }

    @Override
    public void onRefresh() {
        refreshFlags = 0;
        // canRefresh runs only when the network is available, so an offline attempt does not start
        // the one-minute wait.
        if (NetworkUtil.isNetworkAvailable(getApplicationContext()) && canRefresh()) {
            complexCircleView.loadReport(userId, courseId, handler);
            fiveNumberView.loadReport(userId, courseId, handler);
            shadeView.loadReport(userId, courseId, handler);
            redGreenBarsView.loadReport(userId, courseId, handler);
            proficiencyView.loadReport(userId, courseId, handler);
            threeColorCircleView.loadReport(userId, courseId, handler);
            brokenLine.loadWeekData(userId, courseId, handler);
        } else {
            // Without network, or within a minute of the last accepted refresh, nothing is
            // requested. The spinner is stopped at once, since no handler replies would arrive to
            // stop it.
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
