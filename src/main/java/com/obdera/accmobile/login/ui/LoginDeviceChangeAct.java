/*
 * Lists the devices tied to the account typed at login and lets the user pick one to unbind.
 * getIntentData reads the account name, ssouid and source tag. initViews builds an adapter over an
 * empty list and disables submit. checkLoginOut starts loadDevices, which checks the network,
 * shows a non-cancelable loading dialog and requests the list with LoadDevicesCallback.
 * onDeviceSelected records the chosen row, and submitDevice sends that device's mid and mname
 * together with the account and ssouid to unbindDevice.
 */
package com.obdera.accmobile.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.account.adapter.DeviceAdapter;
import com.obdera.accmobile.login.parse.LoginApi;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.login.model.entity.LoginDevices;
import com.obdera.accmobile.login.ui.view.LoadingDialog;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LoginDeviceChangeAct extends BaseModelActivity implements DeviceAdapter.OnDeviceSelectedListener {

    private Button submitButton;

    private ImageView closeView;

    private RecyclerView recyclerView;

    /**
     * Backing list handed to the adapter in initViews; it starts empty.
     */
    List<LoginDevices.Device> devices;

    DeviceAdapter deviceAdapter;

    LoadingDialog loadingDialog;

    /**
     * -1 means no row is chosen, and the adapter receives this starting value.
     */
    int selectedPosition = -1;

    private LoginDevices.Device selectedDevice;

    /**
     * 键入的账号
     */
    private String userName;

    private String ssouid;
    /**
     * Comes from the "from_tag" extra, and is -1 when that extra is absent.
     */
    int fromTag;

    /**
     * These extra keys must match the ones read in getIntentData.
     */
    public static void start(Context context, String userName, String ssouid, int fromTag) {
        Intent intent = new Intent(context, LoginDeviceChangeAct.class);
        intent.putExtra("user_name", userName);
        intent.putExtra("ssouid", ssouid);
        intent.putExtra("from_tag", fromTag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(2130772090, 2130772095);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        closeView = findViewById(R.id.login_device_change_close_view);
        submitButton = findViewById(R.id.login_device_change_submit_button);
        recyclerView = findViewById(R.id.login_device_change_recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        // Submit stays disabled until onDeviceSelected reports a position other than -1.
        setButtonEnabled(false);
        loadingDialog = new LoadingDialog(this);
        devices = new ArrayList<>();
        deviceAdapter = new DeviceAdapter(devices, selectedPosition);
        deviceAdapter.setListener(this);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        recyclerView.setAdapter(deviceAdapter);
    }

    @Override
    public TitleBar createTitleBar() {
        // Returns null, so no title bar is supplied; the layout's close view is used to leave the
        // screen.
        return null;
    }

    @Override
    protected void checkLoginOut() {
        loadDevices();
    }

    @Override
    protected void getIntentData() {
        if (getIntent() != null) {
            userName = getIntent().getStringExtra("user_name");
            ssouid = getIntent().getStringExtra("ssouid");
            fromTag = getIntent().getIntExtra("from_tag", -1);
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_login_device_change);
    }

    @Override
    protected void bindListeners() {

        closeView.setOnClickListener(new CloseClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }


    private void setButtonEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
        submitButton.setBackgroundResource(enabled ? R.drawable.login_button_bg_enabled : R.drawable.login_button_bg_disabled);
    }

    /**
     * 获取设备
     */
    public void loadDevices() {
        // With no network the screen closes right after the toast, because the list cannot be
        // loaded.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtils.showToast(this, "网络错误");
            finish();
            return;
        }
        // The dialog is non-cancelable, so it cannot be dismissed while the request is pending.
        if (loadingDialog != null) {
            loadingDialog.setMessage(getResources().getString(R.string.device_change_loading));
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
        LoginApi.getInstance().requestDevices(userName, new LoadDevicesCallback(this));
    }

    @Override
    public void onDeviceSelected(int fromType, int position, LoginDevices.Device device) {
        // Position -1 disables submit. Any other position enables it and stores the device that
        // submitDevice will send.
        selectedPosition = position;
        if (selectedPosition != -1) {
            setButtonEnabled(true);
            selectedDevice = device;
        } else {
            setButtonEnabled(false);
        }
    }

    final void submitDevice() {
        // Returns silently when no device has been selected. Unlike loadDevices, a missing network
        // here only shows a toast and keeps the screen open.
        if (selectedDevice == null) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtils.showToast(this, "网络错误");
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.setMessage(getResources().getString(R.string.device_change_loading));
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
        LoginApi.getInstance().unbindDevice(selectedDevice.getMid(), selectedDevice.getMname(), userName, ssouid, new UnbindCallback(this));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(2130772095, 2130772092);
    }

}
