/*
 * Shows a user's profile for the "uid" extra: a header with name, remark, avatar and follow/fans
 * counts above a two-page ViewPager whose tabs are kept in step by tabIndex and updateTabs. When
 * the uid equals the session's org name, the page is treated as the viewer's own: a passed-in
 * MyHomeInfo fills the header at once, the avatar becomes tappable, and a photo taken or picked
 * through TakePhoto is compressed, written to AvatarCache and then uploaded from there. Header
 * data is requested in updateUI, both on create and whenever a "person_refresh" event arrives, and
 * the activity stays registered with EventBus only between onCreate and onDestroy.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.webcast.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.message.model.MessageType;
import com.obdera.accmobile.message.request.MessageRequest;
import com.obdera.accmobile.message.ui.MessageMyFollowActivity;
import com.obdera.accmobile.message.ui.MessageUserFollowAndFansActivity;
import com.obdera.accmobile.livegroup.UserInfoFragment;
import com.obdera.accmobile.livegroup.UserProfileFragment;
import com.obdera.accmobile.request.url.ApiRequestManager;
import com.obdera.accmobile.request.url.ApiRequestType;
import com.obdera.accmobile.personal.net.builder.UploadRequestFactory;
import com.obdera.accmobile.account.net.request.PostRequest;
import com.obdera.accmobile.personal.bean.MyHomeInfo;
import com.obdera.accmobile.personal.bean.PersonRefreshEvent;
import com.obdera.accmobile.personal.util.ResultCallback2;
import com.obdera.accmobile.personal.widget.ActionSheetDialog;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.accmobile.faq.ask.UploadCallback;
import com.obdera.accmobile.faq.upload.ImageUploader;
import com.obdera.baseui.cache.avatar.AvatarCache;
import com.obdera.baseui.widget.CircleImageView;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoFragmentActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import com.obdera.accmobile.home.utils.ImageLoader;
import lib.image.load.ImageRequestBuilder;
import app.ui.Dialogs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 修改个人信息主页
 */
public class MyInfoMainActivity extends TakePhotoFragmentActivity implements View.OnClickListener {
    /**
     * First pager page; refreshInfo hands each new MyHomeInfo to it.
     */
    UserProfileFragment homeFragment;
    /**
     * Second pager page, built with mHandler; onActivityResult passes edited fields to it.
     */
    private UserInfoFragment messageFragment;
    private ImageView backButton;
    private ImageView settingButton;
    private TextView dynamicTab;
    private TextView infoTab;
    private TextView nameText;
    TextView remarkText;
    private TextView followCountText;
    private TextView fansText;
    private ViewPager viewPager;
    /**
     * Set from the intent only when the uid is the viewer's own, and it also gates the settings
     * dialog in onClick.
     */
    MyHomeInfo homeInfo;
    // Tab页面列表
    private List<Fragment> fragments = new ArrayList();
    private int tabIndex = 0;
    /**
     * Appended to the package name to form the FileProvider authority; FileProvider.getUriForFile
     * throws if no provider with that authority is declared.
     */
    private final String fileProviderSuffix = ".fileprovider";
    /**
     * Handed to messageFragment in initView.
     */
    Handler mHandler = new MyInfoHandler(this);

    /**
     * Serializable so it can travel as the "modify_info" extra that onActivityResult reads back
     * for request 9076.
     */
    public static class ModifyInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        // 修改哪行数据
        public int index;
        // 数据内容
        public String content;

        // 居左居右
        public int gravity;

        public ModifyInfo() {
        }

        public ModifyInfo(int gravity, String content, int index) {
            this.gravity = gravity;
            this.content = content;
            this.index = index;
        }
    }

    /**
     * Page positions map straight to list indexes, so getCount and getItem follow whatever order
     * the list was built in.
     */
    public class MyInfoPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> fragments;

        public MyInfoPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Swiping stores the new page in tabIndex and recolors the tabs; updateTabs then calls
         * setCurrentItem on the page already shown.
         */
        @Override
        public void onPageSelected(int position) {
            viewPager.setCurrentItem(position);
            tabIndex = position;
            updateTabs();
        }
    }

    /**
     * Any event posted with this tag re-runs the profile request, but it only arrives while the
     * activity is registered between onCreate and onDestroy.
     */
    @Subscriber(tag = "person_refresh")
    public void onEventMainThread(PersonRefreshEvent event) {
        updateUI();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.frame_home, null);
        setContentView(view);
        // loadIntentData must run first: it sets context and userId, which initView passes to both
        // fragments and updateUI uses for the connectivity check and the request.
        loadIntentData();
        initView();
        setListeners();
        EventBus.getDefault().register(this);
        // Runs last, so the views and fragments exist before the request is sent.
        updateUI();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops person_refresh events from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    CircleImageView avatarImage;

    private void loadIntentData() {
        // Assigned here because updateUI and the settings dialog use this field rather than this.
        context = this;
        Intent mIntent = getIntent();
        userId = mIntent.getStringExtra("uid");
        if (StringUtils.isNotEmpty(userId)) {
            String mOrgName = SessionFacade.getOrgName();
            // A uid that is empty or differs from the org name skips the extra and leaves homeInfo
            // null.
            if (userId.equals(mOrgName)) {
                homeInfo = (MyHomeInfo) mIntent.getSerializableExtra("homeInfo");
            }
        }

    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.content);
        backButton = (ImageView) findViewById(R.id.back_image);
        settingButton = (ImageView) findViewById(R.id.setting_image);
        nameText = (TextView) findViewById(R.id.user_name);
        remarkText = (TextView) findViewById(R.id.personal_assign);
        followCountText = (TextView) findViewById(R.id.text_follow_count);
        fansText = (TextView) findViewById(R.id.text_fans);

        avatarImage = (CircleImageView) findViewById(R.id.face_text);

        dynamicTab = (TextView) findViewById(R.id.tv_dynamic);
        infoTab = (TextView) findViewById(R.id.tv_user_info);
        // Both fragments capture userId when they are constructed, so it must already have been
        // read from the intent.
        homeFragment = new UserProfileFragment<>(userId);
        messageFragment = new UserInfoFragment<>(mHandler, userId);

        fragments.add(homeFragment);
        fragments.add(messageFragment);

        viewPager.setAdapter(new MyInfoPagerAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragments));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new PageChangeListener());

        // Only the viewer's own profile gets an avatar click handler; for other users, tapping the
        // avatar does nothing, and a null userId makes equals return false.
        String orgName = SessionFacade.getOrgName();
        if (orgName.equals(userId)) {
            avatarImage.setOnClickListener(this);
        }

        // Fills the header from the passed-in info before any network reply arrives.
        if (homeInfo != null) {
            fillInfo(homeInfo);
        }
    }

    protected void setListeners() {
        backButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        dynamicTab.setOnClickListener(this);
        infoTab.setOnClickListener(this);
        followCountText.setOnClickListener(this);
        fansText.setOnClickListener(this);
    }

    Context context;
    String userId;
    /**
     * Callback for the avatar-URL post made in updateAvatar.
     */
    private ResultCallback2<String> iconCallback = new UploadResultCallback(this);

    /**
     * Puts the uploaded image URL onto the icon request type as type=imgurl and value=url, builds
     * the post URL and params from it, and posts them with iconCallback.
     */
    final void updateAvatar(String url) {
        ApiRequestType apiType = ApiRequestType.Modify_UserData_ICON;
        apiType.addParam("type", "imgurl");
        apiType.addParam("value", url);
        PostRequest iconRequest = new PostRequest(new ApiRequestManager().getInstance().getPostUrl(apiType),
                new ApiRequestManager().getInstance().buildParams(apiType));
        iconRequest.setCallback(iconCallback);
        iconRequest.start();
    }

    /**
     * Without a connection this only shows a toast; with one, it asks for the profile of userId,
     * and MyHomeInfoCallback receives the reply.
     */
    protected void updateUI() {
        if (NetworkUtil.isConnected(context)) {
            ApiRequestType requestType = ApiRequestType.MYINFO_URL;
            requestType.addParam("uid", userId);
            new UploadRequestFactory<>(requestType, new MyHomeInfoCallback(this)).start();
        } else {
            ToastUtils.show(this, "请连接网络");
        }
    }

    /**
     * Highlights the chosen tab, turns the other black and moves the pager to match; any tabIndex
     * other than 0 or 1 changes nothing.
     */
    private void updateTabs() {
        switch (tabIndex) {
            case 0:
                dynamicTab.setTextColor(getResources().getColor(R.color.persinfo));
                infoTab.setTextColor(getResources().getColor(com.obdera.webcast.R.color.black));
                viewPager.setCurrentItem(0);
                break;
            case 1:
                infoTab.setTextColor(getResources().getColor(R.color.persinfo));
                dynamicTab.setTextColor(getResources().getColor(com.obdera.webcast.R.color.black));
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * Takes the avatar from the image URL cached in AppPreferences for userId, while refreshInfo
     * uses the server's memImg instead.
     */
    private void fillInfo(MyHomeInfo myHomeInfo) {
        nameText.setText(SessionFacade.getUserGrade());
        String name = SessionFacade.getNickname();
        int resId;
        // A nickname of exactly "女" picks the girl placeholder, and any other text uses the boy
        // one.
        if (name.equals("女")) {
            resId = R.drawable.head_girl;
        } else {
            resId = R.drawable.head_boy;
        }
        ImageRequestBuilder requestBuilder = ImageLoader.with(BaseVolleyApplication.getInstance().getApplicationContext())
                .load(AppPreferences.getInstance().getImageUrl(userId));
        requestBuilder.placeholder(resId);
        requestBuilder.into(avatarImage);

        // Remark fallback order: the profile's own remark, then the session login name, then a
        // fixed default line.
        if (StringUtils.isNotEmpty(myHomeInfo.getRemark())) {
            remarkText.setText(myHomeInfo.getRemark());
        } else if (!EmptyChecker.isEmpty(SessionFacade.getLoginName())) {
            remarkText.setText(SessionFacade.getLoginName());
        } else {
            remarkText.setText("主人很懒，什么也没有留下");
        }

        followCountText.setText("关注  " + myHomeInfo.getFollowCount());
        fansText.setText("粉丝  " + myHomeInfo.getFollowMeCount());
    }

    /**
     * Unlike fillInfo, this also pushes the info into homeFragment and loads the avatar from
     * homeInfo.getMemImg().
     */
    public void refreshInfo(MyHomeInfo homeInfo) {
        if (homeFragment != null) {
            homeFragment.setHomeInfo(homeInfo);
        }

        nameText.setText(SessionFacade.getSchoolId());
        String name = SessionFacade.getNickname();
        int resId;
        if (name.equals("女")) {
            resId = R.drawable.head_girl;
        } else {
            resId = R.drawable.head_boy;
        }
        BaseVolleyApplication application = BaseVolleyApplication.getInstance();
        ImageRequestBuilder requestBuilder = ImageLoader.with(application.getApplicationContext()).load(homeInfo.getMemImg());
        requestBuilder.placeholder(resId);
        requestBuilder.into(avatarImage);

        if (StringUtils.isNotEmpty(homeInfo.getRemark())) {
            remarkText.setText(homeInfo.getRemark());
        } else if (!EmptyChecker.isEmpty(SessionFacade.getLoginName())) {
            remarkText.setText(SessionFacade.getLoginName());
        } else {
            remarkText.setText("主人很懒，什么也没有留下");
        }

        followCountText.setText("关注  " + homeInfo.getFollowCount());
        fansText.setText("粉丝  " + homeInfo.getFollowMeCount());
    }

    /**
     * Sent after a profile edit comes back, with ImImportCallback handling the reply.
     */
    private void requestImportMember() {
        new MessageRequest<>(MessageType.MESSAGE_IMPORT_MEMBER, new ImImportCallback(this)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that is not OK returns before super, so the TakePhoto base class does not
        // receive it either.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request 9076 carries a ModifyInfo back; the fragment gets the edit first, and the member
        // import request follows.
        if (requestCode == 9076) {
            ModifyInfo modifyInfo = (MyInfoMainActivity.ModifyInfo) data.getSerializableExtra("modify_info");
            messageFragment.onInfoModified(modifyInfo);
            requestImportMember();
        }
        // Exceptions thrown by the base class handling are printed and swallowed, so the activity
        // keeps running.
        try {
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Cases that open another screen only set intent; it is started once after the switch, and
        // cases that leave it null start nothing.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.back_image:
                this.finish();
                break;
            case R.id.setting_image:
                com.obdera.accmobile.personal.view.PersonInfoShowDialog customDialog = new com.obdera.accmobile.personal.view.PersonInfoShowDialog<>(
                        context, cn.jpush.client.android.R.style.MyDialogStyle);
                // The dialog is built each time but shown only when homeInfo exists. The saved
                // preference is parsed to an int: a parse failure leaves status at 0, and an empty
                // preference skips setShowStatus entirely.
                if (homeInfo != null) {
                    int status = 0;
                    String isShow = AppPreferences.getInstance().getShowPersonInfo();
                    if (StringUtils.isNotEmpty(isShow)) {
                        try {
                            status = Integer.parseInt(isShow);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.error(">>MyInfoIsShowDialog", e.getMessage());
                        }
                        customDialog.setShowStatus(context, status);
                    }
                    customDialog.show();
                }
                break;
            case R.id.tv_dynamic:
                tabIndex = 0;
                updateTabs();
                break;
            case R.id.text_fans:
                // The fans list passes 1, and the other-user follow list below passes 0, to the
                // same activity.
                intent = MessageUserFollowAndFansActivity.newIntent(this, userId, 1);
                break;
            case R.id.text_follow_count:
                // The viewer's own follow list opens a separate screen.
                if (SessionFacade.getOrgName().equals(userId)) {
                    intent = new Intent(this, MessageMyFollowActivity.class);
                } else {
                    intent = MessageUserFollowAndFansActivity.newIntent(this, userId, 0);
                }
                break;
            case R.id.tv_user_info:
                tabIndex = 1;
                updateTabs();
                break;
            case R.id.face_text:
                this.showPhotoDialog();
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Uploads the avatar file that takeSuccess just wrote to AvatarCache under the org name, as a
     * one-item list; any exception is only logged.
     */
    private void uploadPhoto() {
        // 上传头像到服务器
        try {
            if (NetworkUtil.isConnected(this)) {
                Dialogs.showLoading(this, "正在上传图片...");
                String imagePath = AvatarCache.getInstance().getAvatarFile(SessionFacade.getOrgName(), this)
                        .toString();
                List<String> uri = new ArrayList<>();
                uri.add(imagePath);
                ImageUploader imageUploader = new ImageUploader(uri, null, context);
                imageUploader.setListener(uploadCallback);
                imageUploader.uploadNext();
            } else {
                ToastUtils.show(getApplicationContext(), R.string.net_work_no_work, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            Logger.error("MyInfoMainActivity", e.toString());
        }
    }

    /**
     * Receives the result of the upload started in uploadPhoto.
     */
    private UploadCallback<String> uploadCallback = new AvatarUploadListener(this);

    private void showPhotoDialog() {
        // Each call names a new file by the current time in milliseconds, in a temp folder on
        // external storage, and creates the folder if it is missing.
        final File outfile = new File(Environment.getExternalStorageDirectory(), "/temp/"
                + System.currentTimeMillis() + ".jpg");
        if (!outfile.getParentFile().exists()) {
            outfile.getParentFile().mkdirs();
        }
        Uri imageUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, getPackageName() + fileProviderSuffix, outfile);
        } else {
            imageUri = Uri.fromFile(outfile);
        }
        final Uri finalImageUri = imageUri;
        TakePhoto takePhoto = getTakePhoto();
        // Compression caps the result at 100 * 1024 = 102400 bytes and 160 pixels, and
        // enableReserveRaw keeps the original file.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(160)
                .enableReserveRaw(true).create();
        takePhoto.onEnableCompress(config, false);
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder();
        // 禁用返回键,点击外部
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Camera capture crops into finalImageUri, and the gallery option goes through
        // PickMultipleListener; both listeners share the takePhoto configured above.
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black, new CaptureCropListener(this, takePhoto, finalImageUri));
        dialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Black, new PickMultipleListener(this, takePhoto));
        dialog.show();
    }

    final CropOptions createCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Equal aspect values of 160 by 160 ask for a square crop.
        builder.setAspectX(160).setAspectY(160);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first image is used, and its compressed path is read, matching the compression
        // set up in showPhotoDialog.
        TImage image = result.getImages().get(0);
        String imageUrl = image.getCompressPath();
        AppLogger2.log(">>>>takeSuccess imageUrl = " + imageUrl);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(new File(imageUrl));
            // The decoded bitmap is stored under the org name, the same key uploadPhoto reads
            // back, so the upload sends this image.
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            AvatarCache.getInstance().saveAvatar(SessionFacade.getOrgName(),
                    bitmap, this);
        } catch (FileNotFoundException e) {
            // A missing file returns before uploadPhoto, so nothing is uploaded; the finally block
            // still closes the stream if it was opened.
            e.printStackTrace();
            return;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        uploadPhoto();
    }

}
