/*
 * Shows the learner's profile: avatar, name, a day count and a list of personal info rows. Each
 * onResume reloads the avatar and day count and switches to the loading state. Offline it reads
 * the rows from PersonalInfoService; online it sends a signed Volley request whose listeners are
 * handed this activity. Camera and gallery results come back through onActivityResult and become a
 * circular avatar. The left title button, the back key and a swipe all finish the screen with the
 * right_silde animation; the right button opens PersonalWebActivity.
 */
package com.obdera.accmobile.jijiao.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.PersonalInfo;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.service.PersonalInfoService;
import com.obdera.accmobile.jijiao.service.StudyRecordService;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.accmobile.jijiao.util.ImageHelper;
import com.obdera.accmobile.jijiao.util.SwipeDetector;
import com.obdera.accmobile.jijiao.view.ButtonDialog;
import com.obdera.accmobile.jijiao.view.Circle;
import com.obdera.accmobile.jijiao.view.DialogBuilder;
import com.obdera.accmobile.jijiao.view.LoadError;
import com.obdera.accmobile.jijiao.view.LoadingView;
import com.obdera.accmobile.jijiao.view.PersonalInfoItem;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 个人信息页面
 */
public class PersonalInfoActivity extends BaseModelActivity implements
        View.OnClickListener {
    private TextView nameView;
    private TextView dayCountView;
    private ImageView avatarView;
    private Circle avatarBorder;
    private LinearLayout infoContainer;
    private LoadingView loadingView;
    private LoadError loadError;
    private Bitmap avatarBitmap;
    /**
     * Replaced with an empty list on every onResume and with the service result in
     * loadPersonalInfos; showInfoList renders whatever it holds at that moment.
     */
    List<PersonalInfo> personalInfos;
    private View.OnClickListener clickListener = new PersonalInfoClickListener(this);

    @Override
    protected void findViews() {
        infoContainer = ((LinearLayout) findViewById(R.id.info_list));
        loadingView = ((LoadingView) findViewById(R.id.loading_view4));
        loadError = ((LoadError) findViewById(R.id.load_error));

        this.titleBar.getTitle_text().setText("个人信息");
        this.titleBar.getRight_button().setText("修改");
        // INVISIBLE hides the button but keeps its space in the title bar; its click listener is
        // still set in setListeners.
        this.titleBar.getRight_button().setVisibility(View.INVISIBLE);
        avatarBorder = ((Circle) findViewById(R.id.image_border));
        nameView = (TextView) findViewById(R.id.name);
        dayCountView = (TextView) findViewById(R.id.day_count);
        avatarView = (ImageView) findViewById(R.id.avatar);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void release() {

    }

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.jijiao_activity_personal_info);//布局文件
    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(this);
        titleBar.getRight_button().setOnClickListener(this);
    }

    private void loadUserData() {
        String uid = PageExtra.getUid();
        String curTime = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        String version = AppInfoUtils.getVersionName(this);
        // The key is the MD5 of a fixed prefix followed by uid, version name and timestamp in that
        // order. The same uid, version and time go out as parameters, so changing the
        // concatenation order or the time format changes the hash.
        String pkey = Md5Util.md5("YOUR_PKEY_SALT1" + uid + version + curTime);
        PersonalInfoMap personalInfoMap = new PersonalInfoMap(this);
        personalInfoMap.put("pkey", pkey);
        String  platformSource = "1";
        personalInfoMap.put("platformSource", platformSource);
        personalInfoMap.put("time", curTime);
        personalInfoMap.put("uid", uid);
        personalInfoMap.put("version", version);
        String userDataUrl = StringUtils.buildUrl("https://api.example/mobileapi/user/getuserdata", personalInfoMap);

        // The screen is still in the loading state set by onResume when this returns; the response
        // and the failure go to listeners built with this activity.
        StringRequest stringRequest = new StringRequest(userDataUrl, new PersonalInfoResponseListener(this), new PersonalInfoErrorListener(this));
        BaseVolleyApplication.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Returns the day difference between now and the stored study date of the current subject,
     * falling back to 29. The fallback applies when no date is stored (empty string) or when
     * DateUtil.daysBetween returns a negative value. For example, a result of -3 is shown as 29.
     */
    private int calculateDays() {
        Subject subject = StudyRecordService.getSubject(PageExtra.getUid(),PageExtra.getSubjectID());
        String studyDate = StudyRecordService.getStudyDate(PageExtra.getUid(),subject.getStudyId());
        int daysBetween = 29;
        if (!("".equals(studyDate))) {
            // Stored study dates are parsed with a slash-separated year/month/day pattern, unlike
            // the dash pattern used for request timestamps.
            Date studyDateDate = DateUtil.parseDate(studyDate, "yyyy/MM/dd");
            daysBetween = DateUtil.daysBetween(new Date(), studyDateDate);
            if (daysBetween < 0) {
                daysBetween = 29;
            }
        }
        return daysBetween;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The avatar is looked up by the user's name, the same key onActivityResult passes to
        // handleResult, so a newly picked picture shows again on the next resume.
        avatarBitmap = ImageHelper.getInstance().loadBitmap(PageExtra.getName(), context);
        setAvatar(avatarBitmap);
        int i = calculateDays();
        String day = String.valueOf(i);
        String userName = PageExtra.getName();
        // A missing name falls back to a generic greeting so the name view is never left blank.
        if (userName == null) {
            userName = "学员，你好!";
        }
        setUserName(userName);
        setDayCount(day + " 天");

        // The list is reset before loading so rows from an earlier resume are not reused if
        // loading fails.
        personalInfos = new ArrayList<>();
        showLoadingState();

        // Offline, the locally stored rows are shown; online, the server is asked and the local
        // store is not read here.
        if (!NetworkUtil.isConnected(this)) {
            loadPersonalInfos();
        } else {
            loadUserData();
        }
    }

    /**
     * 获取数据库中的个人信息
     */
    final void loadPersonalInfos() {
        // An empty result switches to the error view rather than leaving the loading indicator
        // spinning.
        personalInfos = PersonalInfoService.getPersonalInfos();
        if (personalInfos.size() > 0) {
            showInfoList();
        } else {
            showEmptyState();
        }
    }

    /**
     * Offers "take photo" and "choose from album" items plus a cancel button; item clicks go to
     * PersonalInfoClickListener2, which receives a separate ButtonDialog instance rather than the
     * one shown.
     */
    final void showAvatarPicker() {
        final DialogBuilder dialog = new ButtonDialog(this);
        dialog.setNegative("取消", null);
        dialog.setItems(new PersonalInfoClickListener2(this, new ButtonDialog(this)), "拍照", "从相册中选择");
        dialog.show3();
    }

    final void showInfoList() {
        // Old rows are cleared first so repeated calls, one per resume, do not duplicate entries.
        infoContainer.removeAllViews();
        for (int k = 0; k < personalInfos.size(); ++k) {
            PersonalInfoItem infoItem = new PersonalInfoItem(context);
            PersonalInfo info = personalInfos.get(k);
            infoItem.setInfo(info.getInfoType(), info.getInfoDate());
            // With an empty list the loop body never runs, so the loading or error state stays as
            // it was.
            infoContainer.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            loadError.setVisibility(View.GONE);
            infoContainer.addView(infoItem);
        }
    }

    private void showEmptyState() {
        loadingView.setVisibility(View.GONE);
        loadError.setVisibility(View.VISIBLE);
        infoContainer.setVisibility(View.GONE);
    }

    private void showLoadingState() {
        loadingView.setVisibility(View.VISIBLE);
        loadError.setVisibility(View.GONE);
        infoContainer.setVisibility(View.GONE);
    }

    /**
     * Request code 9528 must match the check in onActivityResult, or the captured photo is
     * ignored.
     */
    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, 9528);
    }

    /**
     * Request code 28 must match the check in onActivityResult; the chooser lets the user pick any
     * image source.
     */
    public void pickFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 28);
    }

    /**
     * A null bitmap hides the border ring and leaves the avatar view's current image in place; a
     * non-null one is cropped to a circle first.
     */
    public void setAvatar(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap = ImageHelper.getInstance().toCircleBitmap(bitmap);
            avatarView.setImageBitmap(bitmap);
        } else {
            avatarBorder.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A detected swipe closes the screen like the back button and returns true, so the touch
        // is not passed on to child views.
        if (SwipeDetector.checkSwipe(event, true)) {
            finish();
            overridePendingTransition(0, R.anim.right_silde);
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setDayCount(String day) {
        dayCountView.setText(day);
    }

    public void setUserName(String name) {
        nameView.setText(name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera (9528) and gallery (28) requests with RESULT_OK go on; cancelled picks
        // and other requests are ignored.
        if ((requestCode != 28 && requestCode != 9528) || resultCode != RESULT_OK) {
            return;
        }
        setAvatar(ImageHelper.getInstance().handleResult(PageExtra.getName(), data,
                context));
        ToastUtils.showText(this, "头像上传成功！");
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Handles the two title bar buttons registered in setListeners; other views fall to the
        // default branch.
        switch (v.getId()) {
            case R.id.right_button:
                Intent intent = new Intent(this, PersonalWebActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.up_bottom_menu_in,
                        R.anim.up_bottom_menu_out);

                break;
            case R.id.left_button:
                finish();
                overridePendingTransition(0, R.anim.right_silde);

                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the same exit animation as the left button; returning true stops the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.right_silde);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
