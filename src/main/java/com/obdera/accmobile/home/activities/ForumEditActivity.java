/*
 * Edits and submits a forum post, either a reply or a new topic, chosen by the "title" extra.
 * "发表回帖" hides the content field and the topic-type row and posts against the note id; any other
 * title needs title, content and a chosen category and posts against the forum id. Up to three
 * images can be attached: picker results update imagePaths, and refreshImages rebuilds the
 * thumbnails from that list. Tapping the topic-type row fetches the forum's topic types over
 * Volley. Submission runs on a ForumAskThread that reports through the handler made in updateUI,
 * while a blocking loading dialog is shown.
 */
package com.obdera.accmobile.home.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.InputStreamRequest;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.faq.entity.FaqAskInfo;
import com.obdera.accmobile.view.callback.ClassSelectCallback;
import com.obdera.accmobile.classselect.ClassSelectPopup;
import com.obdera.accmobile.forum.ask.ForumAskThread;
import com.obdera.accmobile.localimage.bean.Define;
import com.obdera.accmobile.localimage.ui.ImagePreviewPopup;
import com.obdera.accmobile.login.ui.view.LoadingDialog;
import com.obdera.accmobile.request.ForumUrlKey;
import com.obdera.accmobile.request.ForumUrlManager;
import com.obdera.accmobile.faq.ask.PhotoPicker;
import com.obdera.accmobile.notice.entity.ClassBean;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.util.UiUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 问答社区<br>
 * 发表回帖/发表话题<br>
 */
public class ForumEditActivity extends BaseModelActivity implements View.OnClickListener {

    private EditText titleEdit, contentEdit;
    /**
     * 显示图片
     */
    private GridView imageGrid;
    /**
     * Holds one 90dp thumbnail view per attached image; refreshImages clears and refills it.
     */
    LinearLayout imageContainer;
    /**
     * 添加图片按钮
     */
    RelativeLayout addImageLayout;
    /**
     * 话题分类
     */
    private RelativeLayout titleLayout;
    TextView tipView;
    /**
     * Receives the class popup's selection; it is kept as a field so every popup built by
     * showClassPopup shares it.
     */
    ClassSelectCallback classCallback = new ForumEditClassListCallback(this);
    /**
     * Popup实例
     */
    private ClassSelectPopup classPopup;
    private LoadingDialog loadingDialog;
    private PhotoPicker imagePicker;
    ImagePreviewPopup emptyPopup;
    /**
     * 话题类型
     */
    private String forumType, forumId, noteId;
    /**
     * 记录已选择的图片
     */
    ArrayList<String> imagePaths = new ArrayList<String>();
    ForumAskThread askThread;
    /**
     * Passed to each new ClassSelectPopup that showClassPopup creates.
     */
    ArrayList<ClassBean> classBeans = new ArrayList<ClassBean>();
    /**
     * Submitting a new topic needs at least one entry here; the course id of the first entry
     * becomes the category id.
     */
    List<ClassBean> courseBeans = new ArrayList<ClassBean>();
    /**
     * Created in updateUI and handed to ForumAskThread, so updateUI must have run before any
     * submit.
     */
    Handler handler;

    @Override
    protected void init() {
        // Serves as the screen title and as the mode switch: "发表回帖" means reply, and anything else
        // means a new topic.
        forumType = getIntent().getStringExtra("title");
        forumId = getIntent().getStringExtra("forumId");
        noteId = getIntent().getStringExtra("noteId");

    }

    @Override
    protected void updateUI() {
        handler = new ForumEditHandler(this);
    }

    @Override
    protected void findViews() {
        baseTitleBar.getTitle_text().setText(forumType);
        baseTitleBar.getRight_button().setVisibility(View.VISIBLE);
        baseTitleBar.getRight_button().setText("提交");
        titleEdit = (EditText) findViewById(R.id.forumEdit_title);
        contentEdit = (EditText) findViewById(R.id.forumEdit_content);
        imageGrid = (GridView) findViewById(R.id.forumEdit_imageListView);
        imageContainer = (LinearLayout) findViewById(R.id.forumEdit_addImage_container);
        addImageLayout = (RelativeLayout) findViewById(R.id.forumEdit_addImage_layout);
        titleLayout = (RelativeLayout) findViewById(R.id.forumEdit_title_layout);
        tipView = (TextView) findViewById(R.id.forumEdit_tip_text);
        // Reply mode keeps only titleEdit visible, so its text becomes the reply body.
        if ("发表回帖".equals(forumType)) {// 回帖
            contentEdit.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
        }
        imagePicker = new PhotoPicker(this, null);
    }

    @Override
    protected void setListeners() {
        // 返回
        baseTitleBar.getLeft_button().setOnClickListener(this);
        // 提交
        baseTitleBar.getRight_button().setOnClickListener(this);
        // 添加图片
        imageContainer.setOnClickListener(this);
        addImageLayout.setOnClickListener(this);
        // 话题分类
        titleLayout.setOnClickListener(this);

        contentEdit.addTextChangedListener(textWatcher);
    }

    @Override
    protected void setContentView4() {
        setContentView(R.layout.personal_forum_edit);
    }


    /**
     * @Title: loadTopicTypes
     * @Description: 初始化添加话题分类弹窗
     * @return: void
     */
    private void loadTopicTypes() {
        // 获取该论坛的话题类型
        boolean networkAvailable = NetworkUtil.isNetworkAvailable(this);
        // Without a network only a toast is shown; with one, an empty forum id also stops the
        // request and is logged.
        if (networkAvailable) {
            if (StringUtils.isNotEmpty(forumId)) {
                // Adds the forum id as the "forumid" parameter before ForumUrlManager turns the
                // key into a URL.
                ForumUrlKey key = ForumUrlKey.GET_TOPIC_TYPE_UR;
                key.addParam("forumid", forumId);
                String url = ForumUrlManager.getInstance().buildUrl(key);
                // Method 0 is Volley's GET; the response goes to ForumClassLoadListener and
                // failures go to ForumErrorListener.
                InputStreamRequest inputStreamRequest = new InputStreamRequest(0, url,
                        new ForumClassLoadListener(this), new ForumErrorListener(this));
                // 将请求加入全局队列
                BaseVolleyApplication.getInstance().addToRequestQueue(inputStreamRequest, tag);
            } else {
                ToastUtils.showToast(activity, "获取数据异常");
                Logger.error(tag, "论坛id不可为空");
            }
        } else {
            ToastUtils.showToast(activity, "请检查网络");
        }

    }

    private TextWatcher textWatcher = new TitleLengthWatcher(this);

    /**
     * Reuses classPopup until dismissClassPopup or the back key clears it, so a cleared popup is
     * rebuilt with the current classBeans; a popup already on screen is not shown again.
     */
    final void showClassPopup() {
        if (classPopup == null) {
            classPopup = new ClassSelectPopup(this, classBeans, classCallback);
        }
        if (!classPopup.isShowing()) {
            View anchorView = findViewById(R.id.forumEdit_main);
            classPopup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.START, 0, 0);

        }
    }

    public void showLoading() {
        // Skips the dialog once the activity is finishing, because a dialog needs a live window.
        if (activity != null && !activity.isFinishing()) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setMessage("正在提交，请稍候...");
            // Not cancelable, so the user cannot back out while the submit thread runs; only
            // dismissLoading closes it.
            loadingDialog.withCancelable(false);
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        // The null check and reset make repeated calls harmless, for example after a network
        // failure when no dialog was shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // This result replaces the whole list with the returned paths rather than appending to
            // it.
            case 27:// 选择照片返回后
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                imagePaths = data.getStringArrayListExtra(Define.INTENT_PATH);
                break;
            // This result appends the single path the picker recorded for its capture.
            case 1:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                String path = imagePicker.getCapturePath();
                imagePaths.add(path);
                break;
            // Unknown request codes return before refreshImages, leaving the thumbnails untouched.
            default:
                return;
        }

        refreshImages();
    }

    /** 更新已添加图片 */
    final void refreshImages() {
        // The container is emptied and refilled on every call, so its views mirror imagePaths.
        imageContainer.setVisibility(View.VISIBLE);
        imageContainer.removeAllViews();

        // Hides the add button at three or more images, for example a list of size 3; this method
        // does not show it again when there are fewer.
        if (imagePaths.size() >= 3) {
            addImageLayout.setVisibility(View.GONE);
        }
        for (int i = 0; i < imagePaths.size(); i++) {
            View view = View.inflate(this, R.layout.selphoto_list_item, null);
            ImageView imageview = (ImageView) view.findViewById(R.id.image);
            RelativeLayout delete = (RelativeLayout) view.findViewById(R.id.imageView_delete);
            Picasso.with(this).load(new File(imagePaths.get(i))).fit().centerCrop().into(imageview);

            // Each thumbnail's id is its index plus one, its tag is the path, and the delete
            // button's tag is the index; ForumAttachRemoveListener receives the whole thumbnail
            // view.
            view.setId(i + 1);
            view.setTag(imagePaths.get(i));
            delete.setTag(i);
            imageview.setOnClickListener(new ImageClickListener(this, i));
            delete.setOnClickListener(new ForumAttachRemoveListener(this, view));
            view.setLayoutParams(new LinearLayout.LayoutParams(UiUtil.dpToPx(90), UiUtil.dpToPx(90)));
            imageContainer.addView(view);
        }

    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.left_button:
                // The left button first closes an open preview popup and finishes only when none
                // is showing.
                if (emptyPopup != null && emptyPopup.isShowing()) {
                    emptyPopup.dismiss();
                } else {
                    finish();
                }
                break;
            case R.id.forumEdit_title_layout:// 话题分类
                loadTopicTypes();
                break;

            case R.id.forumEdit_addImage_layout:// 选择图片
                // Opens the picker with the current paths while there are at most three; above
                // that, only the add button is hidden.
                if (imagePaths.size() <= 3) {
                    imagePicker.requestPhotos(imagePaths);
                } else {
                    addImageLayout.setVisibility(View.GONE);
                }

                break;

            case R.id.right_button:// 提交
                String title = titleEdit.getText().toString().trim();
                String content = contentEdit.getText().toString().trim();
                // New-topic mode checks content, then title, then a chosen category, and stops at
                // the first missing one with a toast.
                if (!"发表回帖".equals(forumType)) {
                    if ("".equals(content)) {
                        ToastUtils.showToast(this, "请输入主题");
                        return;
                    }
                    if ("".equals(title)) {
                        ToastUtils.showToast(this, "请输入内容");
                        return;
                    }
                    if (courseBeans.size() == 0) {
                        ToastUtils.showToast(this, "请选择主题分类");
                        return;
                    }
                    submitPost(content, title, courseBeans.get(0).getCourseID());
                } else {
                    if ("".equals(title)) {
                        ToastUtils.showToast(this, "请输入内容");
                        return;
                    }
                    // Reply mode needs only the title field; submitPost receives it as its second
                    // argument, with no category.
                    submitPost(null, title, null);
                }
                break;
            default:
                break;
        }

    }

    /**
     * A reply sends noteId as the topic id; a new topic sends forumId plus the category and title.
     * Both carry the content and imagePaths.
     */
    private void submitPost(String title, String content, String categoryId) {
        hideKeyboard();
        if (NetworkUtil.isNetworkAvailable(BaseApplication.h)) {
            FaqAskInfo askInfo = new FaqAskInfo();
            if ("发表回帖".equals(forumType)) {
                askInfo.setAskType(0); // askType 0:发表回帖 1:发表话题
                askInfo.setTopicID(noteId);
            } else {
                askInfo.setAskType(1); // askType 0:发表回帖 1:发表话题
                askInfo.setTopicID(forumId);
                askInfo.setCategoryID(categoryId);
                askInfo.setAskTitle(title);
            }
            askInfo.setContent(content);
            askInfo.setImagePath(imagePaths);
            showLoading();
            // The thread runs off the UI thread and gets the handler, created on the main thread
            // in updateUI, so it can post its outcome back there.
            askThread = new ForumAskThread(askInfo, handler, this);
            askThread.start();

        } else {
            dismissLoading();
            ToastUtils.showToast(activity, "请检查网络");
        }
    }

    final void dismissClassPopup() {
        // Nulls classPopup after dismissing so showClassPopup builds a fresh one; an
        // IllegalArgumentException raised while dismissing is printed and ignored.
        try {
            if (classPopup != null && classPopup.isShowing()) {
                classPopup.dismiss();
                classPopup = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the preview popup first, then the class popup, returning false in each case;
        // with neither open it finishes and still passes the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (emptyPopup != null && emptyPopup.isShowing()) {
                emptyPopup.dismiss();
                return false;
            } else if (classPopup != null && classPopup.isShowing()) {
                classPopup.dismiss();
                classPopup = null;
                return false;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void hideKeyboard() {
        // Hides the soft keyboard using the window token of the view that currently has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
