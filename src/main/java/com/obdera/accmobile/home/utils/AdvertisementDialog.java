/*
 * Shows a full-window popup ad image and, on a tap, opens the page it advertises. Callers use show
 * or start, which pack the image Url, target Url, jump type and optional guide flag into the
 * Intent. readIntent unpacks them, initViews binds the views, and loadData starts
 * AdImageLoadThread with this activity. The package-visible fields adImageView and loadingLayout,
 * together with resizeImage and finish, are what the Glide targets in this package use to show the
 * image or close the screen.
 */
package com.obdera.accmobile.home.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.analytics.AnimationHelper;
import com.obdera.accmobile.home.activities.AdvertisementH5Activity;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.home.activities.StoreActivity;
import com.obdera.accmobile.home.entity.AdPopBean;
import com.obdera.baseui.activity.BaseActivity;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TitleBar;

/**
 *
 * 广告图
 *
 */
public class AdvertisementDialog extends BaseActivity implements View.OnClickListener {

    ImageView adImageView;

    private ImageView closeView;
    private ImageView logoView;
    RelativeLayout loadingLayout;

    String imgUrl;
    private int jumpType;// 0: H5页面 其他: 金币商城
    Context context;
    private String h5Url;// 启动链接
    private String newHandPage;// "newHandPage" 新手指引页面跳转

    int retryCount;
    int retryLimit = 0;
    int delayMs = 0;
    int elapsedMs = 0;
    String tag = "AdvertisementDialog";

    public static void show(Context context, AdPopBean entity) {
        // An empty guide flag is passed, so start adds no newHandPage extra, and a tap with jump
        // type 0 always opens AdvertisementH5Activity.
        start(context, entity.getPopupImg(), entity.getPopupUrl(), entity.getJumpType(), "");
    }

    public static void start(Context context, String imgUrl, String h5Url, int jumpType, String newHandPage) {
        Intent intent = new Intent(context, AdvertisementDialog.class);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("h5Url", h5Url);
        intent.putExtra("jumpType", jumpType);
        if(!TextUtils.isEmpty(newHandPage)){
            intent.putExtra("newHandPage", newHandPage);
        }
        context.startActivity(intent);
    }

    /**
     * Created with this activity during field initialisation, so it exists before any lifecycle
     * callback runs.
     */
    Handler handler = new AdImageHandler(this);

    /**
     * 动态设置图片大小
     *
     * @param targetView
     *            目标view
     * @param width
     * @param height
     */
    public void resizeImage(ImageView targetView, int width, int height) {
        float imageRealWidth = (float) width;
        float imageRealHeight = (float) height;

        // 显示宽度为图片宽度的1.5倍，超出屏幕时取屏幕宽度减100
        int originWidth = getScreenWidth();
        // Example: a 400x300 image on a 1080-pixel screen wants 600 wide, which fits, so it shows
        // at 600x450. An 800x600 image wants 1200, which does not fit, so width becomes 980 and
        // height 600*980/800 = 735.
        float targetWidth = (float) (imageRealWidth * 1.5);
        if (originWidth < targetWidth) {
            originWidth -= 100;
            targetWidth = originWidth;
        }
        // This check also skips scaling when the image width is 0, so there is no division by a
        // zero width; the raw height is then kept.
        if (targetWidth > 0) {
            imageRealHeight = imageRealHeight * targetWidth / imageRealWidth;
        }

        // The cast requires the view's params to be RelativeLayout.LayoutParams, so the view must
        // sit in a RelativeLayout.
        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
        para.width = (int) targetWidth;
        para.height = (int) imageRealHeight;
        targetView.setLayoutParams(para);
    }

    @Override
    public LoadingIndicator createErrorView() {
        return null;
    }

    @Override
    public TextTitleBar createLoadingView() {
        return null;
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.imageview_close:
                finish();
                break;
            case R.id.imageview_bg:
                // The guide variant opens PubH5DetailAcitivty; any other value, including null,
                // opens AdvertisementH5Activity with h5Url.
                if(jumpType == 0){
                    if(!TextUtils.isEmpty(newHandPage) && TextUtils.equals(newHandPage, "newHandPage")){
                        PubH5DetailAcitivty.launch(AdvertisementDialog.this, h5Url, "", false);
                    } else {
                        Intent intent = new Intent(getApplication(), AdvertisementH5Activity.class);
                        intent.putExtra("h5Url", h5Url);
                        startActivity(intent);
                    }
                } else {
                    // 非0时跳转到金币商城
                    StoreActivity.startFromUrl(this, h5Url);
                }

                // Whichever page was opened, the ad screen closes after the tap.
                finish();
                break;
        }
    }

    @Override
    protected void initViews() {
        adImageView = (ImageView) findViewById(R.id.imageview_bg);
        closeView = (ImageView) findViewById(R.id.imageview_close);
        logoView = (ImageView) findViewById(R.id.imageview_loading);
        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
        AnimationHelper.showWithFadeIn(this, logoView); // 大logo
    }

    @Override
    protected void loadData() {
        new AdImageLoadThread(this).start();
    }

    @Override
    protected void readIntent() {
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            imgUrl = intent.getStringExtra("imgUrl");
            h5Url = intent.getStringExtra("h5Url");
            // A missing jumpType defaults to 0, the web page branch in onClick.
            jumpType = intent.getIntExtra("jumpType", 0);
            newHandPage = intent.getStringExtra("newHandPage");
        } else {
            // Without an Intent the screen closes and the fields stay null.
            finish();
        }
    }

    protected void initOptional() {}

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.act_loading);
        // Set after the content view so the window stretches to the full screen in both
        // directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void bindListeners() {
        adImageView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    /**
     * 获取窗体宽度
     *
     * @return
     */
    public int getScreenWidth() {
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Width in pixels of the default display, used as the cap in resizeImage.
        return dm.widthPixels;
    }
}
