/*
 * Screen for writing a message to one or more classes, with optional images. Tapping submitLayout
 * fetches the user's classes; ClassListCallback stores them and posts to WriteMsgHandler, which
 * opens a ClassSelectDialog whose choice ClassSelectListenerImpl writes into selectedClasses.
 * Images arrive through onActivityResult and are drawn by refreshImageViews. The send button
 * builds a FaqAskInfo and starts SubmitQuestionThread, whose result WriteMsgHandler handles as
 * what 1234. The helper listener classes change this activity's package-private fields directly,
 * so those fields are shared state.
 */
package com.obdera.accmobile.notice.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.view.callback.ClassSelectCallback;
import com.obdera.accmobile.classselect.ClassSelectDialog;
import com.obdera.accmobile.net.request.ClassApiType;
import com.obdera.accmobile.net.task.ClassListRequest;
import com.obdera.accmobile.forum.ask.SubmitQuestionThread;
import com.obdera.accmobile.faq.entity.FaqAskInfo;
import com.obdera.accmobile.localimage.bean.Define;
import com.obdera.accmobile.localimage.ui.ImagePreviewPopup;
import com.obdera.accmobile.login.ui.view.LoadingDialog;
import com.obdera.accmobile.notice.entity.ClassBean;
import com.obdera.accmobile.faq.ask.PhotoPicker;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.util.UiUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 写消息的页面
 */
public class WriteMsgActivity extends BaseModelActivity implements View.OnClickListener {

    /**
     * Set to a WriteMsgHandler in initHandler; ClassListCallback posts to it and it is passed to
     * SubmitQuestionThread.
     */
    Handler handler;
    LinearLayout imageContainer;
    private EditText contentEdit;
    /**
     * Local file paths of attached images in display order; index i matches the thumbnail id i + 1
     * and the preview index.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Classes from the last successful fetch, given to the selection dialog.
     */
    List<ClassBean> classList = new ArrayList<ClassBean>();
    /**
     * Classes chosen in the dialog; sending is refused while this is empty.
     */
    List<ClassBean> selectedClasses = new ArrayList<ClassBean>();
    private GridView imageGrid;
    RelativeLayout addImageLayout;
    private PhotoPicker imagePicker;
    /**
     * Latest preview popup from ImageClickListener; onKeyDown closes it before leaving the screen.
     */
    ImagePreviewPopup imagePopup;
    TextView classNameView;
    private RelativeLayout submitLayout;
    private LoadingDialog loadingDialog;
    /**
     * Set when a submit starts and cleared by WriteMsgHandler when the result arrives.
     */
    SubmitQuestionThread submitThread;
    ClassSelectDialog classDialog;

    /**
     * Built with the activity so WriteMsgHandler can attach it to each new dialog.
     */
    ClassSelectCallback classSelectListener = new ClassSelectListenerImpl(this);

    /**
     * 获取我的班级列表
     */
    private void loadMyClasses() {
        // Asks for the classes with type=2; ClassListCallback then opens the dialog or shows a
        // failure toast.
        RequestType httpRequestType = ClassApiType.GET_MYCLASSI;
        httpRequestType.addParam("type", "2");
        ClassListRequest<ClassBean> classObj = new ClassListRequest<ClassBean>(httpRequestType,
                new ClassListCallback(this));
        classObj.execute();

    }

    /**
     * Rebuilds every thumbnail from imagePaths: clears the container, then inflates one 90dp
     * square per path, loaded from the file by Picasso and center-cropped. Each item gets id i + 1
     * and its path as tag, which ImageRemoveClickListener removes by; tapping the image opens the
     * preview at index i.
     */
    void refreshImageViews() {
        imageContainer.setVisibility(View.VISIBLE);
        imageContainer.removeAllViews();
        // The add-image button is hidden once two or more images are present.
        if (imagePaths.size() >= 2) {
            addImageLayout.setVisibility(View.GONE);
        } else {
            addImageLayout.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < imagePaths.size(); i++) {
            View item = View.inflate(this, R.layout.im_imge_grid_item, null);
            ImageView imageIcon = (ImageView) item.findViewById(R.id.im_image_view);
            RelativeLayout deleteBtn = (RelativeLayout) item.findViewById(R.id.im_reduce_image_layou);
            Picasso.with(WriteMsgActivity.this).load(new File(imagePaths.get(i))).fit().centerCrop()
                    .into(imageIcon);
            item.setId(i + 1);
            item.setTag(imagePaths.get(i));
            deleteBtn.setTag(i);
            imageIcon.setOnClickListener(new ImageClickListener(this, i));
            deleteBtn.setOnClickListener(new ImageRemoveClickListener(this, item));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UiUtil.dpToPx(90), UiUtil.dpToPx(90));
            item.setLayoutParams(lp);
            imageContainer.addView(item);
        }
    }

    /**
     * With a network, shows the blocking dialog and starts SubmitQuestionThread with the handler;
     * WriteMsgHandler dismisses the dialog when the result comes. Without one, it only shows a
     * toast.
     */
    private void submitQuestion(FaqAskInfo faqAsk) {
        hideKeyboard();
        if (NetworkUtil.isNetworkAvailable(currentActivity)) {
            showLoading();
            submitThread = new SubmitQuestionThread(faqAsk, handler, this);
            submitThread.start();
        } else {
            dismissLoading();
            ToastUtils.showToast(currentActivity, "请检查网络");
        }
    }

    /**
     * Needs a focused view, since getCurrentFocus() is used without a null check.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * After the first call the field is null, so later calls do nothing; a dismiss error is
     * printed and the field is still cleared.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadingDialog = null;
        }
    }

    /**
     * Skips a dialog for a gone or finishing activity; the dialog cannot be cancelled, so back
     * does not close it while the submit runs. A previous dialog in the field is replaced, not
     * dismissed.
     */
    public void showLoading() {
        if (currentActivity == null || currentActivity.isFinishing()) {
            return;
        }
        loadingDialog = new LoadingDialog(currentActivity);
        try {
            loadingDialog.setMessage("正在提交，请稍候...");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 appends the capture path from imagePicker; code 27 replaces the whole list with
        // the paths in the intent. Cancelled results and other codes return before
        // refreshImageViews, so the thumbnails are rebuilt only when imagePaths changed.
        switch (requestCode) {
        case 1:
            if (resultCode == Activity.RESULT_OK) {
                String cameraImgPath = imagePicker.getCapturePath();
                imagePaths.add(cameraImgPath);
            } else {
                return;
            }
            break;
        case 27:
            if (resultCode == Activity.RESULT_OK) {
                // Because this replaces the list, the returned paths must be the full selection;
                // requestPhotos is given the current list.
                imagePaths = data.getStringArrayListExtra(Define.INTENT_PATH);
            } else {
                return;
            }
            break;
        default:
            return;
        }
        refreshImageViews();
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
        // 返回
        case R.id.left_button:
            finish();
            break;
        // 右上角发布按钮
        case R.id.right_button:
            // Checks run in order: a class must be chosen, then the content must be non-blank
            // after trimming.
            if (selectedClasses.size() == 0) {
                ToastUtils.showToast(this, "请选择班级");
            } else {
                String content = contentEdit.getText().toString().trim();
                if (!StringUtil.isEmpty(content)) {
                    // This local shadows the field of the same name and refers to selectedClasses,
                    // not the fetched list.
                    List<ClassBean> classList = selectedClasses;

                    if (null != classList && classList.size() > 0) {
                        // Builds a bracketed list of quoted course IDs, e.g. IDs 12 and 34 give
                        // ['12','34'], which is sent as the topic ID.
                        StringBuffer topicIDs = new StringBuffer();
                        topicIDs.append("[");

                        int size = selectedClasses.size();
                        for (int i = 0; i < size; i++) {
                            if (i + 1 == size) {
                                topicIDs.append("'" + selectedClasses.get(i).getCourseID() + "']");
                            } else {
                                topicIDs.append("'" + selectedClasses.get(i).getCourseID() + "',");

                            }
                        }
                        FaqAskInfo faqAsk = new FaqAskInfo();
                        faqAsk.setTopicID(topicIDs.toString());
                        faqAsk.setContent(content);
                        faqAsk.setImagePath(imagePaths);
                        faqAsk.setUserName(SessionFacade.getUserGrade());
                        submitQuestion(faqAsk);
                    }

                } else {
                    ToastUtils.showToast(this, "请输入内容");
                }
            }
            break;
        case R.id.im_add_image_layout:
            // With two or more images the tap hides the add button instead of opening the picker.
            if (imagePaths.size() > 1) {
                addImageLayout.setVisibility(View.GONE);
            } else {
                imagePicker.requestPhotos(imagePaths);
            }
            break;
        case R.id.im_submit_layout:
            // The dialog appears only after this request returns, through ClassListCallback and
            // WriteMsgHandler.
            loadMyClasses();
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open image preview and returns false; otherwise it finishes the
        // activity and still passes the event to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (imagePopup != null && imagePopup.isShowing()) {
                try {
                    imagePopup.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initViews() {
        // Sets up the title bar, view references and a PhotoPicker with request type 1; this must
        // run before bindListeners, which uses submitLayout and addImageLayout.
        titleBar.getTitle_text().setText("发布消息");
        titleBar.getRight_button().setText("发送");
        titleBar.getRight_button().setVisibility(View.VISIBLE);

        classNameView = (TextView) findViewById(R.id.im_class_name);
        submitLayout = (RelativeLayout) findViewById(R.id.im_submit_layout);
        contentEdit = (EditText) findViewById(R.id.im_content_edit);
        imageGrid = (GridView) findViewById(R.id.im_image_grid);
        imageContainer = (LinearLayout) findViewById(R.id.im_imge_container);
        addImageLayout = (RelativeLayout) findViewById(R.id.im_add_image_layout);

        imagePicker = new PhotoPicker(this, null);
        imagePicker.setRequestType(1);
    }

    @Override
    protected void initHandler() {
        handler = new WriteMsgHandler(this);
    }

    /**
     * Nothing loads at start; classes are fetched on demand.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.im_write_msg_layout);
    }

    @Override
    protected void bindListeners() {
        // All four views go to this activity's onClick, which picks the action by view id.
        titleBar.getLeft_button().setOnClickListener(this);
        titleBar.getRight_button().setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        addImageLayout.setOnClickListener(this);
    }

}
