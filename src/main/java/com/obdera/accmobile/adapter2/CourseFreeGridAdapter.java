/*
 * Fills one page of a two-column course grid with up to four messages. The constructor copies the
 * slice for pageIndex out of the full message list into pageItems, and getItemCount works out the
 * same size from the full list, so the two must agree. onCreateViewHolder picks a layout by style:
 * "4icon" shows title, description and icon, and any other style shows a sized image with an
 * optional description. It also records the Context that onBindViewHolder later uses for the
 * screen width. Each bound cell gets a FourGridItemClickListener that reports its message through
 * itemListener.
 */
package com.obdera.accmobile.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.coursefree.entity.CourseMessage;
import com.obdera.accmobile.callback2.ValueCallback2;
import app.question.view.ScreenUtil;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.framework.util.UiUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CourseFreeGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CourseMessage> messages;
    private List<CourseMessage> pageItems;
    private int pageIndex;
    private String style;
    ValueCallback2<CourseMessage> itemListener;
    private String logTag = "CourseFreeVPFourGridAdapter";
    private int pageSize = 4;
    private Context context;

    public CourseFreeGridAdapter(int pageIndex, List<CourseMessage> messages, String style) {
        this.messages = messages;
        this.pageIndex = pageIndex;
        this.style = style;
        pageItems = new ArrayList<>();

        // The slice runs from begin = pageIndex*4 to an end capped at the list size. With 10
        // messages, page 2 gives begin 8 and end 10, so two items.
        int begin = pageIndex * pageSize;

        int end = messages.size() >= ((pageIndex + 1) * pageSize) ? (pageIndex + 1)
                * pageSize : messages.size();
        for (int i = begin; i < end; i++) {
            pageItems.add(messages.get(i));
        }

    }

    public void setItemListener(ValueCallback2<CourseMessage> itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        if (messages == null)
            return 0;
        // The size comes in three steps: under 4 messages, all of them; otherwise whatever remains
        // after the earlier pages; then a full 4 whenever the list holds more whole pages than
        // pageIndex. With 10 messages, page 0 gives 10/4 = 2 > 0, so 4. Page 2 gives 10-8 = 2, and
        // 2 > 2 fails, so 2.
        int pageItemsCount;
        if (messages.size() < pageSize) {//messages   <  4
            pageItemsCount = messages.size();
        } else {//messages size >=4
            pageItemsCount = messages.size() - pageIndex * pageSize;
        }

        if (messages.size() / pageSize > pageIndex) {//消息size / 4 >pageIndex
            pageItemsCount = pageSize;
        }
        return pageItemsCount;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, which can leave that cell partly
        // filled.
        try {
            CourseMessage message = pageItems.get(position);

            // The style must be the one used in onCreateViewHolder, since the holder is cast to
            // the class that method created for it.
            switch (style) {
                case "4icon"://4icon为表格文字类型
                    TitleDescriptionHolder titleDescriptionViewHolder = (TitleDescriptionHolder) holder;
                    titleDescriptionViewHolder.title.setText(message.getTitle());
                    titleDescriptionViewHolder.description.setText(message.getDescription());
                    String imgUrl = message.getContextImg();
                    // A missing URL shows the qrcode drawable directly, and a failed load falls
                    // back to the same drawable.
                    if (!EmptyChecker.isEmpty(imgUrl)) {
                        Picasso.with(ModelApplication.getAppContext()).load(imgUrl).fit().centerCrop()
                                .error(R.drawable.qrcode).into(titleDescriptionViewHolder.poster);
                    } else {
                        titleDescriptionViewHolder.poster.setImageResource(R.drawable.qrcode);
                    }
                    break;
                //其他为文字加图片
                default:
                    ImageTextHolder imageViewHolder = (ImageTextHolder) holder;
                    String imageUrl = message.getContextImg();
                    // In this style a missing URL shows no_interest, while a URL that is still
                    // loading or fails shows qrcode.
                    if (!EmptyChecker.isEmpty(imageUrl)) {
                        Picasso.with(ModelApplication.getAppContext()).load(imageUrl).fit().centerCrop()
                                .placeholder(R.drawable.qrcode).error(R.drawable.qrcode).into(imageViewHolder.poster);
                    } else {
                        imageViewHolder.poster.setImageResource(R.drawable.no_interest);
                    }

                    if (message == null || TextUtils.isEmpty(message.getDescription()) || "null".equals(message.getDescription())) {
                        imageViewHolder.description.setVisibility(View.GONE);
                    } else {
                        // Visibility is reset explicitly because the holder may have been bound
                        // before to a message whose description was hidden.
                        imageViewHolder.description.setVisibility(View.VISIBLE);
                        imageViewHolder.description.setText(message.getDescription());
                    }

                    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // The item view's layout params are replaced with a 5dp margin on every side,
                    // which spaces the grid cells apart.
                    int margin = UiUtil.dpToPx(5);
                    imageParams.setMargins(margin, margin, margin, margin);
                    holder.itemView.setLayoutParams(imageParams);

                    ViewGroup.LayoutParams imageViewparams = imageViewHolder.poster.getLayoutParams();
                    // The width is half the screen after 20dp of padding, and the height keeps a
                    // 165:110 ratio. On a 1080 px screen where 20dp is 60 px, the width is 1020/2
                    // = 510 and the height is 510*110/165 = 340.
                    imageViewparams.width = (ScreenUtil.getScreenWidth(context) - UiUtil.dpToPx(20)) / 2;
                    imageViewparams.height = (ScreenUtil.getScreenWidth(context) - UiUtil.dpToPx(20)) / 2 * 110 / 165;//110 165是图片比例
                    imageViewHolder.poster.setLayoutParams(imageViewparams);
                    break;

            }


            holder.itemView.setOnClickListener(new FourGridItemClickListener(this, message));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The Context is captured here and read by onBindViewHolder, which RecyclerView calls on a
        // holder only after creating it.
        context = parent.getContext();
        RecyclerView.ViewHolder holder = null;

        switch (style) {
            //图标在上 文字在下的原生样式
            case "4icon":
                View textView = LayoutInflater.from(context).inflate(R.layout.item_course_free_vp_four_grid,
                        parent, false);
                holder = new TitleDescriptionHolder(textView);
                break;
            default:
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_course_free_vp_four_grid2,
                        parent, false);
                holder = new ImageTextHolder(itemView);
                break;
        }

        return holder;
    }

    //非4icon样式需要的holder
    public static class ImageTextHolder extends RecyclerView.ViewHolder {
        ImageView poster;
        TextView description;

        ImageTextHolder(View itemView) {
            super(itemView);
            poster = (ImageView) itemView.findViewById(R.id.cfvpfour_iv_poster);
            description = (TextView) itemView.findViewById(R.id.cfvpfour_tv_description);
        }
    }


    /**
     * 图标在上, 文字在下的原生holder*
     */
    public static class TitleDescriptionHolder extends RecyclerView.ViewHolder {
        ImageView poster;
        TextView title;
        TextView description;

        TitleDescriptionHolder(View itemView) {
            super(itemView);
            poster = (ImageView) itemView.findViewById(R.id.cfvpfour_iv_img);
            title = (TextView) itemView.findViewById(R.id.cfvpfour_tv_title);
            description = (TextView) itemView.findViewById(R.id.cfvpfour_tv_desc);
        }
    }
}
