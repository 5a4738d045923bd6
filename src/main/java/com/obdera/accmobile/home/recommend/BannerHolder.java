/*
 * Shows one home-page column as an auto-playing image carousel, with a single fallback image when
 * there is nothing to show. bind uses the column's cache data when it has any. Otherwise, when
 * online, it starts a BannerRequestTask whose BannerDataCallback fills items later; when offline,
 * it reads the local cache. Each load that finds banners stores them on the column, so later binds
 * skip loading. Taps on the fallback image or on a carousel page end in openInfo, which picks a
 * screen from the item's column type.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.Information;
import com.obdera.accmobile.coursefree.activity.CourseFreeMainActivity;
import com.obdera.accmobile.ebook.ui.BookCityClassifyActivity;
import com.obdera.accmobile.ebook.ui.FreeBookActivity;
import com.obdera.accmobile.home.activities.LiveClassActivity;
import com.obdera.accmobile.home.entity.ColunmBean;
import app.question.view.ScreenUtil;
import com.obdera.accmobile.home.widget.MyBanner;
import com.obdera.accmobile.response.CacheQuery;
import com.obdera.accmobile.home.request.task.BannerRequestTask;
import com.obdera.accmobile.request.LiveRequestType;
import com.obdera.accmobile.banner.loader.BannerImageLoader;
import com.obdera.accmobile.jijiao.ui.ContinueEduHomeActivity;
import com.obdera.accmobile.cache.key.CacheKeys;
import com.telnofen.questionlibray.common.helper.NavigationHelper;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.UiUtil;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class BannerHolder<S> extends ColumnHolder {
    private Context context;
    MyBanner banner;
    ImageView imageView;
    private View emptyView;
    ColunmBean column;
    private int position = -1;
    private List<String> imageUrls = new ArrayList<>();
    List<Information> items = new ArrayList<>();
    private BannerRequestTask<S> request;

    public BannerHolder(View itemView, final Context context, float hwScale) {
        super(itemView);
        this.context = context;
        imageView = (ImageView) itemView.findViewById(R.id.iv_advertising);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        emptyView = itemView.findViewById(R.id.fl_advertisement_null);
        int width = ScreenUtil.getScreenWidth(context);
        banner = itemView.findViewById(R.id.my_banner);
        // Both views are the screen width less 30 dp wide, and hwScale divides that width to give
        // the height, truncated to an int. For example, a 1080 px screen at 3x density gives 990
        // px wide and, with hwScale 2.0, 495 px tall.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width - UiUtil.dpToPx(30),
                (int) ((width - UiUtil.dpToPx(30)) / hwScale));
        imageView.setLayoutParams(params);
        banner.setLayoutParams(params);
        // 设置banner样式
        banner.setBannerStyle(1);// 设置指示器样式
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerAnimation(Transformer.DepthPage);// 设置页面切换动画
        banner.setAutoPlay(true);// 设置自动轮播
        banner.setDelayTime(5000);// 设置轮播时间
        banner.setOffscreenPageLimit(6);// 设置缓存图片个数
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fallback image opens the first loaded item. With no items, or a null first
                // item, the tap does nothing.
                if (items != null && !items.isEmpty() && items.get(0) != null)
                    openInfo(items.get(0));
            }
        });
        bindBannerListener(context);
    }

    private void bindBannerListener(Context context) {
        banner.setOnBannerListener(new BannerPageListener(this, context));
    }

    /**
     * An empty or unmatched column type does nothing. Cases that return start their own screen or
     * go through openQuestionLib; the others fill the shared intent and reach startActivity at the
     * end.
     */
    void openInfo(Information inforBean) {
        if (!StringUtils.isEmpty(inforBean.getColumnType())) {
            Intent intent = new Intent();
            switch (inforBean.getColumnType()) {
                case "mianfeishu":
                    intent.setClass(context, FreeBookActivity.class);
                    intent.putExtra("typeID", inforBean.getCourseEduID());
                    break;
                case "xuanke":
                    CourseFreeMainActivity.startWithCategory(context, inforBean.getCourseEduID());
                    return;
                case "jixujiaoyu":
                    intent.setClass(context, ContinueEduHomeActivity.class);
                    break;
                case "caishuiwenda02":
                    openQuestionLib(2);
                    return;
                case "caishuiwenda01":
                    openQuestionLib(3);
                    return;
                case "caishuiwenda":
                    openQuestionLib(1);
                    return;
                case "fudaoshu":
                    intent.setClass(context, BookCityClassifyActivity.class);
                    // Here courseEduID is parsed and added as an int, while the "mianfeishu" and
                    // "zhibo" cases pass the raw string. A null ID is left out.
                    if (inforBean.getCourseEduID() != null) {
                        intent.putExtra("courseEduID", Integer.parseInt(inforBean.getCourseEduID()));
                    }
                    intent.putExtra("courseEduName", inforBean.getMajorName());
                    break;
                case "zhibo":
                    intent.setClass(context, LiveClassActivity.class);
                    intent.putExtra("courseEduID", inforBean.getCourseEduID());
                    intent.putExtra("courseName", inforBean.getMajorName());
                    break;
                default:
                    return;
            }
            context.startActivity(intent);
        }
    }

    /**
     * 打开题库
     */
    private void openQuestionLib(int type) {
        String orgCode;
        // The type arrives from openInfo as 1, 2 or 3, one for each "caishuiwenda" variant. A
        // signed-out user passes an empty orgCode.
        if (SessionFacade.isSignedIn()) {
            orgCode = SessionFacade.getOrgName();
        } else {
            orgCode = "";
        }
        NavigationHelper.openQuestionMainTab(context, orgCode, type);
    }

    /**
     * Cache data on the column takes priority. A load that found nothing never sets it, so the
     * next bind tries again. The remote path returns at once, and the views change only when
     * BannerDataCallback runs.
     */
    @Override
    public void bind(int position, ColunmBean columnBean) {
        this.column = columnBean;
        List<Information> cacheData = (List<Information>) column.getCacheData();
        if (cacheData == null) {
            if (NetworkUtil.isNetworkAvailable(context)) {
                loadRemoteBanners();
            } else {
                //无网情况
                loadLocalBanners();
            }
        } else {
            // This branch rebuilds imageUrls from the cached list and leaves items as it was.
            banner.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            imageUrls.clear();
            for (Information info : cacheData) {
                imageUrls.add(info.getImgUrl());
            }
            banner.setImages(imageUrls);
        }
    }

    /**
     * Reads banners stored under a key built from the column's disID. A null or empty result hides
     * the carousel and shows the fallback image.
     */
    private void loadLocalBanners() {
        CacheQuery<Information> loader = new CacheQuery<>();
        List cached = loader.getBanners(CacheKeys.buildKey(column.getDisID()));
        if (cached == null || cached.size() <= 0) {
            banner.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            items.clear();
            items.addAll(cached);
            column.setCacheData(cached);
            refreshImageUrls();
        }
    }

    /**
     * The task is created once per holder and reused. Each call adds the current column's
     * categoryID and disID to the task's request type and then starts it.
     */
    final void loadRemoteBanners() {
        if (request == null) {
            request = new BannerRequestTask<S>(LiveRequestType.GET_PICTURE, new BannerDataCallback(this));
        }
        request.getRequestType().addParam("categoryID", column.getCategoryID());
        request.getRequestType().addParam("disID", column.getDisID());
        request.start();
    }

    /**
     * The carousel is fed from imageUrls, not from items, so this must run after every change to
     * items.
     */
    final void refreshImageUrls() {
        imageUrls.clear();
        for (final Information inforBean : items) {
            imageUrls.add(inforBean.getImgUrl());
        }
        banner.setImages(imageUrls);
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
