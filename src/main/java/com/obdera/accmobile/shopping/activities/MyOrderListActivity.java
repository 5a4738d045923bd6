/*
 * Shows the user's orders in a paged list with pull-to-refresh, load-more and order deletion. init
 * builds the OrderListAdapter over the shared orders list and wraps it. findViews wires up the
 * recycler view and makes the first load. loadOrders checks the network, sets pageStart, and calls
 * OrderApi with an OrdersDataCallback that receives the load type. Deletion runs from
 * showDeleteDialog through ConfirmDeleteClickListener to deleteOrder, whose result goes to
 * DeleteOrderCallback. onRestart reloads from the first page.
 */
package com.obdera.accmobile.shopping.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.course.ui.AllCourseWebActivity;
import com.obdera.accmobile.order.adapter.OrderListAdapter;
import com.obdera.accmobile.order.OrderApi;
import com.telnofen.questionlibray.common.widget.ExitDialog;
import com.obdera.accmobile.shopping.bean.myorder.OrderListBean;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListActivity extends BaseModelFragmentActivity implements View.OnClickListener {
    LRecyclerView recyclerView;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    List<OrderListBean> orders = new ArrayList();
    /**
     * Start value sent to the server. A fresh load sets it to 1, and each load-more adds 5, giving
     * 1, 6, 11 and so on.
     */
    private int pageStart = 1;
    OrderListAdapter orderAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyOrderListActivity.class));
    }

    // Give the listener classes of this package access to the private methods
    static void callShowDeleteDialog(MyOrderListActivity activity, int position, String orderId) {
        activity.showDeleteDialog(position, orderId);
    }

    static void callDeleteOrder(MyOrderListActivity activity, String orderId, int position) {
        activity.deleteOrder(orderId, position);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_order_list);
    }

    @Override
    protected void setListeners() {
        this.titleBar.getLeft_button().setOnClickListener(new OrderListBackClickListener(this));
        this.titleBar.getRight_button().setOnClickListener(new OpenChatClickListener(this));
    }

    @Override
    protected void findViews() {
        this.titleBar.getTitle_text().setText("我的订单");
        this.titleBar.getRight_button().setText("在线客服");
        this.recyclerView = (LRecyclerView) findViewById(R.id.my_order_list_recycler_view);
        // This reads the adapter built in init, so init needs to have run first.
        this.recyclerView.setAdapter(this.lRecyclerViewAdapter);
        this.recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        this.recyclerView.setRefreshProgressStyle(2);
        this.recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        this.recyclerView.setFooterViewColor(R.color.list_footer_text_color, R.color.list_footer_text_color, R.color.list_footer_background);
        this.recyclerView.setOnRefreshListener(new RefreshOrderListener(this));
        this.recyclerView.setOnLoadMoreListener(new LoadMoreOrderListener(this));
        this.errorView.showView();
        // The first load uses type 2, which resets pageStart to 1.
        loadOrders(this.pageStart, 2);
    }

    final void loadMore() {
        // Passes the current pageStart, and loadOrders adds 5 to it before the request.
        loadOrders(this.pageStart, 1);
    }

    final void refresh() {
        loadOrders(this.pageStart, 2);
    }

    @Override
    protected void init() {
        this.orderAdapter = new OrderListAdapter(this, this.orders);
        this.orderAdapter.setListener(new OrderActionListener(this));
        this.lRecyclerViewAdapter = new LRecyclerViewAdapter(this.orderAdapter);
    }

    @Override
    protected void updateUI() {
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        view.getId();
    }

    final void showNoNetwork() {
        this.errorView.setVisible(true);
        // The retry listener is set each time the no-network state is shown.
        this.errorView.setRetryClickListener(new RefreshClickListener(this));
    }

    private void showDeleteDialog(int position, String orderId) {
        ExitDialog exitDialog = new ExitDialog(this);
        exitDialog.show();
        ExitDialog.ExitView exitView = exitDialog.getExitView();
        String message = "确认删除订单？\n\n删除后将无法恢复，请谨慎操作";
        SpannableString spannableString = new SpannableString(message);
        // The 7-character title gets 18dp over 0 to 7, and the body gets 12dp from 8 to the end,
        // so the first newline at 7 keeps the default size.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, "确认删除订单？".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), "确认删除订单？".length() + 1, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        exitView.messageText.setText(spannableString);
        exitView.confirmButton.setText("确定");
        exitView.confirmButton.setTextColor(Color.parseColor("#000000"));
        exitView.cancelButton.setText("取消");
        // The dialog is already showing when its texts and confirm listener are set. The listener
        // receives the order id and list position that deleteOrder needs.
        exitDialog.setConfirmListener(new ConfirmDeleteClickListener(this, exitDialog, orderId, position));
    }

    final void openCourseCenter() {
        Intent intent = new Intent(this, AllCourseWebActivity.class);
        intent.putExtra("title", "选课中心");
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen reloads from the first page, so load-more starts again from
        // 1.
        loadOrders(1, 2);
    }

    void deleteOrder(String orderId, int position) {
        // Without a network, deletion only shows a toast and no request is sent.
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.context)) {
            ToastUtils.show(this.context, "删除失败，暂无网络", Toast.LENGTH_SHORT);
        } else {
            OrderApi.deleteOrder(orderId, new DeleteOrderCallback(this));
        }
    }

    // loadType 1 loads the next batch, any other value reloads from the start
    private void loadOrders(int start, int loadType) {
        // Without a network, a load-more shows only a toast, while any other type shows the error
        // view with a retry listener.
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.context)) {
            this.errorView.hideView();
            if (loadType == 1) {
                ToastUtils.show(this.context, "暂无网络", Toast.LENGTH_SHORT);
            } else {
                showNoNetwork();
            }
        } else {
            // For a load-more with start 6, pageStart becomes 11. Any other type resets it to 1,
            // so start matters only for load-more.
            if (1 == loadType) {
                this.pageStart = start + 5;
            } else {
                this.pageStart = 1;
            }
            OrderApi.getMyOrderList(String.valueOf(this.pageStart), new OrdersDataCallback(this, loadType));
        }
    }
}
