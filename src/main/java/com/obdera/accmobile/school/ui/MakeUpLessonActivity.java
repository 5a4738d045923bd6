/*
 * Shows the make-up lesson records for a chosen month. findViews starts the class-date request and
 * checks whether the screen was opened from a push. loadApplyList sends the month and year held in
 * the static RecordDateAdapter.selectedDate, and showAdapter binds applyLessons to the list. Both
 * response callbacks are built with this activity, so they can reach its package fields. The title
 * bar's right button opens the date filter popup, and closing the screen may start the splash
 * screen when it was opened from a push.
 */
package com.obdera.accmobile.school.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.adapter6.ApplyLessonAdapter;
import com.obdera.accmobile.adapter6.RecordDateAdapter;
import com.obdera.accmobile.school.request.SchoolRequest;
import com.obdera.accmobile.school.url.SchoolApi;
import com.obdera.accmobile.jpush.JpushAction;
import com.obdera.accmobile.school.entity.gson.NewApplyLesson;
import com.obdera.accmobile.school.entity.gson.RecordDateEntity;
import com.obdera.accmobile.school.views.DateSelectPopup;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.UiUtil;
import app.push.LocalImageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 补课页面
 */
public class MakeUpLessonActivity<S> extends BaseModelActivity {

    private ListView listView;
    private SchoolRequest<S> applyListRequest;
    private SchoolRequest<S> classDateRequest;
    private ApplyLessonAdapter adapter;
    /**
     * The adapter is built on this same list object, so callbacks should fill it in place rather
     * than replace it, or showAdapter's notifyDataSetChanged will not reach the shown list.
     */
    List<NewApplyLesson.ApplyListEntity> applyLessons = new ArrayList<>();
    List<RecordDateEntity.DateEntity> dates;
    /**
     * Starts at -1, before any date is chosen.
     */
    int selectedIndex = -1;
    DateSelectPopup dateFilterView;
    private int startPage = 0, pageIndex = 1, pageSize = 20;
    /**
     * Set in findViews and read by finish to decide whether the splash screen must be launched.
     */
    private boolean fromPush = false;
    /**
     * 补课申请条目点击监听
     */
    private ApplyLessonAdapter.ApplyLessonListener itemListener = new MakeUpApplyListener(this);

    /**
     * 加载补课申请数据
     */
    final void loadApplyList() {
        // Without a network the request is skipped and the error view shows a prompt to connect;
        // its retry listener is set in updateUI.
        if (NetworkUtil.isNetworkAvailable(this)) {
            // The request is built once and reused for every reload.
            if (applyListRequest == null) {
                applyListRequest = new SchoolRequest<>(SchoolApi.SCHOOL_GET_APPLY_lIST, new MakeUpLessonDataCallback(this));
            }
            // Month and year come from the static selectedDate shared with the date adapter, so
            // that date must be set before this runs; both params are added again on each call.
            applyListRequest.getParams().addParam("month", RecordDateAdapter.selectedDate.getMonth());
            applyListRequest.getParams().addParam("year", RecordDateAdapter.selectedDate.getYear());
            applyListRequest.execute();
        } else {
            errorView.setErrorText("请连接网络");
            showErrorView();
        }
    }

    /**
     * 获取记录日期信息
     */
    final void loadClassDates() {
        // Unlike loadApplyList, there is no network check here; the request is built once and
        // reused.
        if (classDateRequest == null) {
            classDateRequest = new SchoolRequest<>(SchoolApi.SCHOOL_GET_CLASS_DATE, new MakeUpRecordDateCallback(this));
        }
        classDateRequest.execute();
    }

    /**
     * 显示补课申请列表
     */
    final void showAdapter() {
        // The first call builds the adapter on applyLessons and sets it on the list; later calls
        // only refresh the same adapter.
        if (adapter == null) {
            adapter = new ApplyLessonAdapter(applyLessons, this);
            adapter.setListener(itemListener);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置标题右侧按钮
     */
    final void setRightButtonIcon(int iconRes) {
        Drawable drawable = getResources().getDrawable(iconRes);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleBar.getRight_button().setCompoundDrawablePadding(UiUtil.dpToPx(5));
        titleBar.getRight_button().setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 设置窗口背景的透明度
     */
    public void setWindowAlpha(Activity activity, float alpha) {
        // alpha on the window's layout params sets the window's transparency; FLAG_DIM_BEHIND also
        // dims whatever lies behind the window, and setAttributes applies the changed params.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void finish() {
        super.finish();
        // super.finish runs first, and the fromPush flag then decides whether the splash screen is
        // launched.
        JpushAction.launchSplashIfFirst(this, fromPush);
    }

    @Override
    protected void setListeners() {
        listView = (ListView) findViewById(R.id.record_list);
        titleBar.getTitle_text().setText("记录");
        titleBar.getRight_button().setVisibility(View.VISIBLE);
        setRightButtonIcon(R.mipmap.six_roll_select_date_icon);
        titleBar.getRight_button().setText("筛选");
    }

    @Override
    protected void initExtras() {
    }

    @Override
    protected void findViews() {
        // The date request starts as soon as the views are looked up.
        loadClassDates();
        if (getIntent() != null) {
            // A push counts if either the local push intent parses as valid or JpushAction
            // recognises the intent.
            fromPush = LocalImageListener.parsePushIntent(getIntent()).isValid() || JpushAction.isFromJpush(getIntent());

        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_make_up_lesson);
    }

    @Override
    protected void updateUI() {
        errorView.setRetryListener(new MakeUpRefreshClickListener(this));
        titleBar.getLeft_button().setOnClickListener(new MakeUpCloseClickListener(this));
        titleBar.getRight_button().setOnClickListener(new MakeUpPopupOpenClickListener(this));
    }
}
