package com.obdera.web.client;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

/**
 * Chrome client of the X5 screens: shows the load progress, puts the page title in the title
 * view (unless the screen set its own), and lets a page pick a file or take a photo. The chosen
 * file comes back to the activity's onActivityResult with request code {@link #FILE_CHOOSER_REQUEST},
 * which passes it to {@link #uploadMessage} or {@link #uploadMessageAboveL}.
 */
public class BaseChromeClient extends WebChromeClient {

    /** Request code of the file chooser. */
    public static final int FILE_CHOOSER_REQUEST = 3825;

    protected final Activity activity;
    /** Waiting file input of a page, for the single-file chooser of old systems. */
    public ValueCallback<Uri> uploadMessage;
    /** Waiting file input of a page. */
    public ValueCallback<Uri[]> uploadMessageAboveL;
    /** Where the camera writes a photo taken for a page. */
    public Uri outputUri;

    private ProgressBar progressBar;
    private TextView titleView;
    private String defaultTitle;
    /** The screen's page callback; the web view client tells it when a page has loaded. */
    private WebCallBack webCallBack;

    public BaseChromeClient(Activity activity) {
        this.activity = activity;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
        if (titleView != null && !TextUtils.isEmpty(defaultTitle)) {
            titleView.setText(defaultTitle);
        }
    }

    /** A fixed title: shown instead of the pages' own titles. */
    public void setDefaultTitle(String title) {
        this.defaultTitle = title;
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setTitleText(String title) {
        setDefaultTitle(title);
    }

    public void setWebCallBack(WebCallBack callBack) {
        this.webCallBack = callBack;
    }

    public void setCallBack(WebCallBack callBack) {
        setWebCallBack(callBack);
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if (titleView != null && TextUtils.isEmpty(defaultTitle) && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        uploadMessage = callback;
        openChooser();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback,
                                     FileChooserParams params) {
        uploadMessageAboveL = callback;
        openChooser();
        return true;
    }

    /** Lets the user pick an image, or take a photo into {@link #outputUri}. */
    private void openChooser() {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File photo = new File(dir, "web_upload_" + System.currentTimeMillis() + ".jpg");
        outputUri = Uri.fromFile(photo);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        Intent chooser = Intent.createChooser(pick, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        try {
            activity.startActivityForResult(chooser, FILE_CHOOSER_REQUEST);
        } catch (Exception e) {
            cancelUpload();
        }
    }

    /** Gives the waiting page input an empty answer, so the page is not left blocked. */
    private void cancelUpload() {
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }
}
