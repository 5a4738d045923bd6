/*
 * Shows the user's live classes in a list loaded from the live room list request, with an error
 * view for offline, failed or empty results. loadLiveRooms runs on updateUI and on retry, reuses
 * one request object, and hands the room list to MyLiveClassAdapter while keeping it in
 * liveClassList. The adapter's clicks read that shared list. Entering a class stores its course
 * code and asks ConfirmDialogUtil to check the room, then either enters it or handles the detail
 * returned. The arrange button opens NewLiveClassArrangeH5Activity with the part of the course
 * code after the first underscore.
 */
package com.obdera.accmobile.newliving.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.ebook.util.ToastHelper;
import com.obdera.accmobile.home.entity.CourseItem;
import com.obdera.accmobile.newliving.adapter.MyLiveClassAdapter;
import com.obdera.accmobile.newliving.bean.LiveEnterResult;
import com.obdera.accmobile.newliving.bean.LiveRoomListResult;
import com.obdera.accmobile.newliving.listener.LiveEnterCallback;
import com.obdera.accmobile.newliving.listener.OnLiveClassClickListener;
import com.obdera.accmobile.newliving.net.api.LiveApi;
import com.obdera.accmobile.newliving.net.request.LiveRequest;
import com.obdera.accmobile.newliving.util.ConfirmDialogUtil;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

/**
 * 我的直播课
 */
public class MyNewLiveClassActivity<S> extends BaseModelFragmentActivity {
    private LRecyclerView recyclerView;
    private List<LiveRoomListResult.LiveRoom> liveClassList;
    private MyLiveClassAdapter liveClassAdapter;
    /**
     * Created in setContentView and shared by the check, enter and detail-handling steps of each
     * enter click.
     */
    private ConfirmDialogUtil<Object> liveEnterHelper;
    private LiveRequest<S> liveRoomRequest;
    /**
     * Holds the course code of the most recently clicked class; the enter callback reads this
     * field, not the position, so a later click replaces it.
     */
    private String courseCode;

    @Override
    protected void findViews() {
        titleBar.getTitle_text().setText("我的直播课");
        recyclerView = (LRecyclerView) findViewById(R.id.new_live_my_live_class_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置Adapter
        liveClassAdapter = new MyLiveClassAdapter();
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(liveClassAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        // Pull-to-refresh is off, so the list reloads only through updateUI or the error view's
        // retry button.
        recyclerView.setPullRefreshEnabled(false);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_live_class);
        liveEnterHelper = new ConfirmDialogUtil<>();
    }

    @Override
    protected void setListeners() {
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                loadLiveRooms();
            }
        });
        titleBar.getLeft_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                finish();
            }
        });

        // liveClassAdapter is created in findViews and must exist before this listener is
        // attached.
        liveClassAdapter.setOnLiveClassClickListener(new OnLiveClassClickListener() {
            @Override
            public void onEnterClick(int position) {
                // Only an empty or not yet loaded list is rejected; the position is used as the
                // adapter gives it.
                if (liveClassList != null && liveClassList.size() > 0) {
                    courseCode = liveClassList.get(position).getCourseCode();
                    ToastHelper.showLoading(MyNewLiveClassActivity.this);
                    liveEnterHelper.checkLive(MyNewLiveClassActivity.this, courseCode, liveClassList.get(position).getRoomId(), "cc",
                            new LiveEnterCallback() {
                                @Override
                                public void onEnter() {
                                    // A fresh CourseItem carries only the stored course code into
                                    // enterLive.
                                    CourseItem entity = new CourseItem();
                                    entity.setCourseCode(courseCode);
                                    liveEnterHelper.enterLive(MyNewLiveClassActivity.this, entity);
                                }

                                @Override
                                public void onResult(LiveEnterResult.Detail param) {
                                    liveEnterHelper.handleDetail(param, MyNewLiveClassActivity.this);
                                }
                            });

                }
            }

            @Override
            public void onArrangeClick(int position) {
                if (liveClassList != null && liveClassList.size() > 0) {
                    // For example, a course code "abc_123" gives "123" and "a_b_c" gives "b",
                    // while "abc" has no second part, so a toast is shown instead.
                    String split[] = liveClassList.get(position).getCourseCode().split("_");
                    if (split.length > 1) {
                        NewLiveClassArrangeH5Activity.start(MyNewLiveClassActivity.this, split[1]);
                    } else {
                        ToastHelper.showToast(MyNewLiveClassActivity.this, "courseCode缺少wareid");
                    }
                }
            }
        });
    }

    @Override
    protected void updateUI() {
        loadLiveRooms();
    }


    /**
     * 加载直播课数据
     */
    private void loadLiveRooms() {
        // When offline, the error view shows a prompt with a retry button and no request is sent.
        if (!NetworkUtil.isConnected(this)) {
            showMessage("请连接网络", true);
            return;
        }
        loadingView.showView();
        // The request and its callback are built once and executed again on each reload.
        if (liveRoomRequest == null) {
            liveRoomRequest = new LiveRequest<S>(LiveApi.GET_LIVE_ROOM_LIST,
                    new DataCallback<S>() {
                        @Override
                        public void buildDataCallBack(DataResult<S> data) {
                            // Results that arrive after the screen is finishing are dropped, so no
                            // views are touched.
                            boolean isFinishing = ToastHelper.isActivityFinishing(MyNewLiveClassActivity.this);
                            if (isFinishing) {
                                return;
                            }
                            // Request failures and a result code other than 1 offer retry, while a
                            // null or empty list or room list shows the no-data text without it.
                            if (!data.isSuccess()) {
                                showMessage(getResources().getString(R.string.requestDefeat), true);
                            } else {
                                List<S> dataList = data.getData();
                                if (dataList == null || dataList.size() == 0) {
                                    showMessage(getResources().getString(R.string.new_live_no_data), false);
                                } else {
                                    // Only the first element is read, and it is cast to
                                    // LiveRoomListResult whatever S is.
                                    LiveRoomListResult liveRoomResult = (LiveRoomListResult) dataList.get(0);
                                    if (liveRoomResult == null)
                                        showMessage(getResources().getString(R.string.new_live_no_data), false);
                                    else if (liveRoomResult.getCode() != 1)
                                        showMessage(liveRoomResult.getMsg(), true);
                                    else {
                                        // Kept in the field because the click listeners index into
                                        // this same list by position.
                                        liveClassList = liveRoomResult.getRoomList();
                                        if (liveClassList == null || liveClassList.size() == 0)
                                            showMessage(getResources().getString(R.string.new_live_no_data), false);
                                        else {
                                            liveClassAdapter.setData(liveClassList);
                                            // Both views are hidden only on success; every other
                                            // branch goes through showMessage, which shows the
                                            // error view.
                                            loadingView.hideView();
                                            errorView.hideView();
                                        }
                                    }
                                }

                            }
                        }
                    });
        }
        liveRoomRequest.execute();
    }

    /**
     * Replaces the loading view with the error view, sets its text, and shows the retry button
     * only when showRetry is true.
     */
    private void showMessage(String text, boolean showRetry) {
        loadingView.hideView();
        errorView.showView();
        errorView.setErrorText(text);
        errorView.showRetryButton(showRetry);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled; result codes 2 to 5 each pick their own string for a
        // short toast, and any other code shows nothing.
        if (requestCode == 1) {
            if (resultCode == 2) {
                Toast.makeText(this, getResources().getString(R.string.out_class), Toast.LENGTH_SHORT).show();
            } else if (resultCode == 3) {
                Toast.makeText(this, getResources().getString(R.string.your_account_login_else_where), Toast.LENGTH_SHORT).show();
            } else if (resultCode == 4) {
                Toast.makeText(this, getResources().getString(R.string.request_error), Toast.LENGTH_SHORT).show();
            } else if (resultCode == 5) {
                Toast.makeText(this, getResources().getString(R.string.keep_alive_error), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
