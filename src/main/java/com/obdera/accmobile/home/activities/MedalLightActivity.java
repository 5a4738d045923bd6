/*
 * Lets the user light a medal by submitting one certificate image. The user picks or takes a
 * photo, the submit button uploads it, and submitMedal sends certificateUrl with the medal id as a
 * state-change request. selectedImages feeds the photo grid and is updated from onActivityResult.
 * Upload progress goes to MedalUploadCallback, and the state-change reply goes to
 * MedalLightRequestCallback. The submitting flag (0 idle, 1 busy) blocks a second submit until an
 * empty selection or a failed request resets it.
 */
package com.obdera.accmobile.home.activities;

import android.content.Intent;
import android.widget.GridView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.localimage.bean.Define;
import com.obdera.accmobile.adapter3.ImagePickerAdapter;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.request.HomeUrlFactory;
import com.obdera.accmobile.faq.ask.PhotoPicker;
import com.obdera.accmobile.faq.ask.UploadCallback;
import com.obdera.accmobile.faq.upload.ImageUploader;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;

/**
 * 勋章点亮界面
 */

public class MedalLightActivity extends BaseModelActivity {
    /**
     * Sent as the certificateUrl parameter by submitMedal. It stays empty until something assigns
     * it.
     */
    String certificateUrl = "";
    /**
     * The submit listener sets this to 1. The empty-selection check and the request failure set it
     * back to 0, while success finishes the screen instead of resetting it.
     */
    int submitting = 0;
    PhotoPicker imagePicker;
    /**
     * Caps the picker at one image.
     */
    private int maxImageCount = 1;

    /**
     * Holds the chosen image paths used by both the grid adapter and the uploader.
     * onActivityResult either appends one path or replaces the whole list object.
     */
    ArrayList<String> selectedImages = new ArrayList<>();
    private ImageUploader uploader;           // 上传
    private ImagePickerAdapter imageAdapter;    // 照片墙的适配器
    private GridView gridView;          // 展示照片墙的grid
    private RequestType stateRequest;             // 勋章状态修改
    private String medalId;    // 勋章id
    private UploadCallback<String> uploadCallback = new MedalUploadCallback(this);
    private ImagePickerAdapter.ImagePickerListener imageListener = new MedalLightItemListener(this);

    /**
     * 刷新图片列表
     */
    final void refreshGrid() {
        // The adapter is created on the first call. Later calls only hand it the current list,
        // because selectedImages may by then be a different list object.
        if (imageAdapter == null) {
            imageAdapter = new ImagePickerAdapter(this, selectedImages, imageListener);
            gridView.setAdapter(imageAdapter);
        } else {
            imageAdapter.setPaths(selectedImages);
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 上传图片
     */
    final void uploadImages() {
        // A null or empty selection stops here and clears submitting, so the button can be pressed
        // again.
        if (selectedImages == null || selectedImages.size() == 0) {
            ToastUtils.show(this, "请先选择图片！", Toast.LENGTH_SHORT);
            submitting = 0;
            return;
        }
        // A new uploader is built on each submit from the current paths. uploadNext starts the
        // uploads, and their results go to uploadCallback.
        uploader = new ImageUploader(selectedImages, null, this);
        uploader.setListener(uploadCallback);
        uploader.uploadNext();
    }

    /**
     * 提交信息
     */
    final void submitMedal() {
        // The parameters are set directly on the shared request constant rather than on a copy.
        stateRequest = HomeRequestType.MEDAL_STATE_CHANGE;
        stateRequest.addParam("certificateUrl", certificateUrl);
        stateRequest.addParam("medalID", medalId);
        // medalType is always sent as 1 from this screen.
        stateRequest.addParam("medalType", "1");
        // Passes 0 as the method. The URL and parameter map both come from HomeUrlFactory for the
        // same request object.
        new MedalLightRequestCallback(this, 0, HomeUrlFactory.getInstance().getUrl(stateRequest), HomeUrlFactory.getInstance().buildParams(stateRequest)).execute();
    }

    /**
     * 在此处理拍照返回和图片选择返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch for code 1 appends the picker's capture path. The branch for code 27 replaces
        // selectedImages with the path list from the result intent. Other codes, and results that
        // are not OK, leave the list unchanged.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    String path = imagePicker.getCapturePath();
                    selectedImages.add(path);
                    refreshGrid();
                }
                break;
            case 27:
                if (resultCode == RESULT_OK) {
                    // getStringArrayListExtra returns null when the extra is absent. uploadImages
                    // treats a null list as an empty selection.
                    selectedImages = data.getStringArrayListExtra(Define.INTENT_PATH);
                    refreshGrid();
                }
                break;
        }
    }

    @Override
    protected void initViews() {
        gridView = (GridView) findViewById(R.id.grid);
    }

    @Override
    protected void initData() {
        refreshGrid();
    }

    @Override
    protected void getIntentData() {
        medalId = getIntent().getStringExtra("medalID");
        titleBar.getTitle_text().setText("点亮勋章");
        titleBar.getRight_button().setText("提交");
        // The picker is created here, before any activity result can arrive, with the one-image
        // limit.
        imagePicker = new PhotoPicker(this, null);
        imagePicker.setMaxCount(maxImageCount);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_medal_light);
    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new MedalCloseClickListener(this));
        titleBar.getRight_button().setOnClickListener(new MedalLightSubmitListener(this));
    }
}
