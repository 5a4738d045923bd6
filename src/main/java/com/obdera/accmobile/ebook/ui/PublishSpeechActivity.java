/*
 * Lets the user rate and review a product passed in the launching intent. setContentView reads the
 * product, inflates the layout and looks up every view. It also shows the cover, type icon and
 * name and attaches the rating, text and global-layout listeners; setListeners then wires the
 * submit button. Back asks for confirmation through a custom dialog unless a submission is in
 * progress. publishSpeech posts the review through the shared Volley queue with listeners that
 * receive this activity.
 */
package com.obdera.accmobile.ebook.ui;

import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.ebook.entity.BookDetailsBean;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.ConfigManager;

/**
 * 发表评价界面
 */

public class PublishSpeechActivity extends BaseModelFragmentActivity {

    /**
     * Package-private so the listener classes handed this activity can reach these views and
     * fields.
     */
    RelativeLayout rootLayout;
    LinearLayout contentLayout;
    private ImageView bookCover;
    private ImageView bookTypeIcon;
    private TextView bookName;
    RatingBar ratingBar;
    TextView ratingText;
    EditText commentInput;
    private Button submitButton;
    TextView charCountText;

    int minCommentLength;
    // 为 true 时按返回键不弹出退出对话框
    boolean submitting;
    BookDetailsBean.ProductListBean productBean;
    @Override
    protected void setContentView() {
        // The product must be read before initViews, because loadProductInfo uses its picture
        // path, type flag and short name.
        productBean = (BookDetailsBean.ProductListBean) getIntent().getSerializableExtra("productListBean");
        setContentView(R.layout.book_publish_speech);
        initViews();
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        // submitButton is assigned in initViews, so this relies on setContentView having run
        // first.
        submitButton.setOnClickListener(new PublishSpeechSubmitClickListener(this));
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void init() {

    }

    private void initViews() {
        titleBarView.getLeft_button().setOnClickListener(new PublishSpeechBackClickListener(this));
        titleBarView.getTitle_text().setText("发表评价");
        rootLayout = (RelativeLayout) findViewById(R.id.publish_speech_rootLayout);
        contentLayout = (LinearLayout) findViewById(R.id.publish_speech_content);
        bookCover = (ImageView) findViewById(R.id.publish_speech_book_cover);
        bookTypeIcon = (ImageView) findViewById(R.id.publish_speech_book_type);
        bookName = (TextView) findViewById(R.id.publish_speech_book_name);
        ratingBar = (RatingBar) findViewById(R.id.publish_speech_ratingbar);
        ratingText = (TextView) findViewById(R.id.publish_speech_ratingbar_text);
        commentInput = (EditText) findViewById(R.id.publish_speech_input);
        submitButton = (Button) findViewById(R.id.publish_speech_submit);
        charCountText = (TextView) findViewById(R.id.publish_speech_input_count);
        loadProductInfo();
        // 增加全局布局监听器
        ViewTreeObserver vto = rootLayout.getViewTreeObserver();
        // The listener is called on every global layout pass of the root layout's view tree.
        vto.addOnGlobalLayoutListener(new PublishSpeechKeyboardLayoutListener(this));
    }

    /**
     * 显示产品信息
     */
    private void loadProductInfo() {
        EbookUtils.loadImageUrl(this, bookCover, productBean.getPicPath());
        // isEbook equal to 1 selects the e-book icon; any other value selects the other icon.
        if (productBean.getIsEbook() == 1) {
            EbookUtils.loadImageRes(this, bookTypeIcon, R.drawable.study_ebook);
        } else {
            EbookUtils.loadImageRes(this, bookTypeIcon, R.drawable.study_corday);
        }
        bookName.setText(productBean.getShortName());
        // 评价星级改变监听器
        ratingBar
                .setOnRatingBarChangeListener(new PublishSpeechRatingListener(this));
        // 评价内容文字改变监听器
        commentInput
                .addTextChangedListener(new PublishSpeechTextWatcher(this));
    }

    /**
     * 显示是否退出对话框
     */
    final void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View outView = View.inflate(this, R.layout.view_dialog_publish_speech_off,
                null);
        TextView exitBtn = (TextView) outView
                .findViewById(R.id.publish_speech_off_ok);
        TextView noExitBtn = (TextView) outView
                .findViewById(R.id.publish_speech_off_cancel);
        builder.setView(outView);
        // The dialog is created before the buttons are wired so both button listeners are handed
        // the same instance.
        AlertDialog outDialog = builder.create();
        exitBtn.setOnClickListener(new PublishSpeechExitClickListener(this, outDialog));
        noExitBtn.setOnClickListener(new PublishSpeechDismissClickListener(this, outDialog));
        outDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key and stops the default finish; while submitting, the
        // key goes to the superclass as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && !submitting) {
            showDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * 发送评价请求
     */
    void publishSpeech(String content, int rating) {
        // The loading indicator is shown before the request is built and queued.
        EbookUtils.showLoading(this);
        RequestQueue mQueue = BaseVolleyApplication.getInstance()
                .getRequestQueue();
        // The URL is the "courseapi" property followed directly by "PUBLISHSPEECHURL", with
        // nothing inserted between them, so any separator must be part of one of the two values.
        String url = ConfigManager.getInstance().getProperties()
                .getProperty("courseapi")
                + ConfigManager.getInstance().getProperties()
                .getProperty("PUBLISHSPEECHURL");
        // The 1 is Volley's Request.Method.POST; content and rating are handed to the request, and
        // both listeners get this activity.
        PublishSpeechRequest pssr = new PublishSpeechRequest(this, 1, url,
                new PublishSpeechSubmitResponseListener(this),
                new PublishSpeechSubmitErrorListener(this), content, rating);
        mQueue.add(pssr);
    }
}
