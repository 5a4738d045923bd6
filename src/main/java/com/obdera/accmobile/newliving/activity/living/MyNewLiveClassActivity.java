/*
 * Lists the user's live classes in an LRecyclerView and handles the loading, error and retry
 * states. updateUI starts requestRoomList, which checks the network, shows the loading view and
 * runs a GenericRequest whose result goes to RoomListDataCallback. Retry, back and item clicks are
 * each handed to a separate listener class. onActivityResult turns result codes from a launched
 * screen into toasts.
 */
package com.obdera.accmobile.newliving.activity.living;

import android.content.Intent;
import android.widget.Toast;

import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.live.adapter.LiveRoomAdapter;
import com.obdera.accmobile.live.api.base.GenericRequest;
import com.obdera.accmobile.live.api.request.RequestType;
import com.obdera.accmobile.live.playback.LiveRoomLauncher;
import com.obdera.accmobile.newliving.entity.MyLiveClassBean;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.obdera.webcast.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

public class MyNewLiveClassActivity<S> extends BaseModelFragmentActivity {
    String courseName;
    LiveRoomLauncher<Object> emptyView;
    /**
     * 列表
     */
    private LRecyclerView recyclerView;
    /**
     * 适配器
     */
    LiveRoomAdapter adapter;
    /**
     * 数据集
     */
    List<MyLiveClassBean.RoomListBean> roomList;
    private GenericRequest<S> roomRequest;

    /**
     * 显示信息
     */
    final void showMessage(String msg, boolean retry) {
        // Replaces the loading view with the error view, showing msg, and shows the retry button
        // only when retry is true.
        loadingView.hideView();
        errorView.showView();
        errorView.setErrText(msg);
        errorView.showRetryButton(retry);
    }

    @Override
    protected void findViews() {
        titleBar.getTitle_text().setText("我的直播课");
        recyclerView = (LRecyclerView) findViewById(R.id.recyclerview_live);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));

        adapter = new LiveRoomAdapter();
        // The LiveRoomAdapter is wrapped in an LRecyclerViewAdapter, the adapter type the
        // LRecyclerView takes. Pull-to-refresh is turned off.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setPullRefreshEnabled(false);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.my_new_live_activity);
        emptyView = new LiveRoomLauncher<>();
    }

    @Override
    protected void setListeners() {
        errorView.setRetryListener(new MyLiveFloatingDocListener(this));
        titleBar.getLeft_button().setOnClickListener(new MyLiveBackListener(this));
        // adapter is created in findViews, so findViews must already have run.
        adapter.setOnItemClickListener(new RoomItemClickListener(this));

    }

    @Override
    protected void updateUI() {
        requestRoomList();
    }

    /**
     * 请求课程列表
     */
    final void requestRoomList() {
        // With no network, the error view is shown with retry, and no request is made.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showMessage("请连接网络", true);
            return;
        }
        loadingView.showView();
        // The request is built once and reused, so later retries execute the same object with the
        // same callback.
        if (roomRequest == null) {
            roomRequest = new GenericRequest<>(RequestType.GET_LIVE_ROOM_LIST, new RoomListDataCallback(this));
        }
        roomRequest.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled. Result codes 2 to 5 each show their own short toast, and
        // any other code is ignored.
        if (requestCode == 1) {
            if (resultCode == 2) {
                ToastUtils.showText(this, getResources().getString(R.string.is_get_userid_wrong), Toast.LENGTH_SHORT);
            } else if (resultCode == 3) {
                ToastUtils.showText(this, getResources().getString(R.string.no_course_back_live), Toast.LENGTH_SHORT);
            } else if (resultCode == 4) {
                ToastUtils.showText(this, getResources().getString(R.string.no_get_live_back), Toast.LENGTH_SHORT);
            } else if (resultCode == 5) {
                ToastUtils.showText(this, getResources().getString(R.string.get_live_count_wrong), Toast.LENGTH_SHORT);
            }
        }
    }
}
