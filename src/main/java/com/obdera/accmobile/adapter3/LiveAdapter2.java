/*
 * RecyclerView adapter for a live list in which each row shows the organization name, the title
 * and an image taken from an InforBean. Every row is half the screen width minus padding_medium,
 * with a 16:9 height. Margins alternate by position parity. setBeans only stores the list without
 * notifying the view. Row clicks go through LiveItemClickHandler, which reports only the position
 * to the listener. Each bind uses the Context captured in onCreateViewHolder.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.home.utils.ImageLoader;
import app.question.view.ScreenUtil;
import com.obdera.framework.log.Logger;

import java.util.List;

/**直播列表适配器*/
public class LiveAdapter2 extends RecyclerView.Adapter<LiveAdapter2.LiveViewHolder> {
    private List<InforBean> beans;
    private Context context;

    private String tag = "HPRclLiveAdapter";

    /**
     * Package-private so LiveItemClickHandler can reach it.
     */
    LiveItemListener listener;

    @Override
    public void onBindViewHolder(LiveViewHolder holder, int position) {
        //设置监听
        holder.itemView.setOnClickListener(new LiveItemClickHandler(this, position));
        //填充数据
        InforBean bean = beans.get(position);
        // A failure while filling the name, title or image is only logged, and the sizing below
        // still runs.
        try {
            //填充直播机构名称
            holder.nameText.setText(bean.getNewsUser());
            //填充标题
            holder.titleText.setText(bean.getNewsTitle());
            //填充图片
            String imageUrl = bean.getImg();
            // A null or empty URL shows live_one_course_default instead of loading.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.loadUrlIntoViewWithCallback(context, holder.image, imageUrl, R.drawable.home_online_default);
            } else {
                holder.image.setImageResource(R.drawable.live_one_course_default);
            }

        } catch (Exception e) {
            Logger.info(tag, "免费课程填充失败");
        }
        //设置大小
        int paddingPixels = context.getResources().getDimensionPixelSize(R.dimen.padding_medium);
        int screenWidth = ScreenUtil.getScreenWidth(context);
        // For example, if padding_medium were 48 px on a 1080 px screen, the width would be 540 -
        // 48 = 492 and the height 492 * 9 / 16 = 276.
        int imageWidth = (screenWidth * 1 / 2) - paddingPixels;
        int imageHeight = imageWidth * 9 / 16;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        holder.container.setLayoutParams(params);
        //设置布局参数
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Even positions get the full padding on the left and odd ones on the right, with half
        // padding on the other sides. Two neighbours are therefore separated by padding/2 +
        // padding/2, which is one full padding.
        if (position % 2 == 0) {
            viewParams.setMargins(paddingPixels, paddingPixels / 2, paddingPixels / 2, paddingPixels / 2);
        } else {
            viewParams.setMargins(paddingPixels / 2, paddingPixels / 2, paddingPixels, paddingPixels / 2);
        }
        holder.itemView.setLayoutParams(viewParams);
    }

    public void setListener(LiveItemListener itemListener) {
        this.listener = itemListener;
    }

    public void setBeans(List<InforBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return (beans == null || beans.size() == 0) ? 0 : beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is never reused for a different
        // position.
        return position;
    }

    @Override
    public LiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.rview_watch_item2, parent, false);
        return new LiveViewHolder(view);
    }

    public interface LiveItemListener {
        void onItemClick(int index);
    }

    public class LiveViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView nameText, titleText;
        RelativeLayout container;

        LiveViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_live_item);
            nameText = itemView.findViewById(R.id.tv_live_item_name);
            titleText = itemView.findViewById(R.id.tv_live_item_title);
            container = itemView.findViewById(R.id.rl_live_item_info);
        }
    }
}
