/*
 * Supplies a row of course images that can loop. When there are more than maxCount items, the
 * adapter reports Integer.MAX_VALUE rows and maps each position back to an item by modulo. Clicks
 * go through LiveItemClickListener, which applies the same modulo before calling the registered
 * NewsItemListener.
 */
package com.obdera.accmobile.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.UiUtil;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private String tag = "HPRclLiveAdapter";
    List<InforBean> items;
    NewsItemListener listener;
    //循环播放数量
    private int maxCount = 100;
    //可见最大数量
    private int visibleCount = 5;

    public NewsAdapter() {
    }

    public void setOnItemClickListener(NewsItemListener listener) {
        this.listener = listener;
    }

    public void setItems(List<InforBean> items) {
        this.items = items;
    }


    @Override
    public int getItemCount() {
        // Null or empty gives 0 rows, and 1 to 100 items give exactly that many rows. Above 100,
        // for example with 101 items, the count is Integer.MAX_VALUE, so the list appears to
        // scroll without end.
        return (items == null || items.size() == 0) ? 0 : (items.size() > maxCount ? Integer.MAX_VALUE : items.size());
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final LiveViewHolder h = (LiveViewHolder) holder;
        h.itemView.setOnClickListener(new LiveItemClickListener(this, position));

        // The position is wrapped by the item count: with 101 items, position 205 binds item 205 %
        // 101 = 3.
        InforBean bean = items.get(position % items.size());
        // A failure while loading the image is logged under the adapter's tag instead of ending
        // the bind.
        try {
            String img = bean.getImg();
            if (!TextUtils.isEmpty(img)) {
                com.obdera.accmobile.home.utils.ImageLoader.loadImage(context, h.imageView, img, R.drawable.default_live_face);
            } else {
                h.imageView.setImageResource(R.drawable.default_banner);
            }
        } catch (Exception e) {
            Logger.info(tag, "免费课程填充失败");
        }
        //设置条目的距离
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) h.itemView.getLayoutParams();
        // Every row gets a 10dp left margin; only the row whose position equals the last item
        // index also gets a 15dp right margin.
        if (position == (items.size() - 1)) {
            lp.setMargins(UiUtil.dpToPx(10), 0, UiUtil.dpToPx(15), 0);
        } else {
            lp.setMargins(UiUtil.dpToPx(10), 0, 0, 0);
        }
        h.itemView.setLayoutParams(lp);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent here and is used by the image loader in
        // onBindViewHolder.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_course, parent, false);
        return new LiveViewHolder(view);
    }

    public static class LiveViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        LiveViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.live_icon);
        }
    }


    public interface NewsItemListener {

        void onItemClick(int position);
    }
}
