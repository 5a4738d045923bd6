/*
 * Shows the detail of one message. initParams decides the message id, from a parsed push payload
 * or from the "id" extra, and prepares the avatar image loader. initViews then shows the loading
 * layout and queues a Volley string request; its response goes to MsgDetailResponseListener and
 * its error to MsgDetailErrorListener. The retry button, back button and handler are delegated to
 * helper classes that receive this activity. finish hands fromPush to JpushAction so that a detail
 * opened from a push can lead to the splash screen.
 */
package com.obdera.accmobile.notice.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.LoadErrLayout;
import com.obdera.accmobile.app.ui.widget.LoadingLayout;
import com.obdera.accmobile.net.request.ClassApiType;
import com.obdera.accmobile.net.request.NoticeUrlFactory;
import com.obdera.accmobile.jpush.JpushAction;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.config.RequestType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import push.message.model.PushMessage;
import support.push.client.intent.PushIntentParser;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 消息详情界面
 */
public class MsgDetailActivity extends BaseModelActivity {
    ImageView imageView;//教师头像
    TextView titleText;//教师姓名
    TextView timeText;//发布时间
    TextView contentText;//文本内容
    LoadingLayout loadingLayout;//正在加载的布局
    private LoadErrLayout loadErrLayout;//加载失败页面
    ImageLoader imageLoader;//图片加载器
    DisplayImageOptions displayOptions;//图片显示设置
    ImageLoadingListener loadingListener;//图片载入监听器
    private int messageId;//消息ID
    Handler handler;//消息
    private boolean fromPush = false;

    /**
     * 加载消息详情
     */
    final void loadDetail() {
        loadingLayout.startLoading();
        RequestType requestType = ClassApiType.GET_MESSAGEDETAIL;
        // The id is sent as text, so a messageId of -1 or 0 from initParams is sent unchanged.
        requestType.addParam("id", "" + messageId);
        requestType.addParam("type", "2");
        String url = NoticeUrlFactory.getInstance().buildRequestUrl(requestType);

        StringRequest msgDetailRequest = new StringRequest(url, new MsgDetailResponseListener(
                this), new MsgDetailErrorListener(this));
        // The request goes through the application-wide Volley queue, so the listeners, not this
        // method, handle the result.
        BaseVolleyApplication.getInstance().addToRequestQueue(msgDetailRequest);
    }

    /**
     * 初始化图片加载器
     */
    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The same drawable stands in while loading, for an empty URI and on failure.
        builder.showImageOnLoading(R.drawable.message_detail_teacher_icon);
        builder.showImageForEmptyUri(R.drawable.message_detail_teacher_icon);
        builder.showImageOnFail(R.drawable.message_detail_teacher_icon);
        builder.cacheInMemory();
        builder.cacheOnDisk(true);
        // EXACTLY decodes the image scaled to the target view size, and considerExifParams applies
        // the file's orientation data.
        builder.imageScaleType(ImageScaleType.EXACTLY);
        builder.considerExifParams(true);
        displayOptions = builder.build();

        loadingListener = new FadeInImageListener();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so every call to finish passes fromPush on.
        JpushAction.launchSplashIfFirst(this, fromPush);
    }

    private static class FadeInImageListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so the record of URIs that have already faded in is shared by
         * all listener instances and threads for the life of the process.
         */
        final static List<String> shownUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Only the first completed load of a URI fades in over 1000 ms; later loads of the
                // same URI appear without animation.
                boolean firstDisplay = !shownUrls.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 1000);
                    shownUrls.add(imageUri);
                }
            }
        }
    }

    @Override
    protected void initViews() {
        titleBar.getTitle_text().setText("公告详情");
        imageView = (ImageView) findViewById(R.id.imgIcon);
        titleText = (TextView) findViewById(R.id.txtTitle);
        timeText = (TextView) findViewById(R.id.txtTime);
        contentText = (TextView) findViewById(R.id.txtBody);
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        loadErrLayout = (LoadErrLayout) findViewById(R.id.load_layout_err);
        loadErrLayout.setRetryClickListener(new RetryClickListener(this));
        // Called last because loadDetail uses loadingLayout; it also relies on initParams having
        // set messageId.
        loadDetail();
    }

    @Override
    protected void initHandler() {
        handler = new MsgDetailHandler(this);
    }

    @Override
    protected void initParams() {
        if (getIntent() != null) {
            PushMessage pushData = PushIntentParser.parse(getIntent());
            // A push payload value that is not an integer, such as "abc", makes parseInt throw and
            // sets messageId to -1.
            if (pushData.isPushMessage()) {
                try {
                    messageId = Integer.parseInt(pushData.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                    messageId = -1;
                }
                fromPush = true;
            } else {
                // A non-push intent without an "id" extra gives 0; with no intent at all,
                // messageId also stays 0.
                fromPush = JpushAction.isFromJpush(getIntent());
                messageId = getIntent().getIntExtra("id", 0);
            }
        }
        // Built here so that imageLoader and displayOptions exist before initViews starts the
        // request.
        initImageLoader();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_msg_detail);
    }

    @Override
    protected void initListeners() {
        titleBar.getLeft_button().setOnClickListener(new BackClickListener(this));
    }
}
