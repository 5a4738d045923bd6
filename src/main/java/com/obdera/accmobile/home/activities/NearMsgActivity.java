/*
 * Shows stored interaction messages for the session's organisation name in a swipeable list.
 * onRefresh reads them from NearMsgContentProvider, sorts them with InteractTimeComparator, and
 * saves the first item's time to the nearmsg preferences as lasttime. onCreate builds the title
 * bar and list before the first onRefresh, because onRefresh uses the list and adapter that
 * initList creates. clearMessages deletes every stored row for that name and empties the list.
 * loadMessages starts a PraiseTask with session values as string arguments, cancelling any earlier
 * task.
 */
package com.obdera.accmobile.home.activities;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.service.NearMsgContentProvider;
import com.obdera.accmobile.home.widget.swipelistview.SwipeListView;
import com.obdera.accmobile.adapter3.InteractListAdapter;
import com.obdera.accmobile.report.util.CommonUtils;
import com.obdera.accmobile.report.sdk.gson.GsonInteractItem;
import com.obdera.framework.util.AppInfoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class NearMsgActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * One list object serves the life of the screen. The adapter holds it, so onRefresh and
     * clearMessages change it in place and then notify.
     */
    private List<GsonInteractItem> interactItems;
    private InteractListAdapter adapter;
    SwipeListView swipeListView;
    /**
     * At most one query task is kept at a time.
     */
    private AsyncTask<String, Void, Integer> queryTask;
    protected boolean isLoading = false;

    /**
     * Scales dp by densityDpi / 160 and truncates to whole pixels. At 480 dpi, 60 dp becomes 60 ×
     * 3 = 180 px, and 0.5 dp at 240 dpi becomes 0 px.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().densityDpi
                / 160.0f;
        return (int) (dp * scale);
    }

    /**
     * 初始化列表
     */
    private void initList() {
        swipeListView = (SwipeListView) findViewById(R.id.list_interact_items);
        interactItems = new ArrayList<GsonInteractItem>();
        adapter = new InteractListAdapter(NearMsgActivity.this, interactItems);
        adapter.setListener(new NearMsgCallback(this));
        int hoff;
        int wid = getWindowManager().getDefaultDisplay().getWidth();
        // The offset is the screen width minus three 60 dp widths. On a 1080 px wide screen at 480
        // dpi that is 1080 − 3 × 180 = 540 px.
        hoff = wid - dpToPx(this, 60) * 3;
        swipeListView.setOffsetRight(hoff);
        swipeListView.setAdapter(adapter);
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        TextView title = (TextView) findViewById(R.id.textview_title_bar_title);
        title.setText("消息");
        findViewById(R.id.button_title_bar_back).setOnClickListener(
                new FinishClickListener2(this));
        TextView btn = (TextView) findViewById(R.id.textview_title_bar_right);
        btn.setText("清空");
        findViewById(R.id.textview_title_bar_right).setOnClickListener(
                new NearMsgClickListener(this));
    }

    /**
     * 清空所有消息
     */
    protected void clearMessages() {
        // Deletes with the same my_uid selection that onRefresh queries with, so the store and the
        // on-screen list are emptied together.
        getContentResolver().delete(NearMsgContentProvider.CONTENT_URI,
                "my_uid=?", new String[]{SessionFacade.getOrgName()});
        interactItems.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * 载入数据
     */
    protected void loadMessages(int requesttype, long tm) {
        // cancel(true) may interrupt the running task. An AsyncTask runs only once, so a new
        // PraiseTask is created on every call.
        if (queryTask != null) {
            queryTask.cancel(true);
        }
        queryTask = null;
        queryTask = new PraiseTask(NearMsgActivity.this, requesttype);
        String imageurl = AppPreferences.getInstance().getImageUrl(
                SessionFacade.getOrgName());
        // Arguments, in order: organisation name, user grade, image URL, timestamp, request type,
        // device id and the fixed "1".
        queryTask
                .execute(new String[]{SessionFacade.getOrgName(),
                        SessionFacade.getUserGrade(), imageurl,
                        String.valueOf(tm), String.valueOf(requesttype),
                        AppInfoUtils.getDeviceId(this.getApplicationContext()),
                        "1"});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearmsg);
        initTitleBar();
        initList();
        // The first load runs directly rather than through a swipe gesture.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The list is rebuilt from the store on every refresh.
        interactItems.clear();
        Cursor cursor = getContentResolver().query(
                NearMsgContentProvider.CONTENT_URI, null, "my_uid=?",
                new String[]{SessionFacade.getOrgName()}, "date DESC");
        if (cursor != null) {
            // On an empty cursor, moveToFirst leaves it after the last row, so the loop adds
            // nothing.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                GsonInteractItem item = new GsonInteractItem();
                // Column indexes are looked up by name for each row. The row's _id goes into
                // userID and her_uid into praiseUserID.
                item.actiontype = cursor.getInt(cursor.getColumnIndex("type"));
                item.iconurl = cursor.getString(cursor
                        .getColumnIndex("her_icon"));
                item.praiseUserID = cursor.getLong(cursor
                        .getColumnIndex("her_uid"));
                // The stored date is read as epoch milliseconds and turned into a Date through a
                // Calendar.
                long time = cursor.getLong(cursor.getColumnIndex("date"));
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(time);
                item.updatetime = cal.getTime();
                item.username = cursor.getString(cursor
                        .getColumnIndex("her_name"));
                item.userID = cursor.getLong(cursor.getColumnIndex("_id"));
                interactItems.add(item);
                cursor.moveToNext();
            }
            cursor.close();
        }
        // The query already orders rows by date descending, but the comparator decides the final
        // order, and the first item below is taken after this sort.
        Collections.sort(interactItems, new InteractTimeComparator(this));
        adapter.notifyDataSetChanged();
        // 更新时间戳
        if (interactItems != null && !interactItems.isEmpty()) {
            // Only a non-empty list updates the saved time. commit writes synchronously before
            // returning.
            getSharedPreferences("nearmsg", Context.MODE_PRIVATE)
                    .edit()
                    .putString(
                            "lasttime",
                            CommonUtils.formatDate(interactItems.get(0)
                                    .updatetime)).commit();
        }
    }

}
