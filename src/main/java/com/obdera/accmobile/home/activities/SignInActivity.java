/*
 * Shows the daily sign-in page. initViews looks up the views and loads the avatar. It also
 * switches between two layouts depending on AppPreferences.isScoreSite(), and ends by requesting
 * the user's sign-in state. Sign-in records for a date range are fetched two ways.
 * loadMonthSignData covers the current month to date and reports to signDataCallback.
 * loadSignDataFor covers a calendar-chosen month and reports to calendarSignDataCallback. Each
 * callback and click listener is a separate class built with this activity, which is why many view
 * and counter fields are package-private. Callers should enter through start(), which refuses to
 * open the page without a network connection.
 */
package com.obdera.accmobile.home.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.core.net.provider.TaskProvider;
import app.question.view.AvatarLoader;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.daytest.calendar.extra.CalendarView;
import com.obdera.accmobile.home.widget.SignAnimator;
import com.obdera.accmobile.home.widget.SignDynamicWave;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.request.HomeUrlFactory;
import com.obdera.accmobile.home.request.task.SignDataRequest;
import com.obdera.accmobile.live.request.SignInRequest;
import com.obdera.baseui.widget.CircleImageView;
import com.obdera.accmobile.app.ui.widget.GifView;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.UiUtil;

import com.obdera.framework.util.NetworkUtil;
import com.obdera.accmobile.ebook.util.ToastHelper;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 我要签到的页面
 */
public class SignInActivity<S> extends Activity{
    public static final String TAG = SignInActivity.class.getSimpleName();
    /**
     * Shared failure text; it is protected static so other classes can show the same message.
     */
    protected static final CharSequence SIGN_IN_FAIL_MSG = "签到失败,请重试";
    private TextView signedLabel;
    RelativeLayout contentLayout;
    TextView signInCountView;
    private TextView signDayButton;

    CalendarView calendarView;
    private ImageView calendarButton;
    private GifView gifView;
    private CircleImageView avatarView;
    TextView userStateView;
    TextView signStateView;
    private TextView rewardTipView;
    TextView rewardCountView;
    /**
     * monthCount, goldCount and dayCount are never assigned in this file; being package-private,
     * they can be set by classes in the same package.
     */
    int monthCount;
    int goldCount;
    int dayCount;
    SignDynamicWave waveView;
    private SignAnimator signAnimator;


    @SuppressLint ("SimpleDateFormat")
    final void loadMonthSignData() {
        Calendar from = Calendar.getInstance();
        from.set(Calendar.DAY_OF_MONTH, 1);

        Calendar to = Calendar.getInstance();
        SimpleDateFormat formatter =
            new SimpleDateFormat("yyyy-MM-dd");
        String fromStr = formatter.format(new Date(from.getTimeInMillis()));
        String toStr = formatter.format(new Date(to.getTimeInMillis()));
        Log.v(TAG, String.format("from %s to %s.", fromStr, toStr));

        RequestType type = HomeRequestType.SIGN_DATA;
        type.addParam("uid", SessionFacade.getOrgName());
        type.addParam("startDate", fromStr);
        type.addParam("endDate", toStr);
        type.addParam("userName", SessionFacade.getUserGrade());

        new SignDataRequest<>(type, signDataCallback).execute();
    }

    /**
     * A null context makes this a no-op. With no connection it only shows the net_error toast and
     * does not launch the page.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        if (!NetworkUtil.isConnected(context)){
            ToastHelper.show(context,context.getResources().getString(R.string.net_error),0);
            return;
        }
        Intent intent = new Intent(context, SignInActivity.class);
        context.startActivity(intent);
    }

    /**
     * Positions 1 to 4 mean left, top, right and bottom. Any other value changes nothing, though
     * the drawable is still loaded.
     */
    final void setDrawableAt(TextView textView, int resId, int positon) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables uses the drawable's bounds as given, so the bounds must be set to
        // its intrinsic minimum size first or the drawable will not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                           drawable.getMinimumHeight()); //设置图片的位置以及大小
        switch (positon) {
            case 1://设置在左端
                textView.setCompoundDrawables(drawable, null, null, null);
                break;
            case 2://设置在上端
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case 3://设置在右端
                textView.setCompoundDrawables(null, null, drawable, null);
                break;
            case 4://设置在下端
                textView.setCompoundDrawables(null, null, null, drawable);
                break;
            default:
                break;
        }
    }

    @SuppressLint ("SimpleDateFormat")
    void loadSignDataFor(Calendar cld) {
        Calendar from = cld;
        from.set(Calendar.DAY_OF_MONTH, 1);

        Calendar to = Calendar.getInstance();
        SimpleDateFormat formatter =
                new SimpleDateFormat("yyyy-MM-dd");
        String fromStr = formatter.format(new Date(from.getTimeInMillis()));
        String toStr = formatter.format(new Date(to.getTimeInMillis()));
        Log.v(TAG, String.format("from %s to %s.", fromStr, toStr));
        RequestType type = HomeRequestType.SIGN_DATA;
        type.addParam("uid", SessionFacade.getOrgName());
        type.addParam("startDate", fromStr);
        type.addParam("endDate", toStr);
        type.addParam("userName", SessionFacade.getUserGrade());

        new SignDataRequest<>(type, calendarSignDataCallback).execute();
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so all three
     * callbacks already exist when initViews issues requests. Each callback is built with this
     * activity.
     */
    private DataCallback<S> signDataCallback = new SignInDataCallback(this);
    private DataCallback<S> calendarSignDataCallback = new SignInCalendarCallBack(this);
    private DataCallback<S> signInCallback = new SignInInfoCallBack(this);

    private void initViews() {
        TextView usernameView = findViewById(R.id.tv_name);


        usernameView.setText(SessionFacade.getUserGrade());

        signDayButton =  findViewById(R.id.tv_to_sign_day);
        signDayButton.setOnClickListener(new SignInButtonListener(this));
        // isScoreSite() drives four views in opposite ways. A score site shows the sign-day button
        // and the day/month score tabs and hides the calendar button; any other site does the
        // reverse.
        if (AppPreferences.getInstance().isScoreSite()){
            signDayButton.setVisibility(View.VISIBLE);
        }else {
            signDayButton.setVisibility(View.GONE);
        }

        contentLayout = findViewById(R.id.rl_content_links);
        signInCountView = findViewById(R.id.tv_sign_count);
        calendarButton = findViewById(R.id.image_right2);
        if (AppPreferences.getInstance().isScoreSite()){
            calendarButton.setVisibility(View.GONE);
        }else {
            calendarButton.setVisibility(View.VISIBLE);
            calendarButton.setOnClickListener(new SignInToggleListener(this));
        }
        TextView dayScoreView = findViewById(R.id.tv_sign_day);
        TextView monthScoreView = findViewById(R.id.tv_sign_month);
        if (AppPreferences.getInstance().isScoreSite()){
            dayScoreView.setVisibility(View.VISIBLE);
            monthScoreView.setVisibility(View.VISIBLE);
            dayScoreView.setOnClickListener(new SignInToggleOpenListener(this));
            monthScoreView.setOnClickListener(new  SignInToggleCloseListener(this));
        }else {
            dayScoreView.setVisibility(View.GONE);
            monthScoreView.setVisibility(View.GONE);
        }

        avatarView =  findViewById(R.id.circleImageView);
        userStateView =  findViewById(R.id.tv_user_state);
        AvatarLoader.loadImage(SessionFacade.getAvatarUrl(), avatarView, new WeakReference<Context>(this), R.drawable.image_mrtx, R.drawable.image_mrtx);

        waveView =  findViewById(R.id.signDynamicWave);

        signStateView =  findViewById(R.id.tv_sign_state);
        signedLabel =  findViewById(R.id.signed_label);
        signStateView.setVisibility(View.INVISIBLE);
        signedLabel.setVisibility(View.INVISIBLE);

        gifView =  findViewById(R.id.gif_image_view);

        // 扩大返回键的范围
        View back = findViewById(android.support.v4.R.id.left);
        // Grows the back button's touch area by 100 on each side.
        UiUtil.expandTouchArea(back, 100, 100, 100, 100);

        back.setOnClickListener(new SignInCloseClickListener(this));

        calendarView = findViewById(R.id.cv_sign_in);
        calendarView.setCount(120);
        // The calendar reports day picks and month changes to two listeners built with this
        // activity.
        calendarView.setListener(new SignInCalendarDateListener(this));
        calendarView.setOnMonthSeclect(new SignInCalendarListener(this));

        // sign-in animation
        signAnimator = new SignAnimator(getApplicationContext(), R.drawable.anim_sign_in);

        rewardTipView = findViewById(R.id.tv_sign_reward_tip_sub);
        rewardCountView =  findViewById(R.id.tv_add_score);
        String strHost = BaseVolleyApplication.domain;
        // When the app's domain equals this one value the tip promises 1 gold per day; any other
        // domain shows 25.
        if (strHost.equals("@partner-site.example")) {
            rewardTipView.setText("每签到一天，奖励1金币");
        }else {
            rewardTipView.setText("每签到一天，奖励25金币");
        }
        // Runs only after every view reference above has been assigned.
        loadSignInState();




    }

    /**
     * openStore and startAnimation are not called within this file; they are package-visible,
     * final entry points for other classes.
     */
    final void openStore() {
        Intent intent = new Intent(this, StoreActivity.class);
        this.startActivity(intent);
    }

    final void startAnimation() {
        signAnimator.play();
    }


    private void loadSignInState() {
        RequestType type = HomeRequestType.SIGN_IN;
        type.addParam("uid", SessionFacade.getOrgName());
        type.addParam("userName", SessionFacade.getUserGrade());

        // Unlike the date-range loaders, this request is given a URL built from the request type,
        // not the type itself.
        String url = HomeUrlFactory.getInstance().getUrl(type);
        SignInRequest<S> request = new SignInRequest<>(url, signInCallback);
        request.execute();
    }

    @TargetApi (Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        new TaskProvider<>("mrqd", null);
        initViews();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtil.cancel();
        // The null check covers a destroy that happens before initViews created the animator.
        if (this.signAnimator != null) {
            this.signAnimator.release();
        }

    }
}
