/*
 * Shows one live-broadcast entry in a RecyclerView row. The constructor looks up every child view
 * once and keeps the two page strings. bindItem then fills those views from a FeedsTabLiveInfoItem
 * on each bind and attaches a new WebcastItemClickListener, which receives this holder, the item
 * and its position. toWebCastBean is a separate, package-visible conversion of the same item into
 * a WebCastBean. Whether pageTag is empty decides which text view carries the formatted time
 * range.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.FeedsTabLiveInfo;
import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.accmobile.home.utils.TimeFormatUtils;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.framework.log.Logger;

import pl.droidsonroids.gif.GifImageView;

public class FeedsTabLiveItemHolder extends RecyclerView.ViewHolder {
    Context context;
    /** 事件承载容器 */
    private LinearLayout container;
    /** 直播状态 */
    private TextView statusText;
    /** 播报标题 */
    private TextView titleText;
    /** 播报时间 */
    private TextView timeText;
    /** 老师 */
    private TextView teacherText;
    /** 价格标题 */
    private TextView priceText;
    /** 播报图标动画 */
    private GifImageView liveGif;
    /** 播报图标 */
    private ImageView coverImage;

    /**
     * When non-empty, type 2 items put the formatted time range in the status line and the time
     * line is never written; when empty, type 2 shows the replay label and the time line gets the
     * range.
     */
    String pageTag;
    String pageType;

    public FeedsTabLiveItemHolder(View itemView, String pageTag, String pageType) {
        super(itemView);
        this.context = itemView.getContext();
        container = (LinearLayout) itemView.findViewById(R.id.layout_container);
        statusText = (TextView) itemView.findViewById(R.id.text_live_status);
        titleText = (TextView) itemView.findViewById(R.id.text_live_title);
        timeText = (TextView) itemView.findViewById(R.id.text_live_time);
        teacherText = (TextView) itemView.findViewById(R.id.text_live_teacher);
        priceText = (TextView) itemView.findViewById(R.id.text_live_price);
        liveGif = (GifImageView) itemView.findViewById(R.id.gif_live_status);
        coverImage = (ImageView) itemView.findViewById(R.id.image_live);
        this.pageTag = pageTag;
        this.pageType = pageType;
    }

    /**
     * Copies the item's fields into a new WebCastBean; a null item yields a bean with no fields
     * set. The price is stored as its string form, and isFree is 1 for a price of 0 and 2 for any
     * other price.
     */
    final WebCastBean toWebCastBean(FeedsTabLiveInfo.FeedsTabLiveInfoItem item) {
        WebCastBean webCastBean = new WebCastBean();
        if (item == null) {
            return webCastBean;
        }
        // 主键
        webCastBean.setId(item.getId());
        webCastBean.setPrice(String.valueOf(item.getPrice()));
        webCastBean.setCourseName(item.getTitle());
        webCastBean.setEndtime(item.getEndtime());
        webCastBean.setImageurl(item.getImageUrl());
        webCastBean.setIsFree(item.getPrice() == 0 ? 1 : 2);
        webCastBean.setMobileVideoUrl(item.getMobileVideoUrl());
        webCastBean.setPlayFlag(item.getType());
        webCastBean.setSelcourseId(item.getSelcourseId());
        webCastBean.setStarttime(item.getStarttime());
        webCastBean.setTeacherName(item.getTeacherName());
        // Only a non-empty tutor id is parsed; Integer.valueOf throws NumberFormatException if the
        // id is not a decimal integer.
        if (!EmptyChecker.isEmpty(item.getTutorId())) {
            webCastBean.setTutorshipId(Integer.valueOf(item.getTutorId()));
        }
        // zbCode keeps the full room number, while roomNum below gets it without its first three
        // characters.
        webCastBean.setZbCode(item.getRoomNum());
        // 房间号去掉前三位前缀
        String roomNum = item.getRoomNum();
        // An empty room number returns here, and one of three characters or fewer is not copied,
        // so roomNum stays unset in both cases; a longer one such as "ABC1234" is stored as
        // "1234".
        if (EmptyChecker.isEmpty(roomNum))
            return webCastBean;
        if (roomNum.length() > 3) {
            roomNum = roomNum.substring(3);
            Logger.debug("FeedsTabLiveItemHolder", "roomNum = " + roomNum);
            webCastBean.setRoomNum(roomNum);
        }
        return webCastBean;
    }

    /**
     * Runs on every bind of a possibly recycled row, so each view is written on every path. The
     * one exception is the time line, which is written only when pageTag is empty; pageTag is
     * fixed at construction, so a given holder either always or never writes it.
     */
    public void bindItem(int position, FeedsTabLiveInfo.FeedsTabLiveInfoItem item) {
        int type = item.getType();
        String status;
        // Type 1 is shown as live with the animated icon visible, 3 as not started, and any other
        // value as the default status; only type 2 depends on pageTag.
        switch (type) {
            case 1:
                liveGif.setVisibility(View.VISIBLE);
                status = context.getString(R.string.tv_status_living);
                statusText.setText(status);
                break;
            case 2:
                liveGif.setVisibility(View.GONE);
                if (!EmptyChecker.isEmpty(pageTag)){
                    // Falls back to the raw time string when the formatter returns an empty
                    // result; this call passes 0 as the last argument, where the time line passes
                    // 1.
                    String newTime = TimeFormatUtils.formatTimeRange(item.getStarttime(), item.getTime(), 0);
                    if (!EmptyChecker.isEmpty(newTime)) {
                        statusText.setText(newTime);
                    } else {
                        statusText.setText(item.getTime());
                    }
                } else {
                    statusText.setText(R.string.tv_status_replay);
                }
                break;
            case 3:
                liveGif.setVisibility(View.GONE);
                status = context.getString(R.string.tv_status_unstarted);
                statusText.setText(status);
                break;
            default:
                liveGif.setVisibility(View.GONE);
                status = context.getString(R.string.tv_status_default);
                statusText.setText(status);
                break;
        }

        String price;
        // A price of exactly 0 shows the free label; any other price is appended to the price
        // label, so a price of 99 shows as that label followed by 99.
        if (item.getPrice() == 0) { // 免费
            price = context.getString(R.string.tv_live_price_free);
        } else {
            price = context.getString(R.string.tv_live_price) + item.getPrice();
        }
        priceText.setText(price);

        Logger.debug("FeedsTabLiveItemHolder", "live icon pic = " + item.getImageUrl());
        // Without an image URL, the default course drawable is set directly, so a recycled row
        // does not keep the cover of a previous item.
        if (!EmptyChecker.isEmpty(item.getImageUrl()))
            ImageLoader.loadUrlIntoViewWithCallback(context, coverImage, item.getImageUrl(), R.drawable.course_default);
        else
            coverImage.setImageResource(R.drawable.course_default);

        if (!EmptyChecker.isEmpty(item.getTitle())) {
            titleText.setText(item.getTitle());
        } else {
            // An empty title or teacher name is cleared to "" instead of being left as it was,
            // since the row may still hold another item's text.
            titleText.setText("");
        }

        if (!EmptyChecker.isEmpty(item.getTeacherName())) {
            String teacher = context.getString(R.string.tv_live_teacher) + item.getTeacherName();
            teacherText.setText(teacher);
        } else {
            teacherText.setText("");
        }

        if (EmptyChecker.isEmpty(pageTag)){
            String newTime = TimeFormatUtils.formatTimeRange(item.getStarttime(), item.getTime(), 1);
            if (!EmptyChecker.isEmpty(newTime)) {
                timeText.setText(newTime);
            } else {
                timeText.setText(item.getTime());
            }
        }
        // A new listener is made on each bind, so a click always uses this bind's item and
        // position.
        container.setOnClickListener(new WebcastItemClickListener(this, item, position));
    }

}
