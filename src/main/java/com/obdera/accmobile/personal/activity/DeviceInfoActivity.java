/*
 * Shows device details as a list of title and value rows. findViews inflates the content view,
 * appends one row per value with addInfoRow, and then puts the content into the container. It
 * reads context, so it relies on init having run first. The rows cover the app version joined to
 * the application's statusCode, device and CPU data, system time, memory, and the sizes of
 * internal and external storage.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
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

    /**
     * Set in init and used by findViews when reading app, memory and storage details.
     */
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
        setContentView(R.layout.activity_device_info);
    }

    @Override
    protected void findViews() {
        container = (FrameLayout) findViewById(R.id.device_info_container);
        titleBar.getTitle_text().setText("设备信息");
        infoView = View.inflate(this, R.layout.device_info_content, null);
        infoContainer = (LinearLayout) infoView.findViewById(R.id.info_container);
        // The version name and status code are joined by a hyphen; for example, version name "2.3"
        // and status code 1 show as "2.3-1".
        addInfoRow("APP版本", AppInfoUtils.getVersionName(context) + "-" + SophixStubApplication.statusCode);
        addInfoRow("设备名称", DeviceInfoUtil.getDeviceName());
        addInfoRow("SDK版本", DeviceInfoUtil.getSdkVersion());
        addInfoRow("系统版本", DeviceInfoUtil.getSystemVersion());
        addInfoRow("CPU频率", DeviceInfoUtil.getCpuFrequency());
        addInfoRow("CPU名称", DeviceInfoUtil.getCpuName());
        addInfoRow("系统时间", DeviceInfoUtil.getSystemTime());
        addInfoRow("手机内存", DeviceInfoUtil.getTotalMemory(context));
        addInfoRow("可用内存", DeviceInfoUtil.getAvailableMemory(context));
        // An exception from a storage lookup skips the storage rows that remain. It is logged with
        // the inherited TAG, and rows added earlier stay.
        try {
            String path1 = StorageUtil.getInstance(context).getInternalStoragePath();
            // Each pair of storage rows appears only when its path was found, so a device without
            // a separate SD card shows no external rows.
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
        // Clearing first keeps a repeated findViews from stacking a second copy of the content.
        container.removeAllViews();
        container.addView(infoView);

        titleBar.getLeft_button().setOnClickListener(new DeviceInfoCloseListener(this));
    }

    /**
     * Inflates one row, clears any compound drawables on the value view so only text shows, and
     * appends the row to infoContainer. infoContainer must already be assigned.
     */
    private void addInfoRow(String title, String label) {
        View view = View.inflate(DeviceInfoActivity.this, R.layout.item_device_info_row, null);
        TextView titleView = (TextView) view.findViewById(R.id.title_view);
        TextView labelView = (TextView) view.findViewById(R.id.subtitle);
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
