package com.obdera.accmobile.home.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.List;

/**
 * Image carousel of the home and mall pages: the youth Banner, with the older setter names some
 * screens still call.
 */
public class HomeBanner extends Banner {

    public HomeBanner(Context context) {
        super(context);
    }

    public HomeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Same as {@link #setImages(List)}. */
    public HomeBanner setImageUrls(List<?> imageUrls) {
        setImages(imageUrls);
        return this;
    }

    /** Same as {@link #setBannerAnimation(Class)}. */
    public HomeBanner setTransformer(Class<? extends ViewPager.PageTransformer> transformer) {
        setBannerAnimation(transformer);
        return this;
    }

    /** Same as {@link #setOnBannerClickListener(OnBannerClickListener)}. */
    public HomeBanner setBannerClickListener(OnBannerClickListener listener) {
        setOnBannerClickListener(listener);
        return this;
    }
}
