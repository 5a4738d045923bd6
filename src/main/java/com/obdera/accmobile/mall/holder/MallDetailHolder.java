/*
 * Binds the header row of a mall product detail page: the title and price text, the sale tags, a
 * ViewPager of play views, and the share and coupon actions. bindData stores the IDs and course
 * info from the data bean, then starts two network requests, each with an observer that is given
 * this holder, and binds the text and click listeners. One request path sets firstLoadDone and the
 * other sets secondLoadDone. markLoadDone posts a "top_view_success" event once both flags are
 * set. For sharing, onRetry builds a timestamped temporary image path and hands the holder to a
 * pool task. shareFullPage writes a shot to that path, and shareImage reads it back, deletes it
 * and passes the bitmap to the activity.
 */
package com.obdera.accmobile.mall.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.accmobile.mall.malldetails.activity.MallDetailsActivity;
import com.obdera.accmobile.mall.malldetails.entity.DisCountInfo;
import com.obdera.accmobile.mall.malldetails.entity.MallCourseInfo;
import com.obdera.accmobile.mall.malldetails.entity.MallDetailFreeLiveBean;
import com.obdera.accmobile.mall.malldetails.entity.NetDataGetSuccess;
import com.obdera.accmobile.mall.malldetails.entity.ProductInfo;
import com.obdera.accmobile.mall.malldetails.entity.ShoppingMallDetailsData;
import com.obdera.accmobile.mall.malldetails.view.MallMeetShowView;
import com.obdera.accmobile.mall.malldetails.view.ShoppingPlayView;
import com.obdera.accmobile.mall.adapter2.ShoppingPlayPagerAdapter;
import com.obdera.accmobile.mall.adapter2.StringListAdapter;
import com.obdera.accmobile.mall.api.MallApi;
import com.obdera.accmobile.mall.details.MallDetailPopup;
import com.obdera.accmobile.mall.listener.ActionListener;
import com.obdera.accmobile.mall.listener.QuantityListener;
import com.obdera.accmobile.mall.listener.RetryListener;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.thread.ThreadPoolManager;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.ShotUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.simple.eventbus.EventBus;

public class MallDetailHolder extends BaseDetailHolder implements QuantityListener, View.OnClickListener, ActionListener, RetryListener {

    /**
     * Free live results that updatePageIndicator looks up by page position; a position outside the
     * list leaves out the display name.
     */
    List<MallDetailFreeLiveBean.ResultBean> freeLiveBeans;
    MallDetailsActivity activity;
    MallDetailPopup shareHelper;
    boolean shareReady;
    //ViewPager当前位置
    int currentPosition;
    final RelativeLayout contentLayout;
    ViewPager imagePager;
    ImageView errorImage;
    MallMeetShowView meetShowView;
    ImageView shareButton;
    LinearLayout saleTagLayout;
    TextView priceView;
    /**
     * Course info from the last data bean that carried product info; it stays set when a later
     * bean has none, and it gates the title binding, the cover page and the activity image.
     */
    ProductInfo.ResultBean.CourseInfoBean courseInfo;
    Context context;
    TextView subtitleView;
    ImageView backButton;
    TextView pageIndicator;
    List<DisCountInfo.ResultBean.CouponShowsBean> coupons;
    List<DisCountInfo.ResultBean.DiscountShowsBean> discounts;
    private ImageView activityImage;
    private String productId;
    private int playState;
    private String courseId;
    private TitleBar titleBar;
    /**
     * The two flags are read together in markLoadDone: secondLoadDone is set by the course request
     * path and by initPlayPager, firstLoadDone by the discount request path.
     */
    private boolean secondLoadDone;
    private boolean firstLoadDone;
    final TextView playAllButton;
    private LinearLayout saleTagContainer;
    private TextView titleView;
    private RecyclerView saleTagList;
    private StringListAdapter saleTagAdapter;
    private List<String> saleTags;
    /**
     * Pages of the image pager: an optional cover built from the course picture, then one view per
     * free live result; once the list is non-empty, initPlayPager does not rebuild it.
     */
    ArrayList<ShoppingPlayView> playViews = new ArrayList<>();


    public MallDetailHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // The item view must belong to a MallDetailsActivity; any other Activity context makes
        // this cast throw ClassCastException.
        if (activity == null && context != null && context instanceof Activity) {
            activity = (MallDetailsActivity) context;
        }
        if (null == shareHelper) {
            shareHelper = new MallDetailPopup();
        }

        contentLayout = (RelativeLayout) itemView.findViewById(R.id.layout_content);
        imagePager = (ViewPager) itemView.findViewById(R.id.image_pager);

        errorImage = (ImageView) itemView.findViewById(R.id.error_img);
        activityImage = (ImageView) itemView.findViewById(R.id.activity_img);
        backButton = (ImageView) itemView.findViewById(R.id.back);
        pageIndicator = (TextView) itemView.findViewById(R.id.page_indicator);
        playAllButton = (TextView) itemView.findViewById(R.id.play_all);
        meetShowView = (MallMeetShowView) itemView.findViewById(R.id.meet_show);
        subtitleView = (TextView) itemView.findViewById(R.id.subtitle_view);
        shareButton = (ImageView) itemView.findViewById(R.id.share);
        saleTagLayout = (LinearLayout) itemView.findViewById(R.id.sale_tag_layout);
        saleTagContainer = (LinearLayout) itemView.findViewById(R.id.sale_tag_container);
        titleView = (TextView) itemView.findViewById(R.id.title_view);
        priceView = (TextView) itemView.findViewById(R.id.price_view);
        saleTagList = (RecyclerView) itemView.findViewById(R.id.sale_tag_list);
        // Sale tags are laid out four per row.
        saleTagList.setLayoutManager(new DLGridLayoutManager(context, 4));
        saleTagAdapter = new StringListAdapter();
        saleTagList.setAdapter(saleTagAdapter);
        priceView.getViewTreeObserver().addOnGlobalLayoutListener(new ScreenOffsetListener(this));
    }

    /**
     * 绑定标题和价格
     *
     * @param courseInfo
     */
    private void bindTitleAndPrice(ProductInfo.ResultBean.CourseInfoBean courseInfo) {
        StringBuffer sb = new StringBuffer();
        // The literal string "null" counts as missing, as does an empty value. For subject "Math"
        // and title "Intro" the text is "Math-Intro"; with only the title it is "Intro", and with
        // neither it is empty.
        boolean hasSubject = !"null".equals(courseInfo.getEduSubjectName()) && !StringUtils.isEmpty(courseInfo.getEduSubjectName());
        boolean hasTitle = !"null".equals(courseInfo.getSelCourseTitle()) && !StringUtils.isEmpty(courseInfo.getSelCourseTitle());
        if (hasSubject) {
            sb.append(courseInfo.getEduSubjectName());
        }
        if (hasSubject && hasTitle) {
            sb.append("-");
        }
        if (hasTitle) {
            sb.append(courseInfo.getSelCourseTitle());
        }
        String titleText = sb.toString().trim();
        titleView.setText(titleText);

        // A flag of "1" shows a range: low "10" and high "20" give sign, 10, tilde, sign, 20, all
        // taken from string resources, and without a context the range text stays empty. Any other
        // flag shows a single price with a leading space that is not trimmed.
        if ("1".equals(courseInfo.getIsShowQj())) {
            String lowFacePrice = courseInfo.getLowFacePrice();
            String highFacePrice = courseInfo.getHighFacePrice();
            String priceText = "";
            if (context != null) {
                priceText = context.getString(R.string.product_rmb_sign) + lowFacePrice
                        + context.getString(R.string.tilde)
                        + context.getString(R.string.product_rmb_sign) + highFacePrice;
            }
            priceView.setText(priceText);
        } else {
            StringBuffer priceSb = new StringBuffer();
            priceSb.append(" ").append("￥").append(courseInfo.getPrice());
            String priceText = priceSb.toString();
            priceView.setText(priceText);
        }

    }

    /**
     * 根据productId请求数据，无网络时直接标记完成
     */
    private void loadFreeLiveData(final boolean updateVideoPlayer) {
        if (context == null) {
            markLoadDone(false);
            return;
        }
        // When there is no context or no network, the first flag is still set so the combined
        // success event is not held back; otherwise discount info is requested by productId and
        // the update flag goes to the observer.
        if (!NetworkUtil.isNetworkConnected(context)) {
            markLoadDone(false);
            return;
        }

        MallApi mallApi = MallApi.getInstance();
        mallApi.getDiscountInfo(productId, new DiscountObserver(this, updateVideoPlayer));
    }

    /**
     * 请求课程信息
     * 判断网络，加载数据
     */
    private void loadCourseInfo() {
        if (context == null) {
            markLoadDone(true);
            return;
        }
        // When offline, the error image, activity image and back button are shown, the pager is
        // hidden but keeps its layout space, and the second flag is set directly.
        if (NetworkUtil.isNetworkConnected(context)) {
            MallApi.getInstance().getFreeLiveList(courseId, new FreeLiveObserver(this));
        } else {
            errorImage.setVisibility(View.VISIBLE);
            showActivityImage();
            backButton.setVisibility(View.VISIBLE);
            imagePager.setVisibility(View.INVISIBLE);
            markLoadDone(true);
        }
    }

    @Override
    public void onAction() {
        loadFreeLiveData(true);
    }

    /**
     * For position 0, count 3 and a display name "Trial" the text is "Trial  1/3"; without a
     * matching entry it is just "1/3".
     */
    public void updatePageIndicator(int position, int count) {
        if (pageIndicator != null) {
            pageIndicator.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            if (freeLiveBeans != null && position >= 0 && position < freeLiveBeans.size()) {
                sb.append(freeLiveBeans.get(position).getDisplayName());
                sb.append("  ");
            }
            sb.append(position + 1).append("/").append(count);
            pageIndicator.setText(sb.toString());
        }
    }

    Bitmap shareBitmap;
    String shareImagePath;

    /**
     * 读取截图生成的bitmap后交给页面进行分享，读取后删除临时文件
     */

    final void shareImage() {
        Bitmap bitmap;
        try {
            // The image written to shareImagePath is loaded at 200 by 200; either exception leaves
            // bitmap null, so the share is treated as failed.
            bitmap = ImageLoader.loadBitmap(activity, shareImagePath, 200, 200);
        } catch (InterruptedException e) {
            e.printStackTrace();
            bitmap = null;
        } catch (ExecutionException e) {
            e.printStackTrace();
            bitmap = null;
        }
        // The temporary file is deleted whatever the load result, so another share needs a new
        // path from onRetry.
        FileUtils.deleteFile(shareImagePath);
        // With no activity, nothing is shown and the loading indicator is not dismissed.
        if (activity != null) {
            if (bitmap != null) {
                activity.showShareBitmap(bitmap);
            } else {
                onShareFailed();
            }
        }
    }

    /**
     * 分享失败
     */
    final void onShareFailed() {
        if (activity != null) {
            activity.dismissLoading();
        }
    }

    /**
     * 分享进入全页面模式
     */
    final void shareFullPage() {
        // Falls back to a sum of view offsets when location[1] is zero or negative, which includes
        // its initial value.
        int height = location[1];
        if (height <= 0) {
            height = priceView.getTop() + priceView.getHeight() + errorImage.getHeight() + errorImage.getTop() + activityImage.getTop() + activityImage.getHeight();
        }
        Rect rec = new Rect();
        rec.left = 0;
        rec.top = 0;
        rec.right = errorImage.getWidth();
        rec.bottom = height;
        // The shot must be written before shareImage reads and deletes the same path.
        ShotUtil.saveShot(contentLayout, shareImagePath, shareRequestCode, rec);
        shareImage();

    }

    int shareRequestCode = 123;

    final Bitmap captureContentBitmap() {
        Bitmap contentBmp;
        int height = location[1];
        if (height <= 0) {
            height = priceView.getTop() + priceView.getHeight() + imagePager.getTop() + imagePager.getHeight() + activityImage.getTop() + activityImage.getHeight();
        }
        // Captures the area below the pager: with height 1500 and a pager 600 high, the rectangle
        // runs from top 600 to bottom 900, since bottom is height minus top.
        Rect rec = new Rect();
        rec.top = imagePager.getHeight();
        rec.left = 0;
        rec.bottom = height - rec.top;
        rec.right = imagePager.getWidth();
        contentBmp = ShotUtil.capture(contentLayout, rec);
        return contentBmp;
    }

    final void showActivityImage() {
        // The activity image is shown only when the activity flag is 1 and the host activity is
        // alive; otherwise its visibility is left as it is.
        if (null != courseInfo) {
            if (EbookUtils.isActivityDead(context)){
                return;
            }
            int flag = courseInfo.getActivityFlag();
            if (1 == flag) {
                EbookUtils.loadImageNoPlaceholder(context, activityImage, courseInfo.getImgUrlDetail());
                activityImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 绑定详情数据并发起请求
     *
     * @param position
     * @param dataBean
     */
    @Override
    public void bindData(int position, ShoppingMallDetailsData dataBean) {
        ProductInfo.ResultBean productInfo = null;
        MallCourseInfo mallCourseInfo = null;
        // A null bean leaves every field stored by the previous bind in place, so the requests
        // below reuse the old IDs.
        if (dataBean != null) {
            productInfo = dataBean.getDetailsInfo();
            mallCourseInfo = dataBean.getMallCourseInfo();
            if (productInfo != null) {
                courseInfo = productInfo.getCourseInfo();
                saleTags = productInfo.getSaleTag();
            }
            if (mallCourseInfo != null) {
                courseId = mallCourseInfo.getCourseID();
                productId = mallCourseInfo.getProductId();
                playState = mallCourseInfo.getPlayState();
                titleBar = mallCourseInfo.getmTitleBar();
            }

        }
        // The course-info request goes out before the title binding, which is skipped when
        // there is no course info.
        loadCourseInfo();
        loadFreeLiveData(false);
        if (courseInfo != null) {
            bindTitleAndPrice(courseInfo);
        }
        loadSaleTags();
        bindClickListeners();

    }

    private void bindClickListeners() {
        meetShowView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        if (activity != null) {
            // A login refresh triggers onAction, which reloads discount info with the update flag
            // set; the share listener triggers onRetry.
            activity.setLoginRefreshListener((ActionListener) this);
            activity.setShareListener((RetryListener) this);
        }
    }

    private void loadSaleTags() {
        // A null or empty tag list hides both the list and its container; a non-empty list shows
        // the list but leaves the container's visibility unchanged.
        if (saleTags != null && saleTags.size() != 0) {
            saleTagList.setVisibility(View.VISIBLE);
            saleTagAdapter.setItems(saleTags);
        } else {
            saleTagList.setVisibility(View.GONE);
            saleTagContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Requires at least two pages. The first free live is on page 1 after a cover image, else on
     * page 0. Jumps there and starts the first result. The caller must pass a non-null list.
     */
    private void refreshPlayItems(List<MallDetailFreeLiveBean.ResultBean> resultBeans) {
        if (playViews != null && playViews.size() > 1) {
            // With a cover and 3 results there are 4 pages, so first is 4 - 3 = 1 and page 1 plays
            // result 0.
            int first = playViews.size() - resultBeans.size();
            imagePager.setCurrentItem(first);
            if (resultBeans.size() > 0 && playViews.get(first) != null) {
                playViews.get(first).play(resultBeans.get(0));
            }
        }
    }

    void initPlayPager(final List<MallDetailFreeLiveBean.ResultBean> resultBeans) {
        // A later call only restores currentPosition and ignores the new list, so the pages are
        // built once per holder.
        if (playViews != null && playViews.size() > 0) {
            imagePager.setCurrentItem(currentPosition);
            return;
        }
        if (courseInfo != null) {
            // The cover page wraps only the course picture in a new result bean and hides its
            // free_live_img view. It also shows the play-all button, which jumps to the first
            // result from this same list and starts it.
            if (!StringUtils.isEmpty(courseInfo.getPicPath())) {
                ShoppingPlayView playView = new ShoppingPlayView(context);
                MallDetailFreeLiveBean.ResultBean bean = new MallDetailFreeLiveBean.ResultBean();
                bean.setCwareImg(courseInfo.getPicPath());
                playView.setData(bean);
                playView.setTag(bean);
                playView.setActionBar(titleBar);
                playView.findViewById(R.id.free_live_img).setVisibility(View.GONE);
                playAllButton.setVisibility(View.VISIBLE);
                playAllButton.setOnClickListener(v -> refreshPlayItems(resultBeans));
                playViews.add(playView);
            }

        }

        // resultBeans must be non-null. Unlike the cover page, result pages get the holder as
        // their start-play listener.
        for (int i = 0; i < resultBeans.size(); i++) {
            ShoppingPlayView playView = new ShoppingPlayView(activity);
            playView.setData(resultBeans.get(i));
            playView.setActionBar(titleBar);
            playView.setStartPlayListener(this);
            playViews.add(playView);
        }
        ShoppingPlayPagerAdapter adapter = new ShoppingPlayPagerAdapter(playViews);
        imagePager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive.
        imagePager.setOffscreenPageLimit(1);
        backButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shopping_icon_return2));
        backButton.setVisibility(View.VISIBLE);
        pageIndicator.setVisibility(View.GONE);
        // The course path is marked done only after the pager is set up.
        markLoadDone(true);
        imagePager.addOnPageChangeListener(new PageChangeListener(this));

        // The first result autoplays only when playState is 1.
        if (playState != 1) {
            return;
        }
        refreshPlayItems(resultBeans);
    }

    /**
     * 生成分享图片的临时路径，并在线程池中合成图片
     */
    @Override
    public void onRetry() {
        // The timestamp in the name gives each share attempt its own file under the app's external
        // pictures directory.
        shareImagePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/wxshare"
                + System.currentTimeMillis() + ".jpg";
        ThreadPoolManager.getSharedPool().execute(new ComposeImageTask(this));
    }

    @Override
    public void onQuantityChanged(int quantity) {
        if (pageIndicator != null) {
            pageIndicator.setVisibility(View.GONE);
        }
        if (playViews == null) {
            return;
        }
        // Releases every play view except the one at currentPosition, so only the current page is
        // left unreleased; the quantity value itself is not read.
        for (int i = 0; i < playViews.size(); i++) {
            if (i != currentPosition && playViews.get(i) != null) {
                ShoppingPlayView playView = playViews.get(i);
                playView.release();
            }
        }
    }

    /**
     * Its second entry is used as the capture height by shareFullPage and captureContentBitmap.
     */
    int[] location = new int[2];

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);

        switch (v.getId()) {
            // The share button and the meet view both open the coupon popup, which gets the
            // current coupon and discount lists as they are, null included.
            case R.id.share:
            case R.id.meet_show:
                if (context == null) {
                    return;
                }
                shareHelper.showCouponPopup(context, contentLayout, productId, coupons, discounts);
                break;
            case R.id.back:
                if (activity == null) {
                    return;
                }
                activity.finish();
                break;

            default:
                break;
        }
    }

    public void markLoadDone(boolean second) {
        if (second) {
            secondLoadDone = true;
        } else {
            firstLoadDone = true;
        }
        // Once both flags are set, every later call posts the event again.
        if (secondLoadDone && firstLoadDone) {
            EventBus.getDefault().post(new NetDataGetSuccess(), "top_view_success");
        }
    }
}
