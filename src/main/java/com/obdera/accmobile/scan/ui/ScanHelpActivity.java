/*
 * Help screen for scanning: it shows a support phone line that can be tapped, a shortcut into
 * system settings, and a close action on the title bar. Tapping the number asks for the phone-call
 * permission through the permission requester, whose listener handles what follows. Static helpers
 * report whether the local hour falls in service time and whether the SIM is ready. setListeners
 * looks views up by ID, so the layout from init2 must already be set when it runs.
 */
package com.obdera.accmobile.scan.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.dlpermison.permison.request.PermissionRequester;

import java.util.Calendar;

public class ScanHelpActivity  extends BaseModelActivity implements View.OnClickListener {

    private TextView helpTextView;

    /**
     * Puts the support number into the description format string; if formatting throws, the bare
     * number is shown instead.
     */
    private String getHelpText() {
        Resources res = getResources();
        String helplowPhoneNo = res.getString(R.string.lowPhoneNumber);
        try {
            return String.format(getResources().getString(R.string.call_number_desc), helplowPhoneNo);
        } catch (Exception e) {
            e.printStackTrace();
            return helplowPhoneNo;
        }
    }

    /**
     * 初始化titleBar标题
     */
    private void setUpTitleBar() {
        titleBar.getTitle_text().setText("扫描帮助");
        titleBar.getLeft_button().setOnClickListener(new ScanHelpCloseListener(this));
    }

    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivity(intent);
    }

    /**
     * 请求拨打电话权限
     */
    public static void requestCallPermission(Activity act) {
        // A null activity is ignored; otherwise the request passes the phone deny-message string
        // along with the CALL_PHONE permission.
        if (null == act) return;
        PermissionRequester.request(act, new CallPermissionListener(act), act.getString(R.string.permission_deny_message_phone),
                Manifest.permission.CALL_PHONE);
    }

    /**
     * 客服电话的服务时段：每天 8 点到 22 点（本地时间）
     */
    private static final int SERVICE_START_HOUR = 8;
    private static final int SERVICE_END_HOUR = 22;

    /**
     * 判断当前是否在客服服务时间内
     */
    public static boolean isServiceTime(Context context) {
        // Uses the device's local clock, and the range is half-open: hour 21 gives true, while
        // hour 22 gives false.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= SERVICE_START_HOUR && hour < SERVICE_END_HOUR;
    }

    /**
     * 判断当前sim卡状态
     */
    public static boolean isSimReady(Context context) {
        // A null context, or any exception while reading the SIM state, gives false; only
        // SIM_STATE_READY gives true.
        if (null == context)
            return false;
        boolean simReady;
        try {
            TelephonyManager telMgr = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            int simState = telMgr.getSimState();
            // 标示SIM卡的状态。
            simReady = TelephonyManager.SIM_STATE_READY == simState;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return simReady;
    }

    @Override
    public void onClick(View v) {
        // Every click is reported to the event tracker before it is dispatched.
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.scan_call_number:
                requestCallPermission(context);
                break;
            case R.id.scan_cancle:
                finish();
                break;
            case R.id.scan_help_wifi:
                openSettings();
                break;
            default:
                break;
        }
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected void release() {

    }

    @Override
    protected void init2() {
        setContentView(R.layout.scan_activity_help);
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setListeners() {
        // The phone-number text view also serves as the call button, and it has an extra touch
        // listener.
        helpTextView = (TextView) findViewById(R.id.scan_call_number);
        helpTextView.setText(getHelpText());
        helpTextView.setOnClickListener(this);
        helpTextView.setOnTouchListener(new ScanHelpTouchListener(this));
        findViewById(R.id.scan_help_wifi).setOnClickListener(this);
        setUpTitleBar();
    }
}
