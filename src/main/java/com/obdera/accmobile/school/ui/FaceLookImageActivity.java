/*
 * Requests the face image through a SchoolRequest for GET_FACE_IMAGE as soon as data loads,
 * showing the loading view while it waits. FaceImageCallback handles the reply. showImage writes
 * the given string into the error view and wires its retry button to FaceDataCallbackImage.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.school.url.SchoolApi;
import com.obdera.accmobile.school.request.SchoolRequest;

/**
 * 查看人脸照片
 */
public class FaceLookImageActivity<S> extends BaseModelActivity implements View.OnClickListener {
    ImageView imageView;
    private SchoolRequest request;


    private void loadFaceImage() {
        showLoadingView();
        // The request object is built once and reused on later loads. Its parameters are cleared
        // each time and none are added.
        if (request == null) {
            request = new SchoolRequest<>(SchoolApi.GET_FACE_IMAGE, new FaceImageCallback(this));
        }
        request.getParams().getMap().clear();
        request.execute();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_look_face_image);

    }

    @Override
    protected void findViews() {
        this.titleBar.getTitle_text().setText(R.string.artificial_recognition_title);
        imageView = (ImageView) findViewById(R.id.iv_look_face_image);//图片

    }

    @Override
    protected void loadData() {
        loadFaceImage();
    }

    @Override
    protected void setListeners() {
        this.titleBar.getLeft_button().setOnClickListener(this);
        imageView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
        }

    }

    /**
     * Hides the loading view and shows the error view with the given string as its text. The retry
     * button is shown only when showNetError is true.
     */
    public void showImage(String url, boolean showNetError) {
        hideLoadingView();
        errorView.showView();
        errorView.setErrorText(url);
        errorView.setButtonVisible(showNetError);
        errorView.setRetryListener(new FaceDataCallbackImage(this));
    }
}
