/*
 * Hosts the question form: text, up to about three compressed images and an optional voice
 * recording, then sends the question to the server. The FaqAskInfo from the launching intent
 * drives everything, so initParams must load it before findViews, initData and setListeners run,
 * since all three dereference askInfo. Picked or captured images come back through
 * onActivityResult, are compressed by Luban, and end up in imagePaths, which showLocalImages
 * renders. The submit listener calls submitWithImages or submitTextQuestion, which start an upload
 * or submit task reporting back through the shared UploadResultHandler. Ask type 4 is a scan-based
 * question: it gets a fixed scene text and no image or voice panel.
 */
package com.obdera.accmobile.faq.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.faq.entity.FaqAnswerTime;
import com.obdera.accmobile.faq.entity.FaqAskInfo;
import com.obdera.accmobile.faq.entity.FaqIsVoiceEntity;
import com.obdera.accmobile.faq.entity.FaqScan;
import com.obdera.accmobile.faq.ui.widget.FaqAskHeadView;
import com.obdera.accmobile.faq.ui.widget.FaqStatusLayout;
import com.obdera.accmobile.faq.ask.ArmController;
import com.obdera.accmobile.faq.ask.PhotoPicker;
import com.obdera.accmobile.faq.ask.SubmitTask;
import com.obdera.accmobile.faq.ask.UploadCallback;
import com.obdera.accmobile.faq.ask.FaqUploadTask;
import com.obdera.accmobile.faq.request.FaqCountType;
import com.obdera.accmobile.faq.request.FaqParamBuilder;
import com.obdera.accmobile.faq.upload.AnswerTimeRequest;
import com.obdera.accmobile.faq.upload.VoiceRequest;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.accmobile.localimage.bean.Define;
import com.obdera.accmobile.localimage.ui.ImagePreviewPopup;
import com.obdera.accmobile.login.ui.view.LoadingDialog;
import com.obdera.accmobile.scan.entity.ScanPoint;
import com.obdera.accmobile.scan.entity.ScanQuestion;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.FileUtils;
import app.question.view.ListUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.util.UiUtil;
import com.obdera.webcast.R;
import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 功能说明：问答提交界面
 */
public class FaqAskActivity extends BaseModelActivity implements View.OnClickListener {

    /**
     * Question being built, filled from the intent and then updated with content, image paths and
     * the voice file path before submission.
     */
    FaqAskInfo askInfo;
    private PhotoPicker imagePicker;



    private LinearLayout container;
    /**
     * Selected image files after compression. List order matches the thumbnails: entry i becomes
     * the view with id i + 1.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Owns the recording state; its hasRecord flag decides whether voice clicks play back or are
     * ignored.
     */
    ArmController armController;  //录音管理类
    FaqStatusLayout imagePanel;
    FaqAskHeadView headView;
    private LoadingDialog loadingDialog;
    private VoiceRequest voiceRequest;  //查看是否支持录音
    FaqUploadTask uploadTask;
    SubmitTask submitTask;

    ImagePreviewPopup popupWindow;
    private AnswerTimeRequest answerTimeRequest;


    /**
     * Sends the board's boardID to the answer-time endpoint; the reply goes to answerTimeCallback.
     */
    private void requestAnswerTime() {

        RequestType answerTime = FaqCountType.FAQ_ANSWER_TIME;
        answerTime.addParam("boardID", askInfo.getBoardID());
        String url = new FaqParamBuilder().getUrl(answerTime);
        answerTimeRequest = new AnswerTimeRequest(url, new FaqParamBuilder().getParams(answerTime));
        answerTimeRequest.setCallback(answerTimeCallback);
        answerTimeRequest.startRequest();
    }

    /**
     * Callbacks hold this activity so that request results can update the screen.
     */
    private UploadCallback<FaqIsVoiceEntity> voiceCallback = new VoiceCheckCallback(
            this);

    private UploadCallback<FaqAnswerTime> answerTimeCallback = new AnswerTimeCallback(
            this);


    /**
     * Leaves askInfo null when there is no intent or no "askinfo" extra. The later lifecycle steps
     * then fail on it, so start() is the intended entry point.
     */
    private void loadAskInfo() {
        if (getIntent() == null) {
            return;
        }
        askInfo = getIntent().getParcelableExtra("askinfo");
    }

    /**
     * Asks the server whether voice questions are allowed for this board; the result arrives in
     * voiceCallback.
     */
    private void requestIsVoice() {
        RequestType isVoice = FaqCountType.FAQ_ISVOICE;
        isVoice.addParam("boardID", askInfo.getBoardID());

        String url = new FaqParamBuilder().getUrl(isVoice);
        voiceRequest = new VoiceRequest(url, new FaqParamBuilder().getParams(isVoice));
        voiceRequest.setCallback(voiceCallback);
        voiceRequest.startRequest();
    }


    /**
     * All missing permissions are requested together in one request with code 28. Nothing
     * here waits for the answer.
     */
    private void requestPermissions() {
        List<String> missing = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            missing.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
            missing.add(Manifest.permission.RECORD_AUDIO);
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    missing.toArray(new String[0]),
                    28);
        }
    }




    /**
     * 展示本地图片
     */
    final void showLocalImages() {
        // Rebuilds every thumbnail from imagePaths on each call, so removals and additions only
        // need to change the list and call this again.
        Logger.info("onCompressListener", "setLocalImageList");
        imagePanel.getImageContainer().removeAllViews();
        // With three or more images the panel shows its limit hint, but the existing thumbnails
        // are still drawn.
        if (imagePaths.size() >= 3) {
            imagePanel.showImageLimit();
        }
        for (int i = 0; i < imagePaths.size(); i++) {
            View imageInflate = View.inflate(FaqAskActivity.this,
                    R.layout.item_faq_ask_image, null);
            ImageView imageView = imageInflate
                    .findViewById(R.id.iv_local_image);
            RelativeLayout relativeLayout = imageInflate
                    .findViewById(R.id.rl_remove);
            ImageLoader.loadImage(FaqAskActivity.this, imageView,
                    new File(imagePaths.get(i)).getAbsolutePath(), R.drawable.cware_cover_default);
            // The id is offset by one, which keeps every thumbnail id above zero.
            imageInflate.setId(i + 1);
            imageInflate.setTag(imagePaths.get(i));
            // The remove button's tag holds the list index, and the thumbnail's tag holds the
            // path.
            relativeLayout.setTag(i);
            imageView.setOnClickListener(new ImagePreviewClickListener(this, i));
            relativeLayout.setOnClickListener(new ImageRemoveClickListener(this,imageInflate));
            LinearLayout.LayoutParams electiveParams = new LinearLayout.LayoutParams(
                    UiUtil.dpToPx(90), UiUtil.dpToPx(90));
            imageInflate.setLayoutParams(electiveParams);
            imagePanel.getImageContainer().addView(imageInflate);
        }
    }

    /**
     * 提交提问
     */
    final void submitWithImages() {
        // Submits text, images and voice together. At least one of the three must be present,
        // otherwise the loading dialog is closed and a hint is shown.
        hideKeyboard();
        if (NetworkUtil.isNetworkAvailable(activity)) {
            String content = headView.getQuestion();
            askInfo.setContent(content);
            // A missing title defaults to the app name, a dash and the question text. For example,
            // content "why" gives "<app name>-why".
            if (TextUtils.isEmpty(askInfo.getAskTitle())) {
                askInfo.setAskTitle(getAppName() + "-" + content);
            }
            askInfo.setImagePath(imagePaths);
            if (TextUtils.isEmpty(askInfo.getContent())
                    && TextUtils.isEmpty(askInfo.getArmPath())
                    && (askInfo.getImagePath() == null || askInfo.getImagePath().size() <= 0)) {
                dismissLoading();
                ToastUtils.show(activity, "请输入提问内容");
                return;
            }
            // The upload task reports through handler, which is why it is created with both the
            // handler and this activity.
            uploadTask = new FaqUploadTask(askInfo, handler, this);
            uploadTask.start();
        } else {
            dismissLoading();
            ToastUtils.show(activity, "请检查网络");
        }
    }

    final void submitTextQuestion() {
        // Text-only path: an empty question is rejected even if images or a recording exist. The
        // submission is sent by SubmitTask instead of FaqUploadTask.
        hideKeyboard();
        if (NetworkUtil.isNetworkAvailable(activity)) {
            String content = headView.getQuestion();
            if (TextUtils.isEmpty(content)) {
                dismissLoading();
                ToastUtils.showToast(this, "请输入提问内容");
                return;
            }
            askInfo.setContent(content);
            submitTask = new SubmitTask(askInfo, handler,this);
            submitTask.start();
        } else {
            dismissLoading();
            ToastUtils.show(activity, "请检查网络");
        }
    }



    /**
     * Receives results posted by FaqUploadTask and SubmitTask.
     */
    private Handler handler = new UploadResultHandler(this);


    public static void start(Context context, FaqAskInfo faqAskInfo) {
        // Entry point for opening this screen. It refuses a null info, and an empty or "0" board
        // ID, showing a toast instead of starting.
        if (faqAskInfo == null) {
            ToastUtils.showWithDuration(context, "初始化提问信息失败",
                    Toast.LENGTH_SHORT);
        } else {
            if (!StringUtils.isNotEmpty(faqAskInfo.getBoardID()) || faqAskInfo.getBoardID().equals("0")) {
                Logger.debug("","faqAskInfo.getBoardID() 为空 需要接口查看数据");
                ToastUtils.showWithDuration(context, "暂时无法提问，请向在线客服反馈",
                        Toast.LENGTH_SHORT);
                return;
            }
            Intent intent = new Intent(context, FaqAskActivity.class);
            intent.putExtra("askinfo", faqAskInfo);
            context.startActivity(intent);
            // The transition override applies only when the caller is an Activity, because a plain
            // Context has no pending transition.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(2130772039, 0);
            }
        }
    }

    /**
     * 压缩选中的图片
     */
    private void openImageSelector(List<String> selected) {
        // Compresses the given images into the storage path. Files under 100 KB are left as they
        // are, following Luban's ignoreBy, and ImagePathFilter chooses which paths are processed.
        // ImageCompressListener receives the results together with the original selection.
        Luban.Builder builder = Luban.with(this);
        builder.load(selected);
        builder.ignoreBy(100);
        builder.setTargetDir(getStoragePath());
        builder.filter(new ImagePathFilter(this));
        builder.setCompressListener(new ImageCompressListener(this,selected));
        builder.launch();
    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // With nothing focused, the question field's window token is used so the keyboard can
        // still be hidden; with neither, nothing happens.
        View view = getCurrentFocus();
        if (view == null) {
            if (headView != null && headView.getEt_faq_content() != null) {
                view = headView.getEt_faq_content();
            }
        }
        if (view == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(
                view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    public String getAppName() {
        return getResources().getString(R.string.app_name);
    }

    public String getStoragePath() {
        File sdPath;
        // Uses the external storage root when it is available, otherwise the app's private files
        // directory.
        if (StorageUtils.isExternalStorageAvailable()) {
            sdPath = Environment.getExternalStorageDirectory();
        } else {
            sdPath = activity.getFilesDir();
        }
        return sdPath.getPath();
    }


    /**
     * Clears the reference after dismissing, so repeated calls are harmless and showLoading always
     * starts from a fresh dialog.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showLoading() {
        // Skipped while the activity is finishing, since showing a dialog then would attach to a
        // dying window. The dialog cannot be cancelled by the user.
        if (activity != null && !activity.isFinishing()) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setMessage("正在提交，请稍候...");
            loadingDialog.withCancelable(false);
            loadingDialog.show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 27 returns the full picked list, with the already selected images
            // first. Only the entries past imagePaths.size() are new: with 2 selected and 5
            // returned, subList(2, 5) sends the last 3 to compression.
            case 27:
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    ArrayList<String> images = data
                            .getStringArrayListExtra(Define.INTENT_PATH);
                    if (ListUtils.isEmpty(images)) {
                        return;
                    }
                    List<String> newImages = images.subList(
                            imagePaths.size(), images.size());
                    if (ListUtils.isEmpty(newImages)) {
                        return;
                    }
                    openImageSelector(newImages);

                }
                break;
            // Request code 1 is a camera capture; the photo path comes from the picker rather than
            // from the result intent.
            case 1:
                if (resultCode == RESULT_OK) {
                    String path = imagePicker.getCapturePath();
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    List<String> selected = new ArrayList<>();
                    selected.add(path);
                    openImageSelector(selected);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        switch (view.getId()) {
            case R.id.fl_picture:
                // The picker opens while the count is three or less, and it receives the current
                // paths.
                if (imagePaths.size() > 3) {
                    imagePanel.showImageLimit();
                } else {
                    imagePicker.requestPhotos(imagePaths);
                }
                break;
            case R.id.ll_voice_layout:
            case R.id.rl_start_record:
            case R.id.iv_delete:
                // These views only toggle playback of an existing recording; without one the click
                // is ignored.
                if (armController.hasRecord) {
                    armController.togglePlay();
                }
                break;
            case R.id.ll_faq_record:
                // Deleting the voice note removes the file, clears the path on askInfo, resets the
                // controller and swaps the panel back to the record button.
                if (armController.hasRecord) {
                    armController.hasRecord = false;
                    FileUtils.deleteFile(askInfo.getArmPath());
                    askInfo.setArmPath("");
                    armController.reset();
                    imagePanel.hideVoiceLayout();
                    imagePanel.showRecordLayout();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 监听返回键
                // An open image preview is closed first and the key returns without reaching
                // super, so the activity stays. Otherwise the activity finishes.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return false;
                } else {
                    finish();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void findViews() {
        container = (LinearLayout) findViewById(R.id.fl_faq_container);
        headView = new FaqAskHeadView(this);
        // The record row in the header starts hidden.
        headView.getRl_record().setVisibility(View.GONE);
        if (askInfo.getCategoryType()!=null){
            // The category type is a numeric string turned into an icon choice; non-numeric text
            // would make Integer.valueOf throw.
            headView.setFaqIcon(Integer.valueOf(askInfo.getCategoryType()));
        }
        imagePanel = new FaqStatusLayout(this);
        container.addView(headView);
        container.addView(imagePanel.getPanelView());
        imagePicker = new PhotoPicker(this, imagePanel);
        armController = new ArmController(this, headView);
        armController.setPanel(imagePanel);
    }

    @Override
    protected void initData() {
        // Ask types other than 4 show the title as the scene and fetch the answer time and voice
        // support for the board.
        if (askInfo.getAskType()!=4){
            AppLogger2.log(">>>>>>>>>>>faqAskInfo.getAskTitle=" + askInfo.getAskTitle());
            headView.setSence(askInfo.getAskTitle());
            requestAnswerTime();
            requestIsVoice();
        }else {
            FaqScan faqScan = askInfo.getFaqScan();
            // For scan questions the scan point "3" labels the scene with the question content and
            // "4" with the knowledge point name. Any other value leaves the scene unset.
            if ("3".equals(faqScan.getAskScanPoint())) {
                ScanQuestion scanQuestion = faqScan.getScanQuestion();
                headView.setSence("题目-"+scanQuestion.getContent());
            }else if ("4".equals(faqScan.getAskScanPoint())){
                ScanPoint scanPoint = faqScan.getScanPoint();
                headView.setSence("知识点-"+scanPoint.getPointName());
            }
        }
        titleBar.getTitle_text().setText("提问");
        titleBar.getRight_button().setText("提交");
    }

    @Override
    protected void initParams() {
        // Permissions are requested before askInfo is read; the outcome does not gate anything
        // here.
        requestPermissions();
        loadAskInfo();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_faq_ask);
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setListeners() {
        imagePanel.getPictureView().setOnClickListener(this);
        imagePanel.getRecordButton().setOnLongClickListener(
                new VoiceLongClickListener(this));
        imagePanel.getVoiceLayout().setOnClickListener(this);
        imagePanel.getDeleteVoiceView().setOnClickListener(this);
        imagePanel.getStartRecordView().setOnClickListener(this);
        imagePanel.getDeleteImageView().setOnClickListener(this);
        // The record button needs both a long press to start and a touch listener, which the class
        // name suggests handles the finger lifting.
        imagePanel.getRecordButton().setOnTouchListener(new TouchUpListener(this));
        titleBar.getRight_button().setOnClickListener(new AskSubmitClickListener(this));
        titleBar.getLeft_button().setOnClickListener(new DialogCloseClickListener(this));
        // INVISIBLE hides the picture and voice panel but keeps its space in the layout.
        if (askInfo.getAskType()==4){
            imagePanel.getPanelView().setVisibility(View.INVISIBLE);
        }
    }
}
