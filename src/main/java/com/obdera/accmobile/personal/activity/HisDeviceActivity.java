/*
 * Shows the device history list. initExtras sets the title and calls requestDevices, which sends a
 * HIS_DEVICE request for the session's org name through TertiaryTask and shows the loading view.
 * The task reports to HisDeviceCallback. updateUI turns off load-more and wires pull-to-refresh
 * and the close button.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.entity.DeviceBean;
import com.obdera.accmobile.api.request.RequestType;
import com.obdera.accmobile.app.net.task.TertiaryTask;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.adapter4.DeviceAdapter;
import com.obdera.baseui.widget.XListView;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.data.config.BaseRequestType;

import java.util.List;

/**
 * 历史设备页面
 */
public class HisDeviceActivity<S> extends BaseModelActivity {
    XListView listView;
    private DataCallback<S> dataCallback = new HisDeviceCallback(this);
    private TertiaryTask requestTask;

    final void requestDevices() {
        com.obdera.framework.config.RequestType requestType = RequestType.HIS_DEVICE;
        // addParam is applied to the static HIS_DEVICE value, so the uid parameter is set again on
        // every request.
        requestType.addParam("uid", SessionFacade.getOrgName());
        // A new task is built on each call, so a refresh does not reuse the previous one.
        requestTask = new TertiaryTask(requestType, dataCallback);
        requestTask.execute();
        showLoadingView();
    }

    /**
     * Each result, the first or a refresh, is handed to a fresh adapter.
     */
    void showDevices(List<DeviceBean> list) {
        listView.setAdapter(new DeviceAdapter(this, list));
    }

    @Override
    protected void setListeners() {
        listView = (XListView) findViewById(R.id.lv_device);
    }

    @Override
    protected void initExtras() {
        // 设置标题
        titleBar.getTitle_text().setText("历史设备");
        requestDevices();
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_setting_device);
    }

    @Override
    protected void updateUI() {
        listView.setPullLoadEnable(false);
        listView.setRefreshListener(new HisDeviceRefreshListener(this));
        titleBar.getLeft_button().setOnClickListener(new HisDeviceCloseListener(this));
    }
}
