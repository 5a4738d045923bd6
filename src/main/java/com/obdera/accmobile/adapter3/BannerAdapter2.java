/*
 * Shows InforBean entries as banner cells, each with a title and a cover image, in a RecyclerView.
 * Once there are more than maxCount entries, the adapter reports an effectively endless count and
 * maps every position back onto the list by modulo, so scrolling wraps around. Each bind attaches
 * a BannerClickListener2, which applies the same modulo before it notifies
 * OnBannerItemClickListener. The context is captured in onCreateViewHolder and then read in
 * onBindViewHolder, which relies on RecyclerView always creating a holder before binding it.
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
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.home.utils.ImageLoader;
import app.question.view.ScreenUtil;
import com.obdera.framework.log.Logger;

import java.util.List;

public class BannerAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<InforBean> items;
    OnBannerItemClickListener listener;
    private Context context;
    private String tagName = "HPRclLiveAdapter";
    /**
     * Threshold for wrapping: only lists with more than this many entries switch to the
     * Integer.MAX_VALUE count.
     */
    private int maxCount = 100;
    private int pageSize = 5;

    public void setOnItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference and does not notify the RecyclerView, so the caller must
     * trigger a refresh itself.
     */
    public void setItems(List<InforBean> items) {
        this.items = items;

    }

    @Override
    public int getItemCount() {
        if (items == null || items.size() == 0) {
            return 0;
        }

        // 数量较多时按无限循环展示
        if (items.size() > maxCount) {
            // Example: with 150 entries the count becomes Integer.MAX_VALUE, and position 151
            // binds items.get(151 % 150), which is entry 1; at 100 or fewer entries the count is
            // the real size and nothing wraps.
            return Integer.MAX_VALUE;
        }

        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving every position its own view type means a holder is only ever reused at the same
        // position; onCreateViewHolder ignores the type value.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerHolder bannerHolder = (BannerHolder) holder;
        // A fresh listener is created on each bind with the raw adapter position, which can exceed
        // the list size while wrapping; the listener reduces it at click time.
        holder.itemView.setOnClickListener(new BannerClickListener2(this, position));
        // The modulo maps a wrapped position onto the list; without wrapping, position is always
        // below size and this is a plain index.
        InforBean mLiveInforBean = items.get(position % items.size());
        try {
            bannerHolder.title.setText(mLiveInforBean.getNewsTitle());
            String coverImage = mLiveInforBean.getImg();
            if (!TextUtils.isEmpty(coverImage)) {
                // 加载直播封面
                ImageLoader.loadUrlIntoViewWithCallback(
                        context,
                        bannerHolder.image,
                        coverImage,
                        R.mipmap.eva_calss_default_16_9);
            } else {
                bannerHolder.image.setImageResource(R.mipmap.course_default_img);
            }
        } catch (Exception e) {
            Logger.info(tagName, "免费课程填充失败");
        }
        // Each cell is two ninths of the screen width, and the height follows the content; for
        // example, a 1080 px screen gives 1080 * 2 / 9 = 240 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(context) * 2 / 9, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(params);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for use in onBindViewHolder, both for image loading and for measuring the screen.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.recom_banner_item,
                parent,
                false);
        return new BannerHolder(itemView);
    }

    public static class BannerHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        BannerHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_recom_banner_image);
            title = (TextView) itemView.findViewById(R.id.tv_recom_banner_title);
        }
    }

    //点击item的回调接口
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
