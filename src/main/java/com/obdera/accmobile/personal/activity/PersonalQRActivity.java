/*
 * Shows a QR code in one of two modes: a personal card built locally from the user id, or a course
 * sign-in code fetched from the school API. initData picks the mode and loadSignCode starts the
 * request. refreshQrCode draws the code from the qrData field and falls back to showEmptyState
 * when nothing usable is there. The refresh button on the right of the title bar appears only once
 * the loaded data has a detail entry, which startSignResultActivity also needs.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.MarqueeTwoButtonTitleView;
import com.obdera.accmobile.scan.util.QrCodeUtils;
import com.obdera.accmobile.scan.entity.ScanUserInfo;
import com.obdera.accmobile.school.entity.gson.QRData;
import com.obdera.accmobile.school.ui.SchoolSignResultActivity;
import com.obdera.accmobile.school.url.SchoolApi;
import com.obdera.accmobile.school.request.SchoolRequest;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalQRActivity<S> extends BaseModelActivity {
    String courseId;
    private String uid;
    private String courseName;
    QRData qrData;
    private QRData.DetailEntity detail;
    private ImageView qrImage;
    private TextView tipView;

    @Override
    public TitleBar createTitleBar() {
        return new MarqueeTwoButtonTitleView(this);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.app_course_sign_qr_activity);
    }

    @Override
    protected void getIntentData() {
        uid = getIntent().getStringExtra("uid");
        courseId = getIntent().getStringExtra("courseID");
        courseName = getIntent().getStringExtra("courseName");
    }

    @Override
    protected void initViews() {
        qrImage = (ImageView) findViewById(R.id.image_da_ka_qr);
        tipView = (TextView) findViewById(R.id.text_tip);
        // Stays hidden until refreshQrCode finds a detail entry; the refresh icon is set now so it
        // is ready when the button is shown.
        titleBar.getRight_button().setVisibility(View.GONE);
        titleBar.getRight_button().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.app_icon_refresh));
    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new PersonalQRClickListener(this));
        loadingIndicator.setRetryClickListener(new PersonalQRScanClickListener(this));
        titleBar.getRight_button().setOnClickListener(new PersonalQRRefreshClickListener(this));
    }

    @Override
    protected void initData() {
        // A non-empty uid wins over courseId: with both extras present, the personal card is shown
        // and no request is sent. For uid "u1" the QR holds {"scanType":"1","userID":"u1"}.
        if (!StringUtils.isEmpty(uid)) {
            // 获取二维码名片 scan type为1
            hideErrorView();
            ScanUserInfo scanUserInfo = new ScanUserInfo();
            scanUserInfo.setScanType("1");
            scanUserInfo.setUserID(uid);
            tipView.setText("我的二维码名片");
            titleBar.getTitle_text().setText("二维码名片");
            qrImage.setImageBitmap(QrCodeUtils.createQrCode(buildScanJson(scanUserInfo)));
        } else if (courseId == null || courseId.length() == 0) {
            showEmptyState();
            loadingIndicator.setRetryVisible(false);
        } else {
            hideErrorView();
            // 签到
            tipView.setText("请学员扫描此二维码，完成签到");
            titleBar.getTitle_text().setText("二维码签到");
            showLoading();
            loadSignCode();
        }
    }

    final void showEmptyState() {
        showErrorView();
        // The empty state tells a missing network apart from an empty result by its indicator and
        // tip text.
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            loadingIndicator.showNoNetwork();
            loadingIndicator.setTipText("无网络");
        } else {
            loadingIndicator.showNoData();
            loadingIndicator.setTipText("暂无二维码");
        }
    }

    final void refreshQrCode() {
        // Both qrData and its date map must be present; otherwise the page falls back to the empty
        // state.
        if (qrData != null && qrData.getQrcodeDateMap() != null) {
            hideErrorView();
            // Example: courseID 42 and dl "x" give the mobileapi base followed by
            // /school/auth/mianshou/getCodePreserve?&courseID=42&dl=x, which is then encoded as
            // the image.
            String url = ConfigManager.getInstance().getProperty("mobileapi") + "/school/auth/mianshou/getCodePreserve?" + "&courseID=" + qrData.getQrcodeDateMap().getCourseID() + "&dl=" + qrData.getQrcodeDateMap().getDl();
            qrImage.setImageBitmap(QrCodeUtils.createQrCode(url));
            detail = qrData.getDetail();
            if (detail != null) {
                titleBar.getRight_button().setVisibility(View.VISIBLE);
            } else {
                titleBar.getRight_button().setVisibility(View.GONE);
            }
        } else {
            showEmptyState();
        }
    }

    final void startSignResultActivity() {
        // Does nothing until refreshQrCode has stored a detail entry. The class time is sent as
        // begin and end joined by a dash, such as 08:00-09:30.
        if (detail != null) {
            Intent intent = new Intent(context, SchoolSignResultActivity.class);
            intent.putExtra("classID", detail.getClassID());
            intent.putExtra("classDate", detail.getClassDate());
            intent.putExtra("classTime", detail.getBeginTime() + "-" + detail.getEndTime());
            intent.putExtra("className", courseName);
            context.startActivity(intent);
        }
    }

    final void loadSignCode() {
        // The response goes to PersonalQRDataCallback with this activity, and the course id is the
        // only parameter added.
        BaseBuilder rb = new SchoolRequest<>(SchoolApi.GET_CODE_PRESERVE, new PersonalQRDataCallback(this));
        rb.getRequest().addParam("courseID", courseId);
        rb.start();
    }

    /**
     * Encodes the scan type and user id as a JSON object string; on a JSONException it prints the
     * trace and returns an empty string.
     */
    private String buildScanJson(ScanUserInfo scanUserInfo) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("scanType", scanUserInfo.getScanType());
            jsonObject.put("userID", scanUserInfo.getUserID());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

}
