/*
 * RecyclerView adapter for the hot live list: each row shows a screen-wide 16:9 image and a title
 * taken from an InforBean. setBeans only stores the list without notifying the view, so the caller
 * must refresh afterwards. Each row click is wrapped in an ActionClickListener built from this
 * adapter and the row position. Image loading and sizing use the Context captured in
 * onCreateViewHolder, so a bind relies on a holder having been created first.
 */
package com.obdera.accmobile.adapter3;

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
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.home.utils.ImageLoader;
import app.question.view.ScreenUtil;

import java.util.List;

/**热直播列表适配器*/
public class HotLiveAdapter extends RecyclerView.Adapter<HotLiveAdapter.HotLiveViewHolder> {
    private List<InforBean> beans;
    private Context context;
    HotLiveItemListener listener;
    private String logTag = "HPRclHotLiveAdapter";

    @Override
    public void onBindViewHolder(HotLiveViewHolder holder, int position) {
        //设置监听
        holder.itemView.setOnClickListener(new ActionClickListener(this, position));

        //填充图片
        int screenWidth = ScreenUtil.getScreenWidth(context);
        //得到现在的LayoutParams
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        //设置像素
        params.width = screenWidth;
        // Height keeps a 16:9 ratio with integer division, e.g. a 1080 px screen gives 1080 x 607.
        params.height = screenWidth * 9 / 16;
        //设置上去
        holder.image.setLayoutParams(params);

        InforBean bean = beans.get(position);
        String imageUrl = bean.getImg();

        // A failure while filling the title or the image is printed and swallowed, so the bind
        // still returns normally.
        try {
            //设置标题
            if (bean.getNewsTitle() == null || "null".equals(bean.getNewsTitle())) {
                holder.title.setText("");
            } else {
                holder.title.setText(bean.getNewsTitle());
            }

            // A non-empty URL is loaded with home_live_default passed to the loader; a null or
            // empty URL shows live_general_course_default directly.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.loadUrlIntoViewWithCallback(context, holder.image, imageUrl, R.drawable.home_live_default);
            } else {
                holder.image.setImageResource(R.drawable.live_general_course_default);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(HotLiveItemListener itemListener) {
        this.listener = itemListener;
    }

    public void setBeans(List<InforBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        return (beans == null || beans.size() == 0) ? 0 : beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a recycled holder is only reused for the same
        // position.
        return position;
    }

    @Override
    public HotLiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's Context for later binds.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.hpr_rview_watch_item, parent, false);
        return new HotLiveViewHolder(view);
    }

    public interface HotLiveItemListener {
        void onItemClick(int index);
    }

    public class HotLiveViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title;
        private RelativeLayout container;

        HotLiveViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_hot_live_item_course);
            title = itemView.findViewById(R.id.tv_hot_live_item_title);
            container = itemView.findViewById(R.id.rl_hot_live_item_info);
        }
    }

}
