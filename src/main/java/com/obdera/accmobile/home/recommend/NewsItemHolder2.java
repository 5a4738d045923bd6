/*
 * Row holder for a feed news item. bind fills the title, a month-day date, a styled tag and an
 * optional cover image, then attaches a NewsItemClickListener2 holding this holder and the item.
 * toInforBean maps the same item type onto an InforBean with flag "2" and the signed-in org name
 * as user.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.entity.FeedsTabNewsInfo;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.accmobile.home.utils.TimeFormatUtils;
import com.obdera.accmobile.home.request.task.ApiRequest;
import com.obdera.accmobile.report.util.EmptyChecker;

public class NewsItemHolder2 extends RecyclerView.ViewHolder {
    ApiRequest request;
    private TextView title;
    private ImageView cover;
    private TextView tag;
    private TextView time;
    private LinearLayout container;
    Context context;
    public NewsItemHolder2(View v) {
        super(v);
        context = v.getContext();
        container = v.findViewById(R.id.item_container);
        title = v.findViewById(R.id.title);
        time = v.findViewById(R.id.time);
        tag = v.findViewById(R.id.tag);
        cover = v.findViewById(R.id.cover);
    }

    public void bind(FeedsTabNewsInfo.FeedsTabNewsInfoItem item) {
        // A null item leaves every view as it was.
        if (item != null) {
            // Title and date are set only when present.
            if (item.getTitle() != null) {
                title.setText(item.getTitle());
            }
            if (item.getPublishDate() != null) {
                time.setText(TimeFormatUtils.formatMonthDay(item.getPublishDate()));
            }
            String tags = item.getName();
            // The tag shows only when the item has a name; its style is chosen by the top flag
            // first, then by the text.
            if (tags != null) {
                tag.setVisibility(View.VISIBLE);
                // A top flag of 1 gets the top style whatever the text. Otherwise one specific
                // text gets its own background and color, and all other texts get the gray style.
                if (item.getTopFlag() == 1) {
                    tag.setBackgroundResource(R.drawable.news_top_tag);
                    tag.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                } else {
                    if (tags.equals("优惠")) {
                        tag.setBackgroundResource(R.drawable.news_youhui_tag);
                        tag.setTextColor(context.getResources().getColor(R.color.color_ff86c6b0));
                    } else {
                        tag.setBackgroundResource(R.drawable.news_top_tag_gray);
                        tag.setTextColor(context.getResources().getColor(R.color.course_item_subtitlr));
                    }
                }
                tag.setText(tags);
            } else {
                tag.setVisibility(View.GONE);
            }
            // An empty logo path hides the cover; otherwise the image loads with the ads drawable
            // as placeholder.
            if (EmptyChecker.isEmpty(item.getLogoFile())) {
                cover.setVisibility(View.GONE);
            } else {
                cover.setVisibility(View.VISIBLE);
                ImageLoader.loadUrlIntoView(context, cover, item.getLogoFile(),R.drawable.ads);
            }
            container.setOnClickListener(new NewsItemClickListener2(this,item));

        }
    }

    /**
     * A null input returns a new InforBean with nothing set; the numeric ID becomes a string, so
     * ID 42 gives "42".
     */
    final InforBean toInforBean(FeedsTabNewsInfo.FeedsTabNewsInfoItem bean) {
        InforBean result = new InforBean();
        if (bean != null) {
            result.setFlag("2");
            result.setNewsFilepath(bean.getStaticFileName());
            result.setNewsID(String.valueOf(bean.getId()));
            result.setNewsTitle(bean.getTitle());
            result.setNewsUptime(bean.getPublishDate());
            result.setNewsUser(SessionFacade.getOrgName());
        }
        return result;
    }
}
