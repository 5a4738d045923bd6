/*
 * Shows the free-materials screen: a course picker, a grid of material types, and action buttons
 * whose visibility depends on sign-in and share state. On creation it requests the course list and
 * saves two share images to external storage once write permission is granted. Picking a course,
 * opening preview or receive mode, signing in and sharing all start from the single onClick
 * switch. The loggedIn and shareSuccess flags are shared state. Each change to either, whether at
 * startup or from the EventBus login and share events, is followed by updateButtons so the buttons
 * match both flags.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.account.model.LoginSuccessEvent;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.entity.ShareMessage;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.adapter3.TypeListAdapter;
import com.obdera.accmobile.faq.reponse.TutoringListResponse;
import com.obdera.accmobile.faq.reponse.TypeListByCourseEduIdResponse;
import com.obdera.accmobile.home.entity.BottomDialogItemBean;
import com.obdera.accmobile.home.entity.ShareEvent;
import com.obdera.accmobile.home.widget.FullyGridLayoutManager;
import com.obdera.accmobile.home.widget.dialog.BottomDialog;
import com.obdera.accmobile.question.request.CourseInfoRequest;
import com.obdera.framework.util.ToastUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DataFreeActivity extends BaseModelActivity implements View.OnClickListener {
    /**
     * The view fields are assigned in setListeners, so any method that touches them before that
     * call sees null.
     */
    TextView emptyTipView;
    ImageView headerImage;
    LRecyclerView recyclerView;
    TextView tipTextView;
    TextView hintTextView;
    RelativeLayout tutoringContainer;
    LinearLayout loginLayout;
    Button openButton;
    Button renameButton;
    Button historyButton;
    Button loginButton;
    View divider;
    TypeListAdapter adapter;
    LRecyclerViewAdapter lRecyclerAdapter;
    List<TypeListByCourseEduIdResponse.TypeListBean> typeList;
    /**
     * Courses used to build the picker dialog; a null or empty list still opens the dialog, just
     * with no entries.
     */
    List<TutoringListResponse.CourseEduListBean> courseEduList;
    /**
     * The selected course. The open and rename buttons refuse to proceed while courseEduName is
     * null or empty, and both values are passed on as intent extras.
     */
    int courseEduId;
    String courseEduName;
    /**
     * Request code for the storage permission prompt, compared again in
     * onRequestPermissionsResult.
     */
    public int requestCode = 1;
    /**
     * Receives Tencent SDK results; onActivityResult forwards nothing until findViews has created
     * it.
     */
    IUiListener tencentListener;
    Handler handler = new DataFreeHandler(this);
    private boolean tutoringSelected = false;
    /*微信分享成功*/
    Boolean shareSuccess = false;
    /**
     * Both flags start false, so a fresh screen shows only the login or the history button. They
     * are unboxed in updateButtons.
     */
    Boolean loggedIn = false;

    /**
     * 请求辅导列表
     */
    private void loadCourseList() {
        // Results arrive through TutoringListCallback, which holds this activity; this method only
        // starts the request.
        CourseInfoRequest.getInstance().getTutoringList(new TutoringListCallback(DataFreeActivity.this));
    }

    /**
     * 打开接收模式
     */
    private void openAcceptActivity() {
        Intent acceptIntent = new Intent(DataFreeActivity.this, AcceptActivity.class);
        // These extra keys are the same ones openOnlinePreview uses, so both screens receive the
        // selected course in the same way.
        acceptIntent.putExtra("data_free_courseeduid", courseEduId);
        acceptIntent.putExtra("data_free_course_eduName", courseEduName);
        startActivity(acceptIntent);
    }

    /*打开下载历史*/
    final void openDownloadHistory() {
        Intent historyIntent = new Intent(DataFreeActivity.this, DataFreeDownLoadHistoryActivity.class);
        startActivity(historyIntent);
    }

    /**
     * 打开登录界面
     */
    private void openLogin() {
        LoginUtils.startLogin(DataFreeActivity.this);
    }

    /**
     * 打开在线预览界面
     */
    private void openOnlinePreview() {
        Intent previewIntent = new Intent(DataFreeActivity.this, OnlinePreviewActivity.class);
        previewIntent.putExtra("data_free_courseeduid", courseEduId);
        previewIntent.putExtra("data_free_course_eduName", courseEduName);
        startActivity(previewIntent);
    }

    /**
     * 检查读写权限
     */
    private void requestStoragePermission() {
        // If write permission is already granted, the images are saved at once. Otherwise the
        // system prompt is shown and saving waits for onRequestPermissionsResult.
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(DataFreeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
            saveShareImages();
            return;
        }
        // Read and write are requested together, but only the write result is checked when the
        // answer comes back.
        ActivityCompat.requestPermissions(DataFreeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog() {
        //创建分享消息
        ShareMessage shareMessage = new ShareMessage();
        // The message text and link are fixed; every channel below shares this one ShareMessage.
        shareMessage.setUrl("http://m.sharepage.example/zhuanti/2017newApp/index.shtml");
        shareMessage.setTitle("推荐会计学习应用");
        shareMessage.setContent("你对考试了解多少？这里有全面的备考资料，快来免费领取慢慢看~");
        //设置分享渠道
        List<BottomDialogItemBean> beanList = new ArrayList<>();
        // Each share entry carries a channel key, a label and an icon; the remaining constructor
        // fields are left empty or zero.
        beanList.add(new BottomDialogItemBean("WeChart", "微信好友", context.getResources().getDrawable(R.drawable.share_wechat), null, 0, null, null, null));
        beanList.add(new BottomDialogItemBean("WeChartCircle", "微信朋友圈", context.getResources().getDrawable(R.drawable.share_moments), null, 0, null, null, null));
        beanList.add(new BottomDialogItemBean("QQ", "QQ", context.getResources().getDrawable(R.drawable.share_qq), null, 0, null, null, null));
        beanList.add(new BottomDialogItemBean("Qzone", "QQ空间", context.getResources().getDrawable(R.drawable.share_zone), null, 0, null, null, null));
        //创建底部对话框
        BottomDialog dialog = new BottomDialog(DataFreeActivity.this, 1);
        dialog.setTitle("分享到");
        dialog.setOrientation(LinearLayout.HORIZONTAL);
        // The click listener is given both the message and the dialog instance.
        dialog.setItems(beanList, new PositiveClickListener(DataFreeActivity.this, shareMessage, dialog));
        dialog.setActionVisible(true);
        dialog.show();
    }

    /**
     * 更新按钮
     *
     * @param loggedIn 是否登录
     * @param share    是否分享相应渠道
     */
    final void updateButtons(Boolean loggedIn, Boolean share) {
        // Three cases apply. Signed in and shared shows only open and rename. Signed in without
        // sharing shows only history. Signed out shows only login. For example,
        // updateButtons(true, false) hides login, shows history, then falls through to hide open
        // and rename. A null argument would throw on unboxing.
        if (loggedIn) {
            if (share) {
                loginButton.setVisibility(View.GONE);
                historyButton.setVisibility(View.GONE);
                openButton.setVisibility(View.VISIBLE);
                renameButton.setVisibility(View.VISIBLE);
                // The early return keeps open and rename visible; the other two paths fall through
                // to the lines that hide them.
                return;
            } else {
                loginButton.setVisibility(View.GONE);
                historyButton.setVisibility(View.VISIBLE);
            }
        } else {
            loginButton.setVisibility(View.VISIBLE);
            historyButton.setVisibility(View.GONE);
        }
        openButton.setVisibility(View.GONE);
        renameButton.setVisibility(View.GONE);
    }

    /**
     * 请求类型列表
     *
     * @param courseEduId 辅导id
     */
    void loadTypeList(int courseEduId) {
        // Results for the given course id go to TypeListCallback, which holds this activity.
        CourseInfoRequest.getInstance().getTypeList(courseEduId, new TypeListCallback(DataFreeActivity.this));
    }

    /**
     * 保存分享图片到sdcard
     */
    protected void saveShareImages() {
        //复制微信的分享图标到sdcard
        BitmapFactory.Options wchartOptions = new BitmapFactory.Options();
        // An inSampleSize of 2 halves both width and height, so a 200x200 resource decodes to
        // 100x100, a quarter of the pixels.
        wchartOptions.inSampleSize = 2;
        Bitmap wchartBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_image_wx, wchartOptions);
        // The file has a fixed name at the external storage root, so every run checks the same
        // path.
        String wchartPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "share_local_image_wx.png";
        File wchartFile = new File(wchartPath);
        // An existing file is never rewritten, so a device that already saved the image keeps that
        // copy even if the resource changes.
        if (!wchartFile.exists()) {
            try {
                wchartFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(wchartFile);
                wchartBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            } catch (IOException e) {
                // A failure is only printed, and the second image is still attempted.
                e.printStackTrace();
            }
        }
        //复制qq分享图标到sdcard
        BitmapFactory.Options qqOptions = new BitmapFactory.Options();
        qqOptions.inSampleSize = 2;
        Bitmap qqBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_image_qq, qqOptions);
        String qqPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "share_local_image_qq.png";
        File qqFile = new File(qqPath);
        // Same existence check as the first image; each file is handled independently of the
        // other.
        if (!qqFile.exists()) {
            try {
                qqFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(qqFile);
                qqBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * QQ分享回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a listener the result is not passed to the SDK at all.
        if (tencentListener == null) {
            return;
        }
        // Every result goes through the SDK's general dispatch first.
        Tencent.onActivityResultData(requestCode, resultCode, data, tencentListener);
        // Results with request code 10100 and one of the three listed result codes are
        // additionally passed to handleResultData.
        if (requestCode == 10100
                && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(data, tencentListener);
        }
    }

    @Override
    protected void findViews() {
        // Starts the course request, reads sign-in state and creates the share listener; the views
        // themselves are assigned in setListeners.
        loadCourseList();
        loggedIn = SessionFacade.isSignedIn();
        tencentListener = new DataFreeShareListener(DataFreeActivity.this);
    }

    @Override
    protected void updateUI() {
        // Uses buttons and the container assigned in setListeners, which must already have run for
        // these calls to find non-null views.
        titleBar.getLeft_button().setOnClickListener(new DataFreeCloseClickListener(DataFreeActivity.this));
        titleBar.getRight_button().setOnClickListener(new DataFreeDetailClickListener(DataFreeActivity.this));
        tutoringContainer.setOnClickListener(this);
        openButton.setOnClickListener(this);
        renameButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @Override
    protected void setListeners() {
        // Sets the title texts, looks up every view, configures the list and performs the first
        // button update.
        titleBar.getTitle_text().setText("免费资料");
        titleBar.getRight_button().setText("下载历史");
        emptyTipView = (TextView) findViewById(R.id.empty_tip);
        headerImage = (ImageView) findViewById(R.id.tutoring_portrait);
        recyclerView = (LRecyclerView) findViewById(R.id.type_list);
        hintTextView = (TextView) findViewById(R.id.data_hint);
        tipTextView = (TextView) findViewById(R.id.data_tip);
        loginLayout = (LinearLayout) findViewById(R.id.login_layout);
        divider = findViewById(R.id.view_divider_bottom);
        tutoringContainer = (RelativeLayout) findViewById(R.id.data_free_tutoring_container);
        openButton = (Button) findViewById(R.id.data_free_open_button);
        renameButton = (Button) findViewById(R.id.data_free_rename_button);
        historyButton = (Button) findViewById(R.id.data_free_download_history);
        loginButton = (Button) findViewById(R.id.data_free_login_button);

        // The hint, login area and divider start hidden.
        hintTextView.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        // A three-column grid with auto-measure off and pull-to-refresh disabled. The type adapter
        // is wrapped in an LRecyclerViewAdapter, which the LRecyclerView takes.
        RecyclerView.LayoutManager layoutManager = new FullyGridLayoutManager(DataFreeActivity.this, 3);
        layoutManager.setAutoMeasureEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setHasFixedSize(false);
        adapter = new TypeListAdapter(DataFreeActivity.this);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerAdapter);
        //设置按钮初始状态和显示
        loggedIn = SessionFacade.isSignedIn();
        // At this point shareSuccess is still false, so the result depends only on sign-in state.
        updateButtons(loggedIn, shareSuccess);
        //保存分享图片到sdcard
        requestStoragePermission();
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        switch (view.getId()) {
            case R.id.data_free_tutoring_container:
                // Marks the picker as used and swaps the portrait before the dialog opens, whether
                // or not a course is then chosen.
                tutoringSelected = true;
                headerImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.data_free_not_selected_portrait));
                List<BottomDialogItemBean> beanList = new ArrayList<BottomDialogItemBean>();
                // Builds one dialog item per course, carrying update date, id, contact fields,
                // name and image; a null or empty list skips the loop.
                if (null != courseEduList && courseEduList.size() > 0) {
                    for (int i = 0; i < courseEduList.size(); i++) {
                        TutoringListResponse.CourseEduListBean listBean = courseEduList.get(i);
                        String courseEduName = listBean.getCourseEduName();
                        int courseEduId = listBean.getCourseEduId();
                        String qrImageUrl = listBean.getWeixinName();
                        String weChatNumber = listBean.getWeixin();
                        String updateDate = listBean.getUpdateDate();
                        beanList.add(new BottomDialogItemBean(null, null, null, updateDate, courseEduId, weChatNumber, courseEduName, qrImageUrl));
                    }
                }
                BottomDialog dialog = new BottomDialog(DataFreeActivity.this, 0);
                dialog.setTitle("请选择辅导");
                dialog.setOrientation(RecyclerView.VERTICAL);
                dialog.setItems(beanList, new DataFreeCourseSelectListener(DataFreeActivity.this, dialog));
                dialog.show();
                break;
            case R.id.data_free_open_button:
                // Both buttons need a course name; a null or empty name shows a toast instead of
                // opening the screen.
                if (!TextUtils.isEmpty(courseEduName)) {
                    openOnlinePreview();
                } else {
                    ToastUtil.showToast(context, "请选择辅导");
                }
                break;
            case R.id.data_free_rename_button:
                if (!TextUtils.isEmpty(courseEduName)) {
                    openAcceptActivity();
                } else {
                    ToastUtil.showToast(context, "请选择辅导");
                }
                break;
            case R.id.data_free_login_button:
                openLogin();
                break;
            case R.id.data_free_download_history:
                // Opens the share dialog; a later share-success event is what reveals the open and
                // rename buttons.
                showShareDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_data_free);
        // Registration here pairs with unregister in onDestroy, and the subscriber methods below
        // receive events only in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscriber(tag = "share_wechart_success")
    public void onEventMainThread(ShareEvent event) {
        Log.d(TAG, "onComplete: share wchart success");
        // Sets the share flag and redraws the buttons using the cached sign-in state.
        shareSuccess = true;
        updateButtons(loggedIn, shareSuccess);
    }

    @Subscriber(tag = "login_success")
    public void onEventMainThread(LoginSuccessEvent event) {
        // Re-reads sign-in state from SessionFacade rather than taking it from the event, then
        // redraws.
        loggedIn = SessionFacade.isSignedIn();
        updateButtons(loggedIn, shareSuccess);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first entry is inspected. With requestCode 1 and permissions {WRITE, READ}, a
        // granted write starts the save even if read was refused. An empty array skips everything.
        if (requestCode == this.requestCode && permissions.length > 0) {
            //选择了‘允许’
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveShareImages();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
