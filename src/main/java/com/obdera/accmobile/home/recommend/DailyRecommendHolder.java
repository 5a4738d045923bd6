/*
 * Shows the daily recommendation row's three fixed tiles and turns each tap into two analytics
 * records and a screen change. The daily-test tile opens its activity directly. The sign-in and
 * daily-task tiles go through openActivity, which requires a signed-in session. bind does nothing,
 * since the tiles carry no column data.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.daytest.DayTestMainActivity;
import com.obdera.accmobile.home.activities.SignInActivity;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.personal.activity.MyTaskActivity;
import com.obdera.framework.BaseVolleyApplication;

import java.util.Map;

public class DailyRecommendHolder extends ColumnHolder implements View.OnClickListener {
    private Context context;
    private RelativeLayout dailyTestLayout;

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        // Ids that match none of the three tiles are only passed to ClickTracker.
        int id = view.getId();
        if (id == R.id.rl_daily_test) {
            EventTracker.trackClick("点击-首页-每日推荐-任务", "任务名称", "每日一练");
            reportClick("每日一练");
            Intent intent = new Intent(this.context, DayTestMainActivity.class);
            // "from" is "0" here, whereas openActivity passes "homeRecommentFragment".
            intent.putExtra("from", "0");
            this.context.startActivity(intent);
        } else if (id == R.id.rl_sign) {
            EventTracker.trackClick("点击-首页-每日推荐-任务", "任务名称", "签到");
            reportClick("签到");
            openActivity(SignInActivity.class);
        } else if (id == R.id.rl_daily_task) {
            EventTracker.trackClick("点击-首页-每日推荐-任务", "任务名称", "每日任务");
            reportClick("今日任务");
            openActivity(MyTaskActivity.class);
        }
    }

    public DailyRecommendHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        this.dailyTestLayout = (RelativeLayout) itemView.findViewById(R.id.rl_daily_test);
        this.dailyTestLayout.setOnClickListener(this);
        itemView.findViewById(R.id.rl_daily_task).setOnClickListener(this);
        itemView.findViewById(R.id.rl_sign).setOnClickListener(this);
        // The daily-test tile is shown only when the application's domain equals one fixed value.
        // Any other domain hides it with GONE, so it takes no space in the row.
        if (BaseVolleyApplication.domain.equals("@netschool.example")) {
            this.dailyTestLayout.setVisibility(View.VISIBLE);
        } else {
            this.dailyTestLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(int pos, ColunmBean column) {
    }

    /**
     * When signed out, the login screen starts instead, and this code does not open the requested
     * class afterwards.
     */
    private void openActivity(Class clazz) {
        if (SessionFacade.isSignedIn()) {
            Intent intent = new Intent(this.context, clazz);
            intent.putExtra("from", "homeRecommentFragment");
            this.context.startActivity(intent);
            return;
        }
        LoginUtils.startLogin(this.context);
    }

    /**
     * Builds the shared navigation-button event for this row and records btnName under the
     * button-name key.
     */
    private void reportClick(String btnName) {
        Map<String, String> event = EventTracker.buildEventParams("首页", "每日推荐", "", "快捷菜单", "", "");
        event.put("按钮名称", btnName);
        EventTracker.trackEvent("APP-点击-功能导航按钮", event);
    }
}
