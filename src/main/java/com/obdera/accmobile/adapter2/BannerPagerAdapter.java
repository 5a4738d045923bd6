/*
 * Builds a ViewPager banner with one page per CourseMessage, inflating every page up front in
 * buildPages and keeping them in a list. Each page gets a poster as wide as the screen, with its
 * height taken from ImageSizeCalculator for the given style. It also gets an optional description
 * and a BannerItemClickListener carrying its message. The pager callbacks only add, remove and
 * identify these stored views, so the count is the number of prebuilt pages. Clicks reach the
 * caller through itemListener, which setItemListener can replace at any time.
 */
package com.obdera.accmobile.adapter2;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.coursefree.entity.CourseMessage;
import com.obdera.accmobile.callback2.ValueCallback2;
import com.obdera.accmobile.shopping.cart2.ImageSizeCalculator;
import app.question.view.ScreenUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private List<View> pages;
    private List<CourseMessage> messages;
    private Context context;
    ImageView poster;
    private TextView description;
    private ImageView cover;
    private String style;
    private int pageSize = 1;
    ValueCallback2<CourseMessage> itemListener;

    public BannerPagerAdapter(Context context, List<CourseMessage> messages, String style) {
        this.context = context;
        this.messages = messages;
        this.style = style;
        buildPages();
    }

    public void setItemListener(ValueCallback2<CourseMessage> itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * 分页数据
     */
    public void buildPages() {
        pages = new ArrayList<>();
        if (messages == null || context == null) {
            return;
        }
        // With pageSize 1 this gives one page per message: 3 messages give 2/1+1 = 3 pages, and an
        // empty list gives -1/1+1 = 0 pages.
        int pageCount = (messages.size() - 1) / pageSize + 1;
        for (int i = 0; i < pageCount; i++) {
            View page = View.inflate(context, R.layout.page_course_free_main_banner, null);
            poster = (ImageView) page.findViewById(R.id.cfvpfour_iv_poster);
            description = (TextView) page.findViewById(R.id.cfvpfour_tv_description);
            cover = (ImageView) page.findViewById(R.id.cfvpfour_iv_cover);
            // A failure while filling one page is printed and swallowed, but the page is still
            // added below, so the page count stays equal to the message count.
            try {
                ViewGroup.LayoutParams params = poster.getLayoutParams();
                params.width = ScreenUtil.getScreenWidth(context);
                params.height = ImageSizeCalculator.photoHeight(style, params.width);
                poster.setLayoutParams(params);
                CourseMessage messageBean = messages.get(i);
                if (messageBean != null && !TextUtils.isEmpty(messageBean.getContextImg())) {
                    Picasso.with(ModelApplication.getAppContext()).load(messageBean.getContextImg())
                            .fit().centerInside().into(poster, new PosterLoadCallback(this));
                }
                // The literal text "null" is treated like an empty description and hides the view.
                if (messageBean == null || TextUtils.isEmpty(messageBean.getDescription()) || "null".equals(messageBean.getDescription())) {
                    description.setVisibility(View.GONE);
                } else {
                    description.setText(messageBean.getDescription());
                }
                page.setOnClickListener(new BannerItemClickListener(this, messageBean));

            } catch (Exception e) {
                e.printStackTrace();
            }
            pages.add(page);
        }
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        if (pages == null) {
            return 0;
        }
        return pages.size();
    }

    /**
     * Pages are reused rather than inflated here: the stored view is attached and returned as its
     * own key, which isViewFromObject then matches by identity.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
