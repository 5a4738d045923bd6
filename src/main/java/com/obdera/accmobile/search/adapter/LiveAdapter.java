/*
 * Shows live-broadcast search results as rows with a cover image, title, speaker, time range and
 * status icon. Each bind resizes the cover area to the screen width, loads the head image through
 * Glide, formats the begin and end times, and maps the bean's isOver code to an icon. Clicks go to
 * a LiveItemClickListener, which finds the bean through the position tag.
 */
package com.obdera.accmobile.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.utils.DateFormatUtil;
import app.question.view.ScreenUtil;
import com.obdera.accmobile.search.entity.LiveListBean;

import java.util.List;

public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.LiveViewHolder> {

    List<LiveListBean> items;
    Context context;
    String keyword;

    public LiveAdapter(List<LiveListBean> items) {
        this.items = items;
    }

    @Override
    public LiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.search_live_item_view, parent, false);
        return new LiveViewHolder(view);
    }

    /**
     * Sizes the cover to the screen width minus 30, at a 7:3 ratio. Integer division runs before
     * the multiply: a width of 1080 gives 1050 and 1050 / 7 * 3 = 450, while 1000 gives 970, then
     * 970 / 7 = 138, and 138 * 3 = 414.
     */
    private void setCoverSize(RelativeLayout coverView) {
        //设置底部卡片图的宽高
        int width = ScreenUtil.getScreenWidth(context) - 30;
        int radio = 7;
        int height = width / radio * 3;
        coverView.setLayoutParams(new RelativeLayout.
                LayoutParams(width, height));
    }

    @Override
    public void onBindViewHolder(LiveViewHolder viewHolder, int position) {

        LiveListBean bean = items.get(position);
        // Called on every bind, not only at creation, so a new LayoutParams replaces whatever the
        // recycled view had.
        setCoverSize(viewHolder.coverLayout);

        // getHeadImgUrl is trimmed before loading when present; a null URL shows the placeholder.
        String headImgUrl = bean.getHeadImgUrl();
        com.bumptech.glide.DrawableRequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context).load(
                headImgUrl == null ? null : headImgUrl.trim());
        // The placeholder shows while the image loads and also when the URL is null.
        requestBuilder.placeholder(R.drawable.mycwservice_default_icon);
        requestBuilder.into(viewHolder.coverImage);

        viewHolder.titleView.setText(Html.fromHtml(bean.getTitle()));
        viewHolder.speakerView.setText(bean.getMainSpeaker());

        // Both times are first reduced to their date. If they fall on the same day, the end shows
        // only HH:mm, giving "yyyy-MM-dd HH:mm-HH:mm"; otherwise both ends carry the full date and
        // time.
        if (DateFormatUtil.formatDateWithPattern("yyyy-MM-dd",
                bean.getBeginTime()).equals(DateFormatUtil.formatDateWithPattern("yyyy-MM-dd", bean.getEndTime()))) {
            viewHolder.timeView.setText(DateFormatUtil.formatDateWithPattern("yyyy-MM-dd HH:mm",
                    bean.getBeginTime()) + "-" + DateFormatUtil.formatDateWithPattern("HH:mm", bean.getEndTime()));
        } else {
            viewHolder.timeView.setText(DateFormatUtil.formatDateWithPattern("yyyy-MM-dd HH:mm",
                    bean.getBeginTime()) + "-" + DateFormatUtil.formatDateWithPattern("yyyy-MM-dd HH:mm", bean.getEndTime()));
        }

        // The codes "0", "1" and "2" select the going, ended and not-begun icons in that order.
        // Any other value, or null, sets no icon during this bind.
        if ("0".equals(bean.getIsOver())) {
            viewHolder.statusIcon.setImageResource(R.drawable.ic_live_going);
        } else if ("1".equals(bean.getIsOver())) {
            viewHolder.statusIcon.setImageResource(R.drawable.ic_live_end);
        } else if ("2".equals(bean.getIsOver())) {
            viewHolder.statusIcon.setImageResource(R.drawable.ic_live_not_begin);
        }

        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(new LiveItemClickListener(this));
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class LiveViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout coverLayout;
        private ImageView coverImage;
        private TextView titleView;
        private TextView speakerView;
        private TextView timeView;
        private ImageView statusIcon;

        public LiveViewHolder(View itemView) {
            super(itemView);
            coverLayout = itemView.findViewById(R.id.live_cover_layout);
            coverImage = itemView.findViewById(R.id.live_cover_img);
            titleView = itemView.findViewById(R.id.search_live_title);
            speakerView = itemView.findViewById(R.id.search_live_speaker);
            timeView = itemView.findViewById(R.id.search_live_time);
            statusIcon = itemView.findViewById(R.id.search_live_status);
        }
    }
}
