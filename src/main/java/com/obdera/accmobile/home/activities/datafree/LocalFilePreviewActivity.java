/*
 * Shows a file already on the device, using the path, name and type passed in the intent. Images
 * of type jpg, png, bmp or gif open in a full-screen image popup. Any other type opens in the
 * embedded TBSFileView, and failures switch to the base error view. findViews chooses the path
 * from fileType, so getIntentData must have filled the fields before findViews runs.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.localimage.ui.ImagePreviewPopup;
import com.obdera.accmobile.wzwpractice.widget.TBSFileView;
import com.obdera.baseui.picture.imagewidget.model.ImageBrowseInfo;
import com.obdera.baseui.picture.imagewidget.model.ImageLocation;
import com.obdera.framework.util.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class LocalFilePreviewActivity extends BaseModelActivity {
    private String filePath;
    private String fileType;
    private String fileName;
    private TextView titleText;
    private View loadingView;
    private TBSFileView fileView;
    private ProgressBar progressBar;
    View imageContainer;
    ImagePreviewPopup imageViewer;
    /**
     * Reused across previews and cleared each time, so it only ever holds the current file, at
     * index 0.
     */
    ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * 加载本地文件
     */
    final void loadLocalFile() {
        // There are three error outcomes. An empty path shows an error with no retry button. A
        // missing file shows a read error and leaves the retry button as it was. Any exception
        // shows a load error with no retry button.
        try {
            if (StringUtils.isNotEmpty(this.filePath)) {
                File file = new File(this.filePath);
                showContentView();
                this.loadingView.setVisibility(View.GONE);
                // The file view is only asked to open a file that exists. A path that points
                // nowhere goes to the error view instead.
                if (file.exists()) {
                    showContentView();
                    this.fileView.openFile(file);
                    return;
                }
                this.loadingView.setVisibility(View.GONE);
                errorView.setErrorText("文件读取错误");
                showErrorView();
                return;
            }
            this.loadingView.setVisibility(View.GONE);
            errorView.showRetryButton(false);
            errorView.setErrorText("文件地址为空，加载失败！");
            showErrorView();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            this.loadingView.setVisibility(View.GONE);
            showErrorView();
            errorView.showRetryButton(false);
            errorView.setErrorText("文件加载失败了");
        }
    }

    private void showImagePreview() {
        loadingView.setVisibility(View.GONE);
        // The array is new and never filled, so the popup always gets position 0,0 and a zero
        // width and height as its starting location.
        int[] location = new int[2];
        ImageLocation loc = new ImageLocation();
        loc.locX = location[0];
        loc.locY = location[1];
        loc.width = 0;
        loc.height = 0;
        ImageBrowseInfo browseInfo = new ImageBrowseInfo();
        // Clearing first keeps the browse list to a single entry, which makes index 0 below always
        // point at this file.
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        imagePaths.add(this.filePath);
        browseInfo.imagePaths = this.imagePaths;
        browseInfo.isLocal = true;
        browseInfo.locs = loc;
        browseInfo.index = 0;

        //进入图片预览页
        imageViewer = new ImagePreviewPopup(this, browseInfo);
        // View.post runs the popup later on the UI thread's queue, after the current work and once
        // the container is attached, rather than inside findViews.
        imageContainer.post(new ShowPopupRunnable(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The file view is released after the base class has torn down the activity.
        this.fileView.release();
    }

    @Override
    protected void findViews() {
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        this.imageContainer = findViewById(R.id.image_layout);
        this.progressBar.setIndeterminate(true);
        this.fileView = (TBSFileView) findViewById(R.id.file_view);
        this.loadingView = findViewById(R.id.network_loading_indicator);
        this.titleText = (TextView) findViewById(R.id.consult_has_unanswer);

        // With no type extra, neither branch runs and the loading indicator stays visible.
        if (this.fileType != null) {
            // jpg、png、bmp、gif 按图片预览，其余按文件打开
            int imageType;
            // The match is case-sensitive and needs the extension without a dot. For example,
            // "jpg" goes to the image popup, while "JPG" or ".jpg" go to the file view.
            switch (this.fileType) {
                case "jpg":
                    imageType = 0;
                    break;
                case "png":
                    imageType = 1;
                    break;
                case "bmp":
                    imageType = 2;
                    break;
                case "gif":
                    imageType = 3;
                    break;
                default:
                    imageType = -1;
                    break;
            }
            if (imageType != -1) {
                showImagePreview();
            } else {
                loadLocalFile();
            }
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void getIntentData() {
        this.filePath = getIntent().getStringExtra("data_free_file_path");
        this.fileName = getIntent().getStringExtra("data_free_fileName");
        this.fileType = getIntent().getStringExtra("data_free_file_type");

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_file_preview_layout);
    }

    @Override
    protected void addListeners() {
        this.errorView.setRetryListener(new PreviewClickListener(this));

        this.titleBar.getLeft_button().setOnClickListener(new PopupCloseListener(this));
        this.titleBar.getTitle_text().setText(this.fileName);

    }
}
