/*
 * Binds one news recommendation into a row showing a title, a month-day date, a coloured tag and
 * an optional logo, and wires a tap to NewsItemClickListener. toInforBean converts the item into
 * the InforBean that the detail screen receives. recordRequest is kept on the holder so the
 * listener reuses one browsing-record request across taps.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.entity.HomeRecommentBean;
import com.obdera.accmobile.home.entity.HomeRecommentItem;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.home.request.task.ApiRequest;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.accmobile.home.utils.TimeFormatUtils;
import com.obdera.accmobile.report.util.EmptyChecker;

public class NewsHolder extends BaseRecommendHolder {
    /**
     * Created by NewsItemClickListener on the first signed-in tap and reused for later taps on
     * this holder.
     */
    ApiRequest recordRequest;
    Context context;
    private TextView titleView, dateView, tagView;
    private ImageView logoView;
    private LinearLayout container;

    public NewsHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        container = itemView.findViewById(R.id.ll_root);
        titleView = itemView.findViewById(R.id.tv_news_title);
        dateView = itemView.findViewById(R.id.tv_date);
        tagView = itemView.findViewById(R.id.tv_tag);
        logoView = itemView.findViewById(R.id.iv_logo);
    }

    /**
     * A null item yields an InforBean with no fields set, not null. Flag "2" matches the flag sent
     * with the browsing-record request, and the news user is the session's organisation name.
     */
    final InforBean toInforBean(HomeRecommentItem item) {
        InforBean inforBean = new InforBean();
        if (item != null) {
            inforBean.setFlag("2");
            inforBean.setNewsFilepath(item.getStaticFileName());
            inforBean.setNewsID(String.valueOf(item.getId()));
            inforBean.setNewsTitle(item.getTitle());
            inforBean.setNewsUptime(item.getPublishDate());
            inforBean.setNewsUser(SessionFacade.getOrgName());
        }
        return inforBean;
    }

    @Override
    public void bindItem(final int position, HomeRecommentBean.HomeRecommentResult result) {
        // result must not be null. When its data is null, every view and the earlier click
        // listener keep their previous contents.
        if (result.getData() != null) {
            final HomeRecommentItem item = result.getData();
            if (!EmptyChecker.isEmpty(item.getTitle())) {
                titleView.setText(item.getTitle());
            } else {
                // Explicit empty text clears what a recycled holder showed before.
                titleView.setText("");
            }

            if (!EmptyChecker.isEmpty(item.getPublishDate())) {
                dateView.setText(TimeFormatUtils.formatMonthDay(item.getPublishDate()));
            } else {
                dateView.setText("");
            }
            if (!EmptyChecker.isEmpty(item.getName())) {
                String tag = item.getName();

                tagView.setVisibility(View.VISIBLE);
                // Tag styling checks the top flag before the tag text. For example, topFlag 1 with
                // the name "优惠" still gets the recommend style.
                if (item.getTopFlag() == 1 ){
                    tagView.setBackgroundResource(R.drawable.info_shape_tag_recomend);
                    tagView.setTextColor(context.getResources().getColor(R.color.c304));
                } else if (tag.equals("优惠")) {
                    tagView.setBackgroundResource(R.drawable.info_shape_tag_yh);
                    tagView.setTextColor(context.getResources().getColor(R.color.c405));
                } else {
                    tagView.setBackgroundResource(R.drawable.info_shape_tag);
                    tagView.setTextColor(context.getResources().getColor(R.color.c401));
                }

                tagView.setText(tag);
            } else {
                // Without a tag name the tag view is hidden rather than shown empty.
                tagView.setVisibility(View.GONE);

            }

            if (EmptyChecker.isEmpty(item.getLogoFile())) {
                logoView.setVisibility(View.GONE);
            } else {
                logoView.setVisibility(View.VISIBLE);
                // The default logo drawable is passed to the loader as the placeholder image.
                ImageLoader.loadUrlIntoView(context, logoView, item.getLogoFile(), R.drawable.info_default_logo);
            }
            // The listener captures this bind's item and position, so each bind replaces it.
            container.setOnClickListener(new NewsItemClickListener(this, item, position));
        }

    }
}
