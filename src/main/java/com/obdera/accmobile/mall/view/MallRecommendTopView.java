/*
 * Builds the recommend page header, made of a carousel, a single promotional image and a marquee
 * of market entries. Each part is loaded from the network through ProductApi when connected, or
 * from its own cache when not. Construction inflates the layout, adds the loading and error views
 * to bannerFrame, then starts all three loads with categories from AppPreferences and binds the
 * image click. The observer classes call back into the package-private show methods, which parse
 * JSON with Gson, fill bannerItems, currentBanner or the marquee, and hide any part whose data is
 * empty. Clicks go through CourseRouter and are logged with EventTracker under pageName.
 */
package com.obdera.accmobile.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.banner.loader.GlideImageLoader;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.home.entity.BannerInfo;
import com.obdera.accmobile.home.entity.MarketBean;
import app.question.view.ScreenUtil;
import com.obdera.accmobile.home.widget.HomeBanner;
import com.obdera.accmobile.home.widget.MarqueeFactory;
import com.obdera.accmobile.home.widget.MarqueeView;
import com.obdera.accmobile.product.api.ProductApi;
import com.obdera.accmobile.product.api.model.ItemTypes;
import com.obdera.accmobile.mall.config.AdSizeConfig;
import com.obdera.accmobile.product.data.cache.BannerCache;
import com.obdera.accmobile.product.data.cache.MarketCache;
import com.obdera.accmobile.product.data.cache.SingleBannerCache;
import com.obdera.accmobile.product.router.CourseRouter;
import com.obdera.accmobile.product.util.EventTracker;
import com.obdera.accmobile.product.util.StateViewManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.StringUtils;
import com.google.gson.Gson;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 b2c首页Banner 闪电拼
 */
public class MallRecommendTopView extends LinearLayout implements View.OnClickListener, MarqueeFactory.OnMarqueeItemClickListener {
    /**
     * 加载中和错误布局管理
     */
    StateViewManager pageStateViews;
    /** 轮播view*/
    HomeBanner bannerView;
    /** 跑马灯*/
    private MarqueeView marqueeView;
    /** 现价购买*/
    private ImageView bannerImage;
    /**
     * Package-private so MallRecommendMarketObserver can hide the marquee container when its
     * request fails.
     */
    RelativeLayout marketLayout;
    /**
     * Kept from the constructor for resources, network checks and routing; MallBannerClickListener
     * also reads it directly.
     */
    Context context;
    /** 跑马灯必须*/
    private MallMarqueeFactory marqueeFactory;
    /** 上下文页面*/
    String pageName;
    /** 空布局*/
    private FrameLayout bannerFrame;
    private RelativeLayout extraLayout;
    /**
     * Image URLs for the carousel, kept in the same order as bannerItems so a carousel page maps
     * to the item it shows.
     */
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Package-private so MallBannerClickListener can look up the clicked item by its page index.
     */
    List<BannerInfo.BannerItemInfo> bannerItems = new ArrayList<>();

    public MallRecommendTopView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public MallRecommendTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public MallRecommendTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * A null or empty list hides the marquee; otherwise each call replaces the previous factory
     * with a fresh one holding only the new items.
     */
    private void setMarketItems(List<MarketBean.MarketItemInfo> items) {
        if (items == null || items.size() == 0) {
            marketLayout.setVisibility(GONE);
            return;
        }
        marketLayout.setVisibility(VISIBLE);
        marqueeFactory = new MallMarqueeFactory(context,pageName);
        marqueeView.setMarqueeFactory(marqueeFactory);
        marqueeFactory.setItemClickListener(this);
        marqueeFactory.updateData(items);
        marqueeView.setInterval(3000);
        // With a single item, flipping stops so the one row stays still; two or more items rotate
        // at the 3000 interval set above.
        if (items.size() == 1) {
            marqueeView.stopFlipping();
        } else {
            marqueeView.startFlipping();
        }
    }

    private void initViews() {
        // With a parent and attachToRoot set to true, inflate returns this view, so the lookups
        // below search this header's own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mall_banner_vie_new, this, true);
        bannerView = view.findViewById(R.id.banner_image_new);
        marqueeView = view.findViewById(R.id.marqueeView);
        bannerImage = view.findViewById(R.id.item_banner_purchase);
        marketLayout = view.findViewById(R.id.home_market_layout);
        // 页面状态布局
        bannerFrame = view.findViewById(R.id.banner_frame);
        // The loading and error views fill bannerFrame at MATCH_PARENT so they cover the carousel
        // area while data loads.
        pageStateViews = new StateViewManager(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bannerFrame.addView(pageStateViews.getLoadingView().get_view(), params);
        bannerFrame.addView(pageStateViews.getErrorView().get_view(), params);
        extraLayout = view.findViewById(R.id.extra_layout);
        // Every constructor reaches this point, so the network or cache loads start as soon as the
        // view is created, before the image click is bound.
        getDataForView();
        bindClickListener();
    }


    /**
     * First item of the single-banner response; it stays null until one is parsed, and the
     * purchase image click does nothing while it is null.
     */
    private BannerInfo.BannerItemInfo currentBanner;


    /**
     * 显示单个的banner
     */
    final void showSingleBanner(String data) {
        // Empty data, a null parse result, an empty result list or a null first item hides the
        // image, while a parse exception is only printed and leaves the image as it was.
        if (!StringUtil.isEmpty(data)) {
            try {
                BannerInfo bannerInfo = new Gson().fromJson(data, BannerInfo.class);
                if (bannerInfo == null) {
                    bannerImage.setVisibility(GONE);
                    return;
                }
                if (bannerInfo.getResult() == null || bannerInfo.getResult().size() == 0) {
                    bannerImage.setVisibility(GONE);
                    return;
                }
                currentBanner = bannerInfo.getResult().get(0);
                if (currentBanner == null) {
                    bannerImage.setVisibility(GONE);
                    return;
                }
                // Sized the same way as the account banner: screen width less the ui_15_sp
                // dimension on both sides, with height taken from the AdSizeConfig single-banner
                // ratio.
                int padding = context.getResources().getDimensionPixelSize(R.dimen.ui_15_sp);
                int bannerWith = ScreenUtil.getScreenWidth(context) - padding * 2;
                float ration = AdSizeConfig.singleBannerWidth / AdSizeConfig.singleBannerHeight;
                RelativeLayout.LayoutParams bannerParams=new  RelativeLayout.LayoutParams(bannerWith,(int) (bannerWith/ration));
                bannerImage.setVisibility(VISIBLE);
                bannerImage.setLayoutParams(bannerParams);
                EbookUtils.loadImage(bannerImage, currentBanner.getImgUrl(), R.drawable.mall_default_sub_icon);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            bannerImage.setVisibility(GONE);
        }
    }

    /**
     * 显示轮播列表的banner
     */
    final void showBannerList(String data) {
        if (!StringUtil.isEmpty(data)) {
            try {
                BannerInfo bannerInfo = new Gson().fromJson(data, BannerInfo.class);
                if (bannerInfo == null) {
                    bannerView.setVisibility(GONE);
                    return;
                }
                // The lists are cleared only after a successful parse, so a null parse hides the
                // banner but keeps the old items, while an empty result clears them before hiding.
                bannerItems.clear();
                bannerUrls.clear();
                if (bannerInfo.getResult() == null || bannerInfo.getResult().size() == 0) {
                    bannerView.setVisibility(GONE);
                    return;
                }
                int size = bannerInfo.getResult().size();
                // URLs and items are appended in the same order, so the one-based carousel
                // position n maps to bannerItems entry n - 1.
                for (int i = 0; i < size; i++) {
                    BannerInfo.BannerItemInfo item = bannerInfo.getResult().get(i);
                    bannerUrls.add(item.getImgUrl());
                    bannerItems.add(item);
                }
                bannerView.setVisibility(VISIBLE);
                setBannerDatas(bannerUrls);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            bannerView.setVisibility(GONE);
        }
    }


    /**
     * 闪电拼数据
     */
    final void showMarketData(String result) {
        if (!StringUtil.isEmpty(result)) {
            try {
                MarketBean marketBean = new Gson().fromJson(result, MarketBean.class);
                // A null result list hides the market here; an empty one reaches setMarketItems,
                // which hides it as well.
                if (marketBean == null || marketBean.getResult() == null) {
                    marketLayout.setVisibility(GONE);
                    return;
                }
                setMarketItems(marketBean.getResult());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            marketLayout.setVisibility(GONE);
        }
    }


    /**
     * 设置轮播View的大小和数据
     */
    private void setBannerDatas(List<String> datas) {
        // The carousel spans the full screen width with no side padding, unlike the single banner,
        // and its height is the width divided by the bannerWidth/bannerHeight ratio; for example,
        // width 1080 with a ratio of 2 gives height 540.
        int bannerWith = ScreenUtil.getScreenWidth(context);
        float ration = AdSizeConfig.bannerWidth / AdSizeConfig.bannerHeight;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bannerWith, (int) (bannerWith / ration));
        bannerView.setLayoutParams(params);
        bannerView.setImageUrls(datas);
        bannerView.setBannerStyle(1);
        bannerView.setImageLoader(new GlideImageLoader());
        bannerView.setTransformer(Transformer.DepthPage);
        bannerView.setAutoPlay(true);
        bannerView.setDelayTime(5000);
        bannerView.setIndicatorGravity(7);
        // Images, loader and options are all set before start(), which builds the carousel pages
        // from them.
        bannerView.start();
        // Each call attaches a new MallBannerClickListener, which reads bannerItems at click time.
        bannerView.setBannerClickListener(new MallBannerClickListener(this));
    }

    public void bindClickListener() {
        // Only the purchase image uses this view's onClick, because the carousel and the marquee
        // have their own listeners.
        bannerImage.setOnClickListener(this);
    }

    @Override
    public void onItemClick(MarqueeFactory.MarqueeItem item) {
        // Clicks with no item, no data or no context are ignored, and only MarketItemInfo data is
        // routed.
        if (item == null || item.data == null || context == null) {
            return;
        }
        Object object = item.data;
        if (object instanceof MarketBean.MarketItemInfo) {
            MarketBean.MarketItemInfo itemInfo = (MarketBean.MarketItemInfo) object;
            // Market items open through CourseRouter.open with their url and icon, not through
            // openBanner as the banners do.
            CourseRouter.open(context, itemInfo.getReadType(), itemInfo.getTagDes(), itemInfo.getUrl(), itemInfo.getIconUrl(),itemInfo.getProductID(), itemInfo.getCourseID(),
                    itemInfo.getWxMiniId(),itemInfo.getWxMiniPath());
            EventTracker.trackMarketClick("", pageName, itemInfo.getMenuName(), "", "");
        }
    }

    /**
     * Tracking calls read pageName at click time, so a value set after construction still applies
     * to later clicks.
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }


    /**
     * When connected, requests the data through ProductApi with an observer that renders and
     * caches it; when offline, renders the cached JSON for the same three keys, or hides the
     * market if nothing is cached.
     */
    public void loadMarketData(String productType, String categoryID, String subCategoryId) {
        if (NetworkUtil.isConnected(context)) {
            ProductApi.getInstance().getIconsRelation(productType, categoryID, subCategoryId, new MallRecommendMarketObserver(this,productType,categoryID,subCategoryId));
        } else {
            String marketJson = MarketCache.get(productType, categoryID, subCategoryId);
            if (!StringUtils.isNullOrEmpty(marketJson)) {
                showMarketData(marketJson);
            } else {
                marketLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Follows the same online-or-cache rule as loadMarketData, with BannerCache and a five-part
     * key.
     */
    public void loadBannerList(String firstCourseID, String courseID, String productType, String readType, String tagDes) {
        if (NetworkUtil.isConnected(context)) {
            ProductApi.getInstance().getImageLibrary(firstCourseID, courseID, productType, readType, tagDes, new MallRecommendBannerListObserver(this,firstCourseID,courseID,productType,readType,tagDes));
        } else {
            String bannerJson = BannerCache.get(firstCourseID, courseID, productType, readType, tagDes);
            if (!StringUtils.isNullOrEmpty(bannerJson)) {
                showBannerList(bannerJson);
            } else {
                bannerView.setVisibility(GONE);
            }
        }
    }


    /**
     * Follows the same online-or-cache rule, with SingleBannerCache and the purchase image.
     */
    public void loadSingleBanner(String firstCourseID, String courseID, String productType, String readType, String tagDes) {
        if (NetworkUtil.isConnected(context)) {
            ProductApi.getInstance().getImageLibrary(firstCourseID, courseID, productType, readType, tagDes, new MallRecommendSingleBannerObserver(this,firstCourseID,courseID,productType,readType,tagDes));
        } else {
            String bannerJson = SingleBannerCache.get(firstCourseID, courseID, productType, readType, tagDes);
            if (!StringUtils.isNullOrEmpty(bannerJson)) {
                showSingleBanner(bannerJson);
            } else {
                bannerImage.setVisibility(GONE);
            }
        }
    }


    public void getDataForView() {
        // The carousel and the single banner use the same two categories but pass typeAudio and
        // typeVideo in the readType slot; the market call puts typeOther first and the categories
        // second and third.
        loadBannerList(AppPreferences.getInstance().getTutorshipCourseFirstCategoryId(), AppPreferences.getInstance().getTutorshipCourseSecCategoryId(),
                ItemTypes.typePaid, ItemTypes.typeAudio, ItemTypes.typeDoc);
        loadMarketData(ItemTypes.typeOther, AppPreferences.getInstance().getTutorshipCourseFirstCategoryId(),
                AppPreferences.getInstance().getTutorshipCourseSecCategoryId());
        loadSingleBanner(AppPreferences.getInstance().getTutorshipCourseFirstCategoryId(),
                AppPreferences.getInstance().getTutorshipCourseSecCategoryId(), ItemTypes.typePaid, ItemTypes.typeVideo,
                ItemTypes.typeDoc);
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // Only item_banner_purchase is handled, and any other id falls through to default.
        switch (v.getId()) {
            case R.id.item_banner_purchase:
                if (currentBanner == null) {
                    return;
                }
                CourseRouter.openBanner(context, currentBanner.getReadType(), currentBanner.getTagDes(),
                        currentBanner.getLinkAddress(), currentBanner.getImgUrl(),currentBanner.getProductID(),currentBanner.getCourseID(),
                        currentBanner.getWxMiniId(),currentBanner.getWxMiniPath(), "");
                EventTracker.trackBannerImageClick("", pageName, currentBanner.getTagDes(), "3-1");
                break;
            default:
                break;
        }
    }



}
