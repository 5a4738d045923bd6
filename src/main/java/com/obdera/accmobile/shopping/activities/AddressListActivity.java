/*
 * Lets the user pick a mailing address from a server-loaded list and either hand it back to the
 * caller or attach it to an order. Every onResume calls requestAddresses, which sends the
 * address-list request through AddressListCallback, and refreshAddressList renders the shared
 * addresses field either as an error view with an action or through the adapter.
 * submitSelectedAddress reads selectedIndex and either returns the address at once or posts it to
 * the order through AddressOperationRequest. finishWithAddress publishes the result on EventBus
 * under "shopping_MailAddress" and closes the screen. Several fields are package-private so helper
 * listener classes in this package can reach them.
 */
package com.obdera.accmobile.shopping.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.order.adapter.AddressAdapter;
import com.obdera.accmobile.order.config.OrderAction;
import com.obdera.accmobile.order.config.ShopUrlFactory;
import com.obdera.accmobile.order.request.OrderRequest;
import com.obdera.accmobile.shopping.bean.MailAddress;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class AddressListActivity extends BaseModelActivity implements View.OnClickListener {
    private RequestType listRequest;
    private RequestType postRequest;
    LRecyclerView recyclerView;
    private TextView addButton;
    /**
     * Position in addresses that submitSelectedAddress picks; it is never assigned in this class.
     */
    int selectedIndex;
    String orderId;
    private int typeFlag;
    private int postType;
    private String postHisId;
    private String tagUrl;
    private LRecyclerViewAdapter lRecyclerAdapter = null;
    AddressAdapter adapter;
    List<MailAddress> addresses = new ArrayList<MailAddress>();
    /**
     * Reset to false by every refreshAddressList call; when true, handleBack lets the user leave
     * without choosing.
     */
    boolean listShown = false;
    /**
     * Set true just before the list request is sent and false when offline, so back is not blocked
     * while the list is loading.
     */
    boolean requesting = false;

    /**
     * Opens the picker with typeFlag 3 and no order or postHisId, so finishWithAddress posts the
     * chosen MailAddress object itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra("typeFlag", 3);
        context.startActivity(intent);
    }

    /**
     * An empty orderId shows a toast and opens nothing. A null postHisID is turned into "" later
     * in findViews.
     */
    public static void startForOrder(Context context, String orderId, String postHisID, int flag) {
        if (StringUtil.isEmpty(orderId)) {
            ToastUtils.show(context, "订单信息有误", Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra("orderID", orderId);
        intent.putExtra("typeFlag", flag);
        intent.putExtra("postHisId", postHisID);
        context.startActivity(intent);
    }

    /**
     * Same as startForOrder, but also passes tagUrl, which finishWithAddress attaches to the
     * result, and a postType that is checked there.
     */
    public static void startForOrderWithTag(Context context, String orderId, String postHisID, int flag, int postType, String tag) {
        if (StringUtil.isEmpty(orderId)) {
            ToastUtils.show(context, "订单信息有误", Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra("orderID", orderId);
        intent.putExtra("tagUrl", tag);
        intent.putExtra("typeFlag", flag);
        intent.putExtra("postType", postType);
        intent.putExtra("postHisId", postHisID);
        context.startActivity(intent);
    }

    /**
     * Leaving is blocked only when the list is not marked shown, no request is running, and a
     * postHisId was given. Opened through start(), postHisId is "", so back always closes the
     * screen.
     */
    private void handleBack() {
        if (listShown || requesting || TextUtils.isEmpty(postHisId)) {
            finishWithAddress(null);
        } else {
            ToastUtils.show(context, "请选择地址！", Toast.LENGTH_SHORT);
        }
    }

    /**
     * The tag defaults to "success". For typeFlag 1 or 3, or postType 1, only a non-null address
     * is posted, so backing out posts nothing. Otherwise the tag string is posted even for a null
     * address. Example: typeFlag 2, postType 0, no tag gives a post of "success". The screen
     * finishes in every case.
     */
    void finishWithAddress(MailAddress mailAddress) {
        String params = tagUrl;
        if (TextUtils.isEmpty(params)) {
            params = "success";
        }
        if (typeFlag == 1 || postType == 1 || typeFlag == 3) {
            if (mailAddress != null) {
                mailAddress.setTagUrl(params);
                EventBus.getDefault().post(mailAddress, "shopping_MailAddress");
            }
        } else {
            EventBus.getDefault().post(params, "shopping_MailAddress");
        }

        finish();
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        switch (view.getId()) {
            case R.id.left_button: {
                handleBack();
            }
            break;
            case R.id.add_address: {
                // Opens the editor for the current order with flag 2 and empty tag values. The
                // list is reloaded when this screen resumes.
                AddressEditActivity.startWithTag(context, orderId, "", 2, 0, "");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and sent through handleBack, so the same rule that blocks the
        // title-bar back button also blocks the hardware key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up addresses added in AddressEditActivity once the user
        // returns.
        requestAddresses();
    }

    final void requestAddresses() {
        if (NetworkUtil.isConnected(this)) {
            requesting = true;
            // Parameters are added to the shared OrderAction constant rather than to a fresh
            // request object.
            listRequest = OrderAction.GETUSERALLADDRESS;
            listRequest.addParam("postHisID", postHisId);
            new OrderRequest<>(listRequest, addressCallback).load();
        } else {
            // Offline, the address list currently held is rendered again, or the retry error view
            // if it is empty.
            requesting = false;
            ToastUtils.show(context, "请连接网络", Toast.LENGTH_SHORT);
            refreshAddressList();
        }
    }

    private DataCallback addressCallback = new AddressListCallback(this);

    /**
     * An empty or null list shows the error view. Online it offers adding an address, offline a
     * reload that calls requestAddresses again. A non-empty list creates the adapter and its
     * LRecyclerViewAdapter wrapper once, and later calls only swap the data and notify.
     */
    final void refreshAddressList() {
        listShown = false;
        if (addresses == null || addresses.size() == 0) {
            showErrorView();
            errorView.setRightButtonVisible(true);
            if (NetworkUtil.isConnected(this)) {
                errorView.setLeftClickListener(new AddAddressClickListener(this));
                errorView.setRightText("添加地址");
                errorView.setTitle("暂无收货地址");
            } else {
                errorView.setLeftClickListener(new RequestAddressesClickListener(this));
                errorView.setRightText("重新加载");
                errorView.setTitle("暂无地址信息,请稍后重试");
            }
        } else {
            hideErrorView();
            //RecyclerView列表显示
            if (adapter == null) {
                adapter = new AddressAdapter();
                adapter.setItemListener(new AddressItemListener(this));
                adapter.setAddresses(addresses);
                lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
                recyclerView.setAdapter(lRecyclerAdapter);
            } else {
                adapter.setAddresses(addresses);
                adapter.notifyDataSetChanged();
            }
            //RecyclerView列表显示完毕
        }
    }

    /**
     * For typeFlag 1 or 3 the address goes straight back through finishWithAddress with no server
     * call. Otherwise its fields, the fixed type "4", its postHisID and the orderId are sent as
     * MEMPOSTINFO, and AddressOperationRequest runs with operation code 1 and the address.
     */
    final void submitSelectedAddress() {
        if (addresses == null || addresses.size() == 0 || addresses.size() < selectedIndex) {
            ToastUtils.show(context, "信息错误", Toast.LENGTH_SHORT);
            return;
        }
        MailAddress address = addresses.get(selectedIndex);
        if (typeFlag == 1 || typeFlag == 3) {
            finishWithAddress(address);
            return;
        }
        postRequest = OrderAction.MEMPOSTINFO;
        postRequest.addParam("address", address.getAddress());
        postRequest.addParam("area", address.getAreaName());
        postRequest.addParam("areaID", address.getAreaID());
        postRequest.addParam("city", address.getCityName());
        postRequest.addParam("cityID", address.getCityID());
        postRequest.addParam("province", address.getProvinceName());
        postRequest.addParam("provinceID", address.getProvinceID());
        postRequest.addParam("fullName", address.getFullName());
        postRequest.addParam("isDefault", address.getIsDefault());
        postRequest.addParam("mobile", address.getMobile());
        postRequest.addParam("type", "4");
        postRequest.addParam("postHisId", address.getPostHisID());
        postRequest.addParam("orderID", orderId);
        // The URL and the parameters are both built by ShopUrlFactory from the same request
        // object, so they stay consistent.
        AddressOperationRequest postTask = new AddressOperationRequest(this, 1, ShopUrlFactory.getInstance().getBaseUrl(postRequest), ShopUrlFactory.getInstance().buildParams(postRequest), address);
        postTask.execute();
    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected void setListeners() {
        // Looks up the list again and sets its layout manager, refresh progress style and pull
        // arrow icon.
        recyclerView = (LRecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_refresh_arrow);
    }

    @Override
    protected void findViews() {
        orderId = getIntent().getStringExtra("orderID");
        tagUrl = getIntent().getStringExtra("tagUrl");
        postHisId = getIntent().getStringExtra("postHisId");
        typeFlag = getIntent().getIntExtra("typeFlag", 0);
        postType = getIntent().getIntExtra("postType", 0);

        // Normalising nulls to "" lets handleBack's emptiness check and the request parameters see
        // one value for "absent".
        orderId = orderId == null ? "" : orderId;
        postHisId = postHisId == null ? "" : postHisId;
        //设置标题
        titleBar.getTitle_text().setText("选择收货地址");
    }

    @Override
    protected void init2() {
        // The loading view stays up until refreshAddressList either shows the error view or hides
        // it.
        setContentView(R.layout.activity_address_list);
        recyclerView = (LRecyclerView) findViewById(R.id.recyclerview);
        addButton = (TextView) findViewById(R.id.add_address);
        showLoadingView();
    }

    @Override
    protected void updateUI() {
        // Pull-to-refresh goes to AddressListRefreshListener. The back and add buttons both route
        // to onClick.
        recyclerView.setOnRefreshListener(new AddressListRefreshListener(this));
        titleBar.getLeft_button().setOnClickListener(this);
        addButton.setOnClickListener(this);
    }
}
