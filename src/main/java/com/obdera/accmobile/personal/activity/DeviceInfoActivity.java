package com.obdera.accmobile.personal.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.SophixStubApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.DeviceInfoUtil;
import com.obdera.framework.util.StorageUtil;

/**
 * 设备信息activity
 **/

public class DeviceInfoActivity extends BaseModelFragmentActivity {

    private Context context;
    private FrameLayout container;
    private View infoView;
    private LinearLayout infoContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        context = this;
    }

    @Override
    protected void setContentView() {
        setContentView(2131427544);
    }

    @Override
    protected void findViews() {
        container = (FrameLayout) findViewById(2131296431);
        titleBar.getTitle_text().setText("设备信息");
        infoView = View.inflate(this, 2131427412, null);
        infoContainer = (LinearLayout) infoView.findViewById(2131297031);
        addInfoRow("APP版本", AppInfoUtils.getVersionName(context) + "-" + SophixStubApplication.statusCode);
        addInfoRow("设备名称", DeviceInfoUtil.getDeviceName());
        addInfoRow("SDK版本", DeviceInfoUtil.getSdkVersion());
        addInfoRow("系统版本", DeviceInfoUtil.getSystemVersion());
        addInfoRow("CPU频率", DeviceInfoUtil.getCpuFrequency());
        addInfoRow("CPU名称", DeviceInfoUtil.getCpuName());
        addInfoRow("系统时间", DeviceInfoUtil.getSystemTime());
        addInfoRow("手机内存", DeviceInfoUtil.getTotalMemory(context));
        addInfoRow("可用内存", DeviceInfoUtil.getAvailableMemory(context));
        try {
            String path1 = StorageUtil.getInstance(context).getInternalStoragePath();
            if (path1 != null) {
                addInfoRow("内置存储大小", DeviceInfoUtil.getTotalSize(path1));
                addInfoRow("内置存储可用大小", DeviceInfoUtil.getAvailableSize(path1));
            }
            // 看手机是否有外接的SD卡
            String path2 = StorageUtil.getInstance(context).getExternalStoragePath();
            if (path2 != null) {
                addInfoRow("外置存储SD卡大小", DeviceInfoUtil.getTotalSize(path2));
                addInfoRow("外置存储SD卡可用大小", DeviceInfoUtil.getAvailableSize(path2));
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        container.removeAllViews();
        container.addView(infoView);

        titleBar.getLeft_button().setOnClickListener(new DeviceInfoCloseListener(this));
    }

    private void addInfoRow(String title, String label) {
        View view = View.inflate(DeviceInfoActivity.this, 2131428516, null);
        TextView titleView = (TextView) view.findViewById(2131300442);
        TextView labelView = (TextView) view.findViewById(2131300393);
        labelView.setCompoundDrawables(null, null, null, null);
        titleView.setText(title);
        labelView.setText(label);
        infoContainer.addView(view);
    }


    @Override
    protected void setListeners() {

    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void release() {

    }
}
