/*
 * Shows the coupons for one order and lets the user toggle them, syncing each change with the
 * server. initData reads the order id and creates the lists, and loadData asks for the coupon
 * list, whose response goes to CouponListCallback. Each tap flips a coupon, updates
 * selectedCoupons and sends the selected detail ids to dealVoucherDetail, whose response goes to
 * CouponMergeCallback. Confirm either submits moneyCoupons through useVoucherMoney or simply
 * closes, and each way out posts the "shopping_Coupon" event that makes ConfirmOrderH5Act reload.
 */
package com.obdera.accmobile.shopping.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.login.ui.view.LoadingDialog;
import com.obdera.accmobile.order.adapter.CouponAdapter;
import com.obdera.accmobile.order.config.OrderAction;
import com.obdera.accmobile.order.config.ShopUrlFactory;
import com.obdera.accmobile.order.request.OrderRequest;
import com.obdera.accmobile.shopping.bean.CouponBean;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 优惠券选择列表页
 */

public class CouponChooseActivity extends BaseModelActivity implements View.OnClickListener {

    private RecyclerView couponList;
    private RelativeLayout backLayout;
    private RelativeLayout listLayout;
    private TextView emptyText;
    private TextView confirmButton;
    /**
     * coupons backs the adapter, selectedCoupons is built by toggleCoupon, and moneyCoupons is
     * what submitCoupons sends.
     */
    List<CouponBean> coupons;
    List<CouponBean> otherCoupons;
    List<CouponBean> moneyCoupons;
    List<CouponBean> selectedCoupons;
    CouponAdapter couponAdapter;
    private RequestType couponListRequest;
    private RequestType useMoneyRequest;
    private RequestType detailRequest;
    private LoadingDialog loadingDialog;
    private String orderId;

    /**
     * Both callbacks hold this activity: one handles voucher-detail responses and the other
     * coupon-list responses.
     */
    private DataCallback detailCallback = new CouponMergeCallback(this);
    private DataCallback listCallback = new CouponListCallback(this);

    /**
     * 打开优惠券选择列表
     */
    public static void startCouponChoose(Context context, String orderID) {
        // An empty id shows a toast and starts nothing.
        if (StringUtil.isEmpty(orderID)) {
            ToastUtils.show(context, "订单信息有误", Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent(context, CouponChooseActivity.class);
        intent.putExtra("orderID", orderID);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        coupons = new ArrayList<>();
        moneyCoupons = new ArrayList<>();
        otherCoupons = new ArrayList<>();
        selectedCoupons = new ArrayList<>();
        orderId = getIntent().getStringExtra("orderID");
        // A missing extra becomes "", so addParam always gets a non-null order id.
        orderId = orderId == null ? "" : orderId;
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_coupon_choooes);
        couponList = (RecyclerView) findViewById(R.id.listview);
        backLayout = (RelativeLayout) findViewById(R.id.title_back);
        listLayout = (RelativeLayout) findViewById(R.id.act_list_all);
        emptyText = (TextView) findViewById(R.id.empty_view);
        confirmButton = (TextView) findViewById(R.id.order_sure);
    }

    @Override
    protected void afterInit() {

    }

    @Override
    protected void loadData() {
        requestCoupons();
    }

    @Override
    protected void initListeners() {
        confirmButton.setOnClickListener(this);
        emptyText.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    final void finishWithCoupons() {
        // ConfirmOrderH5Act's String subscriber on this tag reloads its page without reading the
        // payload.
        EventBus.getDefault().post("123", "shopping_Coupon");
        finish();
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        int id = v.getId();
        if (id == R.id.title_back) {
            finishWithCoupons();
        } else if (id == R.id.order_sure) {
            submitCoupons();
        } else if (id == R.id.empty_view) {
            // The empty view doubles as a retry button, sending the list request again.
            requestCoupons();
        }
    }

    private void requestCoupons() {
        couponListRequest = OrderAction.getCoupo;
        couponListRequest.addParam("orderID", orderId);
        new OrderRequest<>(couponListRequest, listCallback).send();
    }

    private void requestVoucherDetail() {
        showLoading();
        detailRequest = OrderAction.dealVoucherDetail;
        detailRequest.addParam("orderID", orderId);
        // With nothing selected, joinDetailIds gives "" and the request is still sent.
        String detailIds = joinDetailIds(selectedCoupons);
        detailRequest.addParam("detailIDs", detailIds);
        new OrderRequest<>(detailRequest, detailCallback).send();
    }

    final void dismissLoading() {
        // Does nothing if the base class's context is null; otherwise cancels and clears the held
        // dialog.
        if (context == null) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    public void showLoading() {
        if (context == null) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        // Any earlier dialog was cancelled above, so only one loading dialog is held at a time.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always leaves through finishWithCoupons and is consumed, so the confirm page is
            // always told to refresh.
            finishWithCoupons();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void showCoupons() {
        if (coupons == null || coupons.size() == 0) {
            couponList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
            String message;
            // An empty list is blamed on the network only when the device is offline; otherwise it
            // reads as having no coupons.
            if (NetworkUtil.isConnected(this)) {
                message = "暂无优惠券";
            } else {
                message = "网络错误，请连网重试!";
            }
            emptyText.setText(message);
            return;
        }

        couponList.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);

        showContentView();
        // The adapter and layout manager are created on the first non-empty result; later results
        // swap the data and notify.
        if (couponAdapter == null) {
            DLLinearLayoutManager linearLayoutManager = new DLLinearLayoutManager(this, RecyclerView.VERTICAL, false);
            couponList.setLayoutManager(linearLayoutManager);
            couponAdapter = new CouponAdapter(this);
            couponAdapter.setData(coupons);
            couponList.setAdapter(couponAdapter);
            couponAdapter.setOnItemClickListener(new CouponItemListener());
        } else {
            couponAdapter.setData(coupons);
            couponAdapter.notifyDataSetChanged();
        }
    }

    private void submitCoupons() {
        // showLoading runs first; the path that finishes straight away with no request dismisses it.
        showLoading();
        if (moneyCoupons == null || moneyCoupons.size() == 0) {
            dismissLoading();
            finishWithCoupons();
        } else {
            useMoneyRequest = OrderAction.useVoucherMoney;
            useMoneyRequest.addParam("detailIDs", joinDetailIds(moneyCoupons));
            // Sends the money coupons' joined detail ids with discountValue "0" and the order id,
            // as a signed URL.
            useMoneyRequest.addParam("discountValue", "0");
            useMoneyRequest.addParam("orderID", orderId);
            new CouponOperationRequest(this, 0, ShopUrlFactory.getInstance().getSignedUrl(useMoneyRequest), null).execute();
        }
    }

    /**
     * For detail ids "11", "12" and "13", the loop builds "11,12,13," and the substring drops the
     * trailing comma to give "11,12,13"; a null or empty list gives "".
     */
    private String joinDetailIds(List<CouponBean> coupons) {
        if (coupons == null || coupons.size() == 0) {
            return "";
        }
        String detailIds = "";
        for (int i = 0; i < coupons.size(); i++) {
            detailIds = detailIds + coupons.get(i).getDetailID()+",";
        }
        detailIds = detailIds.substring(0, detailIds.length() - 1);
        return detailIds;
    }

    private class CouponItemListener implements CouponAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            toggleCoupon(position);
        }
    }

    /**
     * A selected coupon is cleared and every entry with the same detail id is removed from
     * selectedCoupons; an unselected one is added and marked. Either way, the voucher detail is
     * requested again for the new selection.
     */
    private void toggleCoupon(int position) {
        if (coupons == null || coupons.size() < position) {
            return;
        }
        if (Boolean.valueOf(coupons.get(position).isSelect())) {
            coupons.get(position).setSelect(false);
            String currentId = coupons.get(position).getDetailID();
            for (int i = 0; i < selectedCoupons.size(); i++) {
                if (currentId.equals(selectedCoupons.get(i).getDetailID())) {
                    selectedCoupons.remove(i);
                }
            }
        } else {
            selectedCoupons.add(coupons.get(position));
            coupons.get(position).setSelect(true);
        }
        requestVoucherDetail();
    }

}
